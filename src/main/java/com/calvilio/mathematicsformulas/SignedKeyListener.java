/*
 * Restricts numeric text entry to digits and a minus sign, and rejects every insertion that does
 * not land at index 0. getInstance hands out one shared listener, getInputType asks for a signed
 * numeric keyboard, and filter first lets the NumberKeyListener base strip characters outside
 * CHARACTERS, then applies the position rule.
 */
package com.calvilio.mathematicsformulas;

import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.util.Log;

public class SignedKeyListener extends NumberKeyListener {
    private static final char[] CHARACTERS = new char[] { '-','0','1','2','3','4','5','6','7','8','9' };


    private static SignedKeyListener sInstance;
    private char[] mAccepted = CHARACTERS;
    @Override
    public int getInputType() {
        // Signed but not decimal, matching CHARACTERS, which holds no '.'.
        return  InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected char[] getAcceptedChars() {
        return mAccepted;
    }

    private SignedKeyListener() {

    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static SignedKeyListener getInstance() {
        if (sInstance != null)
            return sInstance;
        sInstance = new SignedKeyListener();
        return sInstance;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // A non-null result from the base filter is the already stripped text, so the checks below
        // run on it, indexed from 0.
        if(out!=null){
            source=out;
            start=0;
            end=out.length();
        }
        Log.d("power test1","dend = " + dend + ", dstart = " + dstart + ", dest = " + dest +
                ", source = " + source + ", start = " + start + ", end = " + end);

            // Together with the next branch, any change whose dstart is past 0 returns empty text.
            // With dest "5", typing "3" at position 1 is dropped, while "-" at position 0 gives
            // "-5".
            if(dstart>0 && source.equals("-")){ // sign should be at first
                SpannableStringBuilder builder = new SpannableStringBuilder(source, start, end);
                builder.delete(start, end);
                if (builder != null)
                    return builder;
            }
            else
                if(dstart>0 && !source.equals("-")){ // nothing else is accepted after the first position
                SpannableStringBuilder builder = new SpannableStringBuilder(source, start, end);
                builder.delete(start, end);
                if (builder != null)
                    return builder;
            }
            Log.d("power test2","dend = " + dend + ", dstart = " + dstart + ", dest = " + dest +
                    ", source = " + source + ", start = " + start + ", end = " + end);

        return out;
    }
}
