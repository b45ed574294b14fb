package com.velberio.core;

import android.content.Context;
import android.content.Intent;

public class BIMStartupIntentReceiver {

	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent();
		// The service is resolved by action string only.
		serviceIntent.setAction("com.velberio.core");
		context.startService(serviceIntent);
	}
}
