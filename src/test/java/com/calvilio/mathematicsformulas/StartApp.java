package com.calvilio.mathematicsformulas;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command (not part of mvn test): starts the launcher activity under
 * Robolectric, the host, and prints the screen that the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host's part: media info for the splash sound, so that MediaPlayer.create gives a player.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Activity splash = Robolectric.buildActivity(SplashWithPref.class).setup().get();
		Activity screen = Screens.open(Screens.waitForNext(splash));
		System.out.println("Screen: " + screen.getTitle());
		for (String row : Screens.rows(screen)) {
			System.out.println("  " + row);
		}
	}
}
