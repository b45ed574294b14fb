/*
 * Checks that an EField survives a JSON round trip (toJsonString, then parse) and an Android
 * Parcel round trip (writeToParcel, then CREATOR), with Robolectric supplying Parcel, and how
 * EFieldType finds ids, labels and indexes.
 */
package com.velberio.ncbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EFieldTest {

	@Test
	public void jsonAndParcelRoundTrips() throws Exception {
		EField f = new EField(EFieldType.findType("AU"), "Smith");
		// The whole string is compared, so the key order, typeId then value, is part of what is
		// checked.
		assertEquals("{\"typeId\":\"AU\",\"value\":\"Smith\"}", f.toJsonString());
		EField back = new EField();
		assertTrue(back.parse(new JSONObject(f.toJsonString())));
		// assertSame means parse resolves the id to the very EFieldType instance that the lookup
		// gives.
		assertSame(f.getType(), back.getType());
		assertEquals("Smith", back.getValue());

		Parcel p = Parcel.obtain();
		f.writeToParcel(p, 0);
		p.setDataPosition(0);
		EField fromParcel = (EField) EField.CREATOR.createFromParcel(p);
		assertSame(f.getType(), fromParcel.getType());
		assertEquals("Smith", fromParcel.getValue());

		p = Parcel.obtain();
		// A null type still goes into the parcel, and reading back the trailing "next" proves that
		// createFromParcel consumes exactly what writeToParcel wrote.
		new EField(null, "v").writeToParcel(p, 0);
		p.writeString("next");
		p.setDataPosition(0);
		fromParcel = (EField) EField.CREATOR.createFromParcel(p);
		assertNull(fromParcel.getType());
		assertEquals("v", fromParcel.getValue());
		assertEquals("next", p.readString());
	}

	@Test
	public void noJsonWithoutTypeOrValue() {
		assertNull(new EField(null, "v").toJsonString());
		// A blank value counts as missing, just like a null type.
		assertNull(new EField(EFieldType.findType("TI"), " ").toJsonString());
	}

	@Test
	public void parseRejectsUnknownTypeAndMissingValue() throws Exception {
		EField f = new EField(EFieldType.findType("AU"), "old");
		assertFalse(f.parse(new JSONObject("{\"typeId\":\"ZZ\",\"value\":\"v\"}")));
		// The unknown id clears the type before parse fails, while the value stays "old".
		assertNull(f.getType());
		assertEquals("old", f.getValue());
		assertFalse(f.parse(new JSONObject("{\"typeId\":\"TI\"}")));
		assertFalse(f.parse(new JSONObject("{\"value\":\"v\"}")));
	}

	@Test
	public void typeLookups() {
		assertEquals("Title", EFieldType.findType("TI").getLabel());
		// Ids and labels are matched case-sensitively.
		assertNull(EFieldType.findType("ti"));
		assertNull(EFieldType.findType(""));
		assertEquals("MH", EFieldType.findTypeByLabel("MeSH Terms").getId());
		assertNull(EFieldType.findTypeByLabel("mesh terms"));
		assertEquals("Author", EFieldType.findLabel(0));
		assertEquals("Volume", EFieldType.findLabel(EFieldType.getLabels().length - 1));
		// Indexes outside 0 to length-1 give null rather than throwing.
		assertNull(EFieldType.findLabel(-1));
		assertNull(EFieldType.findLabel(EFieldType.getLabels().length));
		// This relies on "Publication Date" being the 24th label, so reordering getLabels breaks
		// it.
		assertEquals(23, EFieldType.findIndexByLabel("Publication Date"));
		assertEquals(-1, EFieldType.findIndexByLabel(null));
	}
}
