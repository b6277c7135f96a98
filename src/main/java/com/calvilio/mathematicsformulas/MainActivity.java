/*
 * Opens the app's first list. It creates and opens the database through DBHelper, loads the rows
 * db.getSelected returns for 0 into alHSubjects, and shows them with MyAdapter, which adds an icon
 * for known subject ids. Tapping a row, its icon or its tab image starts SubSubject with the row's
 * id and title as string extras. A long press shows a long title whole. When started with the
 * boolean extra EXIT, as FormulaLst's exit item does, it sends the user to the home screen and
 * finishes.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Equal to Activity.RESULT_CANCELED, so onActivityResult finishes this activity whenever a
	 * child returns 0.
	 */
	private static final int RESULT_CLOSE_ALL = 0;
	LinearLayout llDispSubjects;
	MyAdapter adapSubject;
	ListView lvSubject;
	/**
	 * Shared by setData, the click handlers and MyAdapter, so list positions index straight into
	 * it. Ids are stored in it as strings.
	 */
	ArrayList<HashMap<String, String>> alHSubjects;
	DBHelper db;
	ImageView ivExit, ivSettings, ivHelp, ivFeedback;
	String TAG = "MainActivity";

	// Keys of the subject record columns
	static final String KEY_ID = "_id";
	static final String KEY_SUBJECT = "lst_subject";
	static final String KEY_PID = "pid";
	static final String KEY_SKU = "SKU";
	static final String KEY_SORT = "sort";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Closing all activities
		if(getIntent().getBooleanExtra("EXIT", false)){
			Log.d(TAG, "unable to finish activity ");
			// ACTION_MAIN with CATEGORY_HOME brings up the launcher, and NEW_TASK starts it in its
			// own task.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			// finish() does not return from onCreate, so the setup below still runs before the
			// activity is torn down.
			finish();
		}

		llDispSubjects = (LinearLayout) findViewById(R.id.llDispSubjects);
		ivExit = (ImageView) findViewById(R.id.ivExit);
		ivSettings = (ImageView) findViewById(R.id.ivSettings);
		ivHelp = (ImageView) findViewById(R.id.ivHelp);
		ivFeedback = (ImageView) findViewById(R.id.ivFeedback);

		alHSubjects = new ArrayList<HashMap<String, String>>();        

		// setting database files - START
		db = new DBHelper(getBaseContext());
		try {
			// createDatabase runs before openDatabase, and only in this class, since FormulaLst
			// calls openDatabase alone. A failure of either call is only logged.
			db.createDatabase();			
		}catch(IOException e) {
			Log.d(TAG, "unable to create database " + e.toString());
		}
		try {
			db.openDatabase();			
		}catch(Exception e) {
			Log.d(TAG, "unable to open database " + e.toString());
		}
		// setting database files - END

		setData();

		lvSubject = new ListView(this);
		adapSubject = new MyAdapter(this);		
		lvSubject.setAdapter(adapSubject);
		lvSubject.setPadding(5, 0, 5, 0);
		llDispSubjects.addView(lvSubject);

		lvSubject.setOnItemClickListener(this);
		lvSubject.setOnItemLongClickListener(this);
		// remove divider and divider height
		lvSubject.setDivider(null);
		lvSubject.setDividerHeight(0);

		ivExit.setOnClickListener(this);
		ivSettings.setOnClickListener(this);
		ivHelp.setOnClickListener(this);
		ivFeedback.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void setData() {
		// Clearing first stops a repeated call from duplicating rows. Passing 0 here, instead of
		// FormulaLst's sub-subject id, is the only difference between the two loaders.
		alHSubjects.clear();
		Cursor c = db.getSelected(0);

		if (c.moveToFirst()) {
			do {
				displayRecords(c);				
			}while (c.moveToNext());
		}else {
			notExist();
		}
		c.close();

	}

	/**
	 * With zero rows, the red message is added to llDispSubjects before the ListView, so it
	 * appears above an empty list.
	 */
	private void notExist() {
		TextView tvNotExist = new TextView(getBaseContext());
		tvNotExist.setText("Record not exist ...");
		tvNotExist.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tvNotExist.setTextColor(Color.RED);
		tvNotExist.setTextSize(25.0f);
		llDispSubjects.addView(tvNotExist);

	}

	@SuppressLint({ "NewApi", "NewApi" })
	private void displayRecords(Cursor c) {
		// Creating new HashMap-
		HashMap<String, String> map = new HashMap<String, String>();

		// Add id, subject, pid, SKU and sort in hashmap-
		map.put(KEY_ID, "" + c.getInt((c.getColumnIndex(KEY_ID))));
		map.put(KEY_SUBJECT, c.getString(c.getColumnIndex(KEY_SUBJECT)));
		// getInt values are stored as strings, so an _id of 2 becomes "2". onItemClick passes that
		// string on unchanged and getView parses it back.
		map.put(KEY_PID, "" + c.getInt((c.getColumnIndex(KEY_PID))));
		map.put(KEY_SKU, c.getString(c.getColumnIndex(KEY_SKU)));
		map.put(KEY_SORT, c.getString(c.getColumnIndex(KEY_SORT)));

		// Add HashMap in arraylist-
		alHSubjects.add(map);
	}

	// MainActivity Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Same items as FormulaLst's menu except exit, and true is returned for every id.
		switch (item.getItemId()) {
		case R.id.pref:		// Preferences/Settings
			Intent i = new Intent(this, Pref.class);
			startActivity(i);			
			break;

		case R.id.mnu_feedback:		// Feedback
			final Dialog  dlgFeedback = new Dialog(MainActivity.this);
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
			// Exit only finishes this activity here, whereas FormulaLst restarts this one with
			// EXIT.
			finish();
			break;
		}			
		return true;
	}

	// To hanle ListView Clicks - START
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// sub_id stays a string, because the "sub_id" extra is sent as a string both here and in
		// MyAdapter's click handlers.
		String sub_id = alHSubjects.get(position).get(KEY_ID);
		String subject = alHSubjects.get(position).get(KEY_SUBJECT);
		Intent i_sub_subject = new Intent(this, SubSubject.class);
		i_sub_subject.putExtra("sub_id", sub_id);
		i_sub_subject.putExtra("subject", subject);		
		startActivity(i_sub_subject);
	}
	// To hanle ListView Clicks - END

	// To hanle Buttons Clicks - START
	@Override
	public void onClick(View v) {
		// Help and feedback open as dialogs here, while the menu's help item starts Help instead.
		switch (v.getId()) {
		case R.id.ivExit :
			finish();			
			break;
		case R.id.ivHelp :
			final Dialog  dlghelp = new Dialog(MainActivity.this);
			View vHelp = getLayoutInflater().inflate(R.layout.help, null);
			dlghelp.setTitle("Help");
			dlghelp.setContentView(vHelp);
			dlghelp.show();
			vHelp.findViewById(R.id.btOkHelp).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlghelp.dismiss();
				}
			});
			break;
		case R.id.ivSettings :
			Intent i_settings = new Intent(this, Pref.class);
			startActivity(i_settings);	
			break;
		case R.id.ivFeedback :
			final Dialog  dlgFeedback = new Dialog(MainActivity.this);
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
		}
	}
	// To hanle Buttons Clicks - END

	// To hanle ListView LongClick - START
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String subject = alHSubjects.get(position).get(KEY_SUBJECT);
		// Length counts characters: a title such as "Analytical Geometry" has 19, which passes 15
		// and gets the dialog.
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

	@Override	// To finish activities simultaneously
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// check result code (previous started activity)
		switch(resultCode) {
		case MainActivity.RESULT_CLOSE_ALL:
			// Passes the same code up, so the caller can finish in turn.
			setResult(MainActivity.RESULT_CLOSE_ALL);
			finish();
			break;
		}

		// call parent
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Same pattern as FormulaLst's adapter but over alHSubjects, with an icon in each row.
	 */
	private class MyAdapter extends ArrayAdapter {

		public MyAdapter(Context context){
			super(context, R.layout.custom_lv, alHSubjects);			
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null ) {
				LayoutInflater inflater = getLayoutInflater();
				// A recycled row keeps its old views, which is why the icon is reset on every call
				// below.
				row = inflater.inflate(R.layout.custom_lv, parent, false);
			}

			TextView tvSubject = (TextView) row.findViewById(R.id.tvSubject);		
			ImageView ivIcon = (ImageView) row.findViewById(R.id.ivIcon);
			ImageView ivMyImage = (ImageView) row.findViewById(R.id.myImageView);

			final String subject = alHSubjects.get(position).get(KEY_SUBJECT);
			final int sub_id = Integer.parseInt(alHSubjects.get(position).get(KEY_ID));

			// Ids 1, 2, 3, 11, 12 and 14 get an icon. Other ids set none, clearing a recycled row's.
			ivIcon.setImageDrawable(null);
			switch (sub_id) {
			case 1 : 	// Mathematics (like Arithmetic, Algebra, Geometry, Trigonometry, Analytical Geometry, Set theory, etc.
				ivIcon.setImageResource(R.drawable.math_icon_xml);	
				break;
			case 2 : 	// Physics ( like Mechanics, Heat and thermodynamics, Optics, Waves and Oscillations, etc.
				ivIcon.setImageResource(R.drawable.physics_icon_xml);	
				break;
			case 3 : 	// Electrical 
				ivIcon.setImageResource(R.drawable.elec_icon_xml);
				break;		
			case 11 : 	// Mechanics
				ivIcon.setImageResource(R.drawable.mech_icon_xml);
				break;		
			case 12 : 	// Matrix
				ivIcon.setImageResource(R.drawable.matrix_icon_xml);
				break;		
			case 14 : 	// Statistics
				ivIcon.setImageResource(R.drawable.statistics_icon);
				break;		

			}

			tvSubject.setText(subject);
			// Makes the icon take taps itself, so a tap on it goes to the listener below.
			ivIcon.setClickable(true);

			// Built once per bind, and its extras are rewritten on each tap.
			final Intent i_sub_subject = new Intent(getBaseContext(), SubSubject.class);

			// The tab image and the icon both do what a row tap does, sending "" + sub_id so the
			// extra is a string like onItemClick's.
			ivMyImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					i_sub_subject.putExtra("sub_id", "" + sub_id);
					i_sub_subject.putExtra("subject", subject);		
					startActivity(i_sub_subject);
				}
			});
			ivIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					i_sub_subject.putExtra("sub_id", "" + sub_id);
					i_sub_subject.putExtra("subject", subject);		
					startActivity(i_sub_subject);
				}
			});

			return row;
		}		
	} // End of MyAdapter

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with createDatabase and openDatabase in onCreate; the cursor from setData is
		// already closed.
		db.close();
	}

}
