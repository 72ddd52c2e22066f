/*
 * A card that shows three text lines inflated from its layout. setContent fills them, keeps any
 * existing text for fields that arrive empty, and hides the subtext line when it has no value.
 */
package com.calnetor.iia.forecast.main.preforecast.combined;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RectView extends LinearLayout {

    private TextView firstTextView;
    private TextView secondTextView;
    private TextView subTextView;

    public RectView(Context context) {
        super(context);
        init(context);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.forecast_view_rect, this);
        firstTextView = view.findViewById(R.id.first_tv);
        secondTextView = view.findViewById(R.id.second_tv);
        subTextView = view.findViewById(R.id.sub_text);
    }


    /**
     * The second argument goes to the first text view and the first argument to the second text
     * view.
     */
    public void setContent(String titile1, String title, String sub, int value) {

        if (!TextUtils.isEmpty(title)) {
            firstTextView.setText(title);
        }
        if (!TextUtils.isEmpty(titile1)) {
            secondTextView.setText(titile1);
        }
        if (!TextUtils.isEmpty(sub)) {
            subTextView.setText(sub);

        }
        // INVISIBLE rather than GONE, so the card keeps its space whether or not subtext is
        // present; the same change is also reported to VdsAgent.
        int visibility = TextUtils.isEmpty(sub) ? INVISIBLE : VISIBLE;
        subTextView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(subTextView, visibility);

    }
}
