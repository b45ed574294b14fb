/*
 * Runs a PubChem Compound search for the typed term and shows the result as a message. A click on
 * the search button hides the keyboard, shows the loading dialog and starts an ECallSearch on a
 * new thread kept in httpThread. The reply then comes back through onESearchOkay.
 */
package com.velberio.pubchem;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velberio.ncbi.ActivityPub;
import com.velberio.ncbi.ECallSearch;
import com.velberio.ncbi.EDatabase;
import com.velberio.ncbi.EResponseSearch;

/**
 * The launcher: searches PubChem Compound for the typed term and shows the count and the ids.
 */
public class ActivitySearch extends ActivityPub {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pubchem);
		findViewById(R.id.pubchem_button_search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				search();
			}
		});
		findViewById(R.id.pubchem_button_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				clear(R.id.pubchem_search_term_text);
			}
		});
	}

	private void search() {
		hideKeyboard((EditText) findViewById(R.id.pubchem_search_term_text));
		showLoadingDialog();
		ECallSearch call = new ECallSearch(this);
		call.getRequest().setDb(EDatabase.PUBCHEM_Compound);
		// ERequest sends values as given, so the term is encoded here.
		call.getRequest().setTerm(Uri.encode(getEditTextValue(R.id.pubchem_search_term_text)));
		httpThread = new Thread(call);
		httpThread.start();
	}

	/**
	 * The count and ids are joined into one text, so two hits give "Count: 2\nIds: 2244, 3672" and
	 * none gives "Count: 0\nIds: " with nothing after it.
	 */
	@Override
	public void onESearchOkay(EResponseSearch responseIn, ECallSearch eSearch) {
		showMessage("Count: " + responseIn.getCount() + "\nIds: " + TextUtils.join(", ", responseIn.getIdList()));
	}
}
