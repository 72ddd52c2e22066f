package com.calnetor.irr.gongyong.modules.stock.view.market;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The adjustment choices of the k-line's spinner (before, none, after rights adjustment), one text
 * a row in the platform's spinner rows.
 */
public class AnswerAuthoritySelectAdapter extends ArrayAdapter<String> {

    public AnswerAuthoritySelectAdapter(Activity activity, List<String> items) {
        super(activity, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
