/*
 * Starts the home-screen guide keyed by HOME_ENTER_MORE through SimpleGuideManager, using a
 * HoleGuide subclass whose extra view comes from a layout. guideHomeEnterMore returns early when
 * either argument is null, when WindowQueueManager already has a handler, or when
 * SimpleGuideManager's check for this key under Home.INSTANCE returns true.
 */
package com.calnetor.irr.home.guide

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.calnetor.iia.module_common.guide.SimpleGuideManager
import com.calnetor.iia.module_common.guide.hole.HoleGuide
import com.calnetor.iia.module_common.guide.hole.HoleView
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.irr.home.Home
import com.calnetor.irr.home.R

class HomeGuideHelper {

    companion object {
        const val HOME_ENTER_MORE = 16L

        fun guideHomeEnterMore(activity: Activity?, rootView: View?){
            if(activity == null || rootView == null || WindowQueueManager.instance().hasHandler() || SimpleGuideManager.checkGuideHandler(Home.INSTANCE, HOME_ENTER_MORE)){
                return
            }
            // No hole view is passed, so HomeGuide is built with a null holeView.
            SimpleGuideManager.startGuide(Home.INSTANCE, HOME_ENTER_MORE, HomeGuide(activity, null))
        }
    }

    class HomeGuide(activity: Activity, holeView: View?) : HoleGuide(activity, holeView) {
        override fun addGuideOtherView(holeView: HoleView): View {
            // attachToRoot is false, so the inflated view is returned unattached instead of being
            // added to holeView here.
            return LayoutInflater.from(mActivity).inflate(R.layout.home_main_v3_hole_guide, holeView, false)
        }

        override fun onHoleLayoutChanged(holeView: HoleView, otherView: View) {

        }
    }
}
