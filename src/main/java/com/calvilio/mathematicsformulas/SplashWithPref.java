/*
 * Shows a splash screen and plays the background sound unless the "sound" preference is off. After
 * a delay set in preferences it opens SubSubject and closes itself.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class SplashWithPref extends Activity {

	/** Called when the activity is first created. */
	@Override


	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_with_pref);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean sound_b = prefs.getBoolean("sound",
				true);
		MediaPlayer mp_big;
		mp_big = MediaPlayer.create(this, R.raw.bg_sound);
		// When sound is off, the player is released at once without playing.
		if (sound_b) {
		mp_big.start();
		// The player is released once the sound has played to its end.
		mp_big.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		} else {
		mp_big.release();
		}
		
		// The delay is stored as a string of milliseconds and is "5000" when unset;
		// Integer.parseInt throws on a value that is not a whole number.
		int duration_int = Integer.parseInt(prefs.getString("lstDuration",
				"5000"));
		
		Thread splash = new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					Thread.sleep(duration_int);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// This runs in finally, so the next screen opens even if the sleep is
					// interrupted.
					Intent i = new Intent(SplashWithPref.this, SubSubject.class);
					startActivity(i);
					finish();
				}
			}
		});
		splash.start();

	}
}
