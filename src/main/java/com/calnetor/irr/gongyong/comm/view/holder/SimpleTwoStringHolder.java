/*
 * Shows two strings in the text views of its own inflated layout; setContent changes only the
 * views whose argument is non-null, so passing null keeps the earlier text.
 */
package com.calnetor.irr.gongyong.comm.view.holder;

import android.content.Context;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.BaseLayoutView;

@Deprecated
public class SimpleTwoStringHolder extends BaseLayoutView {
    TextView mTvFirst;
    TextView mTvSecond;
    public SimpleTwoStringHolder(Context context){
        super(context);
        // The content view must exist before getLayoutView can find the two text views.
        setContentView(R.layout.item_simple_two_string);
        mTvFirst = getLayoutView().findViewById(R.id.tv_first);
        mTvSecond = getLayoutView().findViewById(R.id.tv_second);
    }

    public void setContent(String first, String second){
        if (first != null){
            mTvFirst.setText(first);
        }

        if (second !=null){
            mTvSecond.setText(second);
        }
    }

}
