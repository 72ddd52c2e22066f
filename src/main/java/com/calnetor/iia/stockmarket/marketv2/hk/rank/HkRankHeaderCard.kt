/*
 * Builds the header of a Hong Kong stock ranking card from a tab strip, a period popup, a date
 * picker and a "more" button, all wired up once in onViewCreated. Choosing a tab changes which
 * controls and which header row are shown, sets that row's column labels, and posts the tab's enum
 * value to the activity-scoped MarketHkViewModel. Period and date choices reach the view model
 * through their own events. The date picker is built from the view model's date list LiveData, so
 * it exists only after that list first arrives non-empty.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.rank

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkViewModel
import com.calnetor.iia.stockmarket.marketv2.kc.common.StockSortEnum
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class HkRankHeaderCard(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {
    /**
     * Shared with everything else in the same activity, because it is obtained from the activity's
     * ViewModelProvider. It is null until onViewCreated runs, and being set is what stops the
     * wiring from running twice.
     */
    private var viewModel: MarketHkViewModel? = null

    /**
     * Built on the first non-empty date list. Later lists only replace its options.
     */
    private var datePicker: OptionsPickerView<String>? = null
    /**
     * Holds the index the user last confirmed in the date picker. When a new list arrives, the
     * entry just after it is preselected.
     */
    private var lastSelectIndex = 0
    /**
     * Holds the latest non-empty date list. The picker callback resolves the chosen index against
     * this list, not against the list the picker was built with.
     */
    private var dateList: List<String>? = null
    private var periodPopup: HkRankPeriodSwitchWrapper? = null

    override fun getLayout() = R.layout.stockmarket_hk_stock_rank_header_layout_2

    override fun onViewCreated(view: View?) {
        // Wiring happens only when the view model is still null and the context is a
        // FragmentActivity. With any other context, no listeners or observers are attached and the
        // card stays static.
        if (viewModel == null && context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity)[MarketHkViewModel::class.java]

            val btnRankMore = findViewById<TextView>(R.id.btn_more)
            val btnDate = findViewById<TextView>(R.id.btnDate)
            val dateLayout = findViewById<View>(R.id.fl_date_layout)
            val periodLayout = findViewById<View>(R.id.fl_period_layout)
            val type3HeaderLayout = findViewById<View>(R.id.cl_header_3_label)
            val type4HeaderLayout = findViewById<View>(R.id.cl_header_4_label)
            val type3Label1 = findViewById<TextView>(R.id.tvNameLabel2)
            val type3Label2 = findViewById<TextView>(R.id.tvCurPrice)
            val type3Label3 = findViewById<TextView>(R.id.tvChgLabel)
            val type4Label1 = findViewById<TextView>(R.id.tvNameLabel)
            val type4Label2 = findViewById<TextView>(R.id.tvInputLabel)
            val type4Label3 = findViewById<TextView>(R.id.tvOutputLabel)
            val type4Label4 = findViewById<TextView>(R.id.tvNameLabel4)
            findViewById<CommonTabLayout>(R.id.tlRank)?.apply {
                // Tabs follow the declaration order of HkRankEnum, and onTabSelect relies on that.
                // Reordering the enum reorders both the titles and the mapping together.
                setTabData(HkRankEnum.values().map { it.title }.format2CommonTabList())
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(pos: Int) {
                        // The tab position indexes straight into the enum values, so position 0 is
                        // the first declared constant.
                        val type = HkRankEnum.values()[pos]
                        when (type) {
                            // ACTIVE is the only tab that shows the date selector. It uses the
                            // four-column header row.
                            HkRankEnum.ACTIVE -> {
                                dateLayout?.visibility = View.VISIBLE
                                periodLayout?.visibility = View.GONE
                                type3HeaderLayout?.visibility = View.GONE
                                type4HeaderLayout?.visibility = View.VISIBLE
                                btnRankMore?.visibility = View.GONE

                                type4Label1?.text = "\u540d\u79f0"
                                type4Label2?.text = "\u4e70\u5165\u989d"
                                type4Label3?.text = "\u5356\u51fa\u989d"
                                type4Label4?.text = " \u4e70\u5356\u603b\u989d\n\u8d44\u91d1\u51c0\u6d41\u5411"
                            }
                            // CHANGE_PCT_RISE is the only tab that shows the "more" button, and
                            // the button's route uses the matching sort key.
                            HkRankEnum.CHANGE_PCT_RISE -> {
                                dateLayout?.visibility = View.GONE
                                periodLayout?.visibility = View.GONE
                                type3HeaderLayout?.visibility = View.VISIBLE
                                type4HeaderLayout?.visibility = View.GONE
                                btnRankMore?.visibility = View.VISIBLE

                                type3Label1?.text = "\u540d\u79f0"
                                type3Label2?.text = "\u6700\u65b0\u4ef7"
                                type3Label3?.text = "\u6da8\u8dcc\u5e45"
                            }
                            // NET_FLOW, INC_HOLD and HEAVY_HOLD show the period selector instead
                            // of the date selector. They differ in which header row they show and
                            // in its labels.
                            HkRankEnum.NET_FLOW -> {
                                dateLayout?.visibility = View.GONE
                                periodLayout?.visibility = View.VISIBLE
                                type3HeaderLayout?.visibility = View.VISIBLE
                                type4HeaderLayout?.visibility = View.GONE
                                btnRankMore?.visibility = View.GONE

                                type3Label1?.text = "\u540d\u79f0"
                                type3Label2?.text = "\u6e2f\u8d44\u51c0\u4e70\u5165"
                                type3Label3?.text = "\u6da8\u8dcc\u5e45"
                            }
                            HkRankEnum.INC_HOLD -> {
                                dateLayout?.visibility = View.GONE
                                periodLayout?.visibility = View.VISIBLE
                                type3HeaderLayout?.visibility = View.GONE
                                type4HeaderLayout?.visibility = View.VISIBLE
                                btnRankMore?.visibility = View.GONE

                                type4Label1?.text = "\u540d\u79f0"
                                type4Label2?.text = "\u589e\u4ed3\u6bd4\u4f8b"
                                type4Label3?.text = "\u6301\u80a1\u5360\u6bd4"
                                type4Label4?.text = "\u6da8\u8dcc\u5e45"
                            }
                            HkRankEnum.HEAVY_HOLD -> {
                                dateLayout?.visibility = View.GONE
                                periodLayout?.visibility = View.VISIBLE
                                type3HeaderLayout?.visibility = View.GONE
                                type4HeaderLayout?.visibility = View.VISIBLE
                                btnRankMore?.visibility = View.GONE

                                type4Label1?.text = "\u540d\u79f0"
                                type4Label2?.text = "\u6301\u4ed3\u5e02\u503c"
                                type4Label3?.text = "\u6301\u80a1\u5360\u6bd4"
                                type4Label4?.text = "\u6da8\u8dcc\u5e45"
                            }
                            else -> {}
                        }

                        // The event is posted after the layout changes, even for constants that
                        // fall into the empty else branch. For those constants the previous tab's
                        // layout and labels stay on screen.
                        viewModel?.stockRankEvent?.value = type
                    }

                    override fun onTabReselect(position: Int) {}
                })
                // Selects the first tab, so the strip starts on the first enum constant.
                currentTab = 0
            }

            findViewById<TextView>(R.id.btn_period)?.let { textView ->
                textView.setOnClickListener {
                    // The period popup is created lazily on the first click
                    if (periodPopup == null) {
                        // The popup is reused on later clicks. Its callback shows the chosen
                        // period's title on the button and posts the period to switchPeriodEvent.
                        periodPopup = HkRankPeriodSwitchWrapper(context, textView) { period: HkRankPeriodEnum ->
                            textView.text = period.title
                            viewModel?.switchPeriodEvent?.value = period
                        }
                    }
                    periodPopup?.show()
                }
            }

            if (btnRankMore != null) {
                // Opens the ranking route for the HK market, sorted by the name of
                // StockSortEnum.CHANGE_PCT_RISE.
                RxJavaUtils.viewClick(btnRankMore) {
                    ARouter.getInstance().build("/stockmarket/market/hsranking")
                        .withSerializable("type", MarketTabEnum.HK)
                        .withString("sortKey", StockSortEnum.CHANGE_PCT_RISE.name).navigation()
                }
            }

            if (btnDate != null) {
                RxJavaUtils.viewClick(btnDate) {
                    // Until a non-empty date list has arrived, datePicker is null and a tap does
                    // nothing.
                    datePicker?.show()
                }
            }
            // The observer follows the activity's lifecycle. A null value is skipped, so the
            // button keeps its previous text.
            viewModel?.currentDateResource?.observe(context as FragmentActivity) {
                if (it != null) btnDate?.text = it
            }

            viewModel?.dateListResource?.observe(context as FragmentActivity) { list ->
                if (list.isNullOrEmpty()) return@observe
                // Null or empty lists return before this point, so the previous list and picker
                // stay in use.
                dateList = list
                if (datePicker == null) {
                    // Only the first option index is used, because the picker is given a single
                    // level of options.
                    datePicker = OptionsPickerBuilder(context) { index: Int, _, _, _ ->
                        lastSelectIndex = index
                        // The chosen index is looked up in the list last passed to setPicker.
                        dateList?.getOrNull(lastSelectIndex)?.let { viewModel?.switchDateEvent?.value = it }
                    }
                        .setLineSpacingMultiplier(2f)
                        .setCyclic(false, false, false)
                        .build<String>()
                    // This is the first list, so nothing is preselected and the picker starts at
                    // its default position.
                    datePicker?.setPicker(list)
                } else if (datePicker != null) {
                    datePicker?.setPicker(list)
                    // This preselects the entry after the last confirmed one when that entry
                    // exists. For example, with lastSelectIndex 2, a list of 5 selects index 3,
                    // while a list of 3 fails 3 < 3 and keeps the default.
                    if (lastSelectIndex + 1 < list.size) {
                        datePicker?.setSelectOptions(lastSelectIndex + 1)
                    }
                }
            }
        }
    }

    /**
     * Nothing is released here. The LiveData observers are bound to the activity's lifecycle, and
     * the popup and picker remain in their fields.
     */
    override fun destroy() {}

}
