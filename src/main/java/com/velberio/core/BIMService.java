/*
 * Runs periodic background work for as long as the service exists: onCreate calls the hook once on
 * the calling thread and schedules the repeats on the Timer's own thread, and onDestroy cancels
 * them. Binding is not supported because onBind returns null.
 */
package com.velberio.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls doBIMService once at creation, then on a Timer thread every interval milliseconds until
 * the service is destroyed. Subclasses override doBIMService to do the actual work.
 */
public class BIMService extends Service {
	/**
	 * One Timer per service instance; once cancelled in onDestroy it cannot schedule again.
	 */
	private Timer timer = new Timer();
	private int interval;

	/**
	 * Android builds services through a no-argument constructor, so a subclass must supply one
	 * that calls super with its interval.
	 */
	public BIMService(int interval) {
		this.interval = interval;
	}

	protected void doBIMService() {
		Log.d("Service: doService");
	}

	@Override
	public void onDestroy() {
		Log.d("Service: onDestroy");
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		Log.d("Service: onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.d("Service: onRebind");
		super.onRebind(intent);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("Service: onStart");
		super.onStart(intent, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d("Service: onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		Log.d("Service: onCreate");
		super.onCreate();
		startservice();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("Service: onCreate");
		return null;
	}

	private void startservice() {
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				Log.d("Service: run");
				doBIMService();
			}
		}, interval, interval);
		// This call runs on the thread that called onCreate, while the repeats run on the Timer
		// thread, so doBIMService must work on both.
		doBIMService();
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
