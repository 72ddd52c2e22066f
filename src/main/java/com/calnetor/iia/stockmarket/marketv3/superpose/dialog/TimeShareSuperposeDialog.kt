/*
 * A bottom sheet that lets the user choose one instrument to overlay on the time-share chart of
 * the instrument given by code and type. refreshRvAdapter reads the superpose service and rebuilds
 * a grid in this order: a text header, the top index buttons, an optional industry button, a
 * custom-section header, the saved relative stocks and an add button. One child-click listener
 * turns taps into service calls: set the overlay, remove a relative stock, toggle edit mode, or
 * open the search screen for a result. After a change, updateSuperposeData reads back the current
 * overlay and reports its code, type and name through dismissBlock. The fields code, type and
 * viewModel must be set before onActivityCreated builds the list.
 */
package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.MarketEnum
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.Pair
import skin.support.widget.SkinCompatTextView

/**
 * dismissBlock receives the overlay's code, market type and display name, or three empty strings
 * when no overlay remains; it may fire after the dialog has already been dismissed.
 */
class TimeShareSuperposeDialog(var dismissBlock: ((String, String, String) -> Unit)? = null) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Builds the dialog with an empty arguments bundle and no dismissBlock, so the caller
         * assigns dismissBlock, code and type on the returned instance.
         */
        fun newInstance(): TimeShareSuperposeDialog {
            val args = Bundle()
            val fragment = TimeShareSuperposeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled only by the viewModel observer; refreshRvAdapter shows the industry button only when
     * both are non-empty, and updateSuperposeData uses industryName as the label for an industry
     * overlay.
     */
    private var industryId: String? = null
    private var industryName: String? = null
    /**
     * Edit mode shows the close icons on custom items and switches the manage label;
     * updateSuperposeData, the add button, the cancel button and an empty custom list all turn it
     * off.
     */
    private var isInEdit: Boolean = false

    /**
     * Lazy, so the click listener is attached once, on first use by the grid or a rebuild.
     * getOrNull ignores a position that no longer exists after replaceData, and the branches act
     * on the clicked bean through the run receiver.
     */
    private val rvAdapter by lazy {
        InnerRvAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                data.getOrNull(position)?.run {
                    when (view.id) {
                        // Only an unchecked fixed item sends a request, so tapping the current
                        // overlay does nothing. Fixed items are either the industry button or an
                        // index, which picks the market type that is sent.
                        R.id.btnFixedItem -> {
                            if (this is FixedItemBean) {
                                if (!this.isChecked) {
                                    superposeService?.setSuperpose(
                                            code,
                                            type,
                                            this.stockBean.code,
                                            if (isIndustry) MarketEnum.INDUSTRY.type else MarketEnum.INDEX.type)
                                            ?.compose(RxJavaUtils.observableIoToMain())
                                            ?.subscribe(object : NextErrorObserver<Boolean>() {
                                                override fun onNext(t: Boolean) {
                                                    // On success the list is rebuilt, the sheet
                                                    // dismissed and the new overlay reported, in that
                                                    // order; onError calls onNext(false), so a thrown
                                                    // error and a false result both show the same error
                                                    // toast.
                                                    if (t) {
                                                        this@TimeShareSuperposeDialog.refreshRvAdapter()
                                                        this@TimeShareSuperposeDialog.dismiss()
                                                        this@TimeShareSuperposeDialog.updateSuperposeData()
                                                    } else {
                                                        ToastUtils.showShortToast(context, "异常错误，请稍后再试")
                                                    }
                                                }

                                                override fun onError(e: Throwable) {
                                                    this.onNext(false)
                                                }
                                            })
                                }
                            }
                        }
                        // Unlike fixed items, a custom item sends the market type stored in its
                        // own bean, which is STOCK or INDEX as mapped in refreshRvAdapter.
                        R.id.btnCustomItem -> {
                            if (this is CustomItemBean) {
                                if (!this.isChecked) {
                                    superposeService?.setSuperpose(
                                            code,
                                            type,
                                            this.stockBean.code,
                                            this.stockBean.type.type)
                                            ?.compose(RxJavaUtils.observableIoToMain())
                                            ?.subscribe(object : NextErrorObserver<Boolean>() {
                                                override fun onNext(t: Boolean) {
                                                    if (t) {
                                                        this@TimeShareSuperposeDialog.refreshRvAdapter()
                                                        this@TimeShareSuperposeDialog.dismiss()
                                                        this@TimeShareSuperposeDialog.updateSuperposeData()
                                                    } else {
                                                        ToastUtils.showShortToast(context, "异常错误，请稍后再试")
                                                    }
                                                }

                                                override fun onError(e: Throwable) {
                                                    this.onNext(false)
                                                }
                                            })
                                }
                            }
                        }
                        // Only the edit flag changes here; the rebuild rebinds the header label
                        // and the visibility of each close icon.
                        R.id.btnManage -> {
                            isInEdit = !isInEdit
                            this@TimeShareSuperposeDialog.refreshRvAdapter()
                        }
                        R.id.btnAddSuperpose -> {
                            // Started by the dialog, which stays open under the search screen, so
                            // the result comes back to its onActivityResult.
                            val postcard = ARouter.getInstance().build("/stockmarket/timeshare/superpose/search")
                                    .withString("code", this@TimeShareSuperposeDialog.code)
                                    .withString("type", this@TimeShareSuperposeDialog.type)
                            // completion resolves the route into its destination class and fills
                            // the postcard extras, so a plain Intent can be built and started
                            // through the fragment; request code 1000 must match the check in
                            // onActivityResult.
                            LogisticsCenter.completion(postcard)
                            this@TimeShareSuperposeDialog.startActivityForResult(Intent(activity, postcard.destination).putExtras(postcard.extras), 1000)
                            this@TimeShareSuperposeDialog.isInEdit = false
                        }
                        // Only custom items act on the close icon; fixed items register the same
                        // view id, but a tap on it is ignored. Removal is by secId, and on success
                        // the overlay is reported before the rebuild while the sheet stays open.
                        R.id.ivClose -> {
                            if (this is CustomItemBean) {
                                superposeService?.removeRelativeStock(
                                        code,
                                        type,
                                        this.stockBean.secId)
                                        ?.compose(RxJavaUtils.observableIoToMain())
                                        ?.subscribe(object : NextErrorObserver<Boolean>() {
                                            override fun onNext(t: Boolean) {
                                                if (t) {
                                                    this@TimeShareSuperposeDialog.updateSuperposeData()
                                                    this@TimeShareSuperposeDialog.refreshRvAdapter()
                                                } else {
                                                    ToastUtils.showShortToast(context, "删除失败")
                                                }
                                            }

                                            override fun onError(e: Throwable) {
                                                this.onNext(false)
                                            }
                                        })
                            }
                        }
                    }
                }
            }
        }
    }

    private var btnCancel: SkinCompatTextView? = null
    private var rvSuperpose: RecyclerView? = null
    /**
     * Both services are looked up lazily through ARouter and may be null; every use goes through a
     * safe call, so a missing service leaves the list empty apart from fixed rows and makes clicks
     * do nothing.
     */
    private val superposeService: TimeShareSuperposeService? by lazy {
        ARouter.getInstance().navigation(TimeShareSuperposeService::class.java)
    }

    private val stockService: IStockTableService? by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    /**
     * The observer is registered only if the type is already the STOCK type and the fragment is
     * attached to a FragmentActivity when this is assigned. Data that arrives after the last
     * rebuild stays hidden until the next refreshRvAdapter.
     */
    var viewModel: TransactionTrendViewModel? = null
        set(value) {
            field = value
            if (type == MarketEnum.STOCK.type) {
                (context as? FragmentActivity)
                        ?.let { context ->
                            value?.transactionTrendLiveData?.observe(
                                    context,
                                    androidx.lifecycle.Observer { data ->
                                        data?.let {
                                            industryId = it.headerData?.industryId
                                            industryName = it.headerData?.industryName
                                        }
                                    })
                        }
            }
        }



    /**
     * Identify the main chart instrument; type is compared both with MarketEnum type strings and
     * with the literal "index" in refreshRvAdapter.
     */
    var code: String = ""
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    /**
     * Only request 1000 with a true "result" extra reports the overlay and closes the sheet; a
     * search closed without data leaves the dialog open and unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            data?.getBooleanExtra("result", false)?.let {
                if (it) {
                    this.updateSuperposeData()
                    this.dismiss()
                }
            }
        }
    }

    /**
     * Reads the overlay from the service on each call rather than from the adapter, so it reflects
     * whatever the last service call stored.
     */
    private fun updateSuperposeData() {
        isInEdit = false
        val superposePair = superposeService?.getSuperposeInfo(
                code,
                type)
        if (superposePair != null) {
            try {
                // An industry overlay is reported at once, using industryName or an empty label;
                // any other type needs an asynchronous name lookup.
                if (superposePair.second == MarketEnum.INDUSTRY.type) {
                    dismissBlock?.invoke(
                            superposePair.first,
                            superposePair.second,
                            industryName
                                    ?: ""
                    )
                } else {
                    val data = stockService?.getStockInfoByType(
                            superposePair.first,
                            MarketEnum.typeOf(superposePair.second)
                    )
                    // The report happens later on the main thread; a failed lookup still reports
                    // the code and type with an empty name. The surrounding catch covers only
                    // exceptions thrown while the call is being set up.
                    data?.compose(RxJavaUtils.observableIoToMain())?.subscribe(object : NextErrorObserver<StockBean>() {
                        override fun onNext(t: StockBean) {
                            dismissBlock?.invoke(
                                    superposePair.first,
                                    superposePair.second,
                                    t.name
                            )
                        }

                        override fun onError(e: Throwable) {
                            dismissBlock?.invoke(
                                    superposePair.first,
                                    superposePair.second,
                                    ""
                            )
                        }
                    })
                }
            } catch (e: Exception) {
            }
        } else {
            // No overlay is reported as three empty strings.
            dismissBlock?.invoke(
                    "",
                    "",
                    ""
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stockmarket_dialog_time_share_superpose_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnCancel = view.findViewById(R.id.btnCancel)
        rvSuperpose = view.findViewById(R.id.rvSuperpose)
        btnCancel?.setOnClickListener {
            isInEdit = false
            // Only a true removal result triggers the report; a failure is silent. dismiss below
            // runs without waiting, so the report comes after the sheet has closed.
            superposeService?.removeSuperpose(
                    code,
                    type)
                    ?.compose(RxJavaUtils.observableIoToMain())
                    ?.subscribe(object : NextErrorObserver<Boolean>() {
                        override fun onNext(t: Boolean) {
                            if (t) {
                                this@TimeShareSuperposeDialog.updateSuperposeData()
                            }
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            dismiss()
        }
        rvSuperpose?.run {
            // Four columns. Both section headers span all four, and each button takes one cell.
            // For example, three top indexes plus the industry button fill exactly one row.
            val manager = GridLayoutManager(context, 4)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    rvAdapter.data.getOrNull(position)?.let {
                        return if (arrayOf(
                                        TimeShareSuperposeEnum.TEXT_SECTION.ordinal,
                                        TimeShareSuperposeEnum.CUSTOM_SECTION.ordinal).contains(it.itemType))
                            4
                        else
                            1
                    }
                    return 1
                }
            }
            layoutManager = manager
            // The adapter is assigned only when the RecyclerView has none.
            if (adapter == null) {
                adapter = rvAdapter
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first build happens here, after onViewCreated has found btnCancel, so its enabled
        // state can be set.
        refreshRvAdapter()
    }

    private fun refreshRvAdapter() {
        // Read once and shared by every checkStatus call below, so at most one row per matching
        // code and market type shows as checked.
        val superposeInfo = superposeService?.getSuperposeInfo(
                code,
                type)
        rvAdapter.replaceData(arrayListOf<MultiItemEntity>().apply {
            add(TextSectionBean())
            // When the main instrument is itself an index, it is left out of its own overlay
            // choices.
            superposeService?.getTop3Index()
                    ?.filter {
                        !(type == "index" && it.code == code)
                    }?.forEach {
                        add(
                                FixedItemBean(
                                        TimeShareItemBean(
                                                it.code,
                                                it.name,
                                                MarketEnum.INDEX
                                        ),
                                        checkStatus(superposeInfo, Pair(
                                                it.code,
                                                MarketEnum.INDEX.type
                                        ))
                                )
                        )
                    }

            // The industry row exists only after the viewModel observer has delivered a non-empty
            // id and name; the trailing true marks it as industry, which drives the market type
            // sent on click.
            if (!industryId.isNullOrEmpty() && !industryName.isNullOrEmpty()) {
                add(
                        FixedItemBean(
                                TimeShareItemBean(
                                        industryId!!,
                                        industryName!!,
                                        MarketEnum.INDUSTRY
                                ),
                                checkStatus(superposeInfo, Pair(
                                        industryId!!,
                                        MarketEnum.INDUSTRY.type
                                )),
                                true)
                )
            }

            add(CustomSectionBean().apply {
                // Size is the number of relative stocks. It enables the manage button and hides
                // the limit hint once it reaches four.
                superposeService?.getRelativeStockList(code, type)?.let {
                    this.size = it.size
                }
            })

            val customItems = arrayListOf<MultiItemEntity>()
            // Type "E" maps to STOCK and anything else to INDEX, both for the bean and for the
            // checked comparison; secid is kept for removal.
            superposeService?.getRelativeStockList(code, type)?.let {
                it.map { stockBean ->
                    CustomItemBean(
                            TimeShareItemBean(
                                    stockBean.code,
                                    stockBean.name,
                                    if (stockBean.type == "E") MarketEnum.STOCK else MarketEnum.INDEX,
                                    stockBean.secid
                            ),
                            checkStatus(superposeInfo, Pair(
                                    stockBean.code,
                                    if (stockBean.type == "E") MarketEnum.STOCK.type else MarketEnum.INDEX.type))
                    )
                }.forEach { customItemBean ->
                    customItems.add(customItemBean)
                }
            }

            // With nothing to delete, edit mode is turned off so that an empty section never shows
            // the done label.
            if (customItems.isEmpty()) {
                isInEdit = false
            }

            // The add button shows only below four custom items. For example, three saved stocks
            // give three items plus the add button, which fill one grid row.
            if (customItems.size < 4) {
                customItems.add(AddBtnBean())
            }
            addAll(customItems)
        })
        // Cancel, which removes the overlay, is enabled only while an overlay exists.
        btnCancel?.isEnabled = superposeInfo != null
    }

    /**
     * With a null superposeInfo both sides compare null to a non-null string, so the result is
     * false and no row is checked.
     */
    private fun checkStatus(superposeInfo: Pair<String, String>?, comparePair: Pair<String, String>): Boolean {
        return superposeInfo?.first == comparePair.first && superposeInfo?.second == comparePair.second
    }

    /**
     * One layout is registered per enum entry under its ordinal, so each bean's itemType must
     * equal the ordinal of the matching TimeShareSuperposeEnum entry.
     */
    private inner class InnerRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(arrayListOf()) {
        init {
            TimeShareSuperposeEnum.values().forEach { type -> addItemType(type.ordinal, type.layoutRes) }
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (item) {
                is CustomSectionBean -> {
                    // Manage is disabled with no custom items. It reads "完成" only while editing
                    // with items present, otherwise "管理", and the limit hint is gone at four or
                    // more.
                    helper.addOnClickListener(R.id.btnManage)
                            .setEnabled(R.id.btnManage, item.size > 0)
                            .setText(R.id.btnManage, if (isInEdit && item.size > 0) "完成" else "管理")
                            .setGone(R.id.tvLimitHint, item.size >= 4)
                }
                is FixedItemBean -> {
                    // setChecked marks the current overlay; ivClose is registered here too, but
                    // the click listener acts on it only for custom items.
                    helper.setText(R.id.btnFixedItem, item.stockBean.name)
                            .setChecked(R.id.btnFixedItem, item.isChecked)
                            .addOnClickListener(R.id.btnFixedItem, R.id.ivClose)
                }
                is CustomItemBean -> {
                    helper.setText(R.id.btnCustomItem, item.stockBean.name)
                            .setChecked(R.id.btnCustomItem, item.isChecked)
                            .addOnClickListener(R.id.btnCustomItem, R.id.ivClose)
                            .setGone(R.id.ivClose, this@TimeShareSuperposeDialog.isInEdit)
                }
                is AddBtnBean -> {
                    // Its only action is to start the search screen through the dialog's click
                    // listener.
                    helper.addOnClickListener(R.id.btnAddSuperpose)
                }
            }
        }
    }
}
