package com.solmetix.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * An EditText that registers itself as its own TextWatcher in every constructor and logs each text
 * change, plus a regex filter that strips text matching the pattern set through setMathcStr.
 */
public class MyEdittext extends EditText implements TextWatcher {
    public MyEdittext(Context context) {
        super(context);
        this.addTextChangedListener(this);
    }

    public MyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(this);
    }

    public MyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.addTextChangedListener(this);
    }


    private String mathcStr  ;

    public void setMathcStr(String match){
        this.mathcStr = match;
    }




    /**
     * Removes every match of mathcStr, then trims; e.g. pattern [a-z] on " 1a2 " gives " 12 " and
     * then "12". setMathcStr must be called first, and an invalid pattern throws
     * PatternSyntaxException.
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有匹配的字符
        String regEx = mathcStr;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The watcher callbacks only log; none of them calls stringFilter.
        Log.e("LOG_TAG","beforeTextChanged" + s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("LOG_TAG","afterTextChanged" + s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("LOG_TAG","onTextChanged" + s.toString());
    }
}
