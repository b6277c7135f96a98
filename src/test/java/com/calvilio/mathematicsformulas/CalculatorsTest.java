/*
 * Drives each formula screen as a user would: it opens the screen by its CmnClass action, types
 * into its fields and taps the Result image. It then compares the message view plus the result
 * views, joined by "|", with the expected text. Each test runs one screen through a worked valid
 * case, then its own rejected cases, then empty, lone-sign or lone-point input. Fields that are
 * not retyped keep their earlier values, so every step builds on the one before it. Another test
 * repeats fractional cases under a German locale, and the last one checks the reset, info and exit
 * images.
 */
package com.calvilio.mathematicsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Robolectric runs the activities on the JVM, so fields, toasts and started intents can be read
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/** Types into fields as a user does (focus, then text): field id, text, field id, text, ... */
	private static void type(Activity screen, Object... fieldsAndTexts) {
		// Arguments come in pairs; an odd count fails on the last id with
		// ArrayIndexOutOfBoundsException, and each id must be an Integer and each text a String.
		for (int i = 0; i < fieldsAndTexts.length; i += 2) {
			EditText field = (EditText) screen.findViewById((Integer) fieldsAndTexts[i]);
			field.requestFocus();
			// Robolectric keeps the activity's current focus apart from the view's.
			shadowOf(screen).setCurrentFocus(field);
			// setText replaces the whole text, and the empty string clears the field, which is how
			// the tests produce missing input.
			field.setText((String) fieldsAndTexts[i + 1]);
		}
	}

	/** Taps the Result image and returns what the result views show, joined by "|". */
	private static String result(Activity screen, int... resultViews) {
		// The views are read straight after the click, so the checks expect the screen to fill
		// them during the click itself.
		screen.findViewById(R.id.ivGetResult).performClick();
		// The message view comes first, so a success with no message starts with "|", and an error
		// that blanks two result views ends in "||".
		StringBuilder shown = new StringBuilder(text(screen, R.id.tvResultMsg));
		for (int id : resultViews) {
			shown.append('|').append(text(screen, id));
		}
		return shown.toString();
	}

	/**
	 * The cast to TextView also covers the EditText fields read after a reset.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void formula8QuadraticEquation() throws Exception {
		Activity f = Screens.openFormula(8, "Quadratic Equation");
		assertEquals("Quadratic Equation", f.getTitle().toString());
		type(f, R.id.etA, "1", R.id.etB, "-3", R.id.etC, "2");
		// For 1·x² − 3x + 2 the discriminant 9 − 8 = 1 gives roots (3 ± 1)/2, that is 2.0 and 1.0.
		assertEquals("The Roots are Real and Unequal: |X1= 2.0|X2= 1.0", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		// With 1, 2, 1 the discriminant 4 − 4 = 0 gives one root, −2/2 = −1.0. The second result
		// view stays empty and a toast is shown.
		type(f, R.id.etB, "2", R.id.etC, "1");
		assertEquals("Both the Roots are Equal: |X= -1.0|", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		assertEquals("Formula has only one solution", ShadowToast.getTextOfLatestToast());
		// With 1, 2, 5 the discriminant 4 − 20 = −16 gives real part −1.0 and imaginary part √16/2
		// = 2.0.
		type(f, R.id.etC, "5");
		assertEquals("The Roots are Imaginary: |X1= -1.0 + 2.0i|X2= -1.0 - 2.0i",
				result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etA, "0");
		assertEquals("A can't be 0, Try again... ||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		// An empty A and a lone minus are both treated as missing input, not as zero.
		type(f, R.id.etA, "");
		assertEquals("Please Input Value of A, B, C.||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etA, "-");
		assertEquals("Please Input Value of A, B, C.||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
	}

	@Test
	public void formula9LinearEquationsInTwoVariables() throws Exception {
		Activity f = Screens.openFormula(9, "Linear Equations in Two Variables");
		// The fields fit a·x + b·y + c = 0: x + y = 3 and x − y = 1 give x = 2.0, y = 1.0.
		type(f, R.id.etA1, "1", R.id.etB1, "1", R.id.etC1, "-3", R.id.etA2, "1", R.id.etB2, "-1", R.id.etC2, "-1");
		assertEquals("|X= 2.0|Y= 1.0", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etA1, "0");
		assertEquals("A1 should not be Zero...Try Again||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		// 2x − 2y − 3 = 0 against x − y − 1 = 0 gives a1·b2 − a2·b1 = −2 + 2 = 0, so there is no
		// single solution.
		type(f, R.id.etA1, "2", R.id.etB1, "-2");
		assertEquals("The Lines are Parallel or the Same, No Single Solution||",
				result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etC2, "");
		assertEquals("Please Fill All Values||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etC2, ".");
		assertEquals("Please Fill All Values||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
	}

	@Test
	public void formula44VolumeOfACone() throws Exception {
		Activity f = Screens.openFormula(44, "Volume of a Cone");
		// π·2²·3/3 = 4π ≈ 12.566, shown to three decimals.
		type(f, R.id.etR, "2", R.id.etH, "3");
		assertEquals("|V= 12.566", result(f, R.id.tvEndResult1));
		type(f, R.id.etH, "");
		assertEquals("Please Fill Values of r and h|", result(f, R.id.tvEndResult1));
		type(f, R.id.etH, "-");
		assertEquals("Please Fill Values of r and h|", result(f, R.id.tvEndResult1));
	}

	@Test
	public void formula45CartesianToPolar() throws Exception {
		Activity f = Screens.openFormula(45, "Cartesian to Polar Coordinates");
		// r = √(9 + 16) = 5.0 and θ = atan(4/3) ≈ 53.13, so the angle comes out in degrees.
		type(f, R.id.etX, "3", R.id.etY, "4");
		assertEquals("|r= 5.0|\u03b8= 53.13", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etX, "0");
		assertEquals("Value of x should be > 0||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etY, "");
		assertEquals("Please Fill Values of x and y.||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etY, "3", R.id.etX, ".");
		assertEquals("Please Fill Values of x and y.||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
	}

	@Test
	public void formula46PolarToCartesian() throws Exception {
		Activity f = Screens.openFormula(46, "Polar to Cartesian Coordinates");
		// θ is typed in degrees: 2·cos 30° ≈ 1.732 and 2·sin 30° = 1.0.
		type(f, R.id.etR, "2", R.id.etT, "30");
		assertEquals("|x= 1.732|y= 1.0", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etR, "");
		assertEquals("Please Fill Values of r and \u03b8.||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
		type(f, R.id.etR, "-");
		assertEquals("Please Fill Values of r and \u03b8.||", result(f, R.id.tvEndResult1, R.id.tvEndResult2));
	}

	@Test
	public void formula47InnerProduct() throws Exception {
		Activity f = Screens.openFormula(47, "Inner Product of Two Vectors");
		// The a fields form one vector and the b fields the other: 1.5·2 + 0.1234·1 = 3.1234,
		// shown as 3.123.
		type(f, R.id.etA1, "1.5", R.id.etB1, "2", R.id.etA2, "0.1234", R.id.etB2, "1");
		assertEquals("|Inner Product= 3.123", result(f, R.id.tvEndResult));
		type(f, R.id.etB2, "");
		assertEquals("Please Fill Values of a1,b1,a2,b2.|", result(f, R.id.tvEndResult));
		type(f, R.id.etB2, ".");
		assertEquals("Please Fill Values of a1,b1,a2,b2.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula48AngleBetweenTwoVectors() throws Exception {
		Activity f = Screens.openFormula(48, "Angle Between Two Vectors");
		// (1, 0)·(1, 1) = 1 over the lengths 1 and √2 gives cos θ ≈ 0.7071, shown here with four
		// decimals.
		type(f, R.id.etA1, "1", R.id.etA2, "0", R.id.etB1, "1", R.id.etB2, "1");
		assertEquals("|cos\u03b8= 0.7071", result(f, R.id.tvEndResult));
		// With a1 = 0 the a vector becomes (0, 0) and is rejected.
		type(f, R.id.etA1, "0");
		assertEquals("A Vector can't be Zero|", result(f, R.id.tvEndResult));
		type(f, R.id.etA1, "");
		assertEquals("Please Fill Values of a1,b1,a2,b2.|", result(f, R.id.tvEndResult));
		type(f, R.id.etA1, "-");
		assertEquals("Please Fill Values of a1,b1,a2,b2.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula49DistanceBetweenTwoPoints() throws Exception {
		Activity f = Screens.openFormula(49, "Distance Between Two Points");
		// Δx = 3 and Δy = 4 give √25 = 5.0.
		type(f, R.id.etX1, "1", R.id.etY1, "2", R.id.etX2, "4", R.id.etY2, "6");
		assertEquals("|l= 5.0", result(f, R.id.tvEndResult));
		type(f, R.id.etY2, "");
		assertEquals("Please Fill Values of x1,x2,y1,y2.|", result(f, R.id.tvEndResult));
		type(f, R.id.etY2, "-");
		assertEquals("Please Fill Values of x1,x2,y1,y2.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula50AngleBetweenTwoLines() throws Exception {
		Activity f = Screens.openFormula(50, "Angle Between Two Lines");
		// Slopes 1 and 2 give a difference of 1 over 1 + 1·2 = 3, shown as 0.333.
		type(f, R.id.etM1, "1", R.id.etM2, "2");
		assertEquals("|tan\u03b8= 0.333", result(f, R.id.tvEndResult));
		// 1 + 1·(−1) = 0, so no value is shown and the lines are reported perpendicular.
		type(f, R.id.etM2, "-1");
		assertEquals("The Lines are Perpendicular, tan\u03b8 is Undefined|", result(f, R.id.tvEndResult));
		type(f, R.id.etM1, "");
		assertEquals("Please Fill Values of m1,m2.|", result(f, R.id.tvEndResult));
		type(f, R.id.etM1, ".");
		assertEquals("Please Fill Values of m1,m2.|", result(f, R.id.tvEndResult));
		// The missing-input check covers every field, so a lone minus in m2 is rejected too.
		type(f, R.id.etM1, "1", R.id.etM2, "-");
		assertEquals("Please Fill Values of m1,m2.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula51TriangleAreaFromBaseAndHeight() throws Exception {
		Activity f = Screens.openFormula(51, "Area of a Triangle (Base and Height)");
		// 6·4/2 = 12.0.
		type(f, R.id.etA, "6", R.id.etH, "4");
		assertEquals("|S= 12.0", result(f, R.id.tvEndResult));
		type(f, R.id.etA, "");
		assertEquals("Please Fill Values of a and h.|", result(f, R.id.tvEndResult));
		type(f, R.id.etA, "-");
		assertEquals("Please Fill Values of a and h.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula52TriangleAreaFromTwoSidesAndAngle() throws Exception {
		Activity f = Screens.openFormula(52, "Area of a Triangle (Two Sides and Angle)");
		// ½·4·5·sin 30° = 5.0, so A is read in degrees.
		type(f, R.id.etB, "4", R.id.etC, "5", R.id.etA, "30");
		assertEquals("|S= 5.0", result(f, R.id.tvEndResult));
		type(f, R.id.etA, "");
		assertEquals("Please Fill Values of b,c and A.|", result(f, R.id.tvEndResult));
		type(f, R.id.etA, ".");
		assertEquals("Please Fill Values of b,c and A.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula53LawOfCosines() throws Exception {
		Activity f = Screens.openFormula(53, "Law of Cosines");
		// a² = 9 + 16 − 2·3·4·cos 60° = 13, so a ≈ 3.606.
		type(f, R.id.etB, "3", R.id.etC, "4", R.id.etA, "60");
		assertEquals("|a= 3.606", result(f, R.id.tvEndResult));
		type(f, R.id.etB, "");
		assertEquals("Please Fill Values of b,c and A.|", result(f, R.id.tvEndResult));
		type(f, R.id.etB, "-");
		assertEquals("Please Fill Values of b,c and A.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula54TriangleAreaFromThreeSides() throws Exception {
		Activity f = Screens.openFormula(54, "Area of a Triangle (Three Sides)");
		// By Heron's formula s = 6 and √(6·3·2·1) = 6.0.
		type(f, R.id.etA, "3", R.id.etB, "4", R.id.etC, "5");
		assertEquals("|S= 6.0", result(f, R.id.tvEndResult));
		// 3 + 4 < 8, so the sides fail the triangle inequality.
		type(f, R.id.etC, "8");
		assertEquals("These Sides can't Form a Triangle|", result(f, R.id.tvEndResult));
		type(f, R.id.etC, "");
		assertEquals("Please Fill Values of a,b and c.|", result(f, R.id.tvEndResult));
		type(f, R.id.etC, ".");
		assertEquals("Please Fill Values of a,b and c.|", result(f, R.id.tvEndResult));
	}

	@Test
	public void formula98DistanceFromAPointToALine() throws Exception {
		Activity f = Screens.openFormula(98, "Distance from a Point to a Line");
		// |3·1 + 4·2 − 5| / √(9 + 16) = 6/5 = 1.2.
		type(f, R.id.etA, "3", R.id.etB, "4", R.id.etC, "-5", R.id.etX, "1", R.id.etY, "2");
		assertEquals("|d= 1.2", result(f, R.id.tvEndResult));
		// With a and b both 0 the denominator √(a² + b²) would be 0.
		type(f, R.id.etA, "0", R.id.etB, "0");
		assertEquals("a and b can't both be 0|", result(f, R.id.tvEndResult));
		type(f, R.id.etX, "");
		assertEquals("Please Fill Values of a,b,c,x1,y1.|", result(f, R.id.tvEndResult));
		type(f, R.id.etX, "-");
		assertEquals("Please Fill Values of a,b,c,x1,y1.|", result(f, R.id.tvEndResult));
	}

	/** Fractions are shown with a point, also where the device writes decimals with a comma. */
	@Test
	public void fractionalResultsUnderACommaLocale() throws Exception {
		// The starting locale is restored in finally, so later tests do not run under the German
		// one.
		Locale locale = Locale.getDefault();
		// This locale writes 1,414 for 1.414, so a result formatted with the default locale would
		// fail these checks.
		Locale.setDefault(Locale.GERMANY);
		try {
			// Each row holds the formula id, the expected text and the id/text pairs for type. For
			// example ½·4·5·sin 60° ≈ 8.66 for 52, and √(4.5·2.5·1.5·0.5) ≈ 2.905 for 54.
			Object[][] cases = {
					{ 45, "|r= 1.414|\u03b8= 45.0", new Object[] { R.id.etX, "1", R.id.etY, "1" } },
					{ 46, "|x= 1.732|y= 1.0", new Object[] { R.id.etR, "2", R.id.etT, "30" } },
					{ 47, "|Inner Product= 0.5", new Object[] { R.id.etA1, "0.5", R.id.etB1, "1", R.id.etA2, "0", R.id.etB2, "1" } },
					{ 48, "|cos\u03b8= 0.7071", new Object[] { R.id.etA1, "1", R.id.etA2, "0", R.id.etB1, "1", R.id.etB2, "1" } },
					{ 49, "|l= 1.414", new Object[] { R.id.etX1, "0", R.id.etY1, "0", R.id.etX2, "1", R.id.etY2, "1" } },
					{ 50, "|tan\u03b8= 0.333", new Object[] { R.id.etM1, "1", R.id.etM2, "2" } },
					{ 51, "|S= 4.5", new Object[] { R.id.etA, "3", R.id.etH, "3" } },
					{ 52, "|S= 8.66", new Object[] { R.id.etB, "4", R.id.etC, "5", R.id.etA, "60" } },
					{ 53, "|a= 3.606", new Object[] { R.id.etB, "3", R.id.etC, "4", R.id.etA, "60" } },
					{ 54, "|S= 2.905", new Object[] { R.id.etA, "2", R.id.etB, "3", R.id.etC, "4" } },
					{ 98, "|d= 1.2", new Object[] { R.id.etA, "3", R.id.etB, "4", R.id.etC, "-5", R.id.etX, "1", R.id.etY, "2" } } };
			for (Object[] c : cases) {
				// Titles are not checked here, so an empty one is passed.
				Activity f = Screens.openFormula((Integer) c[0], "");
				type(f, (Object[]) c[2]);
				// Ids 45 and 46 show two result views; every later id in the table shows a single
				// tvEndResult.
				int[] shown = (Integer) c[0] <= 46 ? new int[] { R.id.tvEndResult1, R.id.tvEndResult2 } : new int[] { R.id.tvEndResult };
				assertEquals(c[1], result(f, shown));
			}
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void resetInfoAndExit() throws Exception {
		Activity f = Screens.openFormula(44, "Volume of a Cone");
		type(f, R.id.etR, "2", R.id.etH, "3");
		result(f, R.id.tvEndResult1);
		// Reset must clear both inputs and the result, giving three empty texts joined as "||".
		f.findViewById(R.id.ivReset).performClick();
		assertEquals("||", text(f, R.id.etR) + "|" + text(f, R.id.etH) + "|" + text(f, R.id.tvEndResult1));

		// The info image starts EquationInfo with the same title, and that screen shows
		// formula44's drawable.
		f.findViewById(R.id.ivEquationInfo).performClick();
		Activity info = Screens.open(shadowOf(f).getNextStartedActivity());
		assertTrue(info instanceof EquationInfo);
		assertEquals("Volume of a Cone", info.getTitle().toString());
		ImageView image = (ImageView) info.findViewById(R.id.ivFormula);
		assertEquals(R.drawable.formula44, Screens.imageOf(image));

		// Exit does not finish the screen itself; it starts MainActivity with EXIT set to true.
		f.findViewById(R.id.ivExit).performClick();
		Intent exit = shadowOf(f).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
	}
}
