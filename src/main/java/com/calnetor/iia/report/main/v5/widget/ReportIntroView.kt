/*
 * Shows one report entry as a status card: time, date, title, the first target stock with its code
 * and change, an optional image and a free-reading prompt. onViewCreated looks up every child view
 * once and sets the click handlers. bindData then fills the views from a ReportIntroBean and
 * stores it in mBean. The handlers read mBean only when clicked, so they act on the last bound
 * bean, or on null before any bind. updateFreeLayout picks the free-reading label and button
 * artwork from shouldFree, unlock and freePreviewCount.
 */
package com.calnetor.iia.report.main.v5.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.dialog.ReadPermissionPromptDialog
import com.calnetor.iia.report.utils.ReportTrackUtils

/**
 * type is passed, together with the bound bean, to the click tracking call for the card.
 */
class ReportIntroView(ctx: Context, val type: String) : BaseStatusCardView(ctx) {

    override fun getLayout(): Int {
        return R.layout.report_item_case_content
    }

    private var root: View? = null

    // 股票名称
    private var tvStockName: AppCompatTextView? = null

    // 免费阅读按钮
    private var ivFreeBtn: AppCompatImageView? = null

    // 顶部分割线
    private var lineTop: View? = null

    // 时间
    private var tvTime: AppCompatTextView? = null

    // 日期
    private var tvDate: AppCompatTextView? = null

    // 内容
    private var tvContent: AppCompatTextView? = null

    // 股票代码
    private var tvStockCode: AppCompatTextView? = null

    // 股票涨跌幅
    private var tvStockChg: AppCompatTextView? = null

    // 图片父节点
    private var imgParent: View? = null

    // 图片
    private var ivImage: AppCompatImageView? = null

    // 免费预览展示的文字
    private var tvFreeLabel: AppCompatTextView? = null

    // 免费引导布局
    private var freeLayout: View? = null

    // 当前数据
    private var mBean: ReportIntroBean? = null

    /**
     * Every lookup uses safe calls, so a null view leaves all fields null, and later binding and
     * clicks then change nothing on screen.
     */
    override fun onViewCreated(view: View?) {
        initView(view)
    }

    private fun initView(view: View?) {
        root = view?.findViewById(R.id.cl_container)
        tvStockName = view?.findViewById(R.id.tv_stock_name)
        ivFreeBtn = view?.findViewById(R.id.iv_free_btn)
        lineTop = view?.findViewById(R.id.line_top)
        tvTime = view?.findViewById(R.id.tv_time)
        tvDate = view?.findViewById(R.id.tv_date)
        tvContent = view?.findViewById(R.id.tv_content)
        tvStockCode = view?.findViewById(R.id.tv_stock_code)
        tvStockChg = view?.findViewById(R.id.tv_stock_chg)
        imgParent = view?.findViewById(R.id.img_parent)
        ivImage = view?.findViewById(R.id.iv_image)
        tvFreeLabel = view?.findViewById(R.id.tv_free_label)
        freeLayout = view?.findViewById(R.id.free_layout)
        // Tapping the container opens the report detail by the bound id and records the click with
        // this card's type.
        root?.setOnClickListener {
            // 跳转详情
            ReportUtils.jumpDgAiPaper(mBean?.id)
            ReportTrackUtils.clickAiPaperCellTrack(mBean, type)
        }
        tvStockName?.setOnClickListener {
            // Only the first target is used, the same one bindData shows.
            val target = mBean?.targets?.firstOrNull()
            // 代码被隐藏时不跳转
            if (target?.ticker?.contains("***") == false) {
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", target.ticker)
                        .navigation()
            }
        }
        ivFreeBtn?.setOnClickListener {
            // Logged-out users are only sent to the login input route.
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                return@setOnClickListener
            }
            // A missing bean or count counts as zero, which leads to the subscribe path.
            val remainReadTime = mBean?.freePreviewCount ?: 0
            // For example, a count of 2 with an id opens the read-permission dialog, and a count
            // of 0 calls subscribeAiPaper.
            if (mBean?.id != null && remainReadTime > 0) {
                // 免费阅读
                val dialog = ReadPermissionPromptDialog.getInstance(mBean!!.id!!)
                // The view's context must be a FragmentActivity, because the dialog is shown
                // through its supportFragmentManager.
                val fa = it.context as FragmentActivity
                dialog.show(fa.supportFragmentManager, "report_read_permission_prompt_dialog")
            } else {
                ReportUtils.subscribeAiPaper()
            }
        }
    }

    /**
     * A null bean sets "--" in all text fields except the title, which is cleared. It also hides
     * the image and free layouts and shows the top line.
     */
    fun bindData(bean: ReportIntroBean?) {
        // bind数据显示布局全部及内容
        mBean = bean
        // 顶部分割线
        lineTop?.visibility = if (bean?.isFirst == true) View.GONE else View.VISIBLE
        // 时间
        tvTime?.text = bean?.time ?: "--"
        // 日期
        tvDate?.text = bean?.date ?: "--"
        // 内容
        tvContent?.text = bean?.title
        // 获取第一个标的
        val target = bean?.targets?.firstOrNull()
        // 股票名字
        tvStockName?.text = target?.stockName ?: "--"
        // 股票代码
        tvStockCode?.text = target?.ticker ?: "--"
        // 股票涨跌幅
        tvStockChg?.text = target?.highestChgPctStr ?: "--"
        // The colour resource comes from ReportUtils.getColorByChgPct for the highest change
        // percent and is resolved against the application context.
        tvStockChg?.setTextColor(ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(target?.highestChgPct)))
        // 图片部分
        imgParent?.visibility = if (bean?.imgUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        // With a blank URL the image is not reloaded, so the hidden view keeps whatever it loaded
        // before.
        if (imgParent != null && bean?.imgUrl.isNullOrBlank().not()) {
            ivImage?.let {
                Imageloader.showImageView(it.context, R.drawable.bg_news_default, bean?.imgUrl, it, null, null)
            }
        }
        // Runs last, so the free prompt follows the same bean as the rest of the card.
        updateFreeLayout(bean)
    }


    /**
     * 更新免费阅读布局
     */
    private fun updateFreeLayout(bean: ReportIntroBean?) {
        //免费阅读的引导布局
        val shouldFree = bean?.shouldFree == true && bean?.unlock != true
        // 免费阅读的权限数量
        val freeLeftCount = bean?.freePreviewCount ?: 0
        // The layout is visible only when shouldFree is true and unlock is not true. For example,
        // shouldFree true with unlock true hides it.
        freeLayout?.visibility = if (shouldFree) View.VISIBLE else View.GONE
        if (freeLayout != null && shouldFree) {
            // 有阅读权限数量
            if (freeLeftCount > 0) {
                // A count of 3 gives "您有3篇免费阅读权限" and the free button artwork. A count of zero or
                // less shows the subscribe label and artwork, which matches the click handler's
                // subscribe branch.
                tvFreeLabel?.text = "您有${freeLeftCount}篇免费阅读权限"
                ivFreeBtn?.setBackgroundResource(R.drawable.report_ic_report_free_btn)
            } else {
                tvFreeLabel?.text = "订阅用户专项，解锁后可查看"
                ivFreeBtn?.setBackgroundResource(R.drawable.report_ic_report_subscribe_btn)
            }
        }
    }

    override fun destroy() {

    }

}
