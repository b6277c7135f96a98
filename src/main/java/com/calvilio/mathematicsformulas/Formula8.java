/*
 * Solves a quadratic equation ax^2+bx+c=0 from three coefficient fields and shows the roots
 * rounded to three decimals. The layout and formula image are chosen by the formula_id extra, and
 * this activity handles clicks for all four image buttons. On Get Result, onClick validates the
 * inputs, rejects A=0, stores the coefficients in fields and uses the sign of delta() to call
 * real, equal or imaginary. Each of those helpers reads the same fields and writes its roots to
 * the result lines. The case description goes to the message line. Reset clears everything and
 * refocuses A, and the options menu repeats the shared navigation actions.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

public class Formula8 extends Activity implements OnClickListener 
{
	private static final int RESULT_CLOSE_ALL = 0;
	/**
	 * delta, real, equal and imaginary read a, b and c from these fields instead of taking
	 * parameters, so the fields must be assigned before any of those methods is called.
	 */
	double x1,x2,a,b,c;
	ImageView ivFormula,ivGetResult,ivReset,ivExit,ivEquationInfo;
	String endResult=null,formulaSubject,msg;
	TextView tvA,tvB,tvC,tvEndResult1,tvEndResult2,tvResultMsg;
	EditText etA,etB,etC;
	InputMethodManager imm;
	int formula_id;
	Typeface tf;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        // createFromAsset throws if the font file is not among the app's assets.
        tf = Typeface.createFromAsset(getAssets(),"robotoregular.ttf"); 
      
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The formula_id extra must be a numeric string, or parseInt throws.
        formula_id = Integer.parseInt(getIntent().getStringExtra("formula_id"));
        formulaSubject = getIntent().getStringExtra("formula_subject");
        // The layout must be set before findIds looks up the views.
        setContentView(CmnClass.caseResourceId(formula_id,"layout"));
        setTitle(formulaSubject);
        findIds();
        ivFormula.setImageResource(CmnClass.caseResourceId(formula_id,"imageview"));
        
        ivGetResult.setOnClickListener(this);
        ivReset.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        ivEquationInfo.setOnClickListener(this);
	}

	private void findIds()
	{
		ivFormula=(ImageView)findViewById(R.id.ivFormula);
        
        etA=(EditText)findViewById(R.id.etA);
        etB=(EditText)findViewById(R.id.etB);
        etC=(EditText)findViewById(R.id.etC);
        
        tvA=(TextView)findViewById(R.id.tvA);
        tvB=(TextView)findViewById(R.id.tvB);
        tvC=(TextView)findViewById(R.id.tvC);
       
        etA.setKeyListener(SignedDecimalKeyListener.getInstance());  //for minus sign input
        etB.setKeyListener(SignedDecimalKeyListener.getInstance());
        etC.setKeyListener(SignedDecimalKeyListener.getInstance());

        tvResultMsg=(TextView)findViewById(R.id.tvResultMsg);
        tvEndResult1=(TextView)findViewById(R.id.tvEndResult1);
        tvEndResult2=(TextView)findViewById(R.id.tvEndResult2);
        ivGetResult=(ImageView)findViewById(R.id.ivGetResult);
		ivReset=(ImageView)findViewById(R.id.ivReset);
		ivEquationInfo=(ImageView)findViewById(R.id.ivEquationInfo);
		ivExit=(ImageView)findViewById(R.id.ivExit);
    }

	//Delta
	public double delta()
	{
		// The discriminant b^2-4ac, whose sign picks the case in onClick. For a=1, b=-3 and c=2 it
		// is 9-8=1.
		return Math.pow(b,2)-4*a*c;
	}
	//Check 1st case real and unequal
	public void real()
	{
		// Both roots come from the quadratic formula. For a=1, b=-3 and c=2 they are (3+1)/2=2 and
		// (3-1)/2=1. This method is reached only when delta() is positive, so the square root is
		// real.
		double real1=(-b+Math.sqrt(b*b-4*a*c))/(2*a);
		double real2=(-b-Math.sqrt(b*b-4*a*c))/(2*a);
		
		//To display after round off
	    real1 = Math.round(real1*1000.0)/1000.0;
		real2 = Math.round(real2*1000.0)/1000.0;
		
		// Multiplying by 1000, rounding and dividing keeps three decimals, so 1.23456 becomes
		// 1235/1000.0=1.235. The double is then shown with its own toString, so 2 appears as 2.0.
		tvEndResult1.setText("X1= "+real1);
		tvEndResult2.setText("X2= "+real2);
	}
	//Check 2nd case real and equal
	public void equal()
	{
		// With a zero discriminant the root term vanishes, leaving -b/2a. For a=1, b=2 and c=1
		// that is -1.0. Only the first result line is set, because onClick already cleared the
		// second.
		double equal=-b/(2*a);
		
		//To display after round off
		equal = Math.round(equal*1000.0)/1000.0;
		
		tvEndResult1.setText("X= "+equal);
	}
	//Check 3rd case imaginary 
	public void imaginary()
	{
		String x1,x2;
		// Math.abs turns the negative discriminant into its size so sqrt yields the imaginary
		// part. For a=1, b=2 and c=5, |4-20|=16, so im1=4/2=2 and re1=-1.
		double im1=Math.sqrt(Math.abs(b*b-4*a*c))/(2*a);
		double re1=-b/(2*a);
		
		//To display after round off
		re1 = Math.round(re1*1000.0)/1000.0;
		im1 = Math.round(im1*1000.0)/1000.0;

		// The roots are conjugates that share the real part and differ only in the sign before the
		// imaginary term, for example -1.0 + 2.0i and -1.0 - 2.0i.
		x1=re1+" + "+im1+"i";
		x2=re1+" - "+im1+"i";
		
		tvEndResult1.setText("X1= "+x1); 
		tvEndResult2.setText("X2= "+x2);
	}
		
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.ivExit:
			Intent i_main=new Intent(this.getApplicationContext(), MainActivity.class);
			i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i_main.putExtra("EXIT", true);
			startActivity(i_main);
			break;
		
		case R.id.ivGetResult:
			// Both result lines and the message are cleared first, so the single-root case leaves
			// no stale second line.
			tvEndResult1.setText("");
			tvEndResult2.setText("");
			
			tvResultMsg.setText("");
			
			// Flag 0 requests hiding the keyboard, using the token of the currently focused view.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			
			String s1=etA.getText().toString();
			String s2=etB.getText().toString();
			String s3=etC.getText().toString();
			
			// If any field is empty or holds only '-', '.' or '-.', the calculation stops before
			// anything is parsed.
			if(s1.matches("-?\\.?") || s2.matches("-?\\.?") || s3.matches("-?\\.?"))
			{
				Toast.makeText(this, "Please Input Value of A, B, C.", Toast.LENGTH_LONG).show();
				msg="Please Input Value of A, B, C.";
				endResult="";
			}
			else if(Double.parseDouble(etA.getText().toString())==0)
			{
				Toast.makeText(getBaseContext(),"A can't be 0, Try again... ", Toast.LENGTH_LONG).show();
				etA.requestFocus();
				msg="A can't be 0, Try again... ";
				endResult="";
			}
			else
			{
				a=Double.parseDouble(etA.getText().toString());
				b=Double.parseDouble(etB.getText().toString());
				c=Double.parseDouble(etC.getText().toString());
				
				// delta() reads the fields assigned just above. It is evaluated again in the next
				// test rather than stored.
				if (delta()<0)
				{
					msg="The Roots are Imaginary: ";
					imaginary();
				}
				else if(delta()==0)
				{
					msg="Both the Roots are Equal: ";
					Toast.makeText(getBaseContext(), "Formula has only one solution", Toast.LENGTH_LONG).show();
					equal();
				}
				else
				{
					msg="The Roots are Real and Unequal: ";
					real();
				}
			}

			// msg is set on every branch above, so the message line always shows this tap's
			// outcome.
			tvResultMsg.setText(msg);
			break;
		//**************Reset Button********************************************************************
		case R.id.ivReset:
			// Reset clears the inputs and outputs, then puts focus on A and opens the keyboard so
			// the next value can be typed at once.
			etA.setText("");
			etB.setText("");
			etC.setText("");
			tvResultMsg.setText("");
			tvEndResult1.setText("");
			tvEndResult2.setText("");
			etA.requestFocus();  //set cursor on a
			imm.showSoftInput(etA, 0);
			break;
		case R.id.ivEquationInfo:
			// The id goes out as a string, the same form onCreate reads it in.
			Intent i_equation_info=new Intent(this,EquationInfo.class);
			i_equation_info.putExtra("formula_id", ""+formula_id);
			i_equation_info.putExtra("formula_subject", formulaSubject);
			startActivity(i_equation_info);
			break;
		}
	}
	
	@Override
	   public boolean onCreateOptionsMenu(Menu menu)
	   {
	      // Inflate our menu which can gather user input for selection
	      getMenuInflater().inflate(R.menu.menu, menu);
	      // Returning true shows the menu.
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
					// A new dialog is built on each selection. OK dismisses it, and Send only
					// shows a toast with the typed text.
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

	      // Every selection, including unmatched ids, is reported as handled.
	      return true;
	   }
}
