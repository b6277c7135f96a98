/*
 * Shows the help layout as its own screen; tapping its OK button finishes the activity.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.btOkHelp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
