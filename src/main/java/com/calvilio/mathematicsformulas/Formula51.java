/*
 * Computes a triangle's area S from a side a and its height h as S = a·h / 2, and shows it rounded
 * to three decimals. onCreate takes the formula id and subject from the launching intent and loads
 * the layout and formula image they select. getIds then binds the two inputs, the two output views
 * and the five image views. onClick hides the keyboard and routes the buttons: calculate, reset,
 * equation info, or the exit intent to MainActivity. The options menu offers preferences, help,
 * feedback and the same exit.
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

public class Formula51 extends Activity implements OnClickListener {
    InputMethodManager imm;
    ImageView ivFormula, ivGetResult, ivReset, ivExit, ivEquationInfo;
    EditText et_a, et_h;
    /**
     * These hold the last parsed inputs and the unrounded area, and each successful press replaces
     * them.
     */
    double a, h, result;
    TextView tvResultMsg, tvEndResult;
    String msg, formulaSubject;
    int formula_id;

    /**
     * setContentView must run before getIds, because findViewById only finds views in the loaded
     * layout. The image and the listeners then attach to the bound fields.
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
        et_h = (EditText) findViewById(R.id.etH);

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
        // One listener serves all four buttons, so the clicked view's id chooses the action.
        switch (v.getId()) {
            case R.id.ivGetResult:
                calFormula51();
                break;
            case R.id.ivReset:
                valReset();
                break;
            case R.id.ivExit:
                // Clears the activities above MainActivity in the task and passes EXIT as true.
                // The Exit menu item builds the same intent.
                Intent i_main = new Intent(getApplicationContext(), MainActivity.class);
                i_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i_main.putExtra("EXIT", true);
                startActivity(i_main);
                break;
            case R.id.ivEquationInfo:
                Intent i_equation_info = new Intent(this, EquationInfo.class);
                // Sent as a string to match the form in which onCreate reads the id.
                i_equation_info.putExtra("formula_id", "" + formula_id);
                i_equation_info.putExtra("formula_subject", formulaSubject);
                startActivity(i_equation_info);
                break;
        }
    }

    /**
     * Empties inputs and outputs. a, h and result keep their previous values until the next
     * calculation.
     */
    private void valReset() {
        et_a.setText("");
        et_h.setText("");
        tvResultMsg.setText("");
        tvEndResult.setText("");
    }

    protected void calFormula51() {
        tvResultMsg.setText("");
        tvEndResult.setText("");
        msg = "Please Fill Values of a and h.";
        // Only a field that is empty or holds just a sign or point is refused. Both result views were cleared above, so a new result never
        // sits beside an old message.
        if (!et_a.getText().toString().matches("-?\\.?") && !et_h.getText().toString().matches("-?\\.?")) {
            // Parsing happens only after both fields have passed the check above. Example: a = 6
            // and h = 4 give 6 × 4 / 2 = 12, shown as S= 12.0.
            a = Double.parseDouble(et_a.getText().toString());
            h = Double.parseDouble(et_h.getText().toString());
            result = (a * h) / 2;

            // The US locale keeps '.' as the separator, so the formatted string parses back. The
            // pattern rounds to three decimals: a = 2 and h = 1.23456 give 1.23456, which becomes
            // 1.235.
            DecimalFormat df = new DecimalFormat("###.###", new DecimalFormatSymbols(Locale.US));
            double st = Double.parseDouble(df.format(result));
            // toPlainString stops BigDecimal from printing large areas in exponent form.
            tvEndResult.setText("S= " + BigDecimal.valueOf(st).toPlainString());

        } else {

            // On refused input the same hint goes to a long toast and to tvResultMsg.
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
                                Toast.makeText(Formula51.this.getBaseContext(),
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
        // Every selection, listed or not, is reported as handled.
        return true;
    }
}
