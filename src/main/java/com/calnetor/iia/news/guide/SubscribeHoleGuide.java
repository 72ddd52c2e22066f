/*
 * Supplies the hint layout of a hole guide over the given view and keeps the hint 10 dp below the
 * hole's rect whenever the hole view reports a layout change.
 */
package com.calnetor.iia.news.guide;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.guide.hole.HoleGuide;
import com.calnetor.iia.module_common.guide.hole.HoleView;
import com.calnetor.iia.news.R;

/**
 * The guide of the subscription screen: a hole over the search button with its hint below it.
 */
public class SubscribeHoleGuide extends HoleGuide {

    public SubscribeHoleGuide(Activity activity, View holeView) {
        super(activity, holeView);
    }

    @Override
    protected View addGuideOtherView(HoleView holeView) {
        // holeView is passed only for layout params; the hint is not attached here but returned.
        return LayoutInflater.from(mActivity).inflate(R.layout.news_subscribe_hole_guide, holeView, false);
    }

    @Override
    protected void onHoleLayoutChanged(HoleView holeView, View otherView) {
        Rect holeRect = holeView.getHoleRect();
        // Without a hole rect the hint keeps its position; otherwise its top sits 10 dp under the
        // hole's bottom.
        if (holeRect != null) {
            otherView.setY(holeRect.bottom + ScreenUtils.dp2px(10f));
        }
    }
}
