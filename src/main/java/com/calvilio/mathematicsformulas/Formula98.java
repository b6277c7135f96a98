/*
 * Works out the distance d from a point (x1, y1) to the line ax + by + c = 0 as |ax1 + by1 + c| /
 * √(a² + b²), shown to at most three decimals. onCreate reads the formula_id and formula_subject
 * extras, uses formula_id with CmnClass.caseResourceId to choose the layout and formula image,
 * then binds the views in getIds before any listener is attached. onClick routes each button to
 * calculate, reset, open the equation info screen or exit. calFormula27 checks the five fields,
 * parses them into the double fields and writes the result into tvEndResult.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formula98 extends Activity implements OnClickListener
{
	int formula_id;
	String formulaSubject;
	/**
	 * Fetched once in onCreate and reused by onClick to hide the keyboard.
	 */
	InputMethodManager imm;
	/**
	 * Overwritten on every successful calculation; only the latest input is kept.
	 */
	double a,b,c,x,y,result;
	// Declaring Variables and Views
	EditText etA,etB,etC,etX,etY;
	ImageView ivGetResult,ivReset,ivExit,ivEquationInfo,ivFormula;
	TextView tvEndResult,tvResultMsg;
	String msg;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// formula_id arrives as a decimal string, so parseInt turns it into the int used for
		// resource lookup.
		formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");
		setContentView(CmnClass.caseResourceId(formula_id, "layout"));
		setTitle(formulaSubject);
		getIds();
		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id, "imageview"));
		ivGetResult.setOnClickListener(this);
		ivReset.setOnClickListener(this);
		ivExit.setOnClickListener(this);
		ivEquationInfo.setOnClickListener(this);
	}
	//Getting IDs
	private void getIds()
	{
		etA = (EditText) findViewById(R.id.etA);
		etB = (EditText) findViewById(R.id.etB);
		etC = (EditText) findViewById(R.id.etC);
		etX = (EditText) findViewById(R.id.etX);
		etY = (EditText) findViewById(R.id.etY);
		tvResultMsg = (TextView) findViewById(R.id.tvResultMsg);
		tvEndResult = (TextView) findViewById(R.id.tvEndResult);
		ivFormula = (ImageView) findViewById(R.id.ivFormula);
		ivGetResult = (ImageView) findViewById(R.id.ivGetResult);
		ivReset = (ImageView) findViewById(R.id.ivReset);
		ivExit = (ImageView) findViewById(R.id.ivExit);
		ivEquationInfo = (ImageView) findViewById(R.id.ivEquationInfo);
	}
	
	@Override
	public void onClick(View v)
	{
		// The keyboard is hidden before every button action, not just before calculating.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//Hide KeyBoard
		switch (v.getId())
		{
			case R.id.ivExit:
				 Intent i_main = new Intent(getApplicationContext(),MainActivity.class);
				 i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above MainActivity if it is
				 // already in the task; the EXIT extra is left for MainActivity to act on.
				 i_main.putExtra("EXIT",true);//Using Intent for Exiting App
				 startActivity(i_main);					
				break;

			case R.id.ivGetResult:
				/*
				 * FUNCTION FOR GETING RESULT FROM USER
				 */
				calFormula27();
				break;
			case R.id.ivReset:
				valReset();
				break;
				
			case R.id.ivEquationInfo:
				/*
				 * Using Explicit Intent
				 */
				Intent i_equation_info = new Intent(this,EquationInfo.class);
				// The id is sent as a string, the same form this activity reads its own formula_id
				// in.
				i_equation_info.putExtra("formula_id", ""+formula_id);
				i_equation_info.putExtra("formula_subject", formulaSubject);
				startActivity(i_equation_info);
				break;
		}
		
	}
		
	private void valReset()
	{
		etA.setText("");
		etB.setText("");
		etC.setText("");
		etX.setText("");
		etY.setText("");
		tvResultMsg.setText("");
		tvEndResult.setText("");
	}
	protected void calFormula27()
	{
		// Old output is cleared first, so an empty field or the a = b = 0 case shows no stale
		// distance.
		tvResultMsg.setText("");
		tvEndResult.setText("");
		//Checking if Values from EditText(Abv) are empty
		String sub = "Please Fill Values of a,b,c,x<sub><small>1</small></sub>,y<sub><small>1</small></sub>.";
		msg="Please Fill Values of ";
		// The pattern matches the whole text, so an empty field, a lone "-", "." or "-." is
		// refused before parseDouble would see it.
		if(!etA.getText().toString().matches("-?\\.?") && !etB.getText().toString().matches("-?\\.?") && !etC.getText().toString().matches("-?\\.?") && !etX.getText().toString().matches("-?\\.?") && !etY.getText().toString().matches("-?\\.?"))
		{
			// Parsing happens only after all five fields hold a number, not just a sign or point.
			a=Double.parseDouble(etA.getText().toString());
			b=Double.parseDouble(etB.getText().toString());
			c=Double.parseDouble(etC.getText().toString());
			x=Double.parseDouble(etX.getText().toString());
			y=Double.parseDouble(etY.getText().toString());
			// For a = 3, b = 4, c = −5 and the point (1, 1): d1 = |3 + 4 − 5| = 2, d2 = √25 = 5,
			// so d = 0.4.
			double d1 = Math.abs((a*x + b*y + c));
			// a and b must not both be zero, or d2 is zero and there is no line.
			double d2 = Math.sqrt((Math.pow(a,2) + Math.pow(b,2)));
			// d2 is zero when a and b are both 0; the method returns early with the result field
			// still empty.
			if(d2 == 0)
			{
				Toast.makeText(getApplicationContext(),"a and b can't both be 0",Toast.LENGTH_LONG).show();
				tvResultMsg.setText("a and b can't both be 0");
				return;
			}
			result = (d1/d2);
			
			// Locale.US keeps "." as the decimal separator so parseDouble can read the text back;
			// the pattern rounds to at most three decimals, e.g. 1/3 becomes "0.333".
			DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
			
			double st = Double.parseDouble(df.format(result));
			
			// toPlainString keeps large distances out of exponent form, e.g. 1.0E7 is shown as
			// 10000000.
			tvEndResult.setText("d= "+BigDecimal.valueOf(st).toPlainString());
		}
		else
		{
			// Html.fromHtml renders the sub tags so the message shows x and y with subscript 1.
			Toast.makeText(getApplicationContext(),Html.fromHtml(sub),Toast.LENGTH_LONG).show();
			tvResultMsg.setText(Html.fromHtml(sub));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.pref:
			Intent i = new Intent(this, Pref.class);
			startActivity(i);
			break;

		case R.id.mnu_feedback:
			final Dialog dlgFeedback = new Dialog(this);
			View vFeedback = getLayoutInflater().inflate(R.layout.feedback, null);
			final EditText etFeedback=(EditText) vFeedback.findViewById(R.id.etFeedback);
			dlgFeedback.setTitle("Feedback & Suggestions");
			dlgFeedback.setContentView(vFeedback);
			dlgFeedback.show();
			vFeedback.findViewById(R.id.btOkFeedback).setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dlgFeedback.dismiss();
					
				}
			});
			vFeedback.findViewById(R.id.btSendFeedback).setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// Send only echoes the typed text in a toast; the dialog stays open until OK
					// dismisses it.
					Toast.makeText(getBaseContext(),"This Part of App is Under Construction ... "+etFeedback.getText().toString(), Toast.LENGTH_LONG).show();
				}
			});
			break;
			
		case R.id.mnu_help:
			Intent help = new Intent(this, Help.class);
			startActivity(help);
			break;
			
		case R.id.mnu_exit:
			Intent i_main = new Intent(getApplicationContext(),MainActivity.class);
			i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT",true);//Using Intent for Exiting App
			startActivity(i_main);
			break;
		}
		// True is returned for every item, including ones no case handles.
		return true;
	}

}
