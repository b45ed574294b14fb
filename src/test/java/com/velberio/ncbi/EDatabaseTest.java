/*
 * Checks EDatabase lookups by id, position and label, the order of the sequence database list, and
 * ESearch's term builders and database labels.
 */
package com.velberio.ncbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;

public class EDatabaseTest {

	@Test
	public void lookups() {
		assertEquals("PubChem Compound", EDatabase.findLabelById(EDatabase.PUBCHEM_Compound));
		// Unknown and blank ids give no label; unknown and null ids give position -1.
		assertNull(EDatabase.findLabelById("none"));
		assertNull(EDatabase.findLabelById(" "));
		int p = EDatabase.findPositionById("pccompound");
		assertEquals("pccompound", EDatabase.find(p));
		assertEquals("PubChem Compound", EDatabase.getLabels()[p]);
		assertEquals(-1, EDatabase.findPositionById("none"));
		assertEquals(-1, EDatabase.findPositionById(null));
		assertEquals("pubmed", EDatabase.find(0));
		// Positions outside the list, below 0 or at its size, give null.
		assertNull(EDatabase.find(-1));
		assertNull(EDatabase.find(EDatabase.getList().size()));
		assertEquals(9, EDatabase.findPositionById("gap"));
		assertEquals("PopSet", EDatabase.findLabelById("popset"));
		assertEquals("Probe", EDatabase.findLabelById("probe"));
	}

	@Test
	public void sequenceDatabasesKeepListOrder() {
		String ids = "";
		for (EDatabase db : EDatabase.getSeqDBList()) {
			ids += db.getId() + " ";
		}
		assertEquals("protein nuccore nucest snp ", ids);
	}

	@Test
	public void searchTermHelpers() {
		assertEquals("(2000[DP]:2010[DP])", ESearch.range("DP", "2000", "2010"));
		assertEquals("x[TI]", ESearch.value("TI", "x"));
		assertEquals("a AND b", ESearch.join("a", "b", "AND"));
		// join drops an empty or null side without the operator, and gives null when both sides
		// are null.
		assertEquals("b", ESearch.join("", "b", "AND"));
		assertEquals("a", ESearch.join("a", null, "AND"));
		assertNull(ESearch.join(null, null, "AND"));
	}

	@Test
	public void searchDbLabel() {
		// ESearch is used through an anonymous subclass that supplies writeToParcel.
		ESearch s = new ESearch() {
			public void writeToParcel(Parcel dest, int flags) {
			}
		};
		String[] dbs = { "nuccore", "protein", "pccompound", "pubmed", "pmc" };
		// pccompound shows as PubChem, and pmc has no label.
		String[] labels = { "Nucleotide", "Protein", "PubChem", "PubMed", null };
		for (int i = 0; i < dbs.length; i++) {
			s.setDb(dbs[i]);
			assertEquals(labels[i], s.getDBLabel());
		}
	}
}
