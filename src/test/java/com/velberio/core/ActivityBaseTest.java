/*
 * Exercises the shared screen helpers under Robolectric through the launcher activity: dialogs,
 * the date picker, preferences, view setters, system intents, the disabled-app alert, screen
 * capture, toasts and the keyboard. Each test gets a fresh activity taken through setup. Work the
 * helpers post to the main thread runs only when a test idles the main looper, which lets a test
 * check state both before and after the posted step.
 */
package com.velberio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.velberio.pubchem.ActivitySearch;
import com.velberio.pubchem.R;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityBaseTest {

	private static final int TERM = R.id.pubchem_search_term_text;
	private ActivityController<ActivitySearch> controller;
	private ActivitySearch activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(ActivitySearch.class).setup();
		activity = controller.get();
	}

	/**
	 * Robolectric's main looper runs queued messages only when told to, so each assertion on
	 * posted work must follow this call.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenOpensAndClearEmptiesTheField() {
		activity.setEditText(TERM, "aspirin");
		assertEquals("Search", ((android.widget.Button) activity.findViewById(R.id.pubchem_button_search)).getText());
		activity.findViewById(R.id.pubchem_button_clear).performClick();
		assertEquals("", activity.getEditTextValue(TERM));
	}

	@Test
	public void progressDialogShowsTakesAWorkerMessageAndCloses() throws Exception {
		activity.showLoadingDialog();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The progress text is set from a worker thread, as background code would, and reaches the
		// dialog only after the looper idles.
		Thread worker = new Thread(() -> activity.postProgressMessage("half way"));
		worker.start();
		worker.join();
		// A further message of the same kind is posted directly; after idling, the dialog still
		// shows the worker's text.
		activity.postMessage(ActivityBase.MESSAGE_DIALOG_POST_MESSAGE, 7);
		idle();
		assertEquals("half way", shadowOf(dialog).getMessage());
		// closeDialog only posts the dismissal, so the dialog is still showing until the looper
		// idles.
		activity.closeDialog();
		assertTrue(dialog.isShowing());
		idle();
		assertFalse(dialog.isShowing());
		// A dialog still open when the activity pauses is dismissed once the pause's posted work
		// runs.
		activity.showProgressDialog("again", false);
		controller.pause();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void datePickedIsWrittenIntoTheSameDate() {
		// Months count from 0, so 0 is January and the picker shows 0 unchanged, with no shift of
		// one.
		EDate date = new EDate(2020, 0, 15);
		activity.showDatePicker(date);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(0, dialog.getDatePicker().getMonth());
		// A second call reuses the dialog already showing and moves it to the new date; the
		// positive button later writes only into this second EDate.
		EDate next = new EDate(2019, 11, 31);
		activity.showDatePicker(next);
		assertEquals(2019, dialog.getDatePicker().getYear());
		dialog.updateDate(2021, 5, 7);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(next.isUserChanged());
		assertEquals(2021, next.getYear());
		assertEquals(5, next.getMonth());
		assertEquals(7, next.getDay());
		assertFalse(date.isUserChanged());

		// A recreated activity rebuilds the date picker it had showing, with pickDate unset.
		activity = controller.recreate().get();
		// The rebuilt dialog is shown and confirmed by hand, and the click must still leave a date
		// in pickDate, here with the picked month 2.
		DatePickerDialog restored = (DatePickerDialog) activity.onCreateDialog(2);
		restored.show();
		restored.updateDate(2022, 2, 3);
		restored.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(2, activity.pickDate.getMonth());
	}

	@Test
	public void preferencesOfEachTypeAndFirstRun() {
		activity.savePreference("b", true);
		activity.savePreference("i", 3);
		activity.savePreference("f", 1.5f);
		activity.savePreference("s", "x");
		assertTrue(activity.getPreferenceBoolean("b"));
		assertEquals(3, activity.getPreferenceInt("i"));
		assertEquals(1.5f, activity.getPreferenceFloat("f"), 0);
		assertEquals("x", activity.getPreferenceString("s"));
		// A string key that was never saved reads as an empty string, not null.
		assertEquals("", activity.getPreferenceString("none"));
		// The first check for a key reports a first run and records it, so a second check of the
		// same key is false.
		assertTrue(activity.isFirstTimeAppRun("run"));
		assertFalse(activity.isFirstTimeAppRun("run"));
		activity.savePreference("neg", -1);
		assertTrue(activity.isFirstTimeAppRun("neg"));
	}

	@Test
	public void viewHelpers() {
		activity.setTextView(TERM, "t");
		assertEquals("t", activity.getEditTextValue(TERM));
		// A blank string, here one space, hides the view with GONE; a non-blank one shows it again
		// and sets the text.
		activity.setTextHiddenNull(TERM, " ");
		assertEquals(View.GONE, activity.findViewById(TERM).getVisibility());
		activity.setTextHiddenNull(TERM, "v");
		assertEquals(View.VISIBLE, activity.findViewById(TERM).getVisibility());
		assertEquals("v", activity.getEditTextValue(TERM));
		activity.setViewVisibility(TERM, false);
		assertEquals(View.GONE, activity.findViewById(TERM).getVisibility());
		activity.setViewVisibility(TERM, true);
		assertEquals(View.VISIBLE, activity.findViewById(TERM).getVisibility());
		activity.setButtonEnabled(R.id.pubchem_button_search, false);
		assertFalse(activity.findViewById(R.id.pubchem_button_search).isEnabled());

		// A check box and a spinner are added at runtime under ids 1 and 2 so that the id-based
		// helpers can find them.
		CheckBox box = new CheckBox(activity);
		box.setId(1);
		box.setChecked(true);
		Spinner spinner = new Spinner(activity);
		spinner.setId(2);
		spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new String[] { "a", "b" }));
		spinner.setSelection(1);
		activity.addContentView(box, new android.view.ViewGroup.LayoutParams(10, 10));
		activity.addContentView(spinner, new android.view.ViewGroup.LayoutParams(10, 10));
		assertTrue(activity.getCheckBoxValue(1));
		activity.clearCheckbox(1);
		assertFalse(activity.getCheckBoxValue(1));
		activity.clearSpinner(2);
		assertEquals(0, spinner.getSelectedItemPosition());
	}

	@Test
	public void systemIntents() {
		// An empty number and a null phone start no activity, which the null next-started intent
		// confirms.
		activity.dial("");
		activity.sms(null, "m");
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.dial("123#4");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number reaches the dial URI with its # intact, as the decoded scheme-specific part
		// shows.
		assertEquals("123#4", dial.getData().getSchemeSpecificPart());
		activity.sms("555", "hi");
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:555", sms.getDataString());
		assertEquals("hi", sms.getStringExtra("sms_body"));
		// A null body leaves EXTRA_TEXT out of the mail intent rather than adding an empty one.
		activity.email(new String[] { "a@b.example" }, "s", null);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals("a@b.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("s", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertFalse(mail.hasExtra(Intent.EXTRA_TEXT));
		activity.openURL("http://x.example/");
		assertEquals(0, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	/**
	 * Marks the app disabled, confirms the flag through the application context, and returns the
	 * alert that checkIfAppDisabled then shows.
	 */
	private AlertDialog disabledAlert() {
		activity.doDisableApp();
		assertTrue(ActivityBase.isAppDisabled(activity.getApplicationContext()));
		activity.checkIfAppDisabled(R.string.app_name, R.string.search);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void disabledAppAlertEnablesOrFinishes() {
		activity.checkIfAppDisabled(R.string.app_name, R.string.search);
		assertNull(ShadowDialog.getLatestDialog());

		AlertDialog alert = disabledAlert();
		assertEquals("\"PubChem\" is Disabled", shadowOf(alert).getTitle());
		// The positive button clears the flag, shows a toast and leaves the activity running; the
		// negative one below keeps the flag and finishes.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ActivityBase.isAppDisabled(activity));
		assertEquals("\"PubChem\" is enabled", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		disabledAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ActivityBase.isAppDisabled(activity));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Native graphics mode is used so that drawing and PNG compression actually run.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void captureScreenWritesAPng() throws Exception {
		activity.captureScreen("screen.png");
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(new File(activity.getFilesDir(), "screen.png"))) {
			assertEquals(4, in.read(head));
		}
		// Bytes 1 to 3 of every PNG file are the letters PNG, so reading four bytes is enough to
		// tell that the capture went into the app's files directory as PNG.
		assertEquals("PNG", new String(head, 1, 3));
		assertEquals("Screen captured", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toastsKeyboardAndCancelButton() {
		activity.displayError("bad");
		assertEquals("bad", ShadowToast.getTextOfLatestToast());
		activity.showMessage(R.string.clear);
		assertEquals("Clear", ShadowToast.getTextOfLatestToast());

		EditText term = (EditText) activity.findViewById(TERM);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(term, 0);
		// The soft keyboard is shown first so that hiding it is an observable change.
		activity.hideKeyboard(term);
		assertFalse(shadowOf(imm).isSoftInputVisible());

		// The clear button is rewired as a cancel button, which finishes the activity with
		// RESULT_CANCELED.
		activity.initCancelButton(R.id.pubchem_button_clear);
		activity.findViewById(R.id.pubchem_button_clear).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
