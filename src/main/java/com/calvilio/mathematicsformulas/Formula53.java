/*
 * Computes the third side of a triangle from two sides and the angle between them, using the law
 * of cosines. The activity picks its layout and formula picture from the formula_id extra.
 * onCreate reads the extras, binds the views in getIds and makes this activity the click listener
 * for the four image buttons. onClick then sends each tap to calculate, clear, show equation info
 * or return to MainActivity. calFormula53 parses the three inputs into fields and shows either the
 * rounded side or a prompt, and the options menu offers preferences, feedback, help and exit.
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

public class Formula53 extends Activity implements OnClickListener
{
/**
 * These hold the last parsed inputs and result. a is read as the angle A in degrees and then
 * overwritten with its radian value. Each tap parses all three inputs again, so nothing carries
 * over between calculations.
 */
double a,b,c,result;
EditText et_a,et_b,et_c;
TextView tvResultMsg,tvEndResult;
InputMethodManager imm;
/**
 * formula_id arrives as a String extra and is parsed to int. It selects the layout and image, and
 * it is passed on to EquationInfo as a string again.
 */
int formula_id;
String formulaSubject,msg;
ImageView ivFormula,ivGetResult,ivReset,ivExit,ivEquationInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Integer.parseInt throws if the formula_id extra is missing or not numeric, so the
		// launching Intent must supply it as a number in text form.
		formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
		formulaSubject = getIntent().getStringExtra("formula_subject");
		// The content view must be set before getIds, because findViewById only searches the
		// inflated layout.
		setContentView(CmnClass.caseResourceId(formula_id,"layout"));
		setTitle(formulaSubject);
		getIds();
		ivFormula.setImageResource(CmnClass.caseResourceId(formula_id,"imageview"));
		
        // All four buttons share onClick, which tells them apart by view id.
        ivGetResult.setOnClickListener(this);
        ivReset.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        ivEquationInfo.setOnClickListener(this);
	}
	private void getIds()
	{
        // et_a takes the angle A in degrees, and et_b and et_c take the sides b and c.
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
		  // The keyboard is hidden before any button acts, using the window token of the view that
		  // currently has focus.
		  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		  switch (v.getId()) 
		  {
		case R.id.ivExit:
			// CLEAR_TOP brings an existing MainActivity forward and finishes the activities above
			// it in the task. The EXIT extra is left for MainActivity to read.
			Intent i_main=new Intent(this.getApplicationContext(), MainActivity.class);
		    i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    i_main.putExtra("EXIT", true);
		    startActivity(i_main);
			break;

		case R.id.ivGetResult:
			calFormula53();
			break;
			
		case R.id.ivReset:
			valReset();
			break;
		case R.id.ivEquationInfo:
			Intent i_equation_info=new Intent(this,EquationInfo.class);
			// The id is sent as a string so that EquationInfo can read it the same way onCreate
			// reads it here.
			i_equation_info.putExtra("formula_id", ""+formula_id);
			i_equation_info.putExtra("formula_subject", formulaSubject);
			startActivity(i_equation_info);
			break;
		}
	}
	
	private void valReset()
	{
			et_a.setText("");
			et_b.setText("");
			et_c.setText("");
			tvResultMsg.setText("");
			tvEndResult.setText("");
	}
	
	protected void calFormula53()
	{
		// Old output is cleared first, so a rejected attempt never leaves the previous answer on
		// screen.
		tvResultMsg.setText("");
		tvEndResult.setText("");
		
		msg="Please Fill Values of b,c and A.";
		
		// All three fields must hold a number, not just a sign or point, before any is parsed.
		// Otherwise only the message is shown.
		if(!et_a.getText().toString().matches("-?\\.?") && !et_b.getText().toString().matches("-?\\.?") && !et_c.getText().toString().matches("-?\\.?"))  
		{	
			a=Double.parseDouble(et_a.getText().toString());
			b=Double.parseDouble(et_b.getText().toString());
			c=Double.parseDouble(et_c.getText().toString());
            // Math.cos expects radians, so the degree input is converted first. For b=3, c=4 and
            // A=90 the cosine term is nearly 0, and the result is sqrt(9+16)=5.
            a= Math.toRadians(a);
            
			//Law of cosines: a^2 = b^2 + c^2 - 2bc cos(A)
			result=Math.sqrt(Math.pow(b, 2)+Math.pow(c, 2)-b*2*c*Math.cos(a));

			//For answer round up to 3 decimal part and convert it back to string
        	DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
         	// The US symbols fix the decimal separator as '.', so parseDouble can read the
         	// formatted text in any device locale. For example, 5.29150 formats as "5.292" and
         	// parses back to 5.292, and toPlainString writes 1.0E7 as 10000000.
         	double st=Double.parseDouble(df.format(result));
       		  //BigDecimal.valueOf double use for reduce value in exponential
       		tvEndResult.setText("a= "+BigDecimal.valueOf(st).toPlainString());
		}
		else
		{
	        // The toast and the message line show the same prompt, and nothing is parsed on this
	        // path.
	        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	        tvResultMsg.setText(msg);
		}
	}
	
	@Override
	   public boolean onCreateOptionsMenu(Menu menu)
	   {
	      // Inflate our menu which can gather user input for selection
	      getMenuInflater().inflate(R.menu.menu, menu);
	      // Returning true makes the inflated menu visible.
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
					// A new feedback dialog is built on every selection. OK only dismisses it, and
					// Send only shows a toast echoing the typed text, leaving the dialog open.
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

	      // true is returned for every item, including ids not matched above.
	      return true;
	   }
	
}
