/*
 * Shows one formula: it parses the string extra "formula_id" sent by FormulaLst, then asks
 * CmnClass.caseResourceId for the layout and image of that id. A missing or non-numeric extra
 * makes parseInt throw.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

public class FormulaSolution extends Activity {

	int formula_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));		
		setContentView(CmnClass.caseResourceId(formula_id, "layout"));
		// findViewById works only after setContentView, so every layout returned must contain
		// ivFormula.
		ImageView ivFormula = (ImageView) findViewById(R.id.ivFormula);
		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id, "imageview"));
		Toast.makeText(getBaseContext(), "formula_id: " + formula_id, Toast.LENGTH_LONG).show();		
		
	}

}
