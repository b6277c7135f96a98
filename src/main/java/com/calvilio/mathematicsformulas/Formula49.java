/*
 * Computes the straight-line distance l between the points (x1,y1) and (x2,y2) and shows it
 * rounded to at most three decimals. onCreate reads formula_id and the title from the intent,
 * inflates the layout chosen for that id, binds the views in getIds and hands the four image
 * buttons to onClick. onClick hides the keyboard and then runs calFormula47, resets the fields,
 * opens EquationInfo for the same id or returns to MainActivity. Inputs and the result are fields
 * that each compute overwrites, and the options menu opens settings, help, exit or a feedback
 * dialog.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formula49 extends Activity implements OnClickListener {

	ImageView ivFormula, ivGetResult, ivReset, ivEquationInfo, ivExit;
	TextView tvResultMsg, tvEndResult;
	EditText et_x1, et_y1, et_x2, et_y2;
	String msg, formulaSubject;
	InputMethodManager imm;
	double x1, y1, x2, y2, result;
	int formula_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The intent must carry formula_id as a decimal string, or parseInt throws and onCreate
		// stops.
		formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");
		// setContentView precedes getIds because findViewById only sees the layout already set;
		// formula_id also picks the image set just after.
		setContentView(CmnClass.caseResourceId(formula_id, "layout"));
		setTitle(formulaSubject);
		getIds();
		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id,
				"imageview"));
		ivGetResult.setOnClickListener(this);
		ivReset.setOnClickListener(this);
		ivExit.setOnClickListener(this);
		ivEquationInfo.setOnClickListener(this);

	}

	/**
	 * Every id here must be present in the layout for formula_id; a missing view leaves a null
	 * field that throws on first use.
	 */
	private void getIds() {
		et_x1 = (EditText) findViewById(R.id.etX1);
		et_x2 = (EditText) findViewById(R.id.etX2);
		et_y1 = (EditText) findViewById(R.id.etY1);
		et_y2 = (EditText) findViewById(R.id.etY2);
		tvResultMsg = (TextView) findViewById(R.id.tvResultMsg);
		tvEndResult = (TextView) findViewById(R.id.tvEndResult);
		ivFormula = (ImageView) findViewById(R.id.ivFormula);
		ivGetResult = (ImageView) findViewById(R.id.ivGetResult);
		ivReset = (ImageView) findViewById(R.id.ivReset);
		ivExit = (ImageView) findViewById(R.id.ivExit);
		ivEquationInfo = (ImageView) findViewById(R.id.ivEquationInfo);
	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard from the focused view before acting on any button.
		imm.hideSoftInputFromWindow(
				this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		switch (v.getId()) {
		case R.id.ivExit:
			Intent i_main = new Intent(getApplicationContext(),
					MainActivity.class);
			// CLEAR_TOP closes the activities above an existing MainActivity in the task, this one
			// included; the EXIT extra is left for MainActivity.
			i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);
			break;

		case R.id.ivGetResult:
			calFormula47();
			break;

		case R.id.ivReset:
			valReset();
			break;

		case R.id.ivEquationInfo:
			Intent i_equation_info = new Intent(this, EquationInfo.class);
			// Passed as a string, the same form onCreate parses, so EquationInfo receives the id
			// it expects.
			i_equation_info.putExtra("formula_id", "" + formula_id);
			i_equation_info.putExtra("formula_subject", formulaSubject);
			startActivity(i_equation_info);
			break;

		default:
			break;
		}

	}

	/**
	 * Resets the inputs and both outputs; the coordinate fields keep old values until the next
	 * compute replaces them.
	 */
	private void valReset() {
		et_x1.setText("");
		et_y1.setText("");
		et_x2.setText("");
		et_y2.setText("");
		tvResultMsg.setText("");
		tvEndResult.setText("");

	}

	/**
	 * Clears both outputs, checks all four fields, then parses and computes; a blank field stops
	 * it with only the warning shown.
	 */
	protected void calFormula47() {
		tvResultMsg.setText("");
		tvEndResult.setText("");
		// Rendered through Html.fromHtml with small subscripts; it names the fields in the order
		// x1, x2, y1, y2.
		String sub = "Please Fill Values of x<sub><small>1</small></sub>,x<sub><small>2</small></sub>,y<sub><small>1</small></sub>,y<sub><small>2</small></sub>.";
		msg = "Please Fill Values of ";
		// A field that is empty or holds only a sign or point is not filled. Any other text goes
		// straight to Double.parseDouble.
		if (et_x1.getText().toString().matches("-?\\.?")
				|| et_y1.getText().toString().matches("-?\\.?")
				|| et_x2.getText().toString().matches("-?\\.?")
				|| et_y2.getText().toString().matches("-?\\.?")) {
			Toast.makeText(getApplicationContext(), Html.fromHtml(sub),
					Toast.LENGTH_LONG).show();
			tvResultMsg.setText(Html.fromHtml(sub));
		} else {
			double st;
			x1 = Double.parseDouble(et_x1.getText().toString());
			y1 = Double.parseDouble(et_y1.getText().toString());
			x2 = Double.parseDouble(et_x2.getText().toString());
			y2 = Double.parseDouble(et_y2.getText().toString());
			// Second point minus first, but squaring below makes the order irrelevant: swapping
			// the points gives the same l.
			double x_value = x2 - x1;
			double y_value = y2 - y1;
			// l = √(dx² + dy²). For points (1,2) and (4,6), dx=3 and dy=4, so it shows 5.
			result = Math.sqrt(Math.pow(x_value, 2) + Math.pow(y_value, 2));
			// At most three decimals with HALF_EVEN rounding; US symbols keep '.' so parseDouble
			// reads the text back, and (0,0) to (1,1) gives 1.41421356, shown as "1.414".
			DecimalFormat df2 = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
			st = Double.parseDouble(df2.format(result));
			// BigDecimal.valueOf goes through Double.toString, so the 3-4-5 case shows "5.0", and
			// toPlainString keeps large distances out of exponent form.
			tvEndResult.setText("l= "
					+ BigDecimal.valueOf(st).toPlainString());
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater mnu = getMenuInflater();
		mnu.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// All branches, the default included, return true.
		switch (item.getItemId()) {
		case R.id.pref:
			Intent i = new Intent(this, Pref.class);
			startActivity(i);
			break;

		case R.id.mnu_feedback:
			final Dialog dlgFeedback = new Dialog(this);
			LayoutInflater liFeedback = getLayoutInflater();
			// Inflated with no parent; setContentView then attaches it to the dialog.
			View vFeedback = liFeedback.inflate(R.layout.feedback, null);
			final EditText etFeedback = (EditText) vFeedback
					.findViewById(R.id.etFeedback);
			dlgFeedback.setTitle("Feedback & Suggestions");
			dlgFeedback.setContentView(vFeedback);
			dlgFeedback.show();
			View btOk = vFeedback.findViewById(R.id.btOkFeedback);
			btOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlgFeedback.dismiss();

				}
			});

			View btSubmit = vFeedback
					.findViewById(R.id.btSendFeedback);
			btSubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Repeats the typed feedback in a toast; the dialog stays up until OK
					// dismisses it.
					Toast.makeText(
							Formula49.this.getBaseContext(),
							"This Part of App is Under Construction ... "
									+ etFeedback.getText().toString(),
							Toast.LENGTH_LONG).show();

				}
			});

			break;
		case R.id.mnu_help:
			Intent help = new Intent(this, Help.class);
			startActivity(help);
			break;
		case R.id.mnu_exit:
			Intent i_main = new Intent(getApplicationContext(),
					MainActivity.class);
			// Same return to MainActivity as the exit button in onClick.
			i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);
			break;

		default:
			break;
		}

		return true;
	}

}
