/*
 * Renders a tappable box that flips its own selected state on each click and restyles itself to
 * match. Selected shows a stroked background, the right icon and one text color. Unselected shows
 * a filled background, hides the icon and uses another color.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.view.textview.TwoTextView;
import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class TwoTextCheckView extends RelativeLayout implements View.OnClickListener{

    private final TwoTextView mTextView;
    private final ImageView mIvRightIcon;

    public TwoTextCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.robotmarket_view_two_text_check, this, true);
        mTextView = view.findViewById(R.id.ttv_text);
        mIvRightIcon = view.findViewById(R.id.iv_right_icon);
        // Applies the unselected style at creation, since the background and icon are set only
        // inside setSelected.
        setSelected(false);
        setOnClickListener(this);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(!selected){
            setBackgroundResource(R.drawable.common_rect_solid_h1_corners_4);
            mIvRightIcon.setVisibility(GONE);
        } else {
            setBackgroundResource(R.drawable.common_rect_stroke_b14_corners_4);
            mIvRightIcon.setVisibility(VISIBLE);
        }
        // isSelected() is read after super.setSelected, so the color follows the state just
        // applied.
        mTextView.setFirstTextColor(ContextCompat.getColor(getContext(), isSelected() ? R.color.color_B14 : R.color.color_H8));
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Toggles through the overridden setSelected, so each tap also updates the background, the
        // icon and the text color.
        setSelected(!isSelected());
    }
}
