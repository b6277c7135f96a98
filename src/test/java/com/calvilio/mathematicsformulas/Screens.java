package com.calvilio.mathematicsformulas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: open the screen an intent names, wait for a started screen, read list rows. */
class Screens {

	/** Builds and shows the activity that the intent resolves to through the manifest. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		T screen = Robolectric.buildActivity((Class<T>) Class.forName(target.activityInfo.name), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** Opens a formula's screen the way FormulaLst does: its CmnClass action with id and title. */
	static <T extends Activity> T openFormula(int formulaId, String title) throws ClassNotFoundException {
		Intent intent = new Intent(CmnClass.caseIntentFilter(formulaId));
		intent.putExtra("formula_id", "" + formulaId);
		intent.putExtra("formula_subject", title);
		return open(intent);
	}

	/** The drawable resource that an ImageView shows. */
	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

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
