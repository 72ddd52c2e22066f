/*
 * Builds the evening paper's funds review card. The base status card inflates the layout, and
 * onViewCreated then sets the static titles and clue links before it subscribes to the shared view
 * model's LiveData and starts two fetches. Each observer drives one section: two summary texts
 * with in-text route links, a one-row grid of funds-flow items with a loading and no-data status
 * view, a three-day income list, and a rank board list of mixed row types. Nothing is observed
 * unless the host context is a LifecycleOwner, and the view model is null unless that context is
 * also a ViewModelStoreOwner, in which case the fetches are skipped too.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel
import com.calnetor.iia.paper.evening.main.zonghe.fundsreview.more.RankBoardActivity
import com.calnetor.iia.paper.morning.main.common.PaperCardStatusView

/**
 * @Description: 晚报资金复盘card
 */
class FundsReviewCard(
        context: Context
) : BaseStatusCardView(context) {

    /**
     * Assigned in initFundsFlow before any observer is attached. If the layout lacks the id, it
     * stays null and the funds-flow observer skips it.
     */
    private var fundsRecyclerView: RecyclerView? = null

    private var viewModel: EveningZongHeViewModel? = null

    /**
     * Covers only the funds-flow section. The other sections show or hide their own views instead.
     */
    private var fundsStatusView: PaperCardStatusView? = null

    override fun getLayout() = R.layout.paper_funds_review_card_layout

    /**
     * The view lookups must come before startRequest. LiveData can deliver a held value as soon as
     * an observer is attached, so the fields have to be set by then.
     */
    override fun onViewCreated(view: View?) {
        initFundsFlow(view)

        initFundsIncome(view)

        initRelativeClue(view)

        startRequest()
    }

    private fun startRequest(){
        if (context is LifecycleOwner){

            // ViewModelProvider returns the same instance for the same owner, so this card shares
            // the view model's data with other users of the host context.
            viewModel = if (context is ViewModelStoreOwner) {
                ViewModelProvider((context as ViewModelStoreOwner)).get(EveningZongHeViewModel::class.java)
            } else {
                null
            }

            // Null values are ignored. Each emission resets the text and installs the link
            // listener again. Only SELF links navigate: selfContent is parsed as a URI and routed.
            // Any exception is printed rather than thrown, so a malformed link cannot crash the
            // card.
            viewModel?.fundsReviewSummaryResource?.observe(context as LifecycleOwner, Observer {
                it?.let {
                    findViewById<ExpandableTextView>(R.id.tvFundsSummary)?.apply {
                        setContent(it)
                        setLinkClickListener(object : ExpandableTextView.OnLinkClickListener {
                            override fun onLinkClickListener(type: LinkType, content: String, selfContent: String) {
                                try {
                                    if (type == LinkType.SELF) {
                                        ARouter.getInstance().build(Uri.parse(selfContent)).navigation()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                }
            })

            // The loading state is hidden on every emission. A null or empty list hides the grid
            // and shows the no-data state instead.
            viewModel?.fundsFlowResource?.observe(context as LifecycleOwner, Observer {
                fundsStatusView?.hideLoading()
                if (it.isNullOrEmpty()){
                    fundsRecyclerView?.visibility = View.GONE
                    fundsStatusView?.onNoDataFail()
                }else{
                    fundsStatusView?.onNormal()
                    fundsRecyclerView?.visibility = View.VISIBLE
                    fundsRecyclerView?.apply {
                        // The span count equals the list size, so all items sit in one row. For
                        // example, 6 items give 6 columns. The size is at least 1 here because the
                        // empty case was handled above, and a grid needs a positive span count.
                        layoutManager = GridLayoutManager(context, it.size, RecyclerView.VERTICAL, false)
                        // toMutableList copies the emitted list, so the adapter owns its own list.
                        adapter = FundsFlowAdapter(it.toMutableList())
                    }
                }
            })

            // When the list is null or empty, the whole three-day card is hidden, not just the
            // list.
            viewModel?.fundsIncomeResource?.observe(context as LifecycleOwner, Observer {
                val recent_3day_card = findViewById<View>(R.id.recent_3day_card)
                if (it.isNullOrEmpty()){
                    recent_3day_card?.visibility = View.GONE
                }else{
                    recent_3day_card?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rvFundsIncome)?.apply {
                        // Clicks read the adapter's current data by position. getOrNull ignores
                        // positions out of range, and a valid row opens stock detail with its
                        // ticker.
                        val mAdapter = FundsIncomeAdapter(it.toMutableList()).also { adapter ->
                            adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                                adapter.data.getOrNull(position)?.let { incomeInfo ->
                                    ARouter.getInstance().build("/stock/detail")
                                            .withString("ticker", incomeInfo.ticker).navigation()
                                }
                            })
                        }
                        // Each emission sets a new layout manager and adapter, which replace the
                        // previous ones.
                        layoutManager = LinearLayoutManager(context)
                        adapter = mAdapter
                    }
                }
            })

            // Same handling as the funds summary, but for the rank board summary text.
            viewModel?.rankBoardSummaryResource?.observe(context as LifecycleOwner, Observer {
                it?.let {
                    findViewById<ExpandableTextView>(R.id.tvRankSummary)?.apply {
                        setContent(it)
                        setLinkClickListener(object : ExpandableTextView.OnLinkClickListener {
                            override fun onLinkClickListener(type: LinkType, content: String, selfContent: String) {
                                try {
                                    if (type == LinkType.SELF) {
                                        ARouter.getInstance().build(Uri.parse(selfContent)).navigation()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                }
            })

            // A null or empty list hides the whole rank board block.
            viewModel?.rankBoardResource?.observe(context as LifecycleOwner, Observer {
                if (it.isNullOrEmpty()){
                    findViewById<View>(R.id.ll_rank_board)?.visibility = View.GONE
                }else{
                    findViewById<View>(R.id.ll_rank_board)?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rvRankBroad)?.apply {
                        // Unlike the other two lists, the emitted list is handed to the adapter as
                        // is, without a copy.
                        val mAdapter = RankBoardAdapter(it).also { adapter ->
                            adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                                adapter.data.getOrNull(position)?.let { rankInfo ->
                                    if (rankInfo is RankBoardContentInfo) {
                                        // Content rows open stock detail. A row whose type is
                                        // MORE's ordinal opens RankBoardActivity with the view
                                        // model's date, and nothing happens if the date is null.
                                        // Header rows are not handled.
                                        ARouter.getInstance().build("/stock/detail")
                                                .withString("ticker", rankInfo.ticker).navigation()
                                    } else if (rankInfo.itemType == RankBoardEnum.MORE.ordinal) {
                                        viewModel?.date?.let {date ->
                                            Intent(context, RankBoardActivity::class.java).apply {
                                                putExtra("date", date)
                                            }.let {
                                                context.startActivity(it)
                                            }

                                        }
                                    }
                                }
                            })
                        }
                        layoutManager = LinearLayoutManager(context)
                        adapter = mAdapter
                    }
                }

            })
        }

        // The fetches run only after all observers are attached, so their results reach the views.
        // With a null view model both calls are skipped.
        viewModel?.fetchMainFundsFlowInfo()
        viewModel?.fetchRankBoardData()
    }

    private fun initFundsFlow(view: View?){
        // HTML is used to color the leading time word. Because of this, the ampersand in the title
        // must stay escaped as &amp;.
        view?.findViewById<TextView?>(R.id.tvFundsFlowTitle)?.text = HtmlCompat.fromHtml("<font color=#FF9D00>单日</font>最新主力资金净流入&amp;净流出TOP3(亿)", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // These two lookups feed the fields that the funds-flow observer uses later.
        fundsRecyclerView = view?.findViewById(R.id.rvFundsFlow)
        fundsStatusView = view?.findViewById(R.id.fundsStatusView)
    }

    private fun initFundsIncome(view: View?){
        if (view != null) {
            // Same HTML coloring as the funds-flow title. This text has no characters that need
            // escaping.
            view.findViewById<TextView?>(R.id.tvFundsIncomeTitle)?.text = HtmlCompat.fromHtml("<font color=#FF9D00>近三日</font>主力资金连续净流入自选股", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    /**
     * Each of the four clue views opens the column list route with its own fixed keyword. A view
     * missing from the layout is skipped.
     */
    private fun initRelativeClue(view: View?){
        if (view != null) {
            view.findViewById<View>(R.id.tvClue1)?.let {
                RxJavaUtils.viewClick(it) {
                    ARouter.getInstance()
                            .build("/feed/column/list")
                            .withString("keyword","主力资金连续三日流入")
                            .navigation()
                }
            }

            view.findViewById<View>(R.id.tvClue2)?.let{
                RxJavaUtils.viewClick(it) {
                    ARouter.getInstance()
                            .build("/feed/column/list")
                            .withString("keyword","特大单资金净流入")
                            .navigation()
                }
            }

            view.findViewById<View>(R.id.tvClue3)?.let{
                RxJavaUtils.viewClick(it) {
                    ARouter.getInstance()
                            .build("/feed/column/list")
                            .withString("keyword","主力资金净流入")
                            .navigation()
                }
            }

            view.findViewById<View>(R.id.tvClue4)?.let{
                RxJavaUtils.viewClick(it) {
                    ARouter.getInstance()
                            .build("/feed/column/list")
                            .withString("keyword","龙虎榜复盘")
                            .navigation()
                }
            }
        }
    }

    override fun destroy() {

    }
}
