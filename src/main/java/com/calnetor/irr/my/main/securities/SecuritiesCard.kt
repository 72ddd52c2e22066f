/*
 * Shows a card for the user's latest securities platform, fetched from a securities service that
 * ARouter resolves. attach() starts the fetch, and onNext decides whether the card is shown. When
 * it is shown, render fills in the logo, name, intro, function list and the login-dependent
 * buttons. The view fields are set in onViewCreated, so attach() only has a visible effect after
 * that has found the views.
 */
package com.calnetor.irr.my.main.securities

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesFuncBean
import com.calnetor.irr.rrp_api.securities.platform.ISecurities
import com.calnetor.irr.rrp_api.securities.service.ISecuritiesService
import de.hdodenhof.circleimageview.CircleImageView

class SecuritiesCard : BaseStatusCardView {

    /**
     * Root container whose visibility shows or hides the whole card.
     */
    private var myServiceCard: View? = null
    private var ivLogo: CircleImageView? = null
    private var tvName: AppCompatTextView? = null
    private var tvOpenAccount: AppCompatTextView? = null
    private var tvIntro: AppCompatTextView? = null
    private var tvBtn: AppCompatTextView? = null
    private var rvFunc: RecyclerView? = null

    /**
     * Resolved once, on first access; fetchData treats a null service as having no data.
     */
    private val securitiesService by lazy {
        ARouter.getInstance().navigation(ISecuritiesService::class.java)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    override fun getLayout(): Int {
        return R.layout.my_securities_card_view
    }

    override fun onViewCreated(view: View?) {
        initView(view)
    }

    /**
     * If view is null, every field stays null and all later updates do nothing through the safe
     * calls.
     */
    private fun initView(view: View?) {
        view?.let {
            myServiceCard = it.findViewById(R.id.myServiceCard)
            ivLogo = it.findViewById(R.id.iv_securities_logo)
            tvName = it.findViewById(R.id.tv_securities_name)
            tvOpenAccount = it.findViewById(R.id.tv_open_account)
            tvIntro = it.findViewById(R.id.tv_securities_intro)
            tvBtn = it.findViewById(R.id.tv_securities_btn)
            rvFunc = it.findViewById(R.id.rv_securities_func)
        }
    }

    /**
     * Each call starts a new lifecycle-bound fetch; repeated calls can render the card more than
     * once.
     */
    fun attach() {
        fetchData()
    }

    /**
     * Emits nothing when the securities service cannot be resolved or gives no stream, so the card
     * keeps its layout visibility. bindToLifecycle() is composed after the thread switch: it must
     * be subscribed on the main thread, and the subscription ends with the view's lifecycle.
     */
    private fun fetchData() {
        (securitiesService?.getLastSecurities())
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.compose(bindToLifecycle())
                ?.subscribe(object : NextErrorObserver<ISecurities>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(t: ISecurities) {

                        // The bean is read once here, and render reads it again through getBean().
                        val securities = t.getBean()
                        // The card is only shown for an active securities platform that has its info
                        myServiceCard?.visibility = if (t.isActive() && securities != null) {
                            render(t)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                })
    }

    private fun render(t: ISecurities) {
        // Both listeners capture this t, so after a re-render taps act on the latest platform; a
        // null jump manager makes the tap do nothing.
        tvOpenAccount?.setOnClickListener {
            t.obtainJumpManager()?.jumpOpenAccountPage()
        }
        tvBtn?.setOnClickListener {
            t.obtainJumpManager()?.jumpLoginPage()
        }

        // A new adapter is built on every render, so each emission replaces the whole list;
        // tapping a row runs that bean's action only if it has one.
        rvFunc?.let {
            val innerAdapter = InnerAdapter().apply {
                setNewData(t.getFuncList())
                setOnItemClickListener { _, _, position -> getItem(position)?.action?.invoke() }
            }
            it.adapter = innerAdapter
        }


        // A null photo is passed to Glide as an empty string; the image is cropped to a circle,
        // and only the source data is cached on disk.
        t.getBean()?.let {
            ivLogo?.let {logo ->
                Glide.with(context).asBitmap().load(it.photo ?: "")
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(CircleCrop())
                        .into(logo)
            }
            // A null name or promotion is shown as "--".
            tvName?.text = it.name ?: "--"
            tvIntro?.text = it.promotion ?: "--"
        }

        // A logged-in user sees the account label and no open-account link; otherwise the
        // open-account link shows and the button reads as a login prompt.
        if (t.isLogin()) {
            tvOpenAccount?.visibility = View.GONE
            tvBtn?.text = "我的账户"
        } else {
            tvOpenAccount?.visibility = View.VISIBLE
            tvBtn?.text = "登录账户"
        }




    }

    override fun destroy() {

    }

    /**
     * Binds each function bean's icon resource and name to a row; a null item leaves the recycled
     * row as it was.
     */
    private class InnerAdapter : BaseQuickAdapter<SecuritiesFuncBean, BaseViewHolder>(R.layout.my_item_securities_func_layout) {
        override fun convert(helper: BaseViewHolder, item: SecuritiesFuncBean?) {
            item?.let {
                helper.setImageResource(R.id.iv_func_icon, it.icon)
                        .setText(R.id.iv_func_name, it.name)
            }
        }

    }
}
