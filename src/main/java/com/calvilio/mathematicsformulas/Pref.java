package com.calvilio.mathematicsformulas;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings: "sound" and "lstDuration", which SplashWithPref reads from the default preferences.
 */
public class Pref extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref);
	}
}
