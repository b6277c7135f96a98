/*
 * Checks the key listeners and the text watcher that limit what numeric fields accept. typed feeds
 * a listener's filter one insertion at a cursor. A null result means the text is kept, and an
 * empty one means it is dropped. The signed-decimal listener is taken from the quadratic screen's
 * A field, while the signed listener and TxtWatcher are tested on their own.
 */
package com.calvilio.mathematicsformulas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannedString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

	/** What a filter makes of typing text at the cursor in dest: null keeps it as typed. */
	private static String typed(android.text.method.NumberKeyListener filter, String text, String dest, int cursor) {
		// The cursor is both start and end of the replaced range, so this is an insertion with
		// nothing selected.
		CharSequence out = filter.filter(text, 0, text.length(), new SpannedString(dest), cursor, cursor);
		return out == null ? null : out.toString();
	}

	@Test
	public void signedDecimalAcceptsDigitsALeadingMinusAndOnePoint() throws Exception {
		EditText etA = (EditText) Screens.openFormula(8, "Quadratic Equation").findViewById(R.id.etA);
		SignedDecimalKeyListener filter = (SignedDecimalKeyListener) etA.getKeyListener();
		assertNull(typed(filter, "7", "12", 2));
		assertEquals("", typed(filter, "x", "12", 2));
		assertNull(typed(filter, "-", "", 0));
		// A minus is accepted only at the start of an empty field; after a digit it is dropped.
		assertEquals("", typed(filter, "-", "3", 1));
		assertNull(typed(filter, ".", "31", 2));
		// A second point is dropped wherever the cursor is, at the end or at the start.
		assertEquals("", typed(filter, ".", "3.1", 3));
		assertEquals("", typed(filter, ".", "3.1", 0));
		assertTrue((etA.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0);
	}

	@Test
	public void signedAcceptsOneCharacterAtTheFirstPlaceOnly() {
		SignedKeyListener filter = SignedKeyListener.getInstance();
		assertNull(typed(filter, "-", "", 0));
		assertNull(typed(filter, "5", "", 0));
		assertEquals("", typed(filter, "x", "", 0));
		// Once the field holds one character, nothing more is accepted.
		assertEquals("", typed(filter, "5", "-", 1));
		assertEquals("", typed(filter, "-", "5", 1));
	}

	@Test
	public void txtWatcherCapsTheFieldAtOneDigitOrASignAndOneDigit() {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.addTextChangedListener(new TxtWatcher(RuntimeEnvironment.getApplication(), field));
		field.setText("5");
		// The watcher installs a LengthFilter sized to what is typed: 1 for a digit and 2 after a
		// minus, so "56" is cut to "5" and "-56" to "-5".
		assertEquals(1, ((InputFilter.LengthFilter) field.getFilters()[0]).getMax());
		field.setText("56");
		assertEquals("5", field.getText().toString());
		field.setText("-");
		assertEquals(2, ((InputFilter.LengthFilter) field.getFilters()[0]).getMax());
		field.setText("-56");
		assertEquals("-5", field.getText().toString());
	}
}
