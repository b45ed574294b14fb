/*
 * Holds a lazily built, process-wide catalogue of search databases, each an id paired with a
 * display label, and answers lookups against it. getList fills the static list on its first call,
 * and every other method reads through it, so positions from findPositionById, ids from find and
 * the array from getLabels all share that list's order. getSeqDBList derives a second cached list
 * from the first. The string constants match ids in the catalogue, so other classes can name a
 * database without a lookup.
 */
package com.velberio.ncbi;

import com.velberio.core.SpinnerOption;
import com.velberio.core.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EDatabase extends SpinnerOption {
	public EDatabase(String id, String name) {
		super(id, name);
	}

	public static final String PUBMED = "pubmed";

	public static final String Protein = "protein";
	public static final String Nucleotide = "nuccore";
	public static final String PMC = "pmc";
	public static final String PUBCHEM_Compound = "pccompound";

	/**
	 * Returns the label of the first entry whose id equals id. Returns null when id is null per
	 * Util.isNull or when no entry matches.
	 */
	public static String findLabelById(String id) {
		String l = null;
		if (!Util.isNull(id)) {
			List<EDatabase> databases = getList();
			Iterator<EDatabase> i = databases.iterator();
			while (i.hasNext()) {
				EDatabase e = i.next();
				if (e.getId().equals(id)) {
					l = e.getLabel();
					break;
				}
			}
		}
		return l;
	}

	/**
	 * Counts entries up to the first id match, so the result indexes the same list as find and
	 * getLabels. For example, "nuccore" gives 2, and find(2) gives "nuccore" back. Returns -1 for
	 * a null id or for no match.
	 */
	public static int findPositionById(String id) {
		if (!Util.isNull(id)) {
			List<EDatabase> databases = getList();
			int p = 0;
			Iterator<EDatabase> i = databases.iterator();
			while (i.hasNext()) {
				EDatabase e = i.next();
				if (e.getId().equals(id)) {
					return p;
				}
				p++;
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Out-of-range positions, including the -1 that findPositionById returns, give null instead of
	 * throwing.
	 */
	public static String find(int position) {
		List<EDatabase> dbs = EDatabase.getList();
		return (position >= 0 && position < dbs.size()) ? dbs.get(position).getId() : null;
	}

	public String getLabel() {
		return getName();
	}

	/**
	 * Builds a fresh array on each call in list order, so index i of the result is the label of
	 * the entry whose id find(i) returns.
	 */
	public static String[] getLabels() {
		List<EDatabase> list = EDatabase.getList();
		String[] labels = new String[list.size()];
		int i = 0;
		Iterator<EDatabase> t = list.iterator();
		while (t.hasNext()) {
			EDatabase db = t.next();
			labels[i] = db.getLabel();
			i++;
		}
		return labels;
	}

	/**
	 * Null until the first getList call. Once set, getList returns it as is, so entries added or
	 * removed elsewhere change every lookup.
	 */
	public static List<EDatabase> list;

	public static List<EDatabase> getList() {
		if (list != null) {
			return list;
		} else {
			list = new ArrayList<EDatabase>();
			list.add(new EDatabase("pubmed", "PubMed"));
			list.add(new EDatabase("protein", "Protein"));
			list.add(new EDatabase("nuccore", "Nucleotide"));
			list.add(new EDatabase("nucgss", "GSS"));
			list.add(new EDatabase("nucest", "EST"));
			list.add(new EDatabase("structure", "Structure"));
			list.add(new EDatabase("biosystems", "BioSystems"));
			list.add(new EDatabase("cancerchromosomes", "CancerChromosomes"));
			list.add(new EDatabase("cdd", "Conserved Domains"));
			list.add(new EDatabase("gap", "dbGaP"));
			list.add(new EDatabase("domains", "3D Domains"));
			list.add(new EDatabase("gene", "Gene"));
			list.add(new EDatabase("genomeprj", "Genome Project"));
			list.add(new EDatabase("gensat", "GENSAT"));
			list.add(new EDatabase("geo", "GEO Profiles"));
			list.add(new EDatabase("gds", "GEO DataSets"));
			list.add(new EDatabase("homologene", "HomoloGene"));
			list.add(new EDatabase("journals", "Journals"));
			list.add(new EDatabase("gap", "dbGaP"));
			list.add(new EDatabase("mesh", "MeSH"));
			list.add(new EDatabase("ncbisearch", "NCBI Web Site"));
			list.add(new EDatabase("nlmcatalog", "NLM Catalog"));
			list.add(new EDatabase("omia", "OMIA"));
			list.add(new EDatabase("omim", "OMIM"));
			list.add(new EDatabase("pepdome", "Peptidome"));
			list.add(new EDatabase("pmc", "PMC"));
			list.add(new EDatabase("popset", "PopSet"));
			list.add(new EDatabase("probe", "Probe"));
			list.add(new EDatabase("proteinclusters", "Protein Clusters"));
			list.add(new EDatabase("pcassay", "PubChem BioAssay"));
			list.add(new EDatabase("pccompound", "PubChem Compound"));
			list.add(new EDatabase("pcsubstance", "PubChem Substance"));
			list.add(new EDatabase("snp", "SNP"));
			list.add(new EDatabase("sra", "SRA"));
			list.add(new EDatabase("taxonomy", "Taxonomy"));
			list.add(new EDatabase("toolkit", "ToolKit"));
			list.add(new EDatabase("toolkitall", "ToolKitAll"));
			list.add(new EDatabase("unigene", "UniGene"));
			list.add(new EDatabase("unists", "UniSTS"));
			return list;
		}
	}

	public static List<EDatabase> seqDbList;

	/**
	 * Built once from getList and keeps its order, so the result is protein, nuccore, nucest, snp.
	 * It is a separate list, so later changes to the main list do not reach it.
	 */
	public static List<EDatabase> getSeqDBList() {
		if (seqDbList != null) {
			return seqDbList;
		} else {
			seqDbList = new ArrayList<EDatabase>();
			List<EDatabase> dbs = EDatabase.getList();
			Iterator<EDatabase> iDb = dbs.iterator();
			while (iDb.hasNext()) {
				EDatabase db = iDb.next();
				if (db.getId().equals("protein") || db.getId().equals("nuccore")
						|| db.getId().equals("nucest") || db.getId().equals("snp")) {
					seqDbList.add(db);
				}
			}
			return seqDbList;
		}
	}

}
