/*
 * Shows a card of stocks filtered by one of four volume-price categories, chosen through four
 * tabs, backed by an EveningZongHeViewModel scoped to the hosting FragmentActivity. Tab taps and
 * the default-tab LiveData call getCurrentEnergyPerformanceData, and the card's observers turn the
 * resulting bean list into item rows or an empty message. Other LiveData values show or hide the
 * whole card and the detail link. All observers are registered before the final LARGE_UP request
 * in onViewCreated, and the hosting Context must be a FragmentActivity or the casts throw
 * ClassCastException.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance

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
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.detail.EnergyPerformanceDetailActivity
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.view.EnergyPerformanceItemView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class EnergyPerformanceCard(context: Context) : BaseStatusCardView(context) {

    private var tabLayout: CommonTabLayout? = null
    /**
     * Taken from the activity's ViewModelProvider, so other views in the same activity that ask
     * for this class get the same instance and its data.
     */
    private var viewModel: EveningZongHeViewModel? = null

    private var itemContainer: LinearLayoutCompat? = null

    /**
     * wrapperView and emptyView are toggled as a pair, so after each data update exactly one of
     * them is visible.
     */
    private var wrapperView : View? = null
    private var emptyView: View? = null

    override fun onViewCreated(view: View?) {
        viewModel =
            ViewModelProvider(context as FragmentActivity).get(EveningZongHeViewModel::class.java)
        tabLayout = view?.findViewById(R.id.tl_tab)
        // Tab positions 0 to 3 must follow the enum's index order, because a selected position is
        // turned back into a category with getEnumByIndex; reordering these entries would load the
        // wrong list.
        tabLayout?.setTabData(
            arrayListOf(
                object : CustomTabEntity {
                    override fun getTabTitle() = EnergyPerformanceEnum.LARGE_UP.title

                    override fun getTabSelectedIcon() = R.drawable.ic_launcher

                    override fun getTabUnselectedIcon() = R.drawable.ic_launcher
                },
                object : CustomTabEntity {
                    override fun getTabTitle() = EnergyPerformanceEnum.LARGE_DOWN.title

                    override fun getTabSelectedIcon() = R.drawable.ic_launcher

                    override fun getTabUnselectedIcon() = R.drawable.ic_launcher
                },
                object : CustomTabEntity {
                    override fun getTabTitle(): String = EnergyPerformanceEnum.REDUCE_UP.title

                    override fun getTabSelectedIcon() = R.drawable.ic_launcher

                    override fun getTabUnselectedIcon() = R.drawable.ic_launcher
                },
                object : CustomTabEntity {
                    override fun getTabTitle(): String = EnergyPerformanceEnum.REDUCE_DOWN.title

                    override fun getTabSelectedIcon() = R.drawable.ic_launcher

                    override fun getTabUnselectedIcon() = R.drawable.ic_launcher
                }
            )
        )

        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // For example position 2 gives REDUCE_UP; a position with no matching index gives
                // null and no request is made.
                val energyEnum = EnergyPerformanceEnum.getEnumByIndex(position)
                energyEnum?.let {
                    viewModel?.getCurrentEnergyPerformanceData(it)
                }
            }

            // Tapping the already selected tab does not reload the data.
            override fun onTabReselect(position: Int) {

            }
        })

        itemContainer = view?.findViewById(R.id.ll_container)

        wrapperView = view?.findViewById(R.id.ll_wrapper)
        emptyView = view?.findViewById(R.id.tv_empty)

        // Tapping the title shows an explanatory bubble under it, shifted 30 px upward.
        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_title)){ anchor ->
            SimpleTextBubbleView.Builder(context, anchor)
                .setContent("股票交易中，价格涨跌与成交量大小存在一定内在关系，通过量价结合的方式可以大概预判股票未来走势。")
                .build()
                .showAsDropDown(anchor, 0, -30)
        }

        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_jump_1)) {
            context.startActivity(Intent(context, EnergyPerformanceDetailActivity::class.java).apply {
                // Sends the current tab's title string, not its index, falling back to position 0
                // when the tab layout is missing.
                putExtra("tab", EnergyPerformanceEnum.getEnumByIndex(tabLayout?.currentTab ?: 0)?.title)
                putExtra("date", viewModel?.date)
            })
        }

        RxJavaUtils.viewClick(view?.findViewById(R.id.tv_jump_2)){
            // Opens the routed column list with a fixed search keyword.
            ARouter.getInstance().build("/feed/column/list").withString("keyword", "量价关系").navigation()
        }

        // When the value is false the card's whole container is removed from layout with GONE.
        viewModel?.energyPerformanceCardVisible?.observe(context as FragmentActivity, Observer {
            view?.findViewById<View>(com.calnetor.iia.paper.R.id.container)?.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel?.currentEnergyPerformanceData?.observe(
            context as FragmentActivity,
            Observer { cellBeans ->
                itemContainer?.removeAllViews()
                // A null or empty list shows the empty message and hides the list wrapper.
                if (cellBeans.isNullOrEmpty()) {
                    wrapperView?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                } else {
                    wrapperView?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE

                    for (cell in cellBeans) {
                        if (itemContainer == null) continue
                        // One item view is created per bean, added in list order.
                        val itemView = EnergyPerformanceItemView(context)
                        itemView.setData(cell)
                        itemContainer?.addView(itemView)
                    }
                }
            })

        viewModel?.energyPerformanceDefaultTab?.observe(
            context as FragmentActivity,
            Observer {
                // Moves the tab indicator to the pushed position, then loads that category's data.
                tabLayout?.currentTab = it
                val energyEnum = EnergyPerformanceEnum.getEnumByIndex(it)
                viewModel?.getCurrentEnergyPerformanceData(energyEnum)
            })

        viewModel?.energyPerformanceCheckMore?.observe(
            context as FragmentActivity,
            Observer {
                // Shows or hides the link that opens the detail screen.
                view?.findViewById<View>(R.id.tv_jump_1)?.visibility = if (it) View.VISIBLE else View.GONE
            })

        // Initial load always uses LARGE_UP, matching tab 0; a later default-tab value triggers
        // another request.
        viewModel?.getCurrentEnergyPerformanceData(EnergyPerformanceEnum.LARGE_UP)
    }

    override fun getLayout() = R.layout.paper_evening_energy_performance_card

    /**
     * Nothing is released here; the observers above are bound to the activity's lifecycle.
     */
    override fun destroy() {
    }
}
