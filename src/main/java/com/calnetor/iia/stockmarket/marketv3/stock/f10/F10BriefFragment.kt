/*
 * Shows a stock's brief F10 page as a set of card views that all share one F10BriefViewModel.
 * newInstance stores the StockBean in the arguments under "bean", and onViewCreated reads it back,
 * finds each card and wires it to that view model. The bean reaches the view model only when the
 * page becomes visible, and the LifeContainerWrapper is switched visible or invisible along with
 * the page.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.BonusTransferCardView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.CompanyProfileCardView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.EquityShareHoldersCardView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.F10ConceptionThemeView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.F10FinanceIndicationView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.F10SeniorManagerView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.Top10HoldersCardView
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

@PageTracking(moduleId = 8, pageId = 19, pageName = "个股-研报Tab页面")
class F10BriefFragment : BaseFragment() {
    /**
     * Created on first use and scoped to this fragment, so every card wired below gets the same
     * instance.
     */
    private val viewModel: F10BriefViewModel by lazy {
        ViewModelProvider(this).get(F10BriefViewModel::class.java)
    }
    /**
     * Each card stays null when the layout has no matching id, so every later use is null-safe.
     */
    private var companyProfileCard: CompanyProfileCardView? = null
    private var top10HoldersCard: Top10HoldersCardView? = null
    private var equityShareholdersCard: EquityShareHoldersCardView? = null
    private var bonusTransferCard: BonusTransferCardView? = null
    private var vConceptionTheme: F10ConceptionThemeView? = null
    private var vFinanceIndication: F10FinanceIndicationView? = null
    private var vSeniorManager: F10SeniorManagerView? = null
    private var lifecycleWrapper: LifeContainerWrapper? = null
    private var stockBean: StockBean? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_fragment_stockdetail_f10_brief
    }

    override fun onViewCreated(rootView: View?) {
        companyProfileCard = rootView?.findViewById(R.id.companyProfileCard)
        top10HoldersCard = rootView?.findViewById(R.id.top10HoldersCard)
        equityShareholdersCard = rootView?.findViewById(R.id.equityShareholdersCard)
        bonusTransferCard = rootView?.findViewById(R.id.bonusTransferCard)
        vConceptionTheme = rootView?.findViewById(R.id.vConceptionTheme)
        vFinanceIndication = rootView?.findViewById(R.id.vFinanceIndication)
        vSeniorManager = rootView?.findViewById(R.id.vSeniorManager)
        // Without arguments, stockBean stays null and the cards are still attached with a null
        // bean.
        arguments?.let {
            stockBean = it.getParcelable("bean")
        }
        lifecycleWrapper = LifeContainerWrapper(rootView)
        // Four cards get the bean, the view model and this fragment as lifecycle owner; the three
        // views below get only the view model.
        companyProfileCard?.attach(stockBean = stockBean,viewModel = viewModel, lifecycleOwner = this)
        top10HoldersCard?.attach(stockBean = stockBean,viewModel = viewModel, lifecycleOwner = this)
        equityShareholdersCard?.attach(stockBean = stockBean,viewModel = viewModel, lifecycleOwner = this)
        bonusTransferCard?.attach(stockBean = stockBean,viewModel = viewModel, lifecycleOwner = this)
        vConceptionTheme?.viewModel = viewModel
        vFinanceIndication?.viewModel = viewModel
        vSeniorManager?.viewModel = viewModel
    }

    override fun onVisible(userVisibleHint: Boolean) {
        // The bean is handed to the view model on visibility rather than at creation; a null bean
        // leaves the view model's earlier value in place.
        if (userVisibleHint) {
            stockBean?.let {
                viewModel.stockBean = it
            }
            lifecycleWrapper?.visible()
        }
        // The superclass hears of visibility only after the view model and wrapper are updated.
        super.onVisible(userVisibleHint)
    }

    override fun onInvisible() {
        // The superclass runs first here, the reverse of the order in onVisible.
        super.onInvisible()
        lifecycleWrapper?.inVisible()
    }

    companion object {
        fun newInstance(stockBean: StockBean?) : F10BriefFragment{
            val bundle = Bundle()
            val fragment = F10BriefFragment()
            bundle.apply {
                // The key must match the "bean" read in onViewCreated; a null stockBean is stored
                // as null.
                putParcelable("bean", stockBean)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
