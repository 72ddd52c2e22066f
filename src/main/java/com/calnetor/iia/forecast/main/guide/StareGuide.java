package com.calnetor.iia.forecast.main.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler;
import com.calnetor.iia.module_common.guide.handler.IGuideHandler;

/**
 * The intraday watch page's guide: a bubble under the rise/fall distribution chart telling that
 * the chart can be swiped to the other charts.
 */
public class StareGuide implements IGuideHandler {

    private final Activity mActivity;
    private final View mAnchor;

    public StareGuide(Activity activity, View anchor) {
        mActivity = activity;
        mAnchor = anchor;
    }

    @Override
    public boolean doGuideHandler() {
        if (mActivity == null || mActivity.isFinishing() || mAnchor == null) {
            return false;
        }
        return new BubbleGuideHandler(mActivity)
                .add(new BubbleGuideHandler.Handler(mAnchor, "左右滑动，查看指数走势与涨跌停", Gravity.BOTTOM, 0, 0))
                .doGuideHandler();
    }
}
