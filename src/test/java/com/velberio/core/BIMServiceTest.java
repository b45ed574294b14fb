/*
 * Checks that a boot broadcast starts the search service, and that the running service does its
 * work at once and then every five seconds until it is destroyed. Runs are counted from log lines
 * under the velberio tag, which Log.d writes to.
 */
package com.velberio.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velberio.ncbi.SearchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BIMServiceTest {

	@Test
	public void bootStartsTheExplicitServiceIntent() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The started intent carries an action and a package, and the package manager resolves it
		// to SearchService.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("com.velberio.core", started.getAction());
		assertEquals("com.velberio.pubchem", started.getPackage());
		assertEquals(SearchService.class.getName(),
				app.getPackageManager().resolveService(started, 0).serviceInfo.name);
	}

	private long runs() {
		return ShadowLog.getLogsForTag("velberio").stream().filter(l -> l.msg.equals("DDD: SearchService")).count();
	}

	@Test
	public void serviceRunsOnceAtOnceThenEveryFiveSecondsUntilDestroyed() throws Exception {
		ServiceController<SearchService> service = Robolectric.buildService(SearchService.class).create();
		// Real sleeps give the service's own timer time to fire; the counts expect one run at
		// creation, a second about five seconds later and none after destroy.
		Thread.sleep(1000);
		assertEquals(1, runs());
		Thread.sleep(5000);
		assertEquals(2, runs());
		service.destroy();
		Thread.sleep(5000);
		assertEquals(2, runs());
	}
}
