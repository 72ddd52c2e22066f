package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnetor.irr.gongyong.R;

/**
 * A title bar with a back button on the left; the screen that holds it listens to that button
 * (IndustryMainPictureListActivity closes itself).
 */
public class CTitle extends FrameLayout {

    private final ImageView mLeftBtn;

    public CTitle(Context context) {
        this(context, null);
    }

    public CTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftBtn = new ImageView(context);
        mLeftBtn.setImageResource(R.drawable.common_theme_ic_nav_back);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        addView(mLeftBtn, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setLeftBtnClick(OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }
}
