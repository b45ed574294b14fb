/*
 * Describes one request to the service at SERVER: a program path plus query parameters such as db,
 * term, id, paging and history values. getURL turns these into a URL. Fields are set through the
 * setters after one of the two constructors, which leave different defaults. The object can also
 * be passed in a Parcel, with writeToParcel and the private constructor sharing one fixed field
 * order.
 */
package com.velberio.ncbi;

import android.os.Parcel;
import android.os.Parcelable;

import com.velberio.core.Util;

public class ERequest extends EParceble {

	/**
	 * program is appended directly after this base with no separator, so it must be the path below
	 * it. The system property eutils.server, when set, takes its place.
	 */
	protected static final String SERVER = "https://eutils.ncbi.nlm.nih.gov/entrez/eutils/";
	/**
	 * Sent as the tool parameter on every URL. It is mutable and read when getURL runs, so a
	 * change applies only to URLs built afterwards.
	 */
	public static String NCBI_TOOL = "PubMedMobile";
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ERequest createFromParcel(Parcel source) {
			return new ERequest(source);
		}

		@Override
		public ERequest[] newArray(int size) {
			return new ERequest[size];
		}
	};

	/**
	 * Appended straight after the server base in getURL.
	 */
	private String program;
	private String term;
	private String db;
	private int strand;
	private int seq_start;
	private int seq_stop;
	private String id;
	private int query_key;
	private String WebEnv;
	private String usehistory;
	private int retstart;
	private int retmax;
	private int reldate;
	private String retmode;
	private String rettype;
	private String sort;
	private String linkDbFrom;
	private String cmd;

	/**
	 * Fields must be read in exactly the order writeToParcel writes them.
	 */
	private ERequest(Parcel source) {
		super();
		program = source.readString();
		term = source.readString();
		id = source.readString();
		query_key = source.readInt();
		WebEnv = source.readString();
		usehistory = source.readString();
		retstart = source.readInt();
		retmax = source.readInt();
		reldate = source.readInt();
		retmode = source.readString();
		rettype = source.readString();
		sort = source.readString();
		strand = source.readInt();
		seq_start = source.readInt();
		seq_stop = source.readInt();
		linkDbFrom = source.readString();
		cmd = source.readString();
		db = source.readString();
	}

	/**
	 * Adding a field means writing it here and reading it at the same position in the Parcel
	 * constructor; any mismatch shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(program);
		dest.writeString(term);
		dest.writeString(id);
		dest.writeInt(query_key);
		dest.writeString(WebEnv);
		dest.writeString(usehistory);
		dest.writeInt(retstart);
		dest.writeInt(retmax);
		dest.writeInt(reldate);
		dest.writeString(retmode);
		dest.writeString(rettype);
		dest.writeString(sort);
		dest.writeInt(strand);
		dest.writeInt(seq_start);
		dest.writeInt(seq_stop);
		dest.writeString(linkDbFrom);
		dest.writeString(cmd);
		dest.writeString(db);
	}

	/**
	 * Only db carries the '?' separator; each later parameter starts with '&' and is left out when
	 * empty or zero, so db must be set for a well-formed query. Values are appended verbatim, so
	 * any encoding a value needs must already be applied. For example, new ERequest("p") with db
	 * "pubmed" and term "x" gives the base followed by
	 * p?db=pubmed&term=x&usehistory=y&retmax=10&tool=PubMedMobile&email=...
	 */
	public String getURL() {
		String url = System.getProperty("eutils.server", SERVER) + program;
		url += add("db", getDb(), '?');
		url += add("term", getTerm());
		url += add("id", getId());
		url += add("query_key", getQuery_key());
		url += add("WebEnv", getWebEnv());
		url += add("usehistory", getUsehistory());
		url += add("retstart", getRetstart());
		url += add("retmax", getRetmax());
		url += add("reldate", getReldate());
		url += add("retmode", getRetmode());
		url += add("rettype", getRettype());
		url += add("sort", getSort());
		url += add("strand", getStrand());
		url += add("seq_start", getSeq_start());
		url += add("seq_stop", getSeq_stop());
		url += add("dbfrom", getLinkDbFrom());
		url += add("cmd", getCmd());
		url += add("tool", NCBI_TOOL);
		url += add("email", "support@mail.example");

		return url;
	}

	/**
	 * Empty or null strings per Util.isNull produce nothing, so unset parameters drop out of the
	 * URL.
	 */
	public static String add(String param, String value) {
		if (Util.isNull(value)) {
			return "";
		} else {
			return add(param, value, '&');
		}
	}

	/**
	 * Zero counts as unset, so a value of 0, such as retstart 0 or strand 0, is never sent. A
	 * value of 25 for retmax becomes "&retmax=25".
	 */
	public static String add(String param, int value) {
		if (value == 0) {
			return "";
		} else {
			return add(param, value + "", '&');
		}
	}

	/**
	 * Prefixes firstSymbol, so a '?' gives "?db=pubmed". The value check is repeated here, so
	 * callers passing '?' directly also drop empty values.
	 */
	public static String add(String param, String value, char firstSymbol) {
		if (Util.isNull(value)) {
			return "";
		} else {
			return firstSymbol + param + "=" + value;
		}
	}

	public String getWebEnv() {
		return WebEnv;
	}

	public void setWebEnv(String webEnv) {
		WebEnv = webEnv;
	}

	public String getUsehistory() {
		return usehistory;
	}

	public void setUsehistory(String usehistory) {
		this.usehistory = usehistory;
	}

	public int getRetstart() {
		return retstart;
	}

	public void setRetstart(int retstart) {
		this.retstart = retstart;
	}

	public int getRetmax() {
		return retmax;
	}

	public void setRetmax(int retmax) {
		this.retmax = retmax;
	}

	public int getReldate() {
		return reldate;
	}

	public void setReldate(int reldate) {
		this.reldate = reldate;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getRetmode() {
		return retmode;
	}

	public void setRetmode(String retmode) {
		this.retmode = retmode;
	}

	public String getRettype() {
		return rettype;
	}

	public void setRettype(String rettype) {
		this.rettype = rettype;
	}

	/**
	 * Sets usehistory to "y" and retmax to 10 but leaves db null, unlike the no-argument
	 * constructor.
	 */
	public ERequest(String program) {
		super();
		this.program = program;
		setUsehistory("y");
		setRetmax(10);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getQuery_key() {
		return query_key;
	}

	public void setQuery_key(int query_key) {
		this.query_key = query_key;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	/**
	 * Sets only db to "pubmed". usehistory and retmax stay unset, so getURL adds neither, and
	 * program stays null until setProgram is called.
	 */
	public ERequest() {
		super();
		db = "pubmed";
	}

	public String getDb() {
		return db;
	}

	public void setDb(String db) {
		this.db = db;
	}

	public int getStrand() {
		return strand;
	}

	public void setStrand(int strand) {
		this.strand = strand;
	}

	public int getSeq_start() {
		return seq_start;
	}

	public void setSeq_start(int seq_start) {
		this.seq_start = seq_start;
	}

	public int getSeq_stop() {
		return seq_stop;
	}

	public void setSeq_stop(int seq_stop) {
		this.seq_stop = seq_stop;
	}

	public String getLinkDbFrom() {
		return linkDbFrom;
	}

	public void setLinkDbFrom(String linkDbFrom) {
		this.linkDbFrom = linkDbFrom;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

}
