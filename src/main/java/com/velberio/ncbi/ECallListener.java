/*
 * Callbacks for an E-utility call's outcome: readiness, error, and one success hook each for
 * search, summary and fetch.
 */
package com.velberio.ncbi;

public interface ECallListener {
	public void onECallError(ECall call);
	
	public void onESearchOkay(EResponseSearch responseIn, ECallSearch eSearch);
	
	public void onESummaryOkay(EResponse responseIn, ECallSummary eSummary);
	
	public void onEFetchOkay(EResponseFetch responseIn, ECallFetch eFetch);

	public void onECallReady(ECall call);	
}
