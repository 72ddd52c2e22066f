/*
 * Supplies the news screen's hole-style guide overlay with its extra view, inflated from
 * news_main_hole_guide; changes to the hole's layout are ignored.
 */
package com.calnetor.iia.news.guide

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnetor.iia.module_common.guide.hole.HoleGuide
import com.calnetor.iia.module_common.guide.hole.HoleView
import com.calnetor.iia.news.R

class NewsMainGuide(activity: Activity, holeView: View) : HoleGuide(activity, holeView) {
    override fun addGuideOtherView(holeView: HoleView?): View {
        // Passing the hole view as parent only supplies layout params; with attachToRoot false the
        // inflated view is returned unattached, for HoleGuide to place.
        return  LayoutInflater.from(mActivity).inflate(R.layout.news_main_hole_guide, holeView as ViewGroup?, false)
    }

    override fun onHoleLayoutChanged(holeView: HoleView?, otherView: View?) {
    }
}
