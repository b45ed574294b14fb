/*
 * Holds one article record and converts it between three forms: a JSON string through toJsonString
 * and parse, an Android Parcel through writeToParcel and the private Parcel constructor, and
 * display text through getJournalInfo, getAuthorStr and toString. The JSON form carries the
 * bibliographic fields, hasAbstract and pmc, but not absContent or checked. The Parcel form also
 * carries absContent but not checked. Reading a Parcel must follow the exact field order used when
 * writing it.
 */
package com.velberio.ncbi;

import android.os.Parcel;
import android.os.Parcelable;

import com.velberio.core.Log;
import com.velberio.core.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EArticle extends EParceble
{	
    private int id;
    private String title;
    /**
     * Starts as an empty list, so addAuthor, getAuthorStr and readStringList can use it without a
     * null check; parse replaces it only when the JSON has a non-empty author array.
     */
    private List<String> authorList = new ArrayList<String>();
    private String journal;
    private String pubDate;
    private String volume;
    private String issue;
    private String pages;

    //======= more info
    private boolean hasAbstract; // whether this article has abstract content
    private String pmc; // PMC ID
	
    //======= other info
    private String absContent;    
    private boolean checked; // selection state, not parcelled
	
    /**
     * Keys shared by toJsonString and parse; renaming one means JSON produced under the old key no
     * longer parses the same way.
     */
    class JSON_TAG {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String AUTHOR_LIST = "authorList";
        public static final String AUTHOR = "author";
        public static final String JOURNAL = "journal";
        public static final String PUB_DATE = "pubDate";
        public static final String VOLUME = "volume";
        public static final String ISSUE = "issue";
        public static final String PAGES = "pages";
    }
    /**
     * Rebuilds articles from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EArticle createFromParcel(Parcel in) {
            return new EArticle(in);
        }
        @Override
        public EArticle[] newArray(int size) {
            return new EArticle[size];
        }};
		
    public EArticle() {
    }	
    /**
     * Reads fields in exactly the order writeToParcel writes them; checked is not in the Parcel,
     * so it comes back false.
     */
    private EArticle(Parcel in) {
        id = in.readInt();
        title = in.readString();
        // Fills the already created empty list in place.
        in.readStringList(authorList);
        journal = in.readString();
        pubDate = in.readString();
        volume = in.readString();
        issue = in.readString();
        pages = in.readString();
        hasAbstract = readBoolean(in);
        pmc = in.readString();
        absContent = in.readString();
    }    
	
    /**
     * Always writes id and title, writes the other string fields only when Util.isNull does not
     * flag them, and wraps each author as its own object, such as {"author":"Smith J"}; returns
     * null if JSONStringer throws.
     */
    public String toJsonString() {
		
        JSONStringer json = new JSONStringer();
        try {
            json.object();
            json.key(JSON_TAG.ID).value(getId());            
            json.key(JSON_TAG.TITLE).value(getTitle());
			
            if (!Util.isNull(journal)) json.key(JSON_TAG.JOURNAL).value(journal);
            if (!Util.isNull(pubDate)) json.key(JSON_TAG.PUB_DATE).value(pubDate);
            if (!Util.isNull(volume)) json.key(JSON_TAG.VOLUME).value(volume);
            if (!Util.isNull(issue)) json.key(JSON_TAG.ISSUE).value(issue);
            if (!Util.isNull(pages)) json.key(JSON_TAG.PAGES).value(pages);
            // Written only when true.
            if (hasAbstract) json.key("hasAbstract").value(hasAbstract);
            if (!Util.isNull(pmc)) json.key("pmc").value(pmc);
								
            if (authorList != null && authorList.size() > 0) {
                json.key(JSON_TAG.AUTHOR_LIST);								
                json.array();
                for(String a : authorList) {
                    // Authors that Util.isNull flags are skipped, so every array item has an
                    // author key.
                    if (Util.isNull(a)) continue;
                    JSONObject item = new JSONObject();
                    item.put(JSON_TAG.AUTHOR, a);
                    json.value(item);
                }
                json.endArray();
            }
			
            json.endObject();
            return json.toString();
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
	
    public String getFirstAuthor() {
        return (authorList != null && authorList.size() > 0) 
            ? authorList.get(0) : null; 
    } 
    public String getLastAuthor() {
        return (authorList != null && authorList.size() > 0) 
            ? authorList.get(authorList.size() - 1) : null; 
    }    
	
    /**
     * Overwrites this object's fields from JSON like that of toJsonString; returns false for input
     * Util.isNull flags or on a JSONException, and fields set before the exception keep their new
     * values.
     */
    public boolean parse(String jsonStr) {

        boolean rc = false;
        if (Util.isNull(jsonStr)) return false;		
        try
        {
            JSONObject json = new JSONObject(jsonStr);
            // id and title are required: a missing key throws JSONException and parse returns
            // false.
            id = json.getInt(JSON_TAG.ID);
            title = json.getString(JSON_TAG.TITLE);			
            journal = getString(json, JSON_TAG.JOURNAL);
            pubDate = getString(json, JSON_TAG.PUB_DATE);
            volume = getString(json, JSON_TAG.VOLUME);
            issue = getString(json, JSON_TAG.ISSUE);
            pages = getString(json, JSON_TAG.PAGES);
            hasAbstract = getBoolean(json, "hasAbstract");
            pmc = getString(json, "pmc");
			
            // When the key is absent or the array is empty, authorList keeps its previous contents
            // instead of being cleared.
            if (json.has(JSON_TAG.AUTHOR_LIST)) {
                JSONArray array = json.getJSONArray(JSON_TAG.AUTHOR_LIST);
                if (array != null && array.length() > 0) {
                    authorList = new ArrayList<String>();
                    for(int i = 0; i < array.length(); i++) {
                        JSONObject arrayJson = array.getJSONObject(i);
                        String a = getString(arrayJson, JSON_TAG.AUTHOR);
                        if (Util.isNull(a)) continue;
                        authorList.add(a);
                    }					
                }
            }
                        
            rc = true;
        }
        catch(JSONException e) {
            Log.d(e.getMessage());
            e.printStackTrace();
        }
        return rc;
    }	
	
    /**
     * Field order must match the Parcel constructor; absContent is written here although
     * toJsonString leaves it out.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);        
        out.writeStringList(authorList);
        out.writeString(journal);
        out.writeString(pubDate);
        out.writeString(volume);
        out.writeString(issue);
        out.writeString(pages);
        writeBoolean(out, hasAbstract);
        out.writeString(pmc);
        out.writeString(absContent);
    }	
	
    public String toString() {
        return new StringBuilder()
            .append(id).append(" ")
            .append(title).append(" ")
            .append(getAuthorStr()).toString();
    }
	
    // getter and setter
    // ============================================================
    public void addAuthor(String a) {
        if (!Util.isNull(a)) authorList.add(a);
    }
    /**
     * The journal name and ". " come first only when a journal is set.
     */
    public String getJournalInfo() {
        StringBuffer t = new StringBuffer();
        if (!Util.isNull(getJournal())) {
            t.append(getJournal());
            t.append(". ");
        }
        t.append(getJournalExtraInfo());
        return t.toString();					
    }
    /**
     * Each part is added only when set, with its own separator; for example pubDate "D", volume
     * "12", issue "3", pages "45-67" give "D; 12 (3): 45-67".
     */
    public String getJournalExtraInfo() {
        StringBuffer t = new StringBuffer();
        if (!Util.isNull(getPubDate())) {
            t.append(getPubDate());
        }
        if (!Util.isNull(getVolume())) {
            t.append("; ");
            t.append(getVolume());
        }
        if (!Util.isNull(getIssue())) {
            t.append(" (");
            t.append(getIssue());
            t.append(")");					
        }
        if (!Util.isNull(getPages())) {
            t.append(": ");
            t.append(getPages());
        }				
        return t.toString();							
    }
    /**
     * The count is raised after each name and the loop breaks once it passes 100, so at most 101
     * names appear; " et al." is added only when the list holds more than that, for example 102
     * names.
     */
    public String getAuthorStr() {
        int cnt = 0;
        String t = "";
        for(String a : authorList) {
            if (cnt > 0) t += ", ";
            t += a;
            if (++cnt > 100) break;
        }
        if (cnt < authorList.size()) t += " et al.";
        return t;
    }    
    /**
     * Requires an id above 1, so 0 and 1 count as invalid, and a title that Util.isNull does not
     * flag.
     */
    public boolean isDataOkay() {
        return (id > 1 && !Util.isNull(title));
    }	
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getJournal() {
        return journal;
    }
    public void setJournal(String journal) {
        this.journal = journal;
    }
    public String getPubDate() {
        return pubDate;
    }
    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
    public String getVolume() {
        return volume;
    }
    public void setVolume(String volume) {
        this.volume = volume;
    }
    public String getIssue() {
        return issue;
    }
    public void setIssue(String issue) {
        this.issue = issue;
    }
    public String getPages() {
        return pages;
    }
    public void setPages(String pages) {
        this.pages = pages;
    }
    /**
     * Returns the list itself, so a caller's changes alter this article.
     */
    public List<String> getAuthorList() {
        return authorList;
    }
    public String getAbsContent() {
        return absContent;
    }
    public void setAbsContent(String absContent) {
        this.absContent = absContent;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        Log.d("" + getId() + ": " + checked);
        this.checked = checked;
    }

    public boolean isHasAbstract() {
        return hasAbstract;
    }

    public void setHasAbstract(boolean hasAbstract) {
        this.hasAbstract = hasAbstract;
    }

    public String getPmc() {
        return pmc;
    }

    public void setPmc(String pmc) {
        this.pmc = pmc;
    }
    
}
