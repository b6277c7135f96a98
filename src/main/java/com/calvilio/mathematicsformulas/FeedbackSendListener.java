package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Shows the etFeedback text in a long toast, using the base context of the given activity.
 */
class FeedbackSendListener implements View.OnClickListener {
		
	final Activity formula;
	private final EditText etFeedback;

	FeedbackSendListener(Activity formula, EditText etFeedback) {
		this.formula = formula;
		this.etFeedback = etFeedback;
	}

	public void onClick(View v) {

		

		Toast.makeText(formula.getBaseContext(),
				"This Part of App is Under Construction ... "+etFeedback.getText().toString(), Toast.LENGTH_LONG).show();
		

	}

}
