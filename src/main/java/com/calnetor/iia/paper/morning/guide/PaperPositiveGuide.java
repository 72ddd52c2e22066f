/*
 * Hole-style guide overlay that inflates its own tip layout into the hole view without attaching
 * it there. Whenever the hole's layout changes, it moves the tip vertically so the tip's bottom
 * edge sits 10dp above the hole's top edge.
 */
package com.calnetor.iia.paper.morning.guide;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.guide.hole.HoleGuide;
import com.calnetor.iia.module_common.guide.hole.HoleView;
import com.calnetor.iia.paper.R;

public class PaperPositiveGuide extends HoleGuide {


    public PaperPositiveGuide(Activity activity, View contentView) {
        super(activity, contentView);
    }

    @Override
    protected View addGuideOtherView(HoleView holeView) {
        return LayoutInflater.from(mActivity)
                .inflate(R.layout.paper_morning_paper_positive_guide, holeView, false);
    }

    @Override
    protected void onHoleLayoutChanged(HoleView holeView, View otherView) {
        Rect holeRect = holeView.getHoleRect();
        // Without a hole rectangle the tip keeps its current position.
        if (holeRect != null) {
            // Subtracting the measured height places the tip above the hole rather than
            // overlapping it. For example, with a hole top of 500px, a tip height of 120px and
            // 10dp of 30px, Y becomes 350.
            otherView.setY(holeRect.top - otherView.getMeasuredHeight() - ScreenUtils.dp2px(10f));
        }
    }
}
