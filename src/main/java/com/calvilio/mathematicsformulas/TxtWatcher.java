/*
 * Caps an EditText's length after each edit: two characters when the text starts with '-',
 * otherwise one, so "-7" or "7" fit but "77" does not.
 */
package com.calvilio.mathematicsformulas;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class TxtWatcher extends Activity implements TextWatcher {

	Context ctx;
	EditText et;
	public TxtWatcher(Context c,EditText e){
		this.ctx = c;
		this.et = e;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		 String str = this.et.getText().toString();
	     Log.d("TxtWatcher: ", str);
	     // allow one extra character when the value starts with a minus sign
	     if (str.length() > 0) {
	    	 if(str.charAt(0)=='-'){
	    	 et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
	    	 }else{
	    		 et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)}); 
	    	 }
	     }
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
