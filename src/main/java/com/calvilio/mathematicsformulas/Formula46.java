/*
 * Converts polar r and θ, with θ entered in degrees, to Cartesian x and y and shows both with at
 * most three decimals. onCreate reads formula_id and formula_subject from the launching Intent,
 * picks the layout and image through CmnClass.caseResourceId, binds the views in getIds and routes
 * the four image buttons to onClick. Each click first hides the keyboard, then runs calFormula46
 * or valReset, or starts an activity. Any numeric r and θ are accepted, so negative radii and
 * angles past 360° pass straight into the trigonometry. The options menu opens Pref, Help, a
 * feedback dialog or MainActivity.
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

public class Formula46 extends Activity implements View.OnClickListener {

	int formula_id;
	String formulaSubject;
	InputMethodManager imm;
	ImageView ivFormula, ivGetResult, ivEquationInfo, ivReset, ivExit;
	EditText et_r, et_t;
	/**
	 * x and y hold the last results; t holds θ in degrees right after parsing and in radians after
	 * the conversion.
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
		et_r = (EditText) findViewById(R.id.etR);
		et_t = (EditText) findViewById(R.id.etT);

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
			calFormula46();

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
		et_r.setText("");
		et_t.setText("");
		tvResultMsg.setText("");
		
		tvEndResult1.setText("");
		tvEndResult2.setText("");
	}

	protected void calFormula46() {

		// Old results are cleared first, so a refused input leaves no stale x or y on screen.
		tvResultMsg.setText("");
		tvEndResult1.setText("");
		tvEndResult2.setText("");
		msg = "Please Fill Values of r and \u03b8.";

		// Only fields that are empty or hold just a sign or point are refused; there is no range
		// check on either value.
		if (et_r.getText().toString().matches("-?\\.?")
				|| et_t.getText().toString().matches("-?\\.?")) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
					.show();
			tvResultMsg.setText(msg);

		} else {

			r = Double.parseDouble(et_r.getText().toString());
			t = Double.parseDouble(et_t.getText().toString());

			// t (in radian)= t (in degrees) × (Math.PI/180);
			t = Math.toRadians(t);

			// x= r×cosΘ
			x = r * Math.cos(t);

			// y= r×sinΘ
			y = r * Math.sin(t);
			// At most three decimals and no grouping, with Locale.US fixing the point as the
			// separator, so Double.parseDouble can read the text back.
			DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));

			// Tiny cosine leftovers round away: r = 2 and θ = 90 give x ≈ 1.2e-16, which formats
			// as 0 and shows as x= 0.0, while y = 2 shows as y= 2.0.
			double st1 = Double.parseDouble(df.format(x));
			tvEndResult1
					.setText("x= " + BigDecimal.valueOf(st1).toPlainString());

			// A small negative leftover can format as -0, but BigDecimal keeps no sign on zero, so
			// it still prints as 0.0; toPlainString also avoids exponent form for large values.
			double st2 = Double.parseDouble(df.format(y));
			tvEndResult2.setText("y= "
					+ BigDecimal.valueOf(st2).toPlainString());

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
									Toast.makeText(Formula46.this.getBaseContext(),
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
