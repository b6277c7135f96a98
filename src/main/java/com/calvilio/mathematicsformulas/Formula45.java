/*
 * Converts a point from Cartesian x and y to polar r and θ, with θ in degrees, and shows both with
 * at most three decimals. onCreate reads formula_id and formula_subject from the launching Intent,
 * picks the layout and image through CmnClass.caseResourceId, binds the views in getIds and routes
 * the four image buttons to onClick. Each click first hides the keyboard, then runs calFormula45
 * or valReset, or starts an activity. calFormula45 refuses unfilled fields and any x of zero or
 * less before it computes. The options menu opens Pref, Help, a feedback dialog or MainActivity.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formula45 extends Activity implements View.OnClickListener {

	int formula_id;
	String formulaSubject;
	InputMethodManager imm;
	ImageView ivFormula, ivGetResult, ivEquationInfo, ivReset, ivExit;
	EditText et_x, et_y;
	/**
	 * Inputs and results of the last calculation; once calFormula45 finishes, t holds θ in
	 * degrees.
	 */
	double x, y, r, t, result;
	String msg;
	TextView tvResultMsg, tvEndResult1, tvEndResult2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The launching Intent must carry formula_id as a numeric String; Integer.parseInt throws
		// on a missing or non-numeric value.
		formula_id = Integer.parseInt(getIntent()
				.getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");

		setContentView(CmnClass.caseResourceId(formula_id, "layout"));
		setTitle(formulaSubject);

		// Must follow setContentView, because findViewById searches that layout; the listener
		// calls below need the fields it fills.
		getIds();

		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id,
				"imageview"));

		ivGetResult.setOnClickListener(this);
		ivReset.setOnClickListener(this);
		ivExit.setOnClickListener(this);
		ivEquationInfo.setOnClickListener(this);
		

	}

	private void getIds() {
		et_x = (EditText) findViewById(R.id.etX);
		et_y = (EditText) findViewById(R.id.etY);

		tvResultMsg = (TextView) findViewById(R.id.tvResultMsg);

		tvEndResult1 = (TextView) findViewById(R.id.tvEndResult1);
		tvEndResult2 = (TextView) findViewById(R.id.tvEndResult2);

		ivFormula = (ImageView) findViewById(R.id.ivFormula);
		ivGetResult = (ImageView) findViewById(R.id.ivGetResult);
		ivReset = (ImageView) findViewById(R.id.ivReset);
		ivEquationInfo = (ImageView) findViewById(R.id.ivEquationInfo);
		ivExit = (ImageView) findViewById(R.id.ivExit);

	}

	public void onClick(View v) {

		// Runs for every button before dispatch, using the window token of whichever view holds
		// focus.
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		switch (v.getId()) {

		case R.id.ivExit:

			Intent i_main = new Intent(getApplicationContext(),
					MainActivity.class);
			// CLEAR_TOP finishes the activities above an existing MainActivity in the task, and
			// the EXIT extra set to true goes along.
			i_main
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);

			break;

		case R.id.ivGetResult:
			calFormula45();

			break;
		case R.id.ivReset:
			valReset();
			break;

		case R.id.ivEquationInfo:
			Intent i_equation_info = new Intent(this, EquationInfo.class);
			// formula_id goes out as a String, the form onCreate here reads back with
			// getStringExtra.
			i_equation_info.putExtra("formula_id", formula_id + "");
			i_equation_info.putExtra("formula_subject", formulaSubject);
			startActivity(i_equation_info);
			break;

		}

	}

	private void valReset() {
		et_x.setText("");
		et_y.setText("");
		tvResultMsg.setText("");
		
		tvEndResult1.setText("");
		tvEndResult2.setText("");
	}

	protected void calFormula45() {

		// Old results are cleared first, so a refused input leaves no stale r or θ on screen.
		tvResultMsg.setText("");
		tvEndResult1.setText("");
		tvEndResult2.setText("");
		msg = "Please Fill Values of x and y.";

		if (et_x.getText().toString().matches("-?\\.?")
				|| et_y.getText().toString().matches("-?\\.?")) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
					.show();
			tvResultMsg.setText(msg);

		} else {

			// This runs only after the fill check, so parseDouble sees a number. An x of
			// zero or less is refused, while y may have any sign.
			if (Double.parseDouble(et_x.getText().toString()) <= 0) {
				Toast.makeText(getApplicationContext(),
						"Value of x should be > 0", Toast.LENGTH_LONG).show();
				tvResultMsg.setText("Value of x should be > 0");

			} else {

				x = Double.parseDouble(et_x.getText().toString());
				y = Double.parseDouble(et_y.getText().toString());

				// r = √(x^2 + y^2)
				r = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

				// θ = atan2(y,x), in radians within [-π,π]
				t = Math.atan2(y, x);
				// radians to degrees
				t = Math.toDegrees(t);

				// The pattern keeps at most three decimals and no grouping, and Locale.US fixes
				// the point as the separator, so Double.parseDouble can read the text back.
				DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));

				// Formatting and then parsing rounds r; toPlainString prints without an exponent,
				// so 5 shows as r= 5.0 and 1.0E7 as 10000000.
				double st1 = Double.parseDouble(df.format(r));
				tvEndResult1.setText("r= "
						+ BigDecimal.valueOf(st1).toPlainString());

				// Because x is above zero, θ stays strictly between -90° and 90°; x = 3, y = 4
				// gives about 53.1301°, formatted as 53.13 and shown as θ= 53.13.
				double st2 = Double.parseDouble(df.format(t));
				tvEndResult2.setText("\u03b8= "
						+ BigDecimal.valueOf(st2).toPlainString());
			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		final Dialog dlgFeedback;

		switch (item.getItemId()) {

		case R.id.pref:

			i = new Intent(this, Pref.class);
			startActivity(i);
			break;
			
		case R.id.mnu_feedback:
			// Each choice builds a new Dialog; Send only shows a toast with the typed text
			// appended, and only OK dismisses the dialog.
			dlgFeedback = new Dialog(this);
			View v_feedback= getLayoutInflater().inflate(R.layout.feedback, null);
			final EditText etFeedback= (EditText) v_feedback
					.findViewById(R.id.etFeedback);
			dlgFeedback.setTitle("Feedback & Suggestions");
			dlgFeedback.setContentView(v_feedback);
			dlgFeedback.show();
			v_feedback.findViewById(R.id.btOkFeedback)
					.setOnClickListener(
							new android.view.View.OnClickListener() {

								public void onClick(View v) {
									dlgFeedback.dismiss();

								}
							});

			v_feedback.findViewById(R.id.btSendFeedback)
					.setOnClickListener(
							new android.view.View.OnClickListener() {

								public void onClick(View v) {
									Toast.makeText(Formula45.this.getBaseContext(),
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
			i_main
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);

			break;

		}

		// Returns true for every item, including ids that no case handles.
		return true;
	}

}
