/*
 * Shows a card with an announcement list that MorV2AnouncePresenter drives through a
 * MorV2AnnounceWrapper, with a title that shows a count. onViewCreated binds the title, builds the
 * wrapper over the card view, and links the wrapper and presenter to each other, with refresh and
 * load-more turned off. Each non-null paper date from the shared PaperMainViewModel sets the
 * presenter's date and starts it. The presenter reports back through IContract.IView, and
 * setNumberText writes the count into the title. onViewCreated has to run before a date arrives,
 * or the presenter is null and that date is skipped.
 */
package com.calnetor.iia.paper.main.morning.v2.selfimport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.databinding.PaperSelfImportAnnounceCardBinding
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.calnetor.iia.paper.morning.main.announcementevent.important.IContract

class SelfImportAnnounceCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs), IContract.IView {

    private var viewModel: PaperMainViewModel? = null
    private var mBinding: PaperSelfImportAnnounceCardBinding? = null
    /**
     * Built in onViewCreated. Until then, date emissions reach no presenter.
     */
    private var mPresenter: MorV2AnouncePresenter? = null
    override fun getLayout(): Int {
        return R.layout.paper_self_import_announce_card
    }

    override fun onViewCreated(view: View?) {
        if (null != view) {

            val contentView = view.findViewById<View>(R.id.ll_content)
            if (null != contentView) {
                mBinding = PaperSelfImportAnnounceCardBinding.bind(contentView)

            }

            // The wrapper is given the whole card view, not just ll_content.
            val morV2AnnounceWrapper = MorV2AnnounceWrapper(view.context, view, EThemeColor.LIGHT, 13, 2)
            // Passing bindToLifecycle lets the presenter tie its work to this card's lifecycle.
            mPresenter = MorV2AnouncePresenter(view.context, this, morV2AnnounceWrapper, bindToLifecycle<Any>())
            morV2AnnounceWrapper.setPresenter(mPresenter)
            // Refresh and load-more are both off, so the list changes only when a new date
            // restarts the presenter.
            morV2AnnounceWrapper.setCanRefresh(false)
            morV2AnnounceWrapper.setMoreEnable(false)
        }
    }

    override fun initLiveData(ctx: Context) {
        if (ctx is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(PaperMainViewModel::class.java)
            if (ctx is LifecycleOwner) {
                viewModel?.paperDateResource?.observe(context as LifecycleOwner, Observer { morningPaperInfo ->
                    if (null != morningPaperInfo) {
                        // The date is set before start, so each start loads for the newly emitted
                        // date.
                        mPresenter?.setDate(morningPaperInfo.date)
                        mPresenter?.start()
                    }
                })
            }
        }
    }

    override fun setNumberText(numberText: String?) {
        // A null count is shown as "0" ahead of the fixed description text.
        val numberTxt: String = numberText ?: "0"
        mBinding?.ctvTitle?.setDesc("$numberTxt 只自选发布重要公告")

    }

    override fun setBottomLayoutVisible(visible: Int) {

    }

    override fun destroy() {}
}
