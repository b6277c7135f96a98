package com.calvilio.mathematicsformulas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: wait for an activity started from another thread, read a screen's list rows. */
class Screens {

	/** Waits (up to 10 s) until the activity has started another one, and returns its intent. */
	static Intent waitForNext(Activity activity) throws InterruptedException {
		for (int waited = 0; waited < 10000; waited += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	static ListView listView(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView found = listView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static ListView listView(Activity activity) {
		return listView(activity.getWindow().getDecorView());
	}

	/** A row of the screen's list as its adapter draws it. */
	static View row(Activity activity, int position) {
		ListView lv = listView(activity);
		return lv.getAdapter().getView(position, null, lv);
	}

	/** The texts of the screen's list rows, as its adapter draws them. */
	static List<String> rows(Activity activity) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < listView(activity).getAdapter().getCount(); i++) {
			texts.add(((TextView) row(activity, i).findViewById(R.id.tvSubject)).getText().toString());
		}
		return texts;
	}
}
