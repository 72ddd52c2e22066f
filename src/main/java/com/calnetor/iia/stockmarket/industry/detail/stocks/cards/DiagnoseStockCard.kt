/*
 * Shows a three-column table of diagnosed stocks with a button that opens the diagnosis entry
 * route through ARouter. setData fills the table first. Then, for each of the first three list
 * entries that exists, it makes one cell of the matching row open the per-stock diagnosis route
 * with that entry's ticker and name.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Column3Info
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.Table3ColumnView

class DiagnoseStockCard: FrameLayout {

    private var btnDiagnosis: View? = null
    private var tableView: Table3ColumnView? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {

        LayoutInflater.from(context).inflate(R.layout.stockmarket_diagnose_stock_layout, this)

        btnDiagnosis = findViewById(R.id.btnDiagnosis)
        tableView = findViewById(R.id.tableView)


        // The target route is fixed and needs no data, so this button is wired once in the
        // constructor.
        btnDiagnosis?.run {
            RxJavaUtils.viewClick(this) {
                ARouter.getInstance().build("/stockmarket/stock/diagnosis/enter")
                        .navigation()
            }
        }

        tableView?.run {
            setTableHeader("股票", "诊断分数", "分数全市场排名")
        }
    }

    /**
     * Only indexes 0, 1 and 2 get click handlers, and entries past the third get none. For a list
     * of two entries, tvValue11 and tvValue21 are wired and tvValue31 is left as it was.
     */
    fun setData(list: List<Column3Info>?) {
        tableView?.setData(list)

        list?.getOrNull(0)?.run {
            tableView?.run {
                // The ids are looked up inside tableView, so its layout must contain tvValue11,
                // tvValue21 and tvValue31; a missing id returns null and that row is skipped.
                val tvValue11 = findViewById<View?>(R.id.tvValue11)
                tvValue11?.run {
                    RxJavaUtils.viewClick(this) {
                        // ticker and name come from the list entry the outer run is on; name is
                        // sent under the key stockName.
                        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                                .withString("ticker", ticker)
                                .withString("stockName", name)
                                .navigation()
                    }
                }
            }
        }

        list?.getOrNull(1)?.run {
            tableView?.run {
                val tvValue21 = findViewById<View?>(R.id.tvValue21)
                tvValue21?.run {
                    RxJavaUtils.viewClick(this) {
                        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                                .withString("ticker", ticker)
                                .withString("stockName", name)
                                .navigation()
                    }
                }
            }
        }

        list?.getOrNull(2)?.run {
            tableView?.run {
                val tvValue31 = findViewById<View?>(R.id.tvValue31)
                tvValue31?.run {
                    RxJavaUtils.viewClick(this) {
                        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                                .withString("ticker", ticker)
                                .withString("stockName", name)
                                .navigation()
                    }
                }
            }
        }
    }
}
