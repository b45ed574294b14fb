package com.velberio.ncbi;

import com.velberio.core.Util;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses esearch.fcgi XML into an EResponseSearch. tagHash records which element names are
 * currently open.
 */
public class ECallSearch extends ECall 
{
	private static final String TAG_Count = "Count";
	private static final String TAG_RetMax = "RetMax";
	private static final String TAG_RetStart = "RetStart";
	private static final String TAG_QueryKey = "QueryKey";
	private static final String TAG_WebEnv = "WebEnv";
	private static final String TAG_Id = "Id";
	private static final String TAG_TranslationSet = "TranslationSet";	
	
	private HashMap<String, Boolean> tagHash = new HashMap<String, Boolean>();
	private EResponseSearch response = new EResponseSearch();
	private String text;
	
	public ECallSearch(ActivityPub activityBase) {
		super(activityBase, "esearch.fcgi");
	}

	public void characters(char[] ch, int start, int length) {
		// Text goes to the first open tag in this order, so text inside an Id is never read as a
		// Count. The parser may hand one value over in pieces: text joins them until the next tag
		// opens or closes, and each piece replaces what the ones before it set.
		String piece = getString(ch, start, length);
		boolean joined = (text != null);
		text = joined ? text + piece : piece;
		if (isTrue(TAG_Id)) {
			if (joined) response.getIdList().remove(response.getIdList().size() - 1);
			response.getIdList().add(text);
		}
		else if (isTrue(TAG_Count)) {
			response.setCount(Util.toInt(text));
		}
		else if (isTrue(TAG_RetMax)) {
			response.setRetMax(Util.toInt(text));
		}
		else if (isTrue(TAG_RetStart)) {
			response.setRetStart(Util.toInt(text));
		}
		else if (isTrue(TAG_QueryKey)) {
			response.setQueryKey(Util.toInt(text));
		}
		else if (isTrue(TAG_WebEnv)) {
			response.setWebEnv(text);						
		}
	}

	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		// Throwing SAXExceptionDone at TranslationSet ends parsing early. loadXml treats this as
		// success, so later elements are never read.
		if (TAG_TranslationSet.equals(localName)) throw new SAXExceptionDone();
		text = null;
		setTrue(localName);
	}

	public void endElement(String namespaceURI, String localName, String qName) {
		text = null;
		setFalse(localName);
	}

	/**
	 * A tag never seen counts as closed.
	 */
	protected boolean isTrue(String tagName) {
		Boolean bol = tagHash.get(tagName);
		return (bol == null) ? false : bol.booleanValue();    
	}
    protected void setTrue(String tagName) {
    	tagHash.put(tagName, new Boolean(true));    	
    }
    protected void setFalse(String tagName) {
    	tagHash.put(tagName, new Boolean(false));    	
    }

    @Override
    public EResponseSearch getResponse() {
    	return response;
    }	
}
