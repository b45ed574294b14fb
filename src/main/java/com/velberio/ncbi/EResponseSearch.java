/*
 * Carries the values of one esearch.fcgi reply (hit count, the retstart and retmax window, the
 * history query key and WebEnv, and the ids) for callbacks such as onESearchOkay to read.
 */
package com.velberio.ncbi;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * What an esearch.fcgi call returned: the counts, the history keys and the ids.
 */
public class EResponseSearch extends EResponse {

	private int count;
	private int retMax;
	private int retStart;
	private int queryKey;
	private String webEnv;
	private List<String> idList = new ArrayList<String>();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getRetMax() {
		return retMax;
	}

	public void setRetMax(int retMax) {
		this.retMax = retMax;
	}

	public int getRetStart() {
		return retStart;
	}

	public void setRetStart(int retStart) {
		this.retStart = retStart;
	}

	public int getQueryKey() {
		return queryKey;
	}

	public void setQueryKey(int queryKey) {
		this.queryKey = queryKey;
	}

	public String getWebEnv() {
		return webEnv;
	}

	public void setWebEnv(String webEnv) {
		this.webEnv = webEnv;
	}

	/**
	 * Returns the list itself, not a copy, so appending to it adds ids to this reply; it starts
	 * empty and is never null.
	 */
	public List<String> getIdList() {
		return idList;
	}
}
