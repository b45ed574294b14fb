/*
 * Keeps app settings, currently an email address, as a one-line JSON object in the app-private
 * file setting.txt. save writes toJsonString; load parses each non-empty line of the file and sets
 * firstTime when reading fails, for example when the file does not exist yet. isFirstTimeAppRun
 * combines that flag with firstRunHash.
 */
package com.velberio.core;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PubSetting {

    public static final String FILE_NAME = "setting.txt";
    /**
     * Ids found here count as already run for isFirstTimeAppRun.
     */
    private Map<String, String> firstRunHash = new HashMap<String, String>();

    private String emailTo;

    private boolean firstTime;

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public String toJsonString() {
        JSONStringer json = new JSONStringer();
        String s = null;
        try {
            // start root
            json.object();
            // An empty address is left out, giving "{}".
            if (!Util.isNull(emailTo)) {
                json.key("emailTo").value(getEmailTo());
            }
            // end root
            json.endObject();
            s = json.toString();
        } catch (JSONException e) {
            // ignore
            e.printStackTrace();
        }
        // Null when building the JSON fails.
        return s;
    }

    public boolean parse(String jsonStr) {
        boolean result = false;
        if (!Util.isNull(jsonStr)) {
            try {
                // For example {"emailTo":"a@b"} sets emailTo. A missing or JSON-null key leaves
                // the current value, and any valid object returns true.
                JSONObject json = new JSONObject(jsonStr.trim());
                if (!json.isNull("emailTo")) {
                    emailTo = json.getString("emailTo");
                }
                result = true;
            } catch (JSONException e) {
                // ignore
                e.printStackTrace();
            }
        }
        return result;
    }

    public void save(Activity activity) {
        try {
            FileOutputStream fOut = activity.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(toJsonString() + "\n");
            osw.flush();
            osw.close();
        } catch (Exception e) {
            Log.d(e);
        }
    }

    public void load(Activity activity) {
        try {
            FileInputStream fIn = activity.openFileInput(FILE_NAME);
            BufferedReader br = new BufferedReader(new InputStreamReader(fIn));
            String line;
            // Each non-empty line is parsed in turn, so a later line overrides an earlier one.
            while ((line = br.readLine()) != null) {
                if (!Util.isNull(line)) {
                    parse(line);
                }
            }
            fIn.close();
        } catch (Exception e) {
            // exception when file does not exist
            firstTime = true;
        }
    }

    public boolean isFirstTimeAppRun(String id) {
        // True only while load has marked a first run and the id is not in firstRunHash.
        return firstTime && (!firstRunHash.containsKey(id));
    }

}
