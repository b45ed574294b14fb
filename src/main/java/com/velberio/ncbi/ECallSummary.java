/*
 * Binds an ECall to the esummary program and gives subclasses the tag and attribute names for its
 * DocSum and Item elements.
 */
package com.velberio.ncbi;

public abstract class ECallSummary extends ECall {
	
	private static final String PROGRAM = "esummary.fcgi";
	
	protected static final String TAG_Id = "Id";
	protected static final String TAG_DocSum = "DocSum";
	protected static final String TAG_Item = "Item";
	protected static final String TAG_ATT_NAME = "Name";	
	
	public ECallSummary(ActivityPub activityBase) {
		super(activityBase, PROGRAM);
	}
	
}
