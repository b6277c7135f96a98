package com.calvilio.mathematicsformulas;

import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.util.Log;

public class SignedDecimalKeyListener extends NumberKeyListener {
    private static final char[] CHARACTERS = new char[]{'-','0','1','2','3','4','5','6','7','8','9','.'};

    private char[] mAccepted = CHARACTERS;
    private static SignedDecimalKeyListener sInstance;
    @Override
    protected char[] getAcceptedChars() {
        return mAccepted;
    }
    private SignedDecimalKeyListener() {

    }

    /**
     * Creates one shared instance on first use. The private constructor means callers must come
     * through here.
     */
    public static SignedDecimalKeyListener getInstance() {
        if (sInstance != null)
            return sInstance;
        sInstance = new SignedDecimalKeyListener();
        return sInstance;
    }

    @Override
    public int getInputType() {
        return  InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if(out!=null){
            source=out;
            start=0;
            end=out.length();
        }
        // super.filter returns null when every character is in CHARACTERS, or a copy with the
        // others removed. In that second case the checks below run on the copy, so start and end
        // are reset to cover it.
        if((dstart>0 || dest.toString().startsWith("-", dend)) && source.equals("-")) {// sign should be at first, once
            // An empty result cancels the insertion. For example, typing "-" into "3" at position
            // 1, or at position 0 of "-3", leaves the text unchanged.
            SpannableStringBuilder builder = new SpannableStringBuilder(source, start, end);
            builder.delete(start, end);
            if (builder != null)
                return builder;
        }else if(source.equals(".")){ // reject "." if one is already present
            Log.d("input test1","dend = " + dend + ", dstart = " + dstart + ", dest = " + dest +
                    ", source = " + source + ", start = " + start + ", end = " + end);
            // Scans from the end of the text back to index 0. For example, with dest "3.1" and the
            // cursor at 0 or 3, the '.' at index 1 is found and the new "." is dropped.
            for(int i=dest.length()-1;i>=0;i--){
                char c=dest.charAt(i);
                if(source.equals(String.valueOf(c))){
                    SpannableStringBuilder builder = new SpannableStringBuilder(source, start, end);
                    builder.delete(start, end);
                    if (builder != null)
                        return builder;
                }
            }
            Log.d("input test2","dend = " + dend + ", dstart = " + dstart + ", dest = " + dest +
                    ", source = " + source + ", start = " + start + ", end = " + end);
        }
        // A null result keeps the typed text as it is.
        return out;
    }
}
