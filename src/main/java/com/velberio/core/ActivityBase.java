/*
 * Base activity that subclasses extend for common screen plumbing: a single progress dialog, a
 * date picker dialog, view helpers, preference storage and intents for dialing, SMS, email and
 * URLs. Progress-dialog updates and closing go through postMessage into baseHandler, so the dialog
 * is changed in queue order on the handler's thread, and message codes the base does not know are
 * passed to onPostMessage. The date picker shares pickDate between showDatePicker, onCreateDialog
 * and the date-set listener. onPause, onStop and onDestroy each post a close message, and also
 * pause or interrupt httpThread when a subclass has set it. An app-wide enabled/disabled flag is
 * kept in a named shared preferences file, separate from the per-activity values.
 */
package com.velberio.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public abstract class ActivityBase extends Activity {

    private static final String PREF_SHARED_FILE_NAME = "pref_shared_properties";
    private static final String PREF_KEY_IS_DISABLED = "pref_key_is_disabled";

    private static final int DIALOG_ID_DATE_PICKER = 2;

    /**
     * Codes 1 and 2 are handled inside baseHandler, so a subclass that wants onPostMessage called
     * must use other codes; DIALOG_ID_DATE_PICKER is also 2, but it is a dialog id and never
     * reaches the handler.
     */
    public static final int MESSAGE_DIALOG_CLOSE = 1;
    public static final int MESSAGE_DIALOG_POST_MESSAGE = 2;
    /**
     * The date-set listener writes the picked date back into this same object, so the EDate passed
     * to showDatePicker is changed in place before onDatePickerDateSet receives it.
     */
    protected EDate pickDate;
    public static boolean isFirstCreated = true;

    /**
     * Kept after onCreateDialog builds it, so a later showDatePicker can move the existing picker
     * to a new date.
     */
    private DatePickerDialog datePicker;
    private ProgressDialog progressDialog;
    /**
     * Not assigned in this class; onPause and onDestroy act on it only when a subclass has set it.
     */
    protected Thread httpThread;

    /**
     * The Handler is built with no Looper, so it uses the Looper of the thread that constructs the
     * activity, and handleMessage runs there whichever thread called postMessage.
     */
    private Handler baseHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case MESSAGE_DIALOG_CLOSE:
                        if (progressDialog != null) {
                            // Any RuntimeException from dismiss is swallowed, so a close message
                            // that arrives after the dialog's window is gone does not crash the
                            // activity.
                            try {
                                progressDialog.dismiss();
                            } catch (RuntimeException e) {
                            }
                        }
                        break;
                    case MESSAGE_DIALOG_POST_MESSAGE:
                        // Text updates need a String payload; any other type, or null, is dropped
                        // without effect.
                        if (msg.obj != null && msg.obj instanceof String) {
                            if (progressDialog != null) {
                                progressDialog.setMessage((String) msg.obj);
                            }
                        }
                        break;
                    default:
                        onPostMessage(msg.what, msg.obj);
                        break;
                }
            }
        }
    };

    protected void showDatePicker(EDate date) {
        // pickDate must be set before showDialog, because onCreateDialog reads it. The framework
        // builds the dialog only once per id, so later calls move the existing picker to the new
        // date here.
        pickDate = date;
        if (datePicker != null) {
            datePicker.updateDate(pickDate.getYear(), pickDate.getMonth(), pickDate.getDay());
        }
        showDialog(DIALOG_ID_DATE_PICKER);
    }

    public void showProgressDialog(String message, boolean isCancelable) {
        try {
            // Only one progress dialog is referenced at a time, so the previous one is dismissed
            // first; otherwise it would stay on screen with nothing left to close it.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The dialog is indeterminate and has no title, and the cancel listener can only fire
            // when isCancelable is true.
            progressDialog = ProgressDialog.show(this, null, message, true, isCancelable, new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialog) {
                    onProgressDialogCancel(dialog);
                }
            });
        } catch (RuntimeException e) {
        }
    }

    /**
     * Hook for subclasses, called when the user cancels a cancelable progress dialog.
     */
    protected void onProgressDialogCancel(DialogInterface dialog) {
    }

    protected void hideKeyboard(EditText mText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is found through the window token of the given view, so that view must be
        // attached to a window.
        imm.hideSoftInputFromWindow(mText.getApplicationWindowToken(), 0);
    }

    protected void onPostMessage(int what, Object obj) {
    }

    /**
     * Can be called from any thread; the message is handled later on baseHandler's thread, in the
     * order it was sent.
     */
    public void postMessage(int what, Object obj) {
        try {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            baseHandler.sendMessage(msg);
        } catch (RuntimeException e) {
        }
    }

    public void postProgressMessage(String msg) {
        postMessage(MESSAGE_DIALOG_POST_MESSAGE, msg);
    }

    public void closeDialog() {
        // Closing is queued rather than done directly, so a postProgressMessage sent just before
        // still runs first and then the dialog is dismissed.
        postMessage(MESSAGE_DIALOG_CLOSE, null);
    }

    public void showLoadingDialog() {
        showProgressDialog("loading...  please wait", true);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog ret = null;
        switch (id) {
            case DIALOG_ID_DATE_PICKER:
                // Runs on the first showDialog for this id, and again when a recreated activity
                // restores the dialog; pickDate is then null and the restored dialog keeps its date.
                if (pickDate == null) {
                    Calendar today = Calendar.getInstance();
                    pickDate = new EDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                }
                // Months follow the zero-based Calendar convention used above, so the EDate month
                // must be zero-based too.
                datePicker = new DatePickerDialog(this, mDateSetListener, pickDate.getYear(), pickDate.getMonth(), pickDate.getDay());
                ret = datePicker;
                break;
        }
        // Ids other than the date picker give null.
        return ret;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear is zero-based, for example 0 for January, and it is stored as given; the
        // flag records that the user picked the date.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (pickDate != null) {
                pickDate.setUserChanged(true);
                pickDate.setYear(year);
                pickDate.setMonth(monthOfYear);
                pickDate.setDay(dayOfMonth);
                onDatePickerDateSet(pickDate);
            }
        }
    };

    protected void onDatePickerDateSet(EDate date) {
    }

    protected void displayError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void onTextLoadReady(String content) {

    }

    public void onListItemClick(Object obj) {

    }

    public void onImageLoaderCallback(Bitmap bitmap, Object object) {
    }

    public void onContactSaveReady(Object saverObj) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing is posted, and onStop and onDestroy post again; the repeat does nothing because
        // the handler checks for null and catches dismiss failures.
        closeDialog();
        if (httpThread != null) {
            try {
                httpThread.suspend();
            } catch (RuntimeException e) {
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        if (httpThread != null) {
            try {
                httpThread.interrupt();
            } catch (RuntimeException e) {
            }
            // Dropping the reference means nothing later in the lifecycle acts on the interrupted
            // thread again.
            httpThread = null;
        }
    }

    /**
     * Returns true the first time it is called for the given id and records
     * that id in the preferences.
     */
    public boolean isFirstTimeAppRun(String id) {
        boolean result = true;
        // A missing key reads as 0. On the first call 0 leads to 1 being saved and true returned;
        // on the next call 1 is read and false is returned. The file is per activity, so the same
        // id is tracked separately in each activity class, and it shares keys with other int
        // preferences.
        int value = getPreferenceInt(id);
        if (value > 0) {
            result = false;
        } else {
            savePreference(id, 1);
        }
        return result;
    }

    ///////////
    // Data
    ///////////

    protected void clear(int resId) {
        // The id must name an EditText in the current layout: a missing view gives a
        // NullPointerException and a different view type gives a ClassCastException. The same
        // holds for the other lookup helpers below.
        EditText mEditText = (EditText) findViewById(resId);
        mEditText.setText(null);
    }

    protected void clearCheckbox(int resId) {
        CheckBox mCheckBox = (CheckBox) findViewById(resId);
        mCheckBox.setChecked(false);
    }

    protected void clearSpinner(int resId) {
        Spinner mSpinner = (Spinner) findViewById(resId);
        // Position 0 is the first item of the spinner's adapter.
        mSpinner.setSelection(0);
    }

    protected boolean getCheckBoxValue(int resId) {
        CheckBox mCheckBox = (CheckBox) findViewById(resId);
        return mCheckBox.isChecked();
    }

    public String getEditTextValue(int resId) {
        EditText mEditText = (EditText) findViewById(resId);
        return mEditText.getText().toString();
    }

    ////////////////////////////////////////////////
    // Setter
    ////////////////////////////////////////////////

    public void setEditText(int resId, String value) {
        EditText mEditText = (EditText) findViewById(resId);
        mEditText.setText(value);
    }

    public void setTextView(int resId, String value) {
        TextView mTextView = (TextView) findViewById(resId);
        mTextView.setText(value);
    }

    public void setTextHiddenNull(int resId, String value) {
        TextView mText = (TextView) findViewById(resId);
        setTextHiddenNull(mText, value);
    }

    public static void setTextHiddenNull(TextView mText, String value) {
        // What counts as empty is decided by Util.isNull. An empty value makes the view GONE so it
        // takes no layout space; otherwise the text is set and the view shown again.
        if (Util.isNull(value)) {
            mText.setVisibility(View.GONE);
        } else {
            mText.setText(value);
            mText.setVisibility(View.VISIBLE);
        }
    }

    public void setViewVisibility(int resId, boolean isVisible) {
        View view = findViewById(resId);
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden view also gives up its space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public void setButtonEnabled(int resId, boolean enabled) {
        Button btn = (Button) findViewById(resId);
        btn.setEnabled(enabled);
    }

    ////////////////////////////////////////////////
    // Preferences
    ////////////////////////////////////////////////

    ////////////////////////////////////////////////
    // Boolean Operation
    ////////////////////////////////////////////////

    protected void savePreference(String id, boolean value) {
        // These values live in the per-activity file, not in the shared file used by the
        // enable/disable flag. commit writes synchronously, and its boolean result is ignored.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(id, value);
        editor.commit();
    }

    protected boolean getPreferenceBoolean(String id) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // Returns false for a missing key. Reading a key saved with a different type throws
        // ClassCastException from SharedPreferences, so each id should keep one type.
        return settings.getBoolean(id, false);
    }

    ////////////////////////////////////////////////
    // Integer Operation
    ////////////////////////////////////////////////

    protected void savePreference(String id, int value) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(id, value);
        editor.commit();
    }

    protected int getPreferenceInt(String id) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        return settings.getInt(id, 0);
    }

    ////////////////////////////////////////////////
    // Float Operation
    ////////////////////////////////////////////////

    protected float getPreferenceFloat(String id) {
        return getPreferences(MODE_PRIVATE).getFloat(id, 0);
    }

    protected void savePreference(String id, float value) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(id, value);
        editor.commit();
    }

    ////////////////////////////////////////////////
    // String Operation
    ////////////////////////////////////////////////

    protected void savePreference(String id, String value) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(id, value);
        editor.commit();
    }

    protected String getPreferenceString(String id) {
        // A missing key and a saved empty string both give "", so the two cannot be told apart.
        return getPreferences(MODE_PRIVATE).getString(id, "");
    }

    ////////////////////////////////////////////////
    // Native Utilities
    ////////////////////////////////////////////////

    public void dial(String phone) {
        if (!Util.isNull(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // If no app handles an intent here, startActivity throws ActivityNotFoundException.
            Uri phoneUri = Uri.fromParts("tel", phone, null);
            Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
            this.startActivity(intent);
        }
    }

    public void sms(String phone, String message) {
        if (!Util.isNull(phone)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The number is joined into the smsto: URI as given, and the body goes in the
            // "sms_body" extra that messaging apps read.
            intent.setData(Uri.parse("smsto:" + phone));
            if (!Util.isNull(message)) {
                intent.putExtra("sms_body", message);
            }
            this.startActivity(intent);
        }
    }

    public void email(String[] to, String subject, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The recipient array is passed as it is, and a null array is still put as the extra.
        intent.putExtra(Intent.EXTRA_EMAIL, to);

        if (!Util.isNull(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!Util.isNull(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.setType("text/plain");
        this.startActivity(intent);
    }

    public void openURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Request code 0, so any result comes back through onActivityResult with that code.
        startActivityForResult(intent, 0);
    }

    ////////////////////////////////////////////////
    // Enable / Disable APP
    ////////////////////////////////////////////////

    protected void initCancelButton(int resId) {
        View mCancelButton = findViewById(resId);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells the calling activity that nothing was done before closing this one.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Uses a named file rather than getPreferences, so every activity and any Context that has the
     * name sees the same flag; it is static so isAppDisabled can read it without an activity.
     */
    private static void doEnableDisableApp(Context context, boolean isDisabled) {
        SharedPreferences settings = context.getSharedPreferences(PREF_SHARED_FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_KEY_IS_DISABLED, isDisabled);
        editor.commit();
    }

    public void doEnableApp() {
        doEnableDisableApp(this, false);
    }

    public void doDisableApp() {
        doEnableDisableApp(this, true);
    }

    public static final boolean isAppDisabled(Context context) {
        return context.getSharedPreferences(PREF_SHARED_FILE_NAME, MODE_PRIVATE).getBoolean(PREF_KEY_IS_DISABLED, false);
    }

    /**
     * Does nothing when the flag is clear. "Enable" clears the flag and shows a toast; "Keep
     * Disabled" finishes this activity. The dialog is cancelable by default, so the back key
     * closes it with neither action.
     */
    public void checkIfAppDisabled(int appNameResId, int messageResId) {
        if (isAppDisabled(this)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final String appName = Util.getResourceString(this, appNameResId);
            // For example, an app name of Notes gives the title "Notes" is Disabled, with the
            // quotes kept.
            String title = "\"" + appName + "\" is Disabled";
            alert.setTitle(title);
            String message = Util.getResourceString(this, messageResId);
            message += "\n\n";
            message += "To enable, press \"Enable\"\n";
            alert.setMessage(message);
            alert.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    doEnableApp();
                    showMessage("\"" + appName + "\" is enabled");
                }
            });
            alert.setNegativeButton("Keep Disabled", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    finish();
                }
            });

            alert.show();
        }
    }

    public void captureScreen(String imageFileName) {
        try {
            // create a new canvas
            Canvas tempCanvas = new Canvas();

            // get a reference to the activity / app’s view which we have to
            // draw
            View root = findViewById(android.R.id.content);
            // With the drawing cache enabled, getDrawingCache below gives a bitmap of everything
            // under the content root.
            root.setDrawingCacheEnabled(true);

            // draw the root view onto the newly created canvas
            root.draw(tempCanvas);

            // get drawing cache
            Bitmap b = root.getDrawingCache();

            // Only RuntimeExceptions are caught; they are logged, and then no success toast is
            // shown.
            Util.writeBitmapToFile(this, imageFileName, b);
            showMessage("Screen captured");
        } catch (RuntimeException e) {
            Log.d(e);
        }
    }

}
