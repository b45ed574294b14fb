package com.velberio.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BIMStartupIntentReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent();
		// The service is resolved by action string within this app's own package, which makes
		// the intent explicit.
		serviceIntent.setAction("com.velberio.core");
		serviceIntent.setPackage(context.getPackageName());
		context.startService(serviceIntent);
	}
}
