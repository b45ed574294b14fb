/*
 * Binds an ECall to the efetch program; subclasses supply parsing and getResponse.
 */
package com.velberio.ncbi;

public abstract class ECallFetch extends ECall {

	private static final String PROGRAM = "efetch.fcgi";
	
	public ECallFetch(ActivityPub activityBase) {
		super(activityBase, PROGRAM);
	}
	
}
