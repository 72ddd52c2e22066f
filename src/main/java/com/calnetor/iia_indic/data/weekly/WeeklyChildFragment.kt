/*
 * Fills two lists for one country: the prediction rows (headers, indicators and dividers) and the
 * rows for data released this period. ViewModelProvider(this) gives each country page its own
 * WeeklyDataViewModel. The observers are registered before requestPageData is called. A null or
 * empty result shows that list's empty text. The country comes from the serialized argument, with
 * CHN as the default.
 */
package com.calnetor.iia_indic.data.weekly

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.common.beans.MacroImportDataBean
import com.calnetor.iia_indic.data.weekly.model.PredictionHeaderBean
import com.calnetor.iia_indic.data.weekly.model.PredictionIndicInfo
import com.calnetor.iia_indic.data.weekly.model.PredictionViewEnum
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One country's page of the weekly macro data: the key predictions by release time, then the data
 * released this period (actual, previous and year-ago values).
 */
class WeeklyChildFragment : BaseFragment() {

    companion object {
        private const val KEY_COUNTRY = "country"

        /**
         * Enums are Serializable, so the country can be stored directly in the Bundle.
         */
        fun newInstance(country: WeeklyCountryEnum): WeeklyChildFragment {
            return WeeklyChildFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_COUNTRY, country) }
            }
        }
    }

    /**
     * This is scoped to the fragment, not the activity, so country tabs do not share data; it is
     * first created in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(WeeklyDataViewModel::class.java) }
    private val predictionAdapter = PredictionAdapter()
    private val releaseAdapter = ReleaseAdapter()

    override fun getContentLayoutRes(): Int = R.layout.indic_weekly_child_fragment

    override fun onViewCreated(rootView: View?) {
        rootView?.findViewById<RecyclerView>(R.id.rv_prediction)?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = predictionAdapter
        }
        rootView?.findViewById<RecyclerView>(R.id.rv_release)?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = releaseAdapter
        }
        // An observer also gets the value the LiveData already holds, so the lists fill again when
        // the view is recreated.
        viewModel.predictionDataResource.observe(viewLifecycleOwner, Observer {
            predictionAdapter.setNewData(it)
            // The empty text shows only while the prediction list has no rows.
            rootView?.findViewById<TextView>(R.id.tv_prediction_empty)?.visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        viewModel.releaseDataResource.observe(viewLifecycleOwner, Observer {
            releaseAdapter.setNewData(it)
            rootView?.findViewById<TextView>(R.id.tv_release_empty)?.visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        // A missing argument, or one of another type, falls back to China.
        val country = arguments?.getSerializable(KEY_COUNTRY) as? WeeklyCountryEnum ?: WeeklyCountryEnum.CHN
        viewModel.requestPageData(country)
    }

    /**
     * With null data the adapter starts with no rows.
     */
    private class PredictionAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            addItemType(PredictionViewEnum.HEADER.ordinal, R.layout.indic_item_prediction_header)
            addItemType(PredictionViewEnum.INDIC.ordinal, R.layout.indic_item_prediction_indic)
            addItemType(PredictionViewEnum.DIVIDER.ordinal, R.layout.indic_item_prediction_divider)
        }

        /**
         * Divider rows have no binding; their layout alone draws them.
         */
        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (item) {
                is PredictionHeaderBean -> helper.setText(R.id.tv_header, item.header)
                is PredictionIndicInfo -> helper.setText(R.id.tv_title, item.title)
            }
        }
    }

    private class ReleaseAdapter :
        BaseQuickAdapter<MacroImportDataBean.CollectionBean, BaseViewHolder>(R.layout.indic_item_weekly_release) {
        override fun convert(helper: BaseViewHolder, item: MacroImportDataBean.CollectionBean) {
            // The three values are shown as the strings the bean gives, with no formatting here.
            helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_act_value, item.actValueStr)
                .setText(R.id.tv_pre_value, item.preValueStr)
                .setText(R.id.tv_ly_value, item.valueLyStr)
                .setText(R.id.tv_unit, "单位：${item.unit}")
        }
    }
}
