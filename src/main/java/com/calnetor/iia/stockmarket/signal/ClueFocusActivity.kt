/*
 * Shows a tabbed screen with one tab per ClueFocusEnum value, titled by that value's intro, and a
 * ClueFocusItemFragment page for each tab position. The shared long connection is started in
 * onResume and stopped in onPause, so it runs only while this screen is in the foreground.
 */
package com.calnetor.iia.stockmarket.signal

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.websocket.event.LongConnectionManager
import com.calnetor.iia.stockmarket.R
import skin.support.annotation.Skinable

@Skinable
class ClueFocusActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The skin status bar is updated before super.onCreate, ahead of the base class's setup.
        updateSkinStatusBar()
        super.onCreate(savedInstanceState)
        // The wrapper is built only for what its constructor does with the fragment manager and
        // root view, and no reference to it is kept.
        TabWrapper(this, supportFragmentManager, rootView)
        applySkin()
    }

    override fun onResume() {
        super.onResume()
        LongConnectionManager.start()
    }

    override fun onPause() {
        LongConnectionManager.stop()
        super.onPause()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_clue_focus
    }

    override fun applySkin() {
        super.applySkin()
        mTitleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
    }

    class TabWrapper(context: Context, fm: FragmentManager, rootView: View) : BaseTabWrapper(context, fm, rootView) {
        override fun getTitleList(): MutableList<String> {
            // Tab order follows enum declaration order, so title index i lines up with the
            // position i that getFragment passes to the page fragment.
            return ClueFocusEnum.values().map { it.intro }.toMutableList()
        }

        override fun getFragment(position: Int): Fragment {
            return ClueFocusItemFragment.newInstance(position)
        }
    }
}
