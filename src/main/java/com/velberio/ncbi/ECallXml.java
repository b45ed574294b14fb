/*
 * Base SAX handler for the calls: document start and end do nothing, and two helpers turn a
 * characters chunk into a String, or into an int through Util.toInt.
 */
package com.velberio.ncbi;

import com.velberio.core.Util;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class ECallXml extends DefaultHandler 
{
	public void startDocument() throws SAXException { }

	public void endDocument() throws SAXException { }
	
	protected String getString(char[] ch, int start, int length) {
		return (ch == null) ? null : new String(ch, start, length);
	}
	
	/**
	 * Returns 0 when the array is null; otherwise the value is whatever Util.toInt makes of the
	 * text.
	 */
	protected int getInt(char[] ch, int start, int length) {
		return (ch == null) ? 0 : Util.toInt(new String(ch, start, length));
	}		

}
