/*
 * Runs the E-utilities calls end to end against a local EUtilsServer, found through the
 * eutils.server system property, with Probe as the activity that receives the callbacks. run sets
 * db and id, runs a call on its own thread, joins it and idles the main looper, so posted
 * callbacks have landed before any assertion. Names and Text show how a caller subclasses
 * ECallSummary and ECallFetch to read its own elements or text.
 */
package com.velberio.ncbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.sun.net.httpserver.HttpServer;
import com.velberio.pubchem.ActivitySearch;
import com.velberio.pubchem.R;

import eutils.EUtilsServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.Attributes;

@RunWith(RobolectricTestRunner.class)
public class ECallTest {

	/** The launcher, recording what reaches its callbacks. */
	public static class Probe extends ActivitySearch {
		/**
		 * Responses in the order their callbacks arrived, for checking which callback fired and
		 * with what.
		 */
		final List<Object> okay = new ArrayList<Object>();

		public void onESummaryOkay(EResponse responseIn, ECallSummary eSummary) {
			okay.add(responseIn);
		}

		public void onEFetchOkay(EResponseFetch responseIn, ECallFetch eFetch) {
			okay.add(responseIn);
		}

		public void onELinkOkay(EResponseLink responseIn, ECallLink eLink) {
			okay.add(responseIn);
		}
	}

	/**
	 * A fetch response that also holds names, so a summary call can return it as its EResponse.
	 */
	static class Found extends EResponseFetch {
		final List<String> names = new ArrayList<String>();
	}

	/** A caller's summary: the Name item of each DocSum. */
	static class Names extends ECallSummary {
		final Found found = new Found();
		private boolean inName;

		Names(ActivityPub activity) {
			super(activity);
		}

		public void startElement(String uri, String localName, String name, Attributes attributes) {
			// Only an Item whose name attribute is Name opens the capture; endElement closes it so
			// that the text of later elements is not taken.
			inName = TAG_Item.equals(localName) && "Name".equals(attributes.getValue(TAG_ATT_NAME));
		}

		public void characters(char[] ch, int start, int length) {
			if (inName) found.names.add(getString(ch, start, length));
		}

		public void endElement(String uri, String localName, String name) {
			inName = false;
		}

		public EResponse getResponse() {
			return found;
		}
	}

	/** A caller's fetch in one of ECall's text modes. */
	static class Text extends ECallFetch {
		final Found found = new Found();
		String text;

		/**
		 * Sets ECall's text-mode flags before the call runs: plain text, PubMed abstract, or
		 * saving to the named file.
		 */
		Text(ActivityPub activity, boolean asText, boolean asAbstract, String fileName) {
			super(activity);
			isLoadText = asText;
			isLoadPubMedAbstract = asAbstract;
			loadFileName = fileName;
			getRequest().setRetmode("text");
		}

		protected void onLoadTextReady(String content) {
			text = content;
		}

		public EResponseFetch getResponse() {
			return found;
		}
	}

	private HttpServer server;
	private Probe activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take any free port, and the property then points the calls at it.
		server = EUtilsServer.start(0);
		System.setProperty("eutils.server", "http://localhost:" + server.getAddress().getPort() + "/");
		activity = Robolectric.setupActivity(Probe.class);
	}

	@After
	public void tearDown() {
		// Clearing the property keeps this server's address from reaching other tests.
		System.clearProperty("eutils.server");
		server.stop(0);
	}

	private <T extends ECall> T run(T call, String db, String id) throws Exception {
		call.getRequest().setDb(db);
		call.getRequest().setId(id);
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		return call;
	}

	/**
	 * Clicks search and waits up to 200 polls of 50 ms, about 10 s, for a toast, then checks that
	 * the loading dialog was closed.
	 */
	private String searchOnScreen(String term) throws Exception {
		ShadowToast.reset();
		activity.setEditText(R.id.pubchem_search_term_text, term);
		activity.findViewById(R.id.pubchem_button_search).performClick();
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void searchFromTheScreenShowsCountAndIds() throws Exception {
		assertEquals("Count: 2\nIds: 2244, 3672", searchOnScreen("acid [IUPACName]"));
		// An empty term still returns a reply, with count 0 and no ids.
		assertEquals("Count: 0\nIds: ", searchOnScreen(""));
	}

	@Test
	public void searchResponseHoldsEveryField() throws Exception {
		ECallSearch call = new ECallSearch(activity);
		call.getRequest().setTerm("acid");
		// With two hits, retstart 1 and retmax 1 return only the second id.
		call.getRequest().setRetstart(1);
		call.getRequest().setRetmax(1);
		EResponseSearch response = run(call, EDatabase.PUBCHEM_Compound, null).getResponse();
		assertEquals(2, response.getCount());
		assertEquals(1, response.getRetMax());
		assertEquals(1, response.getRetStart());
		assertEquals(1, response.getQueryKey());
		assertEquals("WEBENV_1", response.getWebEnv());
		assertEquals(Arrays.asList("3672"), response.getIdList());
	}

	@Test
	public void linkKeepsOnlyIdsInsideLinkSetDbLinks() throws Exception {
		ECallLink call = new ECallLink(activity);
		call.getRequest().setLinkDbFrom(EDatabase.PUBCHEM_Compound);
		EResponseLink response = run(call, EDatabase.PUBMED, "2244").getResponse();
		assertEquals(Arrays.asList(9001, 9002), response.getToIdList());
		// Exactly one callback fired, and it received this response.
		assertEquals(Arrays.asList(response), activity.okay);

		// The link response survives a Parcel round trip with its ids.
		Parcel p = Parcel.obtain();
		response.writeToParcel(p, 0);
		p.setDataPosition(0);
		EResponseLink back = (EResponseLink) EResponseLink.CREATOR.createFromParcel(p);
		assertEquals(Arrays.asList(9001, 9002), back.getToIdList());
	}

	/**
	 * Feeds the start tags in order, then each text piece, then closes an Id element, as a SAX
	 * parser may split one value.
	 */
	private void parse(ECall call, String... pieces) throws Exception {
		for (String tag : pieces[0].split(" ")) {
			call.startElement("", tag, tag, null);
		}
		for (int i = 1; i < pieces.length; i++) {
			call.characters(pieces[i].toCharArray(), 0, pieces[i].length());
		}
		call.endElement("", "Id", "Id");
	}

	@Test
	public void valuesHandedOverInPiecesAreJoined() throws Exception {
		ECallLink link = new ECallLink(activity);
		// The pieces 90 and 01 come out as one id, 9001, not two.
		parse(link, "LinkSetDb Link Id", "90", "01");
		assertEquals(Arrays.asList(9001), link.getResponse().getToIdList());
		ECallSearch search = new ECallSearch(activity);
		parse(search, "IdList Id", "22", "44");
		// No IdList end tag came before, so this lone Id still counts and 3672 is added after
		// 2244.
		parse(search, "Id", "3672");
		assertEquals(Arrays.asList("2244", "3672"), search.getResponse().getIdList());
	}

	@Test
	public void summaryReachesItsCallback() throws Exception {
		// Two ids give two names, in request order.
		Names call = run(new Names(activity), EDatabase.PUBCHEM_Compound, "2244,1983");
		assertEquals(Arrays.asList("Aspirin", "Acetaminophen"), call.found.names);
		assertEquals(Arrays.asList(call.found), activity.okay);
	}

	@Test
	public void fetchTextModes() throws Exception {
		Text text = run(new Text(activity, true, false, null), EDatabase.PUBCHEM_Compound, "1983");
		// In text mode each field ends with <br/>, and the record ends with one more.
		assertEquals("Id: 1983<br/>Name: Acetaminophen<br/>IUPACName: N-(4-hydroxyphenyl)acetamide<br/>"
				+ "MolecularFormula: C8H9NO2<br/>MolecularWeight: 151.16<br/><br/>", text.text);
		assertEquals(Arrays.asList(text.found), activity.okay);

		Text abs = new Text(activity, false, true, null);
		abs.getRequest().setRettype("abstract");
		run(abs, EDatabase.PUBMED, "9001");
		assertEquals("Aspirin was given to an invented cohort of readers. \n\n"
				+ "No real patients took part; the numbers are made up.", abs.text);

		Text file = new Text(activity, false, false, "fetch.txt");
		file.getRequest().setRettype("abstract");
		run(file, EDatabase.PUBMED, "9002");
		// With a file name, the text goes to that file in the files directory and is not handed to
		// onLoadTextReady.
		assertNull(file.text);
		assertEquals("Two painkillers are compared in a review that never happened.\n\n"
				+ "The comparison favours neither.\n\n",
				new String(Files.readAllBytes(new File(activity.getFilesDir(), "fetch.txt").toPath())));
		// The file call's response is still the third one delivered to Probe.
		assertSame(file.found, activity.okay.get(2));
	}

	@Test
	public void unreachableServerShowsTheErrorAndClosesTheDialog() throws Exception {
		// Binding and then closing a socket yields a port with nothing listening, so the call
		// fails, the error message is toasted and the dialog is closed.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("eutils.server", "http://localhost:" + socket.getLocalPort() + "/");
		socket.close();
		assertEquals(ECall.ERROR_MSG, searchOnScreen("aspirin"));
	}
}
