/*
 * Runs the app against a local E-utilities server: its address goes into the eutils.server
 * property, a search is typed and clicked in ActivitySearch, and the main looper is pumped until a
 * toast shows. Then the screen is saved, BOOT_COMPLETED is broadcast, and the service it starts is
 * created by hand with its new log lines printed.
 */
package com.velberio.pubchem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import eutils.EUtilsServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not part of the test suite: runs the app in Robolectric as a user
 * would. It searches the term given as -Dterm on the E-utilities stand-in, saves the screen and
 * boots the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer server = EUtilsServer.start(0);
		// start(0) takes a free port, so the real port is read back from the server address.
		System.setProperty("eutils.server", "http://localhost:" + server.getAddress().getPort() + "/");
		ActivitySearch activity = Robolectric.setupActivity(ActivitySearch.class);
		activity.setEditText(R.id.pubchem_search_term_text, System.getProperty("term", ""));
		activity.findViewById(R.id.pubchem_button_search).performClick();
		// Waits at most 300 rounds of 50 ms, about 15 seconds, idling the main looper each round
		// so that posted work runs.
		for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
		server.stop(0);

		activity.captureScreen("pubchem.png");
		File png = new File("target/pubchem.png");
		Files.copy(new File(activity.getFilesDir(), "pubchem.png").toPath(), png.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		System.out.println("Screen: " + png.getAbsolutePath());

		// Log lines already under velberio are counted so that only those written after the boot
		// are printed.
		int seen = ShadowLog.getLogsForTag("velberio").size();
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		String name = app.getPackageManager().resolveService(started, 0).serviceInfo.name;
		System.out.println("Boot started " + name);
		// Robolectric only records a started service, so the service is resolved to its class and
		// created here.
		Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
		Thread.sleep(5500);
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("velberio");
		for (ShadowLog.LogItem item : log.subList(seen, log.size())) {
			System.out.println("log: " + item.msg);
		}
	}
}
