/*
 * Parses an elink reply with SAX, adding to an EResponseLink each Id found inside a Link inside a
 * LinkSetDb. Two flags track whether a LinkSetDb and a Link are open, and the Id text is collected
 * between its start and end tags. getResponse returns the list built during the parse.
 */
package com.velberio.ncbi;

import com.velberio.core.Util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ECallLink extends ECall {

    private static final String PROGRAM = "elink.fcgi";
    
    protected static final String TAG_LinkSetDb = "LinkSetDb";
    protected static final String TAG_DbTo = "DbTo";
    protected static final String TAG_Link = "Link";
    protected static final String TAG_Id = "Id";    
    
    private EResponseLink responseLink = new EResponseLink();    

    /**
     * Text of the current Id; cleared at each start tag and after each element other than
     * LinkSetDb and Link closes.
     */
    private String catchedTagValue;
    private boolean isCatchValue = false;
    private boolean isLinkSetDbStarted = false;
    private boolean isLinkStarted = false;
    
	public ECallLink(ActivityPub activityBase) {
		super(activityBase, PROGRAM);		
	}

	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
	    isCatchValue = false;
	    catchedTagValue = null;
	    if (TAG_LinkSetDb.equals(localName)) {
	        isLinkSetDbStarted = true;
	    }
	    else if (TAG_Link.equals(localName)) {
	        isLinkStarted = true;
	    }
	    else if (TAG_Id.equals(localName)) {
	        isCatchValue = true;
	    }	    
	}

    public void characters(char[] ch, int start, int length) {
        if (isCatchValue) {
            // The parser may hand one value over in pieces; they are joined.
            String value = getString(ch, start, length);
            catchedTagValue = (catchedTagValue == null) ? value : catchedTagValue + value;
        }
    }	
	
	public void endElement(String namespaceURI, String localName, String qName) {
	    isCatchValue = false;
	    if (TAG_LinkSetDb.equals(localName)) {
            isLinkSetDbStarted = false;
	    }
	    else if (TAG_Link.equals(localName)) {
            isLinkStarted = false;	        
	    }
	    else {
	        // An Id outside an open Link or LinkSetDb is ignored;
	        // <LinkSetDb><Link><Id>123</Id></Link></LinkSetDb> adds 123.
	        if (isLinkSetDbStarted && isLinkStarted) {
	            if (TAG_Id.equals(localName)) {
    	            responseLink.add(Util.toInt(catchedTagValue));
	            }
	        }
	        catchedTagValue = null;
	    }	    
	}

	@Override
    public EResponseLink getResponse() {
		return responseLink;
	}

}
