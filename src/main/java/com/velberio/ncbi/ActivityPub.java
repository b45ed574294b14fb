/*
 * Base for activities that start E-utility calls. ECall calls onECallStart at the start of its run
 * method, then posts back to the thread that built the call, where onECallReady runs first and is
 * followed by either onECallError or the one success hook matching the call's subclass. The
 * success hooks are empty, so subclasses override only the ones they need. The class also keeps
 * one static PubSetting, loaded by getSetting on first use and saved in onDestroy if it was
 * loaded.
 */
package com.velberio.ncbi;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.velberio.core.ActivityBase;
import com.velberio.core.PubSetting;

/**
 * Base activity that receives the E-utility call callbacks
 */
public abstract class ActivityPub extends ActivityBase
{
	/**
	 * Called at the start of ECall.run, before any network work.
	 */
	public void onECallStart(ECall call) { }
	
	public void onECallReady(ECall call)
	{
	    // Runs before the error or success hook, so the dialog closes in both outcomes; httpThread
	    // is cleared once the call has finished.
	    closeDialog();
	    httpThread = null;
	}
	
	public void onECallError(ECall call)
	{
		displayError(call.getError());
	}
	
	public void onESearchOkay(EResponseSearch responseIn, ECallSearch eSearch) { }  
	
	public void onESummaryOkay(EResponse responseIn, ECallSummary eSummary) { }  
	
	public void onEFetchOkay(EResponseFetch responseIn, ECallFetch eFetch) { }

	public void onELinkOkay(EResponseLink responseIn, ECallLink eLink) { }      	
    
    /**
     * Posts a notification stamped with the current time; posting again with the same
     * notificationId replaces the earlier one.
     */
    protected void showNotification(int notificationId, int iconResId, String title, String text, String textEx, PendingIntent contentIntent) 
    {    	
	    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    Notification notification = new Notification(iconResId, title, System.currentTimeMillis());
	    notification.setLatestEventInfo(this, text, textEx, contentIntent);
	    mNotificationManager.notify(notificationId, notification);
    }
    
    @Override
	protected void onDestroy()	
	{
		super.onDestroy();		
		saveAppSetting();
	}
    
    // utility to find the appSetting
    // ============================================================
    private static PubSetting _appSetting;
    /**
     * Creates and loads the setting only on the first call; later calls return that same object
     * whatever activity is passed.
     */
    public static PubSetting getSetting(Activity act)
    {
        if (_appSetting != null)
        {
            return _appSetting;
        }
        
        _appSetting = new PubSetting();
        _appSetting.load(act);
        return _appSetting;
    }
	private void saveAppSetting()
	{
        // Nothing is saved when getSetting was never called.
        if (_appSetting != null) _appSetting.save(this);
	}            
}
