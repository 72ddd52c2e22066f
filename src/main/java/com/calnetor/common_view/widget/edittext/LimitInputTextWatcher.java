package com.calnetor.common_view.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps characters out of an edit text: whatever matches regex is removed as it is typed or
 * pasted, and the cursor goes to the end.
 */
public class LimitInputTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private final String mRegex;

    public LimitInputTextWatcher(EditText editText, String regex) {
        mEditText = editText;
        mRegex = regex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String cleaned = text.replaceAll(mRegex, "");
        if (!text.equals(cleaned)) {
            mEditText.setText(cleaned);
            mEditText.setSelection(cleaned.length());
        }
    }
}
