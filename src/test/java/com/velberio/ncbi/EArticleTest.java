/*
 * Checks EArticle's JSON and Parcel round trips, its author and journal strings, and the id and
 * title rules for valid data.
 */
package com.velberio.ncbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EArticleTest {

	private EArticle article() {
		EArticle a = new EArticle();
		a.setId(42);
		a.setTitle("Title");
		a.setJournal("J");
		a.setPubDate("P");
		a.setVolume("5");
		a.setIssue("3");
		a.setPages("10-20");
		a.setHasAbstract(true);
		a.setPmc("PMC1");
		a.addAuthor("A");
		// The blank author between A and B shows up in neither the first author, the last author
		// nor the joined author string.
		a.addAuthor(" ");
		a.addAuthor("B");
		return a;
	}

	@Test
	public void jsonRoundTrip() {
		EArticle back = new EArticle();
		assertTrue(back.parse(article().toJsonString()));
		assertEquals(article().toString(), back.toString());
		assertEquals("J. P; 5 (3): 10-20", back.getJournalInfo());
		assertTrue(back.isHasAbstract());
		assertEquals("PMC1", back.getPmc());
		assertEquals("A", back.getFirstAuthor());
		assertEquals("B", back.getLastAuthor());
	}

	@Test
	public void optionalFieldsAreLeftOutAndReadAsNull() {
		EArticle a = new EArticle();
		a.setId(2);
		a.setTitle("T");
		// Unset optional fields are left out of the JSON, so only id and title are written.
		assertEquals("{\"id\":2,\"title\":\"T\"}", a.toJsonString());
		EArticle back = article();
		// Parsing into an article that had every field set clears journal and the abstract flag,
		// while the earlier authors remain and still join as "A, B".
		assertTrue(back.parse(a.toJsonString()));
		assertNull(back.getJournal());
		assertFalse(back.isHasAbstract());
		assertEquals("A, B", back.getAuthorStr());
		assertEquals("", back.getJournalInfo());
	}

	@Test
	public void parseFailsWithoutTitleOrWithABareAuthor() {
		EArticle a = new EArticle();
		assertFalse(a.parse("{\"id\":3}"));
		// A plain string inside authorList fails the whole parse.
		assertFalse(a.parse("{\"id\":3,\"title\":\"T\",\"authorList\":[\"x\"]}"));
		assertFalse(a.parse("not json"));
		assertFalse(a.parse(""));
		// After only failed parses, no author is set.
		assertNull(a.getFirstAuthor());
	}

	@Test
	public void parcelRoundTripDropsChecked() {
		EArticle a = article();
		a.setAbsContent("abs");
		a.setChecked(true);
		Parcel p = Parcel.obtain();
		a.writeToParcel(p, 0);
		p.setDataPosition(0);
		EArticle back = (EArticle) EArticle.CREATOR.createFromParcel(p);
		assertEquals(a.toJsonString(), back.toJsonString());
		assertEquals("abs", back.getAbsContent());
		assertFalse(back.isChecked());
	}

	@Test
	public void authorStrStopsAfter101Names() {
		EArticle a = new EArticle();
		for (int i = 0; i < 102; i++) {
			a.addAuthor("N" + i);
		}
		String s = a.getAuthorStr();
		// With 102 names, N0 to N100 are listed, 101 names in all, and "et al." stands for the
		// rest.
		assertTrue(s.endsWith("N100 et al."));
		assertFalse(s.contains("N101"));
	}

	@Test
	public void dataIsOkayWithIdAboveOneAndATitle() {
		EArticle a = new EArticle();
		a.setId(1);
		a.setTitle("T");
		// An id of 1 is not enough, 2 passes, and a blank title fails again.
		assertFalse(a.isDataOkay());
		a.setId(2);
		assertTrue(a.isDataOkay());
		a.setTitle(" ");
		assertFalse(a.isDataOkay());
	}
}
