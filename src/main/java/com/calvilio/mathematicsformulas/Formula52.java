/*
 * Computes a triangle's area from two sides b and c and their included angle A in degrees, as S =
 * b·c·sin A / 2, and shows it rounded to three decimals. onCreate reads the formula id and subject
 * from the launching intent and loads the layout and image they pick. getIds then binds the three
 * inputs, the two output views and the image buttons. onClick routes those buttons to
 * calFormula52, valReset, EquationInfo or the exit intent. The options menu adds preferences, help
 * and a feedback dialog.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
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

public class Formula52 extends Activity implements OnClickListener {
    InputMethodManager imm;
    ImageView ivFormula, ivGetResult, ivReset, ivExit, ivEquationInfo;
    /**
     * et_a holds the angle A in degrees, while et_b and et_c hold the two sides.
     */
    EditText et_a, et_b, et_c;
    /**
     * a holds the angle, first in degrees and then in radians once calFormula52 converts it.
     */
    double a, b, c, result;
    TextView tvResultMsg, tvEndResult;
    String msg, formulaSubject;
    int formula_id;

    /**
     * getIds depends on the layout loaded by setContentView, and the listeners depend on the
     * fields getIds binds, so these steps must stay in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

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

    private void getIds() {
        et_a = (EditText) findViewById(R.id.etA);
        et_b = (EditText) findViewById(R.id.etB);
        et_c = (EditText) findViewById(R.id.etC);

        tvResultMsg = (TextView) findViewById(R.id.tvResultMsg);
        tvEndResult = (TextView) findViewById(R.id.tvEndResult);

        ivFormula = (ImageView) findViewById(R.id.ivFormula);
        ivGetResult = (ImageView) findViewById(R.id.ivGetResult);
        ivReset = (ImageView) findViewById(R.id.ivReset);
        ivExit = (ImageView) findViewById(R.id.ivExit);
        ivEquationInfo = (ImageView) findViewById(R.id.ivEquationInfo);
    }

    @Override
    public void onClick(View v) {
        // HIDE_NOT_ALWAYS: the keyboard is closed before any button acts unless the user
        // opened it explicitly.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // All four buttons share this listener, so the view id selects the action.
        switch (v.getId()) {
            case R.id.ivGetResult:
                calFormula52();
                break;
            case R.id.ivReset:
                valReset();
                break;
            case R.id.ivExit:
                // Clears the activities above MainActivity in the task and passes EXIT as true,
                // just as the Exit menu item does.
                Intent i_main = new Intent(getApplicationContext(), MainActivity.class);
                i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_main.putExtra("EXIT", true);
                startActivity(i_main);
                break;
            case R.id.ivEquationInfo:
                Intent i_equation_info = new Intent(this, EquationInfo.class);
                // The id goes out as a string, the same form in which onCreate reads it.
                i_equation_info.putExtra("formula_id", "" + formula_id);
                i_equation_info.putExtra("formula_subject", formulaSubject);
                startActivity(i_equation_info);
                break;
        }
    }

    /**
     * Empties all three inputs and both outputs. The numeric fields keep their last values.
     */
    private void valReset() {
        et_a.setText("");
        et_b.setText("");
        et_c.setText("");
        tvResultMsg.setText("");
        tvEndResult.setText("");
    }

    protected void calFormula52() {
        tvResultMsg.setText("");
        tvEndResult.setText("");
        msg = "Please Fill Values of b,c and A.";
        // All three fields must hold a number, not just a sign or point, and only then is
        // anything parsed.
        if (!et_a.getText().toString().matches("-?\\.?") && !et_b.getText().toString().matches("-?\\.?") && !et_c.getText().toString().matches("-?\\.?")) {
            // Nothing is parsed until all three fields have passed the check above.
            a = Double.parseDouble(et_a.getText().toString());
            b = Double.parseDouble(et_b.getText().toString());
            c = Double.parseDouble(et_c.getText().toString());
            // Math.sin takes radians, so the degrees typed in etA are converted first. a then
            // stays in radians until the next press overwrites it.
            a = Math.toRadians(a);
            // Example: b = 4, c = 5 and A = 30 give 4 × 5 × sin(π/6) / 2. sin(π/6) comes out as
            // 0.49999999999999994, so the raw result is just under 5, and the rounding below turns
            // it into S= 5.0.
            result = (b * c * Math.sin(a)) / 2;

            // Locale.US keeps '.' as the separator so the formatted text parses back, and the
            // pattern rounds to at most three decimals.
            DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
            double st = Double.parseDouble(df.format(result));
            // toPlainString avoids exponent form for large areas.
            tvEndResult.setText("S= " + BigDecimal.valueOf(st).toPlainString());

        } else {

            // On refused input the hint goes to a long toast and to tvResultMsg.
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            tvResultMsg.setText(msg);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.pref:
                Intent i = new Intent(this, Pref.class);
                startActivity(i);
                break;
            case R.id.mnu_feedback:
                // The dialog's OK button only dismisses it. Send shows a long toast echoing the
                // typed text and leaves the dialog open.
                final Dialog dlgFeedback = new Dialog(this);
                View vFeedback = getLayoutInflater().inflate(R.layout.feedback, null);
                final EditText etFeedback = (EditText) vFeedback.findViewById(R.id.etFeedback);
                dlgFeedback.setTitle("Feedback & Suggestions");
                dlgFeedback.setContentView(vFeedback);
                dlgFeedback.show();
                vFeedback.findViewById(R.id.btOkFeedback).setOnClickListener(
                        new OnClickListener() {

                            public void onClick(View v) {
                                dlgFeedback.dismiss();
                            }
                        });
                vFeedback.findViewById(R.id.btSendFeedback).setOnClickListener(
                        new OnClickListener() {

                            public void onClick(View v) {
                                Toast.makeText(Formula52.this.getBaseContext(),
                                        "This Part of App is Under Construction ... " + etFeedback.getText().toString(),
                                        Toast.LENGTH_LONG).show();
                            }
                        });

                break;
            case R.id.mnu_help:
                Intent help = new Intent(this, Help.class);
                startActivity(help);
                break;
            case R.id.mnu_exit:
                Intent i_main = new Intent(getApplicationContext(), MainActivity.class);
                i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_main.putExtra("EXIT", true);
                startActivity(i_main);
                break;
        }
        // True is returned for every item, including ids not listed above, so every selection
        // counts as handled.
        return true;
    }
}
