package com.jalnedex.leader.activity;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the server on this machine, starts the app at its launcher screen under
 * Robolectric, lets the splash run, reports the screen reached and saves its picture under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(start);
		android.content.Intent[] next = new android.content.Intent[1];
		AppTestSupport.waitFor("the splash to end", () -> (next[0] = shadow.getNextStartedActivity()) != null);
		Activity screen = (Activity) Robolectric.buildActivity(
				Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
		AppTestSupport.waitFor("the screen to settle", () -> true);
		File png = new File(buildDir(), "screen-" + screen.getClass().getSimpleName() + ".png");
		AppTestSupport.savePng(screen, png);
		System.out.println("Reached screen: " + screen.getClass().getSimpleName() + " (picture: " + png.getPath() + ")");
	}

	/** The build directory (target/ or -DbuildDir): Robolectric's test config names its resources.ap_ there. */
	private static File buildDir() throws Exception {
		Properties config = new Properties();
		try (InputStream in = AppLauncher.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
			config.load(in);
		}
		return new File(config.getProperty("android_resource_apk")).getParentFile();
	}
}
