/*
 * Computes a triangle's area from its three side lengths using Heron's formula. The activity's
 * layout and formula image are chosen by the formula_id extra. onCreate binds the views and
 * registers this activity as the click handler for every image button, and onClick routes each tap
 * to calculate, reset, equation info or exit. calFormula54 checks that all three inputs are
 * filled, computes the semiperimeter and the area, and reports when the sides cannot form a
 * triangle. The options menu gives the same preferences, feedback, help and exit actions as the
 * buttons.
 */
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formula54 extends Activity implements OnClickListener
{
/**
 * s is the semiperimeter. All five doubles are rewritten on each calculation, so they only hold
 * the latest attempt.
 */
double a,b,c,s,result;
EditText et_a,et_b,et_c;
TextView tvResultMsg,tvEndResult;
InputMethodManager imm;
int formula_id;
String formulaSubject,msg;
ImageView ivFormula,ivGetResult,ivReset,ivExit,ivEquationInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// parseInt throws unless the Intent carries formula_id as a numeric string.
		formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");
		// The layout has to be inflated before getIds, or findViewById returns null for every
		// view.
		setContentView(CmnClass.caseResourceId(formula_id,"layout"));
		setTitle(formulaSubject);
		getIds();
		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id,"imageview"));
		
        // All four image buttons share onClick below, which switches on the view id.
        ivGetResult.setOnClickListener(this);
        ivReset.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        ivEquationInfo.setOnClickListener(this);
	}
	private void getIds()
	{
        // The three inputs are the side lengths a, b and c.
        et_a=(EditText)findViewById(R.id.etA);
        et_b=(EditText)findViewById(R.id.etB);
        et_c=(EditText)findViewById(R.id.etC);
		tvResultMsg=(TextView)findViewById(R.id.tvResultMsg);
		tvEndResult=(TextView)findViewById(R.id.tvEndResult);
		ivFormula=(ImageView)findViewById(R.id.ivFormula);
		ivGetResult=(ImageView)findViewById(R.id.ivGetResult);
		ivReset=(ImageView)findViewById(R.id.ivReset);
		ivExit=(ImageView)findViewById(R.id.ivExit);
		ivEquationInfo=(ImageView)findViewById(R.id.ivEquationInfo);
		
		
	}
	
	public void onClick(View v) 
	{
		  // The keyboard is closed for every button before the switch, using the token of the
		  // currently focused view.
		  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		  switch (v.getId()) 
		  {
		case R.id.ivExit:
			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above an existing
			// MainActivity. The EXIT extra is passed for MainActivity to act on.
			Intent i_main=new Intent(this.getApplicationContext(), MainActivity.class);
		    i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    i_main.putExtra("EXIT", true);
		    startActivity(i_main);
			break;

		case R.id.ivGetResult:
			calFormula54();
			break;
			
		case R.id.ivReset:
			valReset();
			break;
		case R.id.ivEquationInfo:
			Intent i_equation_info=new Intent(this,EquationInfo.class);
			// formula_id is sent back as text, matching the way onCreate expects to receive it.
			i_equation_info.putExtra("formula_id", ""+formula_id);
			i_equation_info.putExtra("formula_subject", formulaSubject);
			startActivity(i_equation_info);
			break;
		}
	}
	
	/**
	 * Empties all three side fields and both output lines. Focus and the keyboard are left as they
	 * are.
	 */
	private void valReset()
	{
			et_a.setText("");
			et_b.setText("");
			et_c.setText("");
			tvResultMsg.setText("");
			tvEndResult.setText("");
	}
	
	protected void calFormula54()
	{
		// Both output lines are cleared up front, so an error path never shows an area from a
		// previous tap.
		tvResultMsg.setText("");
		tvEndResult.setText("");
		
		msg="Please Fill Values of a,b and c.";
		
		// All three sides must hold a number, not just a sign or point, before any is parsed.
		if(!et_a.getText().toString().matches("-?\\.?") && !et_b.getText().toString().matches("-?\\.?") && !et_c.getText().toString().matches("-?\\.?"))  
		{	
			a=Double.parseDouble(et_a.getText().toString());
			b=Double.parseDouble(et_b.getText().toString());
			c=Double.parseDouble(et_c.getText().toString());
			
			// For sides 3, 4 and 5, s=(3+4+5)/2=6.
			s=(a+b+c)/2; //Sum of all sides divided by 2(half)

			// With s=6 the product is 6*3*2*1=36 and the area is 6. If one side equals the sum of
			// the other two, one factor is 0, so a flat triangle gives area 0 rather than NaN.
			result=Math.sqrt(s*((s-a)*(s-b)*(s-c)));
			// When one side is longer than the other two together, the product is negative.
			if(Double.isNaN(result))
			{
				// The same text goes to a toast and to the message line. The method then returns
				// before formatting, so the result line stays blank.
				Toast.makeText(getApplicationContext(), "These Sides can't Form a Triangle", Toast.LENGTH_LONG).show();
				tvResultMsg.setText("These Sides can't Form a Triangle");
				return;
			}
			
			//For answer round up to 3 decimal part and convert it back to string
        	DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
         	// The Locale.US symbols keep '.' as the separator so parseDouble accepts the text. An
         	// area of 6 formats as "6", parses to 6.0 and is shown as "S= 6.0".
         	double st=Double.parseDouble(df.format(result));
       		  //BigDecimal.valueOf double use for reduce value in exponential
       		tvEndResult.setText("S= "+BigDecimal.valueOf(st).toPlainString());
		}
		else
		{
	        // Reached when any field is empty or holds only a sign or point. No value is parsed on
	        // this path.
	        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	        tvResultMsg.setText(msg);
		}
	}
	
	@Override
	   public boolean onCreateOptionsMenu(Menu menu)
	   {
	      // Inflate our menu which can gather user input for selection
	      getMenuInflater().inflate(R.menu.menu, menu);
	      // true tells the activity to display the inflated menu.
	      return true;
	   }
	   
	   public boolean onOptionsItemSelected(MenuItem item)
	   {
	      // Handle the menu item selected
	      switch (item.getItemId())
	      {
	         case R.id.pref:
	        	 Intent i = new Intent(this, Pref.class); 
				 startActivity(i);
	            break;

	         case R.id.mnu_feedback:
	        	//********To show dialog******************************************
					final Dialog dlgFeedback=new Dialog(this);
					// The dialog and its view are created on each selection. The OK listener
					// dismisses it, while Send shows a toast containing the typed text and leaves
					// the dialog open.
					final View vFeedback=getLayoutInflater().inflate(R.layout.feedback,null);
					final EditText etFeedback=(EditText)vFeedback.findViewById(R.id.etFeedback);
					dlgFeedback.setTitle("Feedback & Suggestions");
					dlgFeedback.setContentView(vFeedback);
					dlgFeedback.show();
					vFeedback.findViewById(R.id.btOkFeedback).setOnClickListener(new View.OnClickListener()
						{							
							public void onClick(View v) {   dlgFeedback.dismiss(); }
						});
					vFeedback.findViewById(R.id.btSendFeedback).setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v) 
							{
								Toast.makeText(getBaseContext(), "This Part of App is Under Construction ... "+etFeedback.getText().toString(), Toast.LENGTH_LONG).show();
							}
						});
	            break;
	         case R.id.mnu_help:
	        	 Intent help = new Intent(this, Help.class); 
				 startActivity(help);
	            break;
	         case R.id.mnu_exit:
	        	Intent i_main=new Intent(this.getApplicationContext(), MainActivity.class);
	    	    i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	    i_main.putExtra("EXIT", true);
	    	    startActivity(i_main);
	            break;
	      }

	      // Every menu id, matched or not, is reported as handled.
	      return true;
	   }
	
}
