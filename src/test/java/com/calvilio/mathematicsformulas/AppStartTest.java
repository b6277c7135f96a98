package com.calvilio.mathematicsformulas;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsOnTheMathematicsTopicsFromTheDatabase() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("lstDuration", "100").commit();
		Activity splash = Robolectric.buildActivity(SplashWithPref.class).setup().get();

		Intent next = Screens.waitForNext(splash);
		assertEquals(SubSubject.class.getName(), next.getComponent().getClassName());
		Activity topics = Screens.open(next);
		assertEquals("Mathematics", topics.getTitle().toString());
		assertEquals(Arrays.asList("Algebra", "Analytical Geometry", "Geometry", "Trigonometry"), Screens.rows(topics));
	}
}
