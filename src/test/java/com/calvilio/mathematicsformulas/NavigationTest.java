/*
 * Walks the app's chain of screens: the subject list, a subject's topic list, a topic's formula
 * list and the formula screens. It checks row texts, icons, the extras each tap passes on and the
 * toolbar images. Started intents are only read, unless Screens.open resolves one to build the
 * next screen. Further tests cover long-press dialogs, the help and feedback dialogs, the EXIT
 * restart and the options menu of every screen.
 */
package com.calvilio.mathematicsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static Intent clickRow(Activity activity, int position) {
		ListView lv = Screens.listView(activity);
		// The row is drawn fresh by the adapter, and the position is passed as both position and
		// row id.
		lv.performItemClick(Screens.row(activity, position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Intent clickInRow(Activity activity, int position, int viewId) {
		// Clicks a child view of a freshly drawn row; the tests expect these child views to start
		// the same screen as a row tap.
		Screens.row(activity, position).findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Intent click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Long-presses a row and returns the message of the dialog it shows, or null. A press that shows
	 * the dialog is consumed, so the row's click does not follow it.
	 */
	private static CharSequence longPressRow(Activity activity, int position) {
		// Clears dialogs left over from earlier presses, so a null latest dialog means this press
		// showed none.
		ShadowAlertDialog.reset();
		ListView lv = Screens.listView(activity);
		boolean consumed = lv.getOnItemLongClickListener().onItemLongClick(lv, Screens.row(activity, position), position, position);
		assertEquals(consumed, ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	private static SubSubject mathematicsTopics() {
		// Built with no extras, SubSubject is expected by these tests to list the Mathematics
		// topics, whose rows pass sub_id "1".
		return Robolectric.buildActivity(SubSubject.class).setup().get();
	}

	private static FormulaLst geometryFormulas() throws Exception {
		// Row 2 of the Mathematics topics is Geometry.
		return Screens.open(clickRow(mathematicsTopics(), 2));
	}

	private static boolean showsText(View view, String text) {
		// Searches depth-first and uses contains, so part of a view's text is enough for a match.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void subjectListShowsSubjectsWithIconsAndOpensTheTappedSubject() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Arrays.asList("Mathematics", "Physics", "Electrical", "Mechanics", "Matrix", "Statistics"),
				Screens.rows(main));
		assertEquals(R.drawable.math_icon_xml, Screens.imageOf((ImageView) Screens.row(main, 0).findViewById(R.id.ivIcon)));
		assertEquals(R.drawable.statistics_icon, Screens.imageOf((ImageView) Screens.row(main, 5).findViewById(R.id.ivIcon)));

		// A row tap and taps on the row's two images all open Physics at position 1, which passes
		// sub_id "2".
		for (Intent opened : new Intent[] { clickRow(main, 1), clickInRow(main, 1, R.id.ivIcon),
				clickInRow(main, 1, R.id.myImageView) }) {
			assertEquals("2", opened.getStringExtra("sub_id"));
			assertEquals("Physics", opened.getStringExtra("subject"));
		}
		SubSubject physics = Screens.open(clickRow(main, 1));
		assertEquals("Physics", physics.getTitle().toString());
		assertEquals(R.drawable.physics_icon, Screens.imageOf(physics.ivSubjectIcon));
		// Physics has no topics, so its list is empty and a placeholder text is shown.
		assertTrue(showsText(physics.findViewById(R.id.llDispSubSubjects), "Record not exist ..."));
		assertEquals(0, Screens.listView(physics).getAdapter().getCount());

		// Subject rows show no long-press dialog.
		assertNull(longPressRow(main, 0));
		assertEquals(Pref.class.getName(), click(main, R.id.ivSettings).getComponent().getClassName());
		click(main, R.id.ivExit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void subjectListHelpAndFeedbackDialogs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// On the subject list, Help and Feedback open dialogs, not the Help activity used by the
		// options menu.
		main.findViewById(R.id.ivHelp).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.btOkHelp).performClick();
		assertFalse(help.isShowing());

		main.findViewById(R.id.ivFeedback).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		((EditText) feedback.findViewById(R.id.etFeedback)).setText("more formulas");
		feedback.findViewById(R.id.btSendFeedback).performClick();
		// Sending only shows a toast: a fixed notice followed by the typed feedback.
		assertEquals("This Part of App is Under Construction ... more formulas", ShadowToast.getTextOfLatestToast());
		feedback.findViewById(R.id.btOkFeedback).performClick();
		assertFalse(feedback.isShowing());
	}

	@Test
	public void subjectListStartedWithExitSendsTheUserHome() {
		Intent exit = new Intent().putExtra("EXIT", true);
		// Started with EXIT, the subject list sends the user to the home screen through
		// ACTION_MAIN with CATEGORY_HOME.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, exit).setup().get();
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void topicListOpensTheTappedTopicsFormulas() throws Exception {
		SubSubject topics = mathematicsTopics();
		assertEquals(R.drawable.math_icon, Screens.imageOf(topics.ivSubjectIcon));
		assertTrue(topics.findViewById(R.id.adView) instanceof AdView);

		// Geometry, row 2, carries sub_sub_id "6" together with its parent's sub_id "1".
		for (Intent opened : new Intent[] { clickRow(topics, 2), clickInRow(topics, 2, R.id.myImageView) }) {
			assertEquals(FormulaLst.class.getName(), opened.getComponent().getClassName());
			assertEquals("6", opened.getStringExtra("sub_sub_id"));
			assertEquals("1", opened.getStringExtra("sub_id"));
			assertEquals("Geometry", opened.getStringExtra("sub_subject"));
		}
		// Row 0 shows no dialog, while row 1 shows one whose message is the topic's name.
		assertNull(longPressRow(topics, 0));
		assertEquals("Analytical Geometry", longPressRow(topics, 1).toString());

		Intent home = click(topics, R.id.ivHome);
		assertEquals(SubSubject.class.getName(), home.getComponent().getClassName());
		// Home reopens the topic list with FLAG_ACTIVITY_CLEAR_TOP, which clears the screens above
		// it from the stack.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		click(topics, R.id.ivBack);
		assertTrue(topics.isFinishing());
	}

	@Test
	public void formulaListOpensTheTappedFormulasScreen() throws Exception {
		FormulaLst formulas = geometryFormulas();
		assertEquals("Geometry", formulas.getTitle().toString());
		assertEquals(R.drawable.math_icon_xml, Screens.imageOf(formulas.ivSubjectIcon));
		assertEquals(Arrays.asList("Pythagorean Theorem", "Volume of a Cone", "Area of a Triangle (Base and Height)",
				"Area of a Triangle (Two Sides and Angle)", "Area of a Triangle (Three Sides)"), Screens.rows(formulas));

		// Volume of a Cone is row 1 with id 44, and its intent resolves through the manifest to
		// Formula44.
		for (Intent opened : new Intent[] { clickRow(formulas, 1), clickInRow(formulas, 1, R.id.myImageView) }) {
			assertEquals("44", opened.getStringExtra("formula_id"));
			assertEquals("Volume of a Cone", opened.getStringExtra("formula_subject"));
			Activity cone = Screens.open(opened);
			assertTrue(cone instanceof Formula44);
			assertEquals("Volume of a Cone", cone.getTitle().toString());
		}

		Intent home = click(formulas, R.id.ivHome);
		assertEquals(SubSubject.class.getName(), home.getComponent().getClassName());
		// The subject icon finishes the list, like Back does. A fresh list is opened for Back
		// because the first one is already finishing.
		click(formulas, R.id.ivSubjectIcon);
		assertTrue(formulas.isFinishing());
		FormulaLst again = geometryFormulas();
		click(again, R.id.ivBack);
		assertTrue(again.isFinishing());
	}

	@Test
	public void formulaViewerShowsThePythagoreanTheorem() throws Exception {
		// Pythagorean Theorem has id 10, which goes to the shared FormulaSolution screen with the
		// formula10 image; that screen also toasts the id.
		FormulaSolution viewer = Screens.open(clickRow(geometryFormulas(), 0));
		assertEquals(R.drawable.formula10, Screens.imageOf((ImageView) viewer.findViewById(R.id.ivFormula)));
		assertEquals("formula_id: 10", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuOnEveryScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Activity> screens = new ArrayList<Activity>(Arrays.asList(main, mathematicsTopics(), geometryFormulas()));
		for (int id : new int[] { 8, 9, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 98 }) {
			// Formula screens are opened with a null title, since titles are not checked here.
			screens.add(Screens.openFormula(id, null));
		}
		for (Activity screen : screens) {
			String name = screen.getClass().getSimpleName();
			RoboMenu menu = new RoboMenu(screen);
			// The menu is built and its items are selected by hand, because no real menu is shown.
			screen.onCreateOptionsMenu(menu);

			screen.onOptionsItemSelected(menu.findItem(R.id.pref));
			// The screen's class name is passed as the assertion message, so a failure names its
			// screen.
			assertEquals(name, Pref.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			screen.onOptionsItemSelected(menu.findItem(R.id.mnu_help));
			assertEquals(name, Help.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			screen.onOptionsItemSelected(menu.findItem(R.id.mnu_feedback));
			assertTrue(name, ShadowDialog.getLatestDialog().findViewById(R.id.etFeedback) != null);
			screen.onOptionsItemSelected(menu.findItem(R.id.mnu_exit));
			// Exit finishes the subject list itself; every other screen restarts it with EXIT set.
			if (screen == main) {
				assertTrue(main.isFinishing());
			} else {
				Intent exit = shadowOf(screen).getNextStartedActivity();
				assertEquals(name, MainActivity.class.getName(), exit.getComponent().getClassName());
				assertTrue(name, exit.getBooleanExtra("EXIT", false));
			}
		}
	}

	@Test
	public void helpShowsItsTextAndOkClosesIt() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		// android.R.id.content is the root of the activity's own views.
		assertTrue(showsText(help.findViewById(android.R.id.content), "tap Result"));
		help.findViewById(R.id.btOkHelp).performClick();
		assertTrue(help.isFinishing());
	}
}
