/*
 * Runs one E-utility request and hands the result back to the owning ActivityPub. run fetches the
 * URL that ERequest builds in one of four ways, chosen by loadFileName, isLoadPubMedAbstract and
 * isLoadText: streamed into a private file, read as paragraph text, read as line-broken text, or
 * parsed by SAX with the subclass as content handler. Failures are recorded in error instead of
 * being thrown. run then posts mLoadCallback to a Handler made when the object was built, so the
 * result callbacks run on the thread that constructed the call.
 */
package com.velberio.ncbi;

import android.content.Context;
import android.os.Handler;

import com.velberio.core.Log;
import com.velberio.core.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

public abstract class ECall extends ECallXml implements Runnable 
{
	public static final String ERROR_MSG = "Failed to connect, please try later";
	
	/**
	 * Set by subclasses before run; loadFileName takes priority over both flags, and
	 * isLoadPubMedAbstract over isLoadText.
	 */
	protected boolean isLoadText = false;
	protected boolean isLoadPubMedAbstract = false;
	protected String loadFileName;
	
	private ActivityPub activityBase;
    private ERequest request;		
	
	public ECall(ActivityPub activityBase, String program) {
		this.activityBase = activityBase;
		request = new ERequest(program);
	}
	
	private String content;
	private String error;
	
	public void run() {
		activityBase.onECallStart(this);
		
		String url = getURL();
		Log.d(url);		
		if (Util.isNull(loadFileName)) {
			if (isLoadPubMedAbstract) {
                loadPubMedAbstractText(url);			
			}
			else if (isLoadText) {
				loadText(url);
			}
			else {
				loadXml(url);
            }
		}
		else {
		    loadToFileText(url);					
        }
	    // Posting to the Handler moves the result callbacks onto the Handler's thread instead of
	    // the thread running this method.
	    mLoadHandler.post(mLoadCallback);	    
	}

	private void loadToFileText(String urlStr)
	{
	    StringBuffer c = new StringBuffer();	    
	    try
	    {
	        URL url = new URL(urlStr);	        
	        HttpURLConnection uc = (HttpURLConnection) url.openConnection();	        
	        uc.setDoInput(true);
	        uc.setDoOutput(true);
	        
	        final int IO_BUFFER_SIZE = 4 * 1024;
	        BufferedInputStream in = new BufferedInputStream(uc.getInputStream(), IO_BUFFER_SIZE);          
	        // MODE_PRIVATE replaces any existing file of the same name.
	        FileOutputStream out = activityBase.openFileOutput(loadFileName, Context.MODE_PRIVATE);
	        byte[] b = new byte[IO_BUFFER_SIZE];
	        int read;
	        while ((read = in.read(b)) != -1) {
	            out.write(b, 0, read);
	        }

	        in.close();
	        out.flush();
	        out.close();
	        
	        uc.disconnect();	        
	    }
	    catch(Exception e) {
	        // Uses the exception's own message when it has one, otherwise ERROR_MSG.
	        error = Util.isNull(e.getMessage()) ? ERROR_MSG : e.getMessage();
	    }	    	    
		content = Util.trim(c.toString());
	}
	
	public String getURL() {
		return getRequest().getURL();
	}
	
	public String getDebugURL() {
		String url = null;	
		if (this instanceof ECallSearch) {
			url = "http://www.app-host.example/temp/search.xml";
		}
		else if (this instanceof ECallSummary) {
			url = "http://www.app-host.example/temp/seq_summary.xml";	
		}
		else if (this instanceof ECallFetch) {
			url = "https://eutils.ncbi.nlm.nih.gov/entrez/eutils/efetch.fcgi?db=nuccore&id=5&retmode=html&rettype=gb";
		}
				
		return url;
	}
	
	/**
	 * With this object as content handler, the subclass's startElement, characters and endElement
	 * fill the response while the stream is read. A clean parse or SAXExceptionDone ends the loop;
	 * any other exception sets error and tries again, so error ends null after a successful retry
	 * and ERROR_MSG after a third failure.
	 */
	private void loadXml(String urlStr) 
	{
		// up to 3 attempts; SAXExceptionDone marks an intended early stop
		for (int i = 0; i < 3; ++i) {
			error = null;
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();		
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();		
				XMLReader xr = sp.getXMLReader();		
				try {
					// External entity loading is turned off where the parser supports it; an
					// unsupported feature does not fail the call.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch(Exception ignored) {
					// feature not supported by this parser
				}
				xr.setContentHandler(this);		
				xr.parse(urlStr);
				break;
			}
			catch(Exception e) {
				if (!(e instanceof SAXExceptionDone)) {
					Log.d(e);
					error = ERROR_MSG;
				}					
				else {
					break;
				}
			}
		}
	}
	
	/**
	 * Adds a space after each line and a blank line after each empty line, so a paragraph's lines
	 * run together and paragraphs stay apart: "A", "B", "", "C" give "A B \n\nC " before
	 * Util.trim.
	 */
	private void loadPubMedAbstractText(String url) {
		
		StringBuffer c = new StringBuffer();
        try
        {
        	URL u = new URL(url);        	
            HttpURLConnection uc = (HttpURLConnection) u.openConnection();
            uc.setDoInput(true);
            uc.setDoOutput(true);

            InputStream is = uc.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while((line = reader.readLine()) != null) {
            	c.append(line);
            	if (strLen(line) < 1) {
            		c.append("\n\n");
            	}
            	else {
            		c.append(' ');
            	}
            }
            uc.disconnect();
        }
        catch(Exception e) {
            error = ERROR_MSG;
        }
        
        content = Util.trim(c.toString());		
	}
	
	private void loadText(String url) {
		
		StringBuffer c = new StringBuffer();
        try
        {
        	URL u = new URL(url);        	
            HttpURLConnection uc = (HttpURLConnection) u.openConnection();
            uc.setDoInput(true);
            uc.setDoOutput(true);

            InputStream is = uc.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while((line = reader.readLine()) != null) {
            	// Each line ends with an HTML line break, so the lines survive when the content is
            	// shown as HTML.
            	c.append(line + "<br/>");
            }
            uc.disconnect();
        }
        catch(Exception e) {
            error = ERROR_MSG;
        }
        
        content = Util.trim(c.toString());		
	}
	
	private int strLen(String str) {
		return (str == null) ? 0 : str.length(); 
	}
	
	abstract public EResponse getResponse(); 

	protected void onLoadTextReady(String content) {		
	}
	
	private final Handler mLoadHandler = new Handler();
    /**
     * onECallReady runs first every time; then either onECallError when getError is set, or the
     * text hook followed by the success hook for the call's subclass. A subclass matching none of
     * the four types gets only onECallReady.
     */
    final Runnable mLoadCallback = new Runnable() 
	{
		public void run() {
	        final ECall self = ECall.this;
	        
	        activityBase.onECallReady(self);
	        if (!Util.isNull(getError())) {
	        	activityBase.onECallError(self);
	        }
	        else {
	        	// Text calls still get their typed success hook afterwards.
	        	if (isLoadText || isLoadPubMedAbstract) {
	        		onLoadTextReady(content);
	        	}
	        	
				if (self instanceof ECallSearch) {
					activityBase.onESearchOkay((EResponseSearch) getResponse(), (ECallSearch) self);
				}
				else if (self instanceof ECallSummary) {
					activityBase.onESummaryOkay(getResponse(), (ECallSummary) self);
				}
				else if (self instanceof ECallFetch) {
					activityBase.onEFetchOkay((EResponseFetch) getResponse(), (ECallFetch) self);
				}
				else if (self instanceof ECallLink) {
				    activityBase.onELinkOkay((EResponseLink) getResponse(), (ECallLink) self);
				}				
	        }
		}		
    };

    public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getContent() {
		return content;
	}
    public ERequest getRequest() {
        return request;
    }
    public void setRequest(ERequest request) {
        this.request = request;
    }	    
}
