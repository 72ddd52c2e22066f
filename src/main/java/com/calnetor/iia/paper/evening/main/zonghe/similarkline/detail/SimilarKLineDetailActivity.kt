/*
 * Detail screen with tabs, where every tab shows its own fragment for the same date, and the
 * screen opens on the tab named by `tab`. After `super.onCreate`, ARouter injection fills `tab`
 * and `date` from the intent extras. Only then is `TabWrapper` built, so the injected `date` is
 * what it passes to each page. The tab titles come from `SimilarKLineEnum`. The pager is then
 * moved to the index that matches `tab`.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineEnum

class SimilarKLineDetailActivity : BaseTitleActivity() {

    /**
     * Plain field, so ARouter's injector can assign it directly; this title is used when no "tab"
     * extra arrives.
     */
    @JvmField
    var tab = "未来10日看好"

    @JvmField
    var date = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val wrapper = TabWrapper(this, supportFragmentManager, getRootView()!!, date)
        // A title that matches no enum entry opens the first tab, index 0.
        val position = SimilarKLineEnum.getEnumByTitle(tab)?.index ?: 0
        wrapper.viewPager?.run {
            currentItem = position
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_activity_energy_performance_detail
    }

    class TabWrapper(context: Context, fm: FragmentManager, rootView: View, private val date: String)
        : BaseTabWrapper(context, fm, rootView) {

        override fun getTitleList(): MutableList<String> {
            return SimilarKLineEnum.getList().toMutableList()
        }

        override fun getFragment(position: Int): Fragment {
            return SimilarKLineDetailFragment.newInstance(position, date)
        }

    }
}
