/*
 * Shows a full-screen list of industries whose rows can be sorted by either of two header columns,
 * "upNum" or "upLimitNum". A lazily built RvWrapper inflates each row and binds it with
 * IndustryViewHolder. IndustryRecyclerViewHelper is given the view model and the wrapper, and
 * becomes the wrapper's presenter. Each header CustomSortView writes a sort field and order into
 * the helper and calls onRefresh(). init() wires everything before calling start() to begin
 * loading.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.industry.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.inter.view.ISortView
import com.calnetor.iia.forecast.R
import com.calnetor.iia.forecast.limitupclue.cluedata.industry.IndustryViewHolder
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean
import com.calnetor.iia.forecast.limitupclue.common.view.CustomSortView
import com.calnetor.iia.forecast.utils.InjectorHelper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor

class IndustryMoreActivity : BaseTitleActivity() {

        /**
         * Lazy, so the provider and InjectorHelper's factory are only used once init() runs after
         * super.onCreate().
         */
        private val mViewModel by lazy {
            ViewModelProvider(this, InjectorHelper.getIndustryFactory())[IndustryViewModel::class.java]
        }

        /**
         * Lazy, so getRootView() is first called from init(), after super.onCreate() has set up
         * the activity.
         */
        private val mRvWrapper by lazy {
            RvWrapper(this, getRootView())
        }

        private val mRvHelper by lazy {
            IndustryRecyclerViewHelper(this, mViewModel, this, mRvWrapper)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            init()
        }

        override fun getContentLayoutRes(): Int {
            return R.layout.forecast_industry_more_activity
        }

        private fun init() {
            setTitleStr("行业涨跌一览")

            val sortByUpView = CustomSortView(this, findViewById(R.id.tv_label_02))
            val sortByLimitUpView = CustomSortView(this, findViewById(R.id.tv_label_03))

            // The presenter is attached before the sort listeners are set and before start(), so
            // the wrapper already has a helper when loading begins.
            mRvWrapper.setPresenter(mRvHelper)

            sortByUpView.setSortChangedListener {
                // switching to another sort field resets the other column's sort state
                val changed = mRvHelper.mSortField != "upNum"
                // The comparison uses the field as it was before this tap: if "upLimitNum" was
                // active and the up column is tapped, changed is true and the limit-up column goes
                // back to NORMAL.
                if (changed) sortByLimitUpView.setSort(ISortView.ESort.NORMAL)

                // NORMAL clears both field and order to null, giving an unsorted request; any
                // other state sets "upNum" with the order taken from it.sort.
                mRvHelper.mSortField = if (it == ISortView.ESort.NORMAL) null else "upNum"
                mRvHelper.mSortOrder = if (it == ISortView.ESort.NORMAL) null else it.sort

                // Reloads the list with the sort values just stored in the helper.
                mRvHelper.onRefresh()
            }

            sortByLimitUpView.setSortChangedListener {
                // Same as the up column, with the roles of the two headers swapped.
                val changed = mRvHelper.mSortField != "upLimitNum"
                if (changed) sortByUpView.setSort(ISortView.ESort.NORMAL)

                mRvHelper.mSortField = if (it == ISortView.ESort.NORMAL) null else "upLimitNum"
                mRvHelper.mSortOrder = if (it == ISortView.ESort.NORMAL) null else it.sort

                mRvHelper.onRefresh()
            }

            mRvHelper.start()
        }

        class RvWrapper(
            context: Context,
            rootView: View
        ) : BaseMoreRecyclerWrapper<IndustryLimitBean.IndustryBean>(context, rootView, EThemeColor.LIGHT) {

            override fun createItemView(
                context: Context?,
                parent: ViewGroup?,
                viewType: Int
            ): View {
                return LayoutInflater.from(context)
                    .inflate(R.layout.forecast_item_industry_layout, parent, false)
            }

            override fun createItemHolder(
                context: Context?,
                view: View?,
                viewType: Int,
                tag: RecyclerView.ViewHolder?
            ): BaseHolder<IndustryLimitBean.IndustryBean> {
                // Both arguments are force-unwrapped, so a null context or view throws here.
                return IndustryViewHolder(context!!, view!!)
            }

        }

}
