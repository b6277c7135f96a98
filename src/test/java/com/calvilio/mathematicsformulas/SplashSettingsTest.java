/*
 * Robolectric tests checking that the splash screen's sound and wait follow the saved preferences
 * and that it then hands over to SubSubject. Before each test, every MediaPlayer the shadow
 * creates is recorded in players, and any data source is given media info so that creating a
 * player succeeds. Each test builds an activity, reads the intent from Screens.waitForNext, and
 * checks its target class.
 */
package com.calvilio.mathematicsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashSettingsTest {

	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void registerMedia() {
		// MediaInfo(100, 0) gives a 100 ms duration and no preparation delay, whatever the data
		// source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Players are added in creation order, so players.get(0) is the first player the splash
		// creates.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void appStartsWithTheSplashSoundThenLandsOnTheMathematicsTopicsFromTheDatabase() throws Exception {
		// Committed before the splash is built so that it reads this duration when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("lstDuration", "100").commit();
		Activity splash = Robolectric.buildActivity(SplashWithPref.class).setup().get();
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());

		Intent next = Screens.waitForNext(splash);
		assertEquals(SubSubject.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Activity topics = Screens.open(next);
		assertEquals("Mathematics", topics.getTitle().toString());
		assertEquals(Arrays.asList("Algebra", "Analytical Geometry", "Geometry", "Trigonometry"), Screens.rows(topics));
	}

	@Test
	public void whatIsChosenInSettingsIsWhatTheSplashDoes() throws Exception {
		PreferenceActivity pref = Robolectric.buildActivity(Pref.class).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) pref.findPreference("sound");
		ListPreference duration = (ListPreference) pref.findPreference("lstDuration");
		assertTrue(sound.isChecked());
		// The value "5000" must already be in place on first open, before anything is changed.
		assertEquals("5000", duration.getValue());
		sound.setChecked(false);
		// The bounds checked below hold only if this first entry value lies within them.
		duration.setValue(duration.getEntryValues()[0].toString());

		long started = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(SplashWithPref.class).setup().get();
		// With sound unchecked, the player may be created but must not be started.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		assertEquals(SubSubject.class.getName(), Screens.waitForNext(splash).getComponent().getClassName());
		long waited = System.currentTimeMillis() - started;
		// Wall-clock time, so it also counts the activity setup, not only the splash delay.
		assertTrue("waited " + waited, waited >= 1000 && waited < 4500);
	}
}
