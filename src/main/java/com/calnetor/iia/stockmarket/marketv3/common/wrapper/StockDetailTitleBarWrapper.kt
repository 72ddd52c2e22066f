/*
 * Drives the stock detail title bar: the add or remove watchlist button, the previous and next
 * stock arrows, the back button with its browsing history, and a guide bubble. attach() wires
 * click handlers and observes the v4 view model's page changes, so the watchlist icon, the arrows
 * and the title follow the current stock, and then it delegates to the base class. Assigning
 * stockDetailViewModel moves the shared observer of the add and delete LiveData from the old model
 * to the new one, copies its curStockBean into stockBean and redraws the watchlist icon. Both
 * observe paths cast rootView's context to a lifecycle owner.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.guide.SimpleGuideManager
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv3.common.DetailPageEnum
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.history.StockHistoryManager
import com.calnetor.iia.stockmarket.marketv3.stock.history.StockHistoryPop
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4ViewModel
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import skin.support.widget.SkinCompatImageView

class StockDetailTitleBarWrapper(rootView: View, private val v4ViewModel: StockDetailV4ViewModel?) :
    DetailTitleBarWrapper(rootView, DetailPageEnum.STOCK_DETAIL, "") {

    /**
     * The field is updated before onViewModelAdd, so refreshSelfStockBtn, which reads this
     * property, already sees the new model.
     */
    var stockDetailViewModel: StockDetailViewModel? = null
        set(value) {
            val oldModel = field
            field = value
            onViewModelAdd(value, oldModel)
        }


    /**
     * findViewById returns null when an id is absent, and every use goes through ?., so a missing
     * view only skips its own feature.
     */
    private val ivNavAddStock: SkinCompatImageView?
    private val ivTitleChangeLeft: SkinCompatImageView?
    private val ivTitleChangeRight: SkinCompatImageView?
    private val ivNavBack: SkinCompatImageView?

    init {
        ivNavAddStock = rootView.findViewById(R.id.ivNavAddStock)
        ivTitleChangeLeft = rootView.findViewById(R.id.ivTitleChangeLeft)
        ivTitleChangeRight = rootView.findViewById(R.id.ivTitleChangeRight)
        ivNavBack = rootView.findViewById(R.id.ivNavBack)
    }

    override fun attach(bean: StockBean?): DetailTitleBarWrapper {
        if (ivNavAddStock != null && detailEnum == DetailPageEnum.STOCK_DETAIL) {
            ivNavAddStock?.visibility = View.VISIBLE
            ivNavAddStock?.setOnClickListener {
                onStockClicked()
            }
        }
        ivTitleChangeLeft?.setOnClickListener {
            v4ViewModel?.prePage()
        }
        ivTitleChangeRight?.setOnClickListener {
            v4ViewModel?.nextPage()
        }
        // The guide is offered only when the history holds exactly three stocks, and
        // showHistoryGuide also skips it when checkGuideHandler reports true for key 2L.
        if (StockHistoryManager.getStockHistory().size == 3) {
            showHistoryGuide()
        }
        // Each attach call adds one observer tied to the activity's lifecycle, and each page
        // change refreshes the icon, the arrows and the title from curStockData.
        v4ViewModel?.let { vm ->
            vm.onPageChanged.observe(rootView.context as FragmentActivity, {
                refreshSelfStockBtn()
                refreshChangeStockBtn()
                refreshTitleName(vm.curStockData?.code, vm.curStockData?.name)
            })
        }
        // Called directly as well, so the arrows are shown or hidden correctly before the first
        // page-change event arrives.
        refreshChangeStockBtn()
        super.attach(bean)
        ivNavBack?.run {
            setOnClickListener {
                val wrapperContext = this@StockDetailTitleBarWrapper.rootView.context
                // When any history exists, back clears the whole history instead of finishing the
                // activity.
                if (StockHistoryManager.hasHistory()) {
                    StockHistoryManager.dropAll()
                } else if (wrapperContext is Activity) {
                    (wrapperContext as Activity).finish()
                }
            }
            // The history popup opens only with more than one entry, and returning true consumes
            // the long press.
            setOnLongClickListener { v ->
                if (StockHistoryManager.getStockHistory().size > 1) {
                    StockHistoryPop(this.context).showAsDropDown(v, 45, -10)
                }
                true
            }
        }
        return this
    }

    /**
     * One instance is shared by the add and delete LiveData, so either result redraws the icon,
     * and the same reference lets removeObserver detach it from the old model.
     */
    private val addDeleteSelfObservable = Observer<Boolean?> {
        refreshSelfStockBtn()
    }

    private fun onViewModelAdd(newModel: StockDetailViewModel?, oldModel: StockDetailViewModel?) {
        // Old observers are removed first, so a replaced model no longer redraws this bar; any
        // exception, such as a failed LifecycleOwner cast, is printed and the new model stays
        // assigned.
        try {
            oldModel?.addSelfStockResource?.removeObserver(addDeleteSelfObservable)
            newModel?.addSelfStockResource?.observe(rootView.context as LifecycleOwner, addDeleteSelfObservable)
            oldModel?.deleteSelfStockResource?.removeObserver(addDeleteSelfObservable)
            newModel?.deleteSelfStockResource?.observe(rootView.context as LifecycleOwner, addDeleteSelfObservable)
            stockBean = newModel?.curStockBean
            refreshSelfStockBtn()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshSelfStockBtn() {
        // A null secid is checked as an empty string, and a missing view model makes the
        // comparison false, which shows the add icon.
        if (stockDetailViewModel?.checkSelfStock(stockBean?.secid ?: "") == true) {
            ivNavAddStock?.setImageDrawable(
                SkinColorUtils.getSkinDrawable(rootView.context, "stockmarket_detail_top_reduce")
            )
        } else {
            ivNavAddStock?.setImageDrawable(
                SkinColorUtils.getSkinDrawable(rootView.context, "stockmarket_detail_top_add")
            )
        }
    }

    private fun showHistoryGuide() {
        if (!SimpleGuideManager.checkGuideHandler(StockMarket.INSTANCE, 2L)) {
            ivNavBack?.run {
                SimpleGuideManager.startGuide(StockMarket.INSTANCE,
                    2L,
                    BubbleGuideHandler(this@StockDetailTitleBarWrapper.rootView.context, 0.41f).add(
                        BubbleGuideHandler.Handler(
                            this, "长按回看更多股票",
                            Gravity.BOTTOM, -measuredWidth / 2, -40
                        )
                    )
                )
            }
        }
    }

    private fun onStockClicked() {
        // isSelf is null when no view model is set, which falls into the add branch, where the ?.
        // call does nothing; removal needs a logged-in user, otherwise the code navigates through
        // ARouter.
        val isSelf = stockDetailViewModel?.checkSelfStock(stockBean?.code)
        if (isSelf == true) {
            if (User.INSTANCE.isLogin) {
                stockDetailViewModel?.deleteSelfStock(rootView.context, stockBean?.code)
            } else {
                ARouter.getInstance().build("/rrpmy/mobile/input").navigation()
            }
        } else {
            stockDetailViewModel?.addSelfStock(rootView.context, stockBean?.code)
        }
    }

    /**
     * Hides the right arrow when nextLastPage() is true and the left arrow when preFirstPage() is
     * true; with no v4 model it changes nothing.
     */
    private fun refreshChangeStockBtn() {
        v4ViewModel?.let { vm ->
            ivTitleChangeRight?.run {
                visibility = if (vm.nextLastPage()) View.GONE else View.VISIBLE
            }
            ivTitleChangeLeft?.run {
                visibility = if (vm.preFirstPage()) View.GONE else View.VISIBLE
            }
        }
    }
}
