package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the title and the image of the formula whose screen opened it.
 */
public class EquationInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
		setContentView(R.layout.formula_solution);
		setTitle(getIntent().getStringExtra("formula_subject"));
		ImageView ivFormula = (ImageView) findViewById(R.id.ivFormula);
		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id, "imageview"));
	}
}
