/*
 * Defines a BaseTabCardViewPager subclass whose init sets only the adapter and indicator, leaving
 * tab creation to initCreateTabs. The test checks that the pager has no pages until that call. It
 * measures and lays out the card once before the tabs are built. It then builds the tabs, sets
 * data for tab 0, lays out again and idles the looper before reading the first page.
 */
package com.calnetor.iia.module_common.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tab card that builds its tabs only when its first data comes (as the index card does, written
 * in Kotlin): no pages before, the tabs and their data after.
 */
@RunWith(RobolectricTestRunner::class)
class LateTabCardTest {

    class LateCard(context: Context, attrs: AttributeSet?) : BaseTabCardViewPager<String>(context, attrs) {
        /**
         * Guards initCreateTabs so that repeated calls create the tabs only once.
         */
        private var tabCreated = false

        /**
         * Overrides init without creating tabs, so the card starts with no pages.
         */
        override fun init() {
            setAdapter(Adapter())
            createIndicator()
        }

        fun initCreateTabs() {
            if (!tabCreated) {
                // tabCount comes from the base class, and the test expects 2.
                createTabs(tabCount)
                tabCreated = true
            }
        }

        override fun createItemView(context: Context, parent: ViewGroup, position: Int): View = TextView(context)

        override fun createItemHolder(context: Context?, view: View?, position: Int): BaseHolder<String>? {
            // Holders are cached per position in mCacheHolders, so a second call for the same
            // position returns the first holder and the view it was bound to.
            var holder = mCacheHolders.get(position)
            // The Kotlin parameters are nullable. With a missing context or view, no holder is
            // made and null is returned.
            if (holder == null && context != null && view != null) {
                holder = object : BaseHolder<String>(context, view) {
                    override fun setContent(context: Context?, bean: String?) {
                        (view as TextView).text = bean
                    }
                }
                mCacheHolders.put(position, holder)
            }
            return holder
        }
    }

    @Test
    fun tabsAppearWithTheirDataOnlyOnceBuilt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = LateCard(activity, null)
        activity.setContentView(card)
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        card.layout(0, 0, 1080, 600)
        // Before the tabs exist, the pager has no child pages.
        assertEquals(0, card.viewPager.childCount)

        card.initCreateTabs()
        // Data is set after the tabs exist. The second layout and the idle let the pager create
        // its page views.
        card.setPagerData(0, "上证指数")
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        card.layout(0, 0, 1080, 600)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, card.adapter.count)
        assertEquals("上证指数", (card.viewPager.getChildAt(0) as TextView).text.toString())
    }
}
