/*
 * Keeps a lazily built static catalogue of 32 search field types, each a short id and a label, and
 * converts between ids, labels, positions and type objects. getTypeList fills the list on first
 * use; the other static methods scan it front to back and return the first match. Positions from
 * findIndexByLabel and findLabel refer to the order of getLabels, which is the catalogue order.
 * The cached instances are shared, so calling setId or setLabel on one changes what every later
 * lookup sees.
 */
package com.velberio.ncbi;

import com.velberio.core.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EFieldType {

	public EFieldType(String id, String label) {
		this.id = id;
		this.label = label;
	}

	/**
	 * Builds a new array on each call; index i holds the label of the i-th catalogue entry.
	 */
	public static String[] getLabels() {
		List<EFieldType> list = EFieldType.getTypeList();
		String[] labels = new String[list.size()];
		int i = 0;
		Iterator<EFieldType> t = getTypeList().iterator();
		while (t.hasNext()) {
			EFieldType type = t.next();
			labels[i] = type.getLabel();
			i++;
		}
		return labels;
	}

	/**
	 * Compares with equals on the stored label, so matching is case-sensitive and a null argument
	 * matches nothing and gives null.
	 */
	public static EFieldType findTypeByLabel(String l) {
		Iterator<EFieldType> it = getTypeList().iterator();
		while (it.hasNext()) {
			EFieldType e = it.next();
			if (e.getLabel().equals(l)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * For example, index 0 gives "Author", and an index outside the list, such as -1 or 32, gives
	 * null.
	 */
	public static String findLabel(int index) {
		String l = null;
		String[] list = EFieldType.getLabels();
		if (index >= 0 && index < list.length) {
			l = list[index];
		}
		return l;
	}

	/**
	 * Inverse of findLabel: "Author" gives 0, and an unknown or null label gives -1.
	 */
	public static int findIndexByLabel(String l) {
		String[] list = EFieldType.getLabels();
		int i = 0;
		for (String s : list) {
			if (s.equals(l)) {
				return i;
			}
			i++;
		}
		return -1;
	}

	/**
	 * A null id per Util.isNull returns null before the list is touched. EField relies on this
	 * null result for unknown ids.
	 */
	public static EFieldType findType(String id) {
		if (!Util.isNull(id)) {
			Iterator<EFieldType> it = EFieldType.getTypeList().iterator();
			while (it.hasNext()) {
				EFieldType ft = it.next();
				if (ft.getId().equals(id)) {
					return ft;
				}
			}
		}
		return null;
	}

	private static List<EFieldType> list;

	public static List<EFieldType> getTypeList() {
		if (list != null) {
			return list;
		} else {
			list = new ArrayList<EFieldType>();
			list.add(new EFieldType("AU", "Author"));
			list.add(new EFieldType("CN", "Corporate Author"));
			list.add(new EFieldType("CRDT", "Create Date"));
			list.add(new EFieldType("RN", "EC/RN Number"));
			list.add(new EFieldType("EDAT", "Entrez Date"));
			list.add(new EFieldType("FILTER", "Filter"));
			list.add(new EFieldType("1AU", "First Author Name"));
			list.add(new EFieldType("FAU", "Full Author Name"));
			list.add(new EFieldType("FIR", "Full Investigator Name"));
			list.add(new EFieldType("GR", "Grant Number"));
			list.add(new EFieldType("IR", "Investigator"));
			list.add(new EFieldType("IP", "Issue"));
			list.add(new EFieldType("TA", "Journal Title"));
			list.add(new EFieldType("LA", "Language"));
			list.add(new EFieldType("LASTAU", "Last Author"));
			list.add(new EFieldType("LID", "Location ID"));
			list.add(new EFieldType("MHDA", "MeSH Date"));
			list.add(new EFieldType("MAJR", "MeSH Major Topic"));
			list.add(new EFieldType("SH", "MeSH Subheadings"));
			list.add(new EFieldType("MH", "MeSH Terms"));
			list.add(new EFieldType("PG", "Pagination"));
			list.add(new EFieldType("PA", "Pharmacological Action"));
			list.add(new EFieldType("PL", "Place of Publication"));
			list.add(new EFieldType("DP", "Publication Date"));
			list.add(new EFieldType("PT", "Publication Type"));
			list.add(new EFieldType("SI", "Secondary Source ID"));
			list.add(new EFieldType("NM", "Substance Name"));
			list.add(new EFieldType("TW", "Text Words"));
			list.add(new EFieldType("TI", "Title"));
			list.add(new EFieldType("TIAB", "Title/Abstract"));
			list.add(new EFieldType("TT", "Transliterated Title"));
			list.add(new EFieldType("VI", "Volume"));

			return list;
		}
	}

	private String id;
	private String label;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
