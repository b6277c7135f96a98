/*
 * Computes V = (1/3) × π × r² × h from two text fields and shows V rounded to three decimals.
 * onCreate reads formula_id and formula_subject from the launching Intent, picks the layout and
 * formula image through CmnClass.caseResourceId, binds the views in getIds and routes all four
 * image buttons to onClick. onClick runs calFormula44 or valReset, or starts MainActivity or
 * EquationInfo. The options menu opens Pref or Help, returns to MainActivity, or shows a feedback
 * dialog.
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

public class Formula44 extends Activity implements View.OnClickListener {

	int formula_id;
	String formulaSubject;
	InputMethodManager imm;
	ImageView ivFormula, ivGetResult, ivReset, ivEquationInfo, ivExit;
	EditText etR, etH;
	/**
	 * Hold the last parsed inputs and computed V; each calculation overwrites them, and valReset
	 * clears only the fields and labels, not these.
	 */
	double r, h, v;
	String msg;
	TextView tvResultMsg, tvEndResult1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The launching Intent must carry formula_id as a numeric String; Integer.parseInt throws
		// on a missing or non-numeric value before any layout is set.
		formula_id = Integer.parseInt(getIntent()
				.getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");

		setContentView(CmnClass.caseResourceId(formula_id, "layout"));
		setTitle(formulaSubject);

		// Must follow setContentView, because findViewById searches the layout set there; before
		// it every view field is null and the listener calls below would throw.
		getIds();

		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id,
				"imageview"));

		ivGetResult.setOnClickListener(this);
		ivReset.setOnClickListener(this);
		ivExit.setOnClickListener(this);
		ivEquationInfo.setOnClickListener(this);

	}

	private void getIds() {
		etR = (EditText) findViewById(R.id.etR);
		etH = (EditText) findViewById(R.id.etH);
		ivFormula = (ImageView) findViewById(R.id.ivFormula);
		tvResultMsg = (TextView) findViewById(R.id.tvResultMsg);
		tvEndResult1 = (TextView) findViewById(R.id.tvEndResult1);
		ivGetResult = (ImageView) findViewById(R.id.ivGetResult);
		ivReset = (ImageView) findViewById(R.id.ivReset);
		ivEquationInfo = (ImageView) findViewById(R.id.ivEquationInfo);
		ivExit = (ImageView) findViewById(R.id.ivExit);
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ivExit:

			// FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task by finishing
			// the activities above it, and the EXIT extra set to true goes with it.
			Intent i_main = new Intent(getApplicationContext(),
					MainActivity.class);
			i_main
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);

			break;
		case R.id.ivGetResult:
			calFormula44();
			break;

		case R.id.ivReset:
			valReset();
			break;

		case R.id.ivEquationInfo:
			Intent i_equation_info = new Intent(this, EquationInfo.class);
			// formula_id goes out as a String, the same form onCreate here reads back with
			// getStringExtra and parseInt.
			i_equation_info.putExtra("formula_id", formula_id + "");
			i_equation_info.putExtra("formula_subject", formulaSubject);
			startActivity(i_equation_info);
			break;

		}

	}

	private void valReset() {
		etR.setText("");
		etH.setText("");
		tvResultMsg.setText("");
		tvEndResult1.setText("");
	}

	protected void calFormula44() {
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Only this path hides the keyboard; the other buttons leave it as it is.
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		String rv = etR.getText().toString();
		String hv = etH.getText().toString();

		// A field that is empty or holds only a sign or point is not filled. A negative r still squares to a positive value, while
		// a negative h gives a negative V.
		if (rv.matches("-?\\.?") || hv.matches("-?\\.?")) {
			Toast.makeText(this, "Please Fill Values of r and h",
					Toast.LENGTH_LONG).show();
			tvEndResult1.setText("");
			tvResultMsg.setText("Please Fill Values of r and h");
		} else {
			r = Double.parseDouble(rv);
			h = Double.parseDouble(hv);
			// V = (1/3) × π × r² × h, with π taken as 3.1415
			v = 1.0471666666666666 * Math.pow(r, 2) * h;

			// Rounds to three decimals: r = 2 and h = 3 give 1.0471666… × 4 × 3 ≈ 12.566, shown as
			// V= 12.566.
			v = Math.round(v * 1000.0) / 1000.0;

			msg = "V= " + v;
			tvResultMsg.setText("");
			tvEndResult1.setText(msg);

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
			// Each feedback choice builds a new Dialog; the view is inflated with no parent
			// because setContentView attaches it to the dialog.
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
									// Send only shows a toast with the typed text appended and
									// leaves the dialog open; only OK dismisses it.
									Toast.makeText(Formula44.this.getBaseContext(),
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
