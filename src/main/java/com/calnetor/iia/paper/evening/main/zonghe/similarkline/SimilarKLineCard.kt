/*
 * Shows a card with two tabs, one for each SimilarKLineEnum value, and a list of stock rows for
 * the selected tab. All of its data comes from the activity-scoped EveningZongHeViewModel.
 * Selecting a tab asks the view model to load data for that direction, and observers of its
 * LiveData rebuild the rows or toggle the card, the empty text and the more link. A default-tab
 * value from the view model moves the tab and reloads the data. Two links open either the detail
 * screen, passing the current tab and date, or a routed search screen.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.detail.SimilarKLineDetailActivity
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.view.SimilarKLineItemView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 晚报-首页-相似K线卡片
 */
class SimilarKLineCard (context: Context) : BaseStatusCardView(context) {
    private var viewModel: EveningZongHeViewModel? = null

    private var tabLayout: CommonTabLayout? = null
    private var itemContainer: LinearLayoutCompat? = null
    private var emptyView: View? = null
    private var wrapperView: View? = null

    override fun getLayout(): Int {
        return R.layout.paper_evening_similar_k_line_card
    }

    override fun onViewCreated(view: View?) {
        // The context must be a FragmentActivity, otherwise this cast throws; the provider scopes
        // the view model to that activity, so views in the same activity share one instance.
        viewModel = ViewModelProvider(context as FragmentActivity).get(EveningZongHeViewModel::class.java)
        tabLayout = view?.findViewById(R.id.tl_tab)

        // Tabs are added in enum index order, so tab position 0 is UP and 1 is DOWN, which lets a
        // position map back through getEnumByIndex.
        tabLayout?.setTabData(arrayListOf(object: CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return R.drawable.ic_launcher
            }

            override fun getTabTitle(): String {
                return SimilarKLineEnum.UP.title
            }

            override fun getTabUnselectedIcon(): Int {
                return R.drawable.ic_launcher
            }

        }, object: CustomTabEntity {
            override fun getTabSelectedIcon(): Int {
                return R.drawable.ic_launcher
            }

            override fun getTabTitle(): String {
                return SimilarKLineEnum.DOWN.title
            }

            override fun getTabUnselectedIcon(): Int {
                return R.drawable.ic_launcher
            }

        }))

        tabLayout?.setOnTabSelectListener(object: OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                SimilarKLineEnum.getEnumByIndex(position)?.let {
                    viewModel?.getCurrentSimilarKLineData(it)
                }
            }

            override fun onTabReselect(position: Int) {

            }

        })

        itemContainer = view?.findViewById(R.id.ll_container)
        wrapperView = view?.findViewById(R.id.ll_wrapper)
        emptyView = view?.findViewById(R.id.tv_empty)

        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_jump_1)) {
            val intent = Intent(context, SimilarKLineDetailActivity::class.java)
            // Sends the selected direction's title rather than its index; with no tab layout the
            // position falls back to 0, so UP's title is sent.
            intent.putExtra("tab", SimilarKLineEnum.getEnumByIndex(tabLayout?.currentTab ?: 0)?.title)
            intent.putExtra("date", viewModel?.date)
            context.startActivity(intent)
        }

        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_jump_2)) {
            ARouter.getInstance().build("/stock/similarkline/search").navigation()
        }

        viewModel?.similarKLineCardVisible?.observe(context as FragmentActivity, Observer {
            view?.findViewById<View>(R.id.container)?.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel?.currentSimilarKLineData?.observe(context as FragmentActivity, Observer {
            // Old rows are cleared on every emission, so a new list replaces the previous one
            // instead of appending to it; a null list counts as empty.
            itemContainer?.removeAllViews()
            if (!it.isNullOrEmpty()) {
                wrapperView?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                it.forEach { cellBean ->
                    itemContainer?.let {
                        val itemView = SimilarKLineItemView(context)
                        itemView.setData(cellBean)
                        it.addView(itemView)
                    }
                }
            } else {
                wrapperView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            }
        })

        viewModel?.similarKLineDefaultTab?.observe(context as FragmentActivity, Observer {defaultTab ->
            tabLayout?.setCurrentTab(defaultTab)
            // Moves the tab and reloads its data; for example, a value of 1 selects the second tab
            // and requests DOWN data.
            viewModel?.getCurrentSimilarKLineData(SimilarKLineEnum.getEnumByIndex(defaultTab))
        })

        viewModel?.similarKLineCheckMore?.observe(context as FragmentActivity, Observer {
            view?.findViewById<View>(R.id.tv_jump_1)?.visibility = if (it) View.VISIBLE else View.GONE
        })

        // The initial load for UP matches the tab layout's starting position of 0.
        viewModel?.getCurrentSimilarKLineData(SimilarKLineEnum.UP)
    }

    override fun destroy() {

    }
}
