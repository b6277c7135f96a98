/*
 * Lists the sub-subjects of one subject and opens the formula list for the one the user picks.
 * onCreate reads the subject id and name from the intent, sets the icon and opens the database
 * through DBHelper. setData then fills alHSubSubjects with one map per row of getSelected(sub_id),
 * and MyAdapter and the click handlers all index that same list by position. A banner ad is loaded
 * and an interstitial is shown as soon as it loads, while onDestroy closes the database opened in
 * onCreate.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SubSubject extends Activity implements AdapterView.OnItemClickListener,
			AdapterView.OnItemLongClickListener, View.OnClickListener {

	String TAG = "SubSubject";
	/**
	 * Each KEY_ constant is both a cursor column name and the key under which displayRecords
	 * stores that column in a row map.
	 */
	static final String KEY_ID = "_id";
	static final String KEY_SUBJECT = "lst_subject";
	static final String KEY_PID = "pid";
	static final String KEY_SKU = "SKU";
	static final String KEY_SORT = "sort";

	int sub_id;
	ImageView ivSubjectIcon, ivBack, ivHome;
	ArrayList<HashMap<String, String>> alHSubSubjects;
	LinearLayout llDispSubSubjects;
	ListView lvSubSubject;
	MyAdapter adapSubSubject;
	DBHelper db;
	String subject;
	/**
	 * Has the value 0, the same as Activity.RESULT_CANCELED.
	 */
	private static final int RESULT_CLOSE_ALL = 0;
	private AdView adView;
	private InterstitialAd interstitial;

	// ads
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_subject);
		
		ivHome = (ImageView) findViewById(R.id.ivHome);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivSubjectIcon = (ImageView) findViewById(R.id.ivSubjectIcon);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// /ads int....................................................................

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);

		AdRequest adRequestInter = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInter);

		// With this listener the interstitial is shown as soon as its request finishes loading.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		// display icon on basis of subject index................................................................

		// MainActivity sends "sub_id" and "subject"; started without them (splash, Home) it shows
		// Mathematics.
		sub_id = 1;
		subject = "Mathematics";
		if (getIntent().hasExtra("sub_id")) {
			// The id arrives as a string extra and is parsed; a value that is not a whole number
			// throws NumberFormatException.
			sub_id = Integer.parseInt(getIntent().getStringExtra("sub_id"));
			subject = getIntent().getStringExtra("subject");
		}

		setTitle(subject);

		// An id with no case here, such as 4, leaves the icon set by the layout.
		switch (sub_id) {
		case 1:
			ivSubjectIcon.setImageResource(R.drawable.math_icon);
			break;
		case 2:
			ivSubjectIcon.setImageResource(R.drawable.physics_icon);
			break;
		case 3:
			ivSubjectIcon.setImageResource(R.drawable.elec_icon);
			break;
		case 11:
			ivSubjectIcon.setImageResource(R.drawable.mech_icon);
			break;
		case 12:
			ivSubjectIcon.setImageResource(R.drawable.matrix_icon);
			break;
		case 14:
			ivSubjectIcon.setImageResource(R.drawable.statistics_icon);
			break;
		}
	
		llDispSubSubjects = (LinearLayout) findViewById(R.id.llDispSubSubjects);
		alHSubSubjects = new ArrayList<HashMap<String, String>>();

		// database creation...........
		db = new DBHelper(this.getBaseContext());

		// A failure to create or open the database is only logged and onCreate carries on, so
		// setData depends on openDatabase having succeeded.
		try {
			db.createDatabase();
		} catch (IOException e) {
			Log.d(TAG, "unable to create database " + e.toString());
		}
		try {
			db.openDatabase();
		} catch (Exception e) {
			Log.d(TAG, "unable to open database " + e.toString());
		}

		// set sub_catage_records....................

		setData();
		// setData runs before the list is attached, so when it found no rows the "Record not
		// exist" text is already in llDispSubSubjects and sits above this empty list.
		lvSubSubject = new ListView(this);
		adapSubSubject = new MyAdapter(this);
		lvSubSubject.setAdapter(adapSubSubject);
		lvSubSubject.setPadding(5, 0, 5, 0);
		llDispSubSubjects.addView(lvSubSubject);
	
		// listener............................
		lvSubSubject.setOnItemClickListener(this);
		lvSubSubject.setOnItemLongClickListener(this);

		// onClickListener..........
		ivHome.setOnClickListener(this);
		ivBack.setOnClickListener(this);

	}

	@SuppressLint("NewApi")
	private void setData() {

		// Clearing first makes a repeated call rebuild the list rather than append duplicates.
		alHSubSubjects.clear();
		 // Rows are added in the order the cursor returns them, and the cursor is closed once
		 // every row has been copied.
		 Cursor c = db.getSelected(sub_id);
		 if (c.moveToFirst()) {
		 do {
		 displayRecords(c);
		 } while (c.moveToNext());
		 } else {
		 notExist();
		 }
		 c.close();
	}

		private void notExist() {
		TextView tvNotExist = new TextView(this.getBaseContext());
		tvNotExist.setText("Record not exist ...");
		tvNotExist.setLayoutParams(new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.WRAP_CONTENT));
		tvNotExist.setTextColor(Color.RED);
		tvNotExist.setTextSize(25f);
		llDispSubSubjects.addView(tvNotExist);
	
		}

	@SuppressLint({"NewApi" , "NewApi" })
	private void displayRecords(Cursor c) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The integer columns are stored as decimal strings, so every value in the map is a
		// String; onItemClick and MyAdapter read _id back from here.
		map.put(KEY_ID, "" + c.getInt(c.getColumnIndex(KEY_ID)));
		map.put(KEY_SUBJECT, c.getString(c.getColumnIndex(KEY_SUBJECT)));
		map.put(KEY_PID, "" + c.getInt(c.getColumnIndex(KEY_PID)));
		map.put(KEY_SKU, c.getString(c.getColumnIndex(KEY_SKU)));
		map.put(KEY_SORT, c.getString(c.getColumnIndex(KEY_SORT)));
		alHSubSubjects.add(map);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.pref:
			Intent i = new Intent(this, Pref.class);
			startActivity(i);
			break;

		case R.id.mnu_feedback:
			// The feedback dialog stays open after Send, which only shows a toast echoing the
			// typed text; OK dismisses it.
			final Dialog dlgFeedback = new Dialog(this);
			View vFeedback = getLayoutInflater().inflate(R.layout.feedback,
					null);
			final EditText etFeedback = (EditText) vFeedback
					.findViewById(R.id.etFeedback);

			dlgFeedback.setTitle("Feedback & Suggestions");
			dlgFeedback.setContentView(vFeedback);
			dlgFeedback.show();

			vFeedback.findViewById(R.id.btOkFeedback).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dlgFeedback.dismiss();
						}
					});
			vFeedback.findViewById(R.id.btSendFeedback).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(
									getBaseContext(),
									"This Part of App is Under Construction ... "
											+ etFeedback.getText().toString(),
									Toast.LENGTH_LONG).show();
						}
					});
			break;

		case R.id.mnu_help:
			Intent help = new Intent(SubSubject.this, Help.class);
			startActivity(help);
			break;

		// CLEAR_TOP removes activities above an existing MainActivity, which reads the "EXIT"
		// extra.
		case R.id.mnu_exit:
		Intent i_main = new Intent(getApplicationContext(),
			 MainActivity.class);
		 i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 i_main.putExtra("EXIT", true);
		 startActivity(i_main);
		break;

		}

		// Returns true for every item, including ids that match no case above.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes alHSubSubjects directly, the same list the adapter draws its rows
		// from.
		String sub_sub_id = alHSubSubjects.get(position).get(KEY_ID);
		String sub_subject = alHSubSubjects.get(position).get(KEY_SUBJECT);

		Intent i_formula_lst = new Intent(this, FormulaLst.class);
		i_formula_lst.putExtra("sub_sub_id", sub_sub_id);
		// All three extras are strings, so sub_id is turned back into text; for example, 2 becomes
		// "2".
		i_formula_lst.putExtra("sub_id", "" + sub_id);
		i_formula_lst.putExtra("sub_subject", sub_subject);
		startActivity(i_formula_lst);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		String subject = alHSubSubjects.get(position).get(KEY_SUBJECT);
		// Only names longer than 15 characters get the dialog, such as a 16-character name; names
		// of 15 or fewer fall through.
		if (subject.length() > 15) {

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivHome:
			// The restart carries no extras, so it falls back to sub_id 1 and "Mathematics"
			// whatever subject was shown.
			Intent i_home = new Intent(this, SubSubject.class);
			i_home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i_home);
			break;
		case R.id.ivBack:
			finish();
			break;
		}
	}

	/**
	 * Turns alHSubSubjects, the list setData fills, into rows of custom_lv_inner, reusing
	 * convertView when the list passes one in.
	 */
	private class MyAdapter extends ArrayAdapter {

		public MyAdapter(Context context) {
			super(context, R.layout.custom_lv, alHSubSubjects);
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.custom_lv_inner, parent, false);
			}

			TextView tvSubject = (TextView) row.findViewById(R.id.tvSubject);
			ImageView ivMyImage = (ImageView) row
					.findViewById(R.id.myImageView);
			final String sub_subject = alHSubSubjects.get(position).get(
					KEY_SUBJECT);
			// The id is parsed back to an int here and turned into text again when the image is
			// clicked.
			final int sub_sub_id = Integer.parseInt(alHSubSubjects.get(position)
					.get(KEY_ID));

			tvSubject.setText(sub_subject);
			// UNSPECIFIED lets the text report its unconstrained width, which is then compared
			// with the display width in pixels.
			tvSubject.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			float widthTvSubject = tvSubject.getMeasuredWidth();
			float screenWidth = getWindowManager().getDefaultDisplay()
					.getWidth();
			
			// The tab image is set only when the text fits within the screen width. Wider text
			// clears it, as a recycled row may still show one, and writes a log entry.
			if (widthTvSubject - screenWidth < 0) {
				ivMyImage.setImageResource(R.drawable.blue_tab_xml);
			} else {
				ivMyImage.setImageDrawable(null);
				Log.d("big_subject : ", sub_subject);
			}

			// Tapping the tab image opens FormulaLst with the same three extras as a click on that
			// row.
			final Intent i_formula_lst = new Intent(
					SubSubject.this.getBaseContext(), FormulaLst.class);
			ivMyImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					i_formula_lst.putExtra("sub_sub_id", "" + sub_sub_id);
					i_formula_lst.putExtra("sub_id", "" + sub_id);
					i_formula_lst.putExtra("sub_subject", sub_subject);
					startActivity(i_formula_lst);

				}
			});
			return row;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 makes this activity set 0 as its own result and finish, passing the
		// close request on to the activity that started it.
		switch (resultCode) {
		case RESULT_CLOSE_ALL:
			setResult(RESULT_CLOSE_ALL);
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void displayInterstitial() {
		// Does nothing when no interstitial has loaded yet.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the DBHelper opened in onCreate.
		db.close();

	}
}
