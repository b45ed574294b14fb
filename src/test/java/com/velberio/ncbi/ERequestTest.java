/*
 * Checks how ERequest builds its query URL from SERVER, the program name and its set fields, the
 * static add helpers it uses, and that a Parcel round trip keeps the URL.
 */
package com.velberio.ncbi;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ERequestTest {

	@Test
	public void urlHasDbFirstThenTheSetParameters() {
		ERequest r = new ERequest("esearch.fcgi");
		r.setDb("pubmed");
		r.setTerm("x");
		// usehistory=y, retmax=10, tool and email appear without any setter, after db and the set
		// fields.
		assertEquals(ERequest.SERVER + "esearch.fcgi?db=pubmed&term=x&usehistory=y&retmax=10"
				+ "&tool=PubMedMobile&email=support@mail.example", r.getURL());
	}

	@Test
	public void addLeavesOutZeroAndEmptyButSendsNegatives() {
		// add returns "" for 0 and for blank or null strings, and "&name=value" otherwise; the
		// char argument takes the place of '&'.
		assertEquals("", ERequest.add("retstart", 0));
		assertEquals("&strand=-1", ERequest.add("strand", -1));
		assertEquals("", ERequest.add("term", " "));
		assertEquals("", ERequest.add("term", (String) null));
		assertEquals("?db=x", ERequest.add("db", "x", '?'));
		ERequest noDb = new ERequest("efetch.fcgi");
		noDb.setId("5");
		// Without a db the first parameter keeps its '&', so this URL has no '?'.
		assertEquals(ERequest.SERVER + "efetch.fcgi&id=5&usehistory=y&retmax=10&tool=PubMedMobile"
				+ "&email=support@mail.example", noDb.getURL());
	}

	@Test
	public void parcelRoundTripKeepsEveryField() {
		ERequest r = new ERequest("elink.fcgi");
		r.setDb("pccompound");
		r.setTerm("t");
		r.setId("1,2");
		r.setQuery_key(3);
		r.setWebEnv("w");
		r.setRetstart(4);
		r.setReldate(5);
		r.setRetmode("text");
		r.setRettype("abstract");
		r.setSort("s");
		r.setStrand(6);
		r.setSeq_start(7);
		r.setSeq_stop(8);
		r.setLinkDbFrom("pubmed");
		r.setCmd("neighbor");
		Parcel p = Parcel.obtain();
		r.writeToParcel(p, 0);
		p.setDataPosition(0);
		ERequest back = (ERequest) ERequest.CREATOR.createFromParcel(p);
		assertEquals(r.getURL(), back.getURL());
	}
}
