/*
 * Lists the formulas stored under one sub-subject and opens the screen for the formula the user
 * picks. onCreate reads the ids from the launching Intent and opens DBHelper. setData then fills
 * alHFormulas with one string map per cursor row before MyAdapter is attached, so the list shows
 * those rows without a later refresh. A row tap or the row's tab image starts an Intent built from
 * CmnClass.caseIntentFilter with the formula id. A long press on a long title shows it whole in a
 * dialog. The database stays open for the life of the activity and is closed in onDestroy.
 */
package com.calvilio.mathematicsformulas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class FormulaLst extends Activity implements AdapterView.OnItemClickListener,  AdapterView.OnItemLongClickListener, View.OnClickListener{

	/**
	 * The value 0 is the same as Activity.RESULT_CANCELED, so onActivityResult finishes this
	 * screen whenever a child reports 0.
	 */
	private static final int RESULT_CLOSE_ALL = 0;
	LinearLayout llDispFormulas;
	MyAdapter adapFormulas;
	ListView lvFormulas;
	/**
	 * Holds one map per database row, keyed by the KEY_ constants. Ids are held as decimal strings
	 * and parsed back with Integer.parseInt wherever they are used. setData, the click handlers
	 * and MyAdapter all share it, so a list position indexes straight into it.
	 */
	ArrayList<HashMap<String, String>> alHFormulas;
	DBHelper db;
	ImageView ivHome, ivBack, ivSubjectIcon;
	/**
	 * Both arrive as strings. sub_id only chooses the header icon, while sub_sub_id selects which
	 * rows db.getSelected returns.
	 */
	int sub_id, sub_sub_id;
	String sub_subject;
	String TAG = "FormulaLst";
	// Keys of the formula record columns
	static final String KEY_ID = "_id";
	static final String KEY_SUBJECT = "lst_subject";
	static final String KEY_PID = "pid";
	static final String KEY_SKU = "SKU";
	static final String KEY_SORT = "sort";
	 private AdView adView;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.formula_lst);
		
		 adView = (AdView) findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder().build();
		 adView.loadAd(adRequest);
		
		
		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivSubjectIcon = (ImageView) findViewById(R.id.ivSubjectIcon);
		
		// Both extras must be present as numeric strings. A missing extra gives null here, and
		// parseInt then throws and ends onCreate.
		sub_sub_id = Integer.parseInt(getIntent().getStringExtra("sub_sub_id"));
		sub_id = Integer.parseInt(getIntent().getStringExtra("sub_id"));
		sub_subject = getIntent().getStringExtra("sub_subject");
		
		setTitle(sub_subject);
	
		// Ids other than 1, 2, 3, 11 and 12 leave ivSubjectIcon unchanged.
		switch (sub_id) {
		case 1 : 	// Mathematics (like Arithmetic, Algebra, Geometry, Trigonometry, Analytical Geometry, Set theory, etc.
			ivSubjectIcon.setImageResource(R.drawable.math_icon_xml);	
			break;
		case 2 : 	// Physics ( like Mechanics, Heat and thermodynamics, Optics, Waves and Oscillations, etc.
			ivSubjectIcon.setImageResource(R.drawable.physics_icon_xml);	
			break;
		case 3 : 	// Electrical 
			ivSubjectIcon.setImageResource(R.drawable.elec_icon_xml);
			break;		
		case 11 : 	// Mechanics
			ivSubjectIcon.setImageResource(R.drawable.mech_icon_xml);
			break;		
		case 12 : 	// Matrix
			ivSubjectIcon.setImageResource(R.drawable.matrix_icon_xml);
			break;		
		}
				
		llDispFormulas = (LinearLayout) findViewById(R.id.llDispFormulaLst);

		alHFormulas = new ArrayList<HashMap<String, String>>();        

		// setting database files - START
		db = new DBHelper(getBaseContext());
		// A failure here is only logged, and setData below still queries db.
		try {
			db.openDatabase();			
		}catch(Exception e) {
			Log.d(TAG, "unable to open database " + e.toString());
		}
		// setting database files - END
		
		setData();

		// The list is created in code and added after setData, so a message from notExist sits
		// above the list in llDispFormulas.
		lvFormulas = new ListView(this);
		adapFormulas = new MyAdapter(this);		
		lvFormulas.setAdapter(adapFormulas);
		lvFormulas.setPadding(5, 0, 5, 0);
		llDispFormulas.addView(lvFormulas);

		lvFormulas.setOnItemClickListener(this);
		lvFormulas.setOnItemLongClickListener(this);

		ivHome.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		ivSubjectIcon.setOnClickListener(this);
	} // End of onCreate()
	
	@SuppressLint("NewApi")
	private void setData() {
		// Clearing first keeps a repeated call from appending duplicates to the shared list.
		alHFormulas.clear();
		// Each returned row becomes a map through displayRecords. With no rows, the message view
		// is added instead and the list stays empty.
		Cursor c = db.getSelected(sub_sub_id);

		if (c.moveToFirst()) {
			do {
				displayRecords(c);				
			}while (c.moveToNext());
		}else {
			notExist();
		}
		// The cursor is closed once its rows are copied into maps, because the adapter reads only
		// alHFormulas.
		c.close();

	}

	private void notExist() {
		// Built with the base context and appended to llDispFormulas. For example, a sub-subject
		// with zero rows gets this red 25sp line with an empty list under it.
		TextView tvNotExist = new TextView(getBaseContext());
		tvNotExist.setText("Record not exist ...");
		tvNotExist.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tvNotExist.setTextColor(Color.RED);
		tvNotExist.setTextSize(25.0f);
		llDispFormulas.addView(tvNotExist);

	}

	@SuppressLint({ "NewApi", "NewApi" })
	private void displayRecords(Cursor c) {
		// Creating new HashMap-
		HashMap<String, String> map = new HashMap<String, String>();

		// Add id, subject, pid, SKU and sort in hashmap-
		map.put(KEY_ID, "" + c.getInt((c.getColumnIndex(KEY_ID))));
		map.put(KEY_SUBJECT, c.getString(c.getColumnIndex(KEY_SUBJECT)));
		// Integer columns are turned into strings with "" + getInt, so an _id of 7 is stored as
		// "7" and parsed back to 7 in onItemClick and getView.
		map.put(KEY_PID, "" + c.getInt((c.getColumnIndex(KEY_PID))));
		map.put(KEY_SKU, c.getString(c.getColumnIndex(KEY_SKU)));
		map.put(KEY_SORT, c.getString(c.getColumnIndex(KEY_SORT)));

		// Add HashMap in arraylist-
		alHFormulas.add(map);
	}

	// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, unknown ids included, so the menu event always counts as
		// handled here.
		switch (item.getItemId()) {
		case R.id.pref:		// Preferences/Settings
			Intent i = new Intent(this, Pref.class);
			startActivity(i);			
			break;

		case R.id.mnu_feedback:		// Feedback
			// The Send button only shows a toast with the typed text appended.
			final Dialog  dlgFeedback = new Dialog(FormulaLst.this);
			View vFeedback = getLayoutInflater().inflate(R.layout.feedback, null);
			final EditText etFeedback = (EditText) vFeedback.findViewById(R.id.etFeedback);

			dlgFeedback.setTitle("Feedback & Suggestions");
			dlgFeedback.setContentView(vFeedback);
			dlgFeedback.show();
			vFeedback.findViewById(R.id.btOkFeedback).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlgFeedback.dismiss();
				}
			});
			vFeedback.findViewById(R.id.btSendFeedback).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getBaseContext(), "This Part of App is Under Construction ... " + etFeedback.getText().toString(), Toast.LENGTH_LONG).show();				
				}
			});
			break;
		case R.id.mnu_help:		// Help
			Intent help = new Intent(this, Help.class);
			startActivity(help);			
			break;
		case R.id.mnu_exit:		// Exit
			// Returns to MainActivity with CLEAR_TOP and the EXIT flag. MainActivity.onCreate sees
			// EXIT, starts the home screen and finishes.
			Intent i_main = new Intent(getApplicationContext(), MainActivity.class);
			i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);
			break;
		}			
		return true;
	}

	// To hanle ListView Clicks - START
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes alHFormulas directly, which holds because the adapter was given the
		// same list. The Intent(String) constructor takes an action, so CmnClass.caseIntentFilter
		// picks the target by action string. The id goes as a string extra, which matches
		// FormulaSolution's getStringExtra followed by parseInt.
		int formula_id = Integer.parseInt(alHFormulas.get(position).get(KEY_ID));
		Intent i_formula_solution = new Intent(CmnClass.caseIntentFilter(formula_id));
		i_formula_solution.putExtra("formula_id", "" + formula_id)	;
		i_formula_solution.putExtra("formula_subject", alHFormulas.get(position).get(KEY_SUBJECT));
		startActivity(i_formula_solution);
		
	}
	// To hanle ListView Clicks - END

	// To hanle ListView LongClick - START
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String subject = alHFormulas.get(position).get(KEY_SUBJECT);
		// Length counts characters, not pixels: a 19-character title passes the 15 limit and gets
		// the dialog, while a 7-character one does not.
		if(subject.length() > 15 ){
			AlertDialog.Builder dlgBigSubject = new AlertDialog.Builder(this);
			dlgBigSubject.setMessage(subject);
			dlgBigSubject.setNeutralButton("OK", null);
			dlgBigSubject.show();
			// Consumed, so the row's click does not also open it behind the dialog.
			return true;
		}		
		// Returning false leaves a long press without the dialog to the row's click.
		return false;
	}
	// To hanle ListView LongClick - END

	// To hanle Buttons Clicks - START
	@Override
	public void onClick(View v) {
		// ivSubjectIcon and ivBack both just finish, returning to whichever screen started this
		// one.
		switch (v.getId()) {
		case R.id.ivHome :
			// CLEAR_TOP removes the activities above an existing SubSubject in the task. No extras
			// are passed here.
			Intent i_home = new Intent(this, SubSubject.class);
			i_home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i_home);
			break;
		
		case R.id.ivSubjectIcon :
			finish();									
			break;
		
		case R.id.ivBack:
			finish();									
			break;
		}
	}
	// To hanle Buttons Clicks - END

	@Override	// To finish activities simultaneously
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check result code (previous started activity)
        switch(resultCode) {
            case FormulaLst.RESULT_CLOSE_ALL:
                // Passes the same code up, so a caller with the same handler finishes in turn and
                // a chain of screens closes one by one.
                setResult(FormulaLst.RESULT_CLOSE_ALL);
                finish();
                break;
        }

        // call parent
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	

	/**
	 * Binds alHFormulas rows to row views. It is built on the same list setData filled, so its
	 * positions match the click handlers.
	 */
	private class MyAdapter extends ArrayAdapter {

		public MyAdapter(Context context){
			super(context, R.layout.custom_lv, alHFormulas);			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null ) {
				LayoutInflater inflater = getLayoutInflater();
				// A recycled convertView is reused as it is, so every view state set below must be
				// set again on each call.
				row = inflater.inflate(R.layout.custom_lv_inner, parent, false);
			}

			TextView tvSubject = (TextView) row.findViewById(R.id.tvSubject);		
			ImageView ivMyImage = (ImageView) row.findViewById(R.id.myImageView);

			final String subject = alHFormulas.get(position).get(KEY_SUBJECT);
			final int formula_id = Integer.parseInt(alHFormulas.get(position).get(KEY_ID));
			
			Log.d("subject : ", subject);
			
			tvSubject.setText(subject);
			// UNSPECIFIED specs give the text's natural one-line width.
			// Without it getMeasuredWidth() returns 0.
			tvSubject.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);       //must call measure!
			float widthTvSubject = tvSubject.getMeasuredWidth(); //get widthtvSubject
			
			@SuppressWarnings("deprecation")
			float screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			
			// Both widths are in pixels. A title measuring 400 against a 1080 screen gives -680
			// and shows the tab image, while one measuring 1200 gives 120 and the image is
			// cleared.
			if(widthTvSubject - screenWidth < 0) {
				ivMyImage.setImageResource(R.drawable.blue_tab_xml);	
			}else {
				// A recycled row may still show the tab image of an earlier title.
				ivMyImage.setImageDrawable(null);
				Log.d("big_subject : ", subject);
			}
			
			// Built once per bind, and the extras are set only on click, so a second tap rewrites
			// the same two extras on the same Intent.
			final Intent i_formula_solution = new Intent(CmnClass.caseIntentFilter(formula_id));
			
			// The tab image opens the formula the same way onItemClick does for the row.
			ivMyImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					i_formula_solution.putExtra("formula_id", "" + formula_id);
					i_formula_solution.putExtra("formula_subject", subject);		
					startActivity(i_formula_solution);
				}
			});	
			return row;
		}		
	} // End of MyAdapter

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with openDatabase in onCreate; the cursors from setData are already closed by this
		// point.
		db.close();
	}
}
