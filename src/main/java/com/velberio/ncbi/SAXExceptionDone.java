/*
 * Declares a SAXException subtype that adds no members of its own.
 */
package com.velberio.ncbi;

import org.xml.sax.SAXException;

public class SAXExceptionDone extends SAXException {

}
