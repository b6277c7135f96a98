/*
 * Computes tan θ, the tangent of the angle between two lines, from their slopes m1 and m2 as tanθ
 * = (m2 − m1) / (1 + m1·m2), and shows it rounded to three decimals. onCreate reads the formula id
 * and subject from the launching intent and loads the layout and formula image they select. getIds
 * then binds the views so that onClick can route the four image buttons. The result button runs
 * calFormula50, which stops with a message when a field holds no number or the lines are
 * perpendicular, and otherwise writes the result to tvEndResult. The options menu opens
 * preferences, help, a feedback dialog or the same exit route as the exit button.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.app.Dialog;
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

public class Formula50 extends Activity implements OnClickListener {
    InputMethodManager imm;
    ImageView ivFormula, ivGetResult, ivReset, ivExit, ivEquationInfo;
    EditText et_m1, et_m2;
    /**
     * These hold the slopes parsed on the last successful press and the unrounded tan θ. Each
     * press overwrites them, and no other method in this class reads them.
     */
    double m1, m2, result;
    TextView tvResultMsg, tvEndResult;
    String msg, formulaSubject;
    /**
     * Parsed from the string extra "formula_id". It selects the layout and image, and it is passed
     * on to EquationInfo.
     */
    int formula_id;

    /**
     * Order matters here: setContentView must load the layout before getIds can find its views,
     * and the ImageView fields must be bound before the image and listeners are set on them. The
     * intent must carry "formula_id" as a decimal string for Integer.parseInt to accept it.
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
        et_m1 = (EditText) findViewById(R.id.etM1);
        et_m2 = (EditText) findViewById(R.id.etM2);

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
        // HIDE_NOT_ALWAYS: the keyboard is closed unless the user
        // opened it explicitly. This runs before every button action.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // This activity is the listener for all four buttons, so the clicked view's id picks the
        // action. A click from any other view only hides the keyboard.
        switch (v.getId()) {

            case R.id.ivGetResult:
                calFormula50();
                break;
            case R.id.ivReset:
                valReset();
                break;
            case R.id.ivExit:
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in
                // the task, and EXIT is sent as true. The Exit menu item builds the same intent.
                Intent i_main = new Intent(getApplicationContext(), MainActivity.class);
                i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_main.putExtra("EXIT", true);
                startActivity(i_main);
                break;
            case R.id.ivEquationInfo:
                Intent i_equation_info = new Intent(this, EquationInfo.class);
                // The id is sent as a string, the same form in which this activity reads its own
                // id.
                i_equation_info.putExtra("formula_id", "" + formula_id);
                i_equation_info.putExtra("formula_subject", formulaSubject);
                startActivity(i_equation_info);
                break;

        }
    }

    /**
     * Empties both inputs and both output views, but m1, m2 and result keep their last values.
     */
    private void valReset() {
        et_m1.setText("");
        et_m2.setText("");
        tvResultMsg.setText("");
        tvEndResult.setText("");
    }

    protected void calFormula50() {
        // Both outputs are cleared first, so an old result or message never stays beside a new
        // one.
        tvResultMsg.setText("");
        tvEndResult.setText("");
        String sub = "Please Fill Values of m<sub><small>1</small></sub>,m<sub><small>2</small></sub>.";
        msg = "Please Fill Values of ";
        // Both fields must hold a number, not just a sign or point. Otherwise nothing is computed,
        // and the hint is shown both as a toast and in tvResultMsg.
        if (!et_m1.getText().toString().matches("-?\\.?") && !et_m2.getText().toString().matches("-?\\.?")) {
            m1 = Double.parseDouble(et_m1.getText().toString());
            m2 = Double.parseDouble(et_m2.getText().toString());

            // Perpendicular lines (m1 * m2 = -1) meet at 90 degrees, where tan has no value.
            if (1 + (m1 * m2) == 0) {
                Toast.makeText(getApplicationContext(), "The Lines are Perpendicular, tan\u03b8 is Undefined", Toast.LENGTH_LONG).show();
                tvResultMsg.setText("The Lines are Perpendicular, tan\u03b8 is Undefined");
                return;
            }
            // Example: m1 = 1 and m2 = 2 give (2 − 1) / (1 + 2) = 0.3333…, which the formatting
            // below shows as tanθ= 0.333.
            result = (m2 - m1) / (1 + (m1 * m2));

            // Locale.US fixes '.' as the decimal separator, so parseDouble can read the formatted
            // text back on any device locale. The pattern has no grouping and rounds to at most
            // three decimals using DecimalFormat's default HALF_EVEN mode.
            DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
            double st = Double.parseDouble(df.format(result));

            // toPlainString keeps large values out of exponent form: 12345678.0 prints as 12345678
            // rather than the 1.2345678E7 that Double.toString gives.
            tvEndResult.setText("tan\u03b8= " + BigDecimal.valueOf(st).toPlainString());

        } else {

            // The hint is HTML so that the 1 and 2 in m1 and m2 render as small subscripts in both
            // the toast and tvResultMsg.
            Toast.makeText(getApplicationContext(), Html.fromHtml(sub), Toast.LENGTH_LONG).show();
            tvResultMsg.setText(Html.fromHtml(sub));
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
                                Toast.makeText(Formula50.this.getBaseContext(),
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
