package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Solves the pair a1·x + b1·y + c1 = 0 and a2·x + b2·y + c2 = 0 for x and y. The layout and
 * formula image are picked by the formula_id passed in.
 */
public class Formula9 extends Activity implements OnClickListener
{
	int formula_id;
	String formulaSubject;
	InputMethodManager imm;
	double x,y,a1,b1,c1,a2,b2,c2;
	// Declaring Variables and Views
	EditText etA1,etB1,etC1,etA2,etB2,etC2;
	ImageView ivGetResult,ivReset,ivExit,ivEquationInfo,ivFormula;
	TextView tvEndResult1,tvEndResult2,tvResultMsg;
	String msg;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// formula_id arrives as a String extra and must hold an integer.
		formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");
		setContentView(CmnClass.caseResourceId(formula_id, "layout"));
		setTitle(formulaSubject);
		// Must follow setContentView, since the views are looked up in the layout it inflated.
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
		etA1 = (EditText) findViewById(R.id.etA1);
		etB1 = (EditText) findViewById(R.id.etB1);
		etC1 = (EditText) findViewById(R.id.etC1);
		etA2 = (EditText) findViewById(R.id.etA2);
		etB2 = (EditText) findViewById(R.id.etB2);
		etC2 = (EditText) findViewById(R.id.etC2);
		ivFormula = (ImageView) findViewById(R.id.ivFormula);
		tvResultMsg = (TextView) findViewById(R.id.tvResultMsg);
		tvEndResult1 = (TextView) findViewById(R.id.tvEndResult1);
		tvEndResult2 = (TextView) findViewById(R.id.tvEndResult2);
		ivGetResult = (ImageView) findViewById(R.id.ivGetResult);
		ivReset = (ImageView) findViewById(R.id.ivReset);
		ivExit = (ImageView) findViewById(R.id.ivExit);
		ivEquationInfo = (ImageView) findViewById(R.id.ivEquationInfo);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivExit:
				 Intent i_main = new Intent(getApplicationContext(),MainActivity.class);
				 // If MainActivity is already in the task, CLEAR_TOP removes every activity above
				 // it, this one included. The EXIT extra is left for MainActivity to read.
				 i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 i_main.putExtra("EXIT",true);//Using Intent for Exiting App
				 startActivity(i_main);					
				break;

			case R.id.ivGetResult:
				/*
				 * FUNCTION FOR GETING RESULT FROM USER
				 */
				calFormula9();
				break;

			case R.id.ivReset:
				valReset();
				break;
				
			case R.id.ivEquationInfo:
				/*
				 * Using Explicit Intent
				 */
				Intent i_equation_info = new Intent(this,EquationInfo.class);
				// Sent as a String so the receiver can read it with getStringExtra, the same way
				// onCreate here reads it.
				i_equation_info.putExtra("formula_id", ""+formula_id);
				i_equation_info.putExtra("formula_subject", formulaSubject);
				startActivity(i_equation_info);
				break;
		}
		
	}
	

	private void valReset()
	{
		etA1.setText("");
		etB1.setText("");
		etC1.setText("");
		etA2.setText("");
		etB2.setText("");
		etC2.setText("");
		tvResultMsg.setText("");
		tvEndResult1.setText("");
		tvEndResult2.setText("");
	}



	protected void calFormula9()
	{
		/*
		 * Hide Keyboard
		 */
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		/*
		 * Assign Values to Strings by Fetching From EditText .
		 */
		String a1v=etA1.getText().toString();
		String b1v=etB1.getText().toString();
		String c1v=etC1.getText().toString();
		String a2v=etA2.getText().toString();
		String b2v=etB2.getText().toString();
		String c2v=etC2.getText().toString();
		/*
		 * Checking if Values of Edittext are Empty ,if not than Calculate Result .
		 */
		if(!a1v.matches("-?\\.?") && !b1v.matches("-?\\.?") && !c1v.matches("-?\\.?") && !a2v.matches("-?\\.?") && !b2v.matches("-?\\.?") && !c2v.matches("-?\\.?"))
		{
			// x is found by dividing by a1, so an A1 of zero (0, 0.0, -0) is refused.
			if(Double.parseDouble(a1v)==0)
			{
				msg="A1 should not be Zero...Try Again";
				tvEndResult1.setText("");
				tvEndResult2.setText("");
				tvResultMsg.setText(msg);
			}
			// When a1·b2 equals a2·b1 the lines are parallel or the same: no single (x, y).
			else if(Double.parseDouble(a1v)*Double.parseDouble(b2v)==Double.parseDouble(a2v)*Double.parseDouble(b1v))
			{
				msg="The Lines are Parallel or the Same, No Single Solution";
				tvEndResult1.setText("");
				tvEndResult2.setText("");
				tvResultMsg.setText(msg);
			}
			else
			{
				// Parsing runs only after every field holds a number, because parseDouble rejects
				// empty text and a lone "-" or ".".
				a1=Double.parseDouble(a1v);
				b1=Double.parseDouble(b1v);
				c1=Double.parseDouble(c1v);
				a2=Double.parseDouble(a2v);
				b2=Double.parseDouble(b2v);
				c2=Double.parseDouble(c2v);

				// This comes from eliminating x: y(a1·b2 − a2·b1) = a2·c1 − a1·c2. For x + y − 3 =
				// 0 and x − y − 1 = 0: y = (1·−3 − 1·−1)/(1·−1 − 1·1) = −2/−2 = 1. The divisor
				// is not zero here, as parallel lines were refused above.
				y = ((a2*c1 - a1*c2)/(a1*b2 - a2*b1));

				// Back-substitute into the first equation: x = −(−3 + 1·1)/1 = 2.
				x = (-(c1 + b1*y))/a1;

				// Rounds to three decimals: 2.34567 becomes 2345.67, then 2346, then 2.346.
				x = Math.round(x * 1000.0)/1000.0;
				y = Math.round(y * 1000.0)/1000.0;

				msg="X= " + x;
				tvResultMsg.setText("");
				tvEndResult1.setText(msg);
				tvEndResult2.setText("Y= " + y);
			}
		}
		/*
		 * Else Display a Message and Clear the Result.
		 */
		else
		{
			Toast.makeText(this, "Please Fill All Values", Toast.LENGTH_LONG).show();
			tvEndResult1.setText("");
			tvEndResult2.setText("");
			tvResultMsg.setText("Please Fill All Values");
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
		// Handle item selection
		switch (item.getItemId())
		{
		case R.id.pref:
			Intent i = new Intent(this, Pref.class);
			startActivity(i);
			break;

		case R.id.mnu_feedback:
			// A new dialog is built each time this item is picked. The OK button dismisses it.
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
		return true;
	}

}
