/*
 * Shows the user's saved items in one list that switches between favorites and local PDF entries
 * through a radio group. Picking a button shows loading and asks the view model to fetch that kind
 * of item. Both LiveData streams feed setList, which stores the cell type on the RvWrapper and
 * shows either the list or an empty state. The title bar's right button gathers the ids of the
 * items now in the wrapper and asks the view model to remove them, choosing favorite or PDF
 * removal by the wrapper's cell type. The first favorites load starts in onResume when no
 * favorites data has arrived yet.
 */
package com.calnetor.irr.my.favorite.brokerreport

import android.os.Bundle
import android.widget.RadioGroup
import androidx.activity.viewModels
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.my.R
import com.calnetor.irr.my.common.bean.FavoriteNetBean
import com.calnetor.irr.my.favorite.CollectionDataViewModel
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean
import java.util.ArrayList

class CollectionBrokerReportActivity : BaseTitleActivity() {

    private val mViewModel: CollectionDataViewModel by viewModels()

    private val mRadioGroup: RadioGroup by lazy { findViewById(R.id.rg_group) }
    private val mRvWrapper: RvWrapper by lazy { RvWrapper(this, rootView) }

    private var mCellType = 1

    override fun getContentLayoutRes() = R.layout.my_activity_collection_broker_report

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id rb_button_01 selects favorites (type 1). Any other checked id selects PDFs (type
        // 2).
        mRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            mRvWrapper.showLoading()
            if (checkedId == R.id.rb_button_01) {
                mCellType = 1
                mViewModel.getFavoriteList(7)
            } else {
                mCellType = 2
                mViewModel.getPdfList(7)
            }
        }

        mTitleBar.setRightButtonClickListener {
            val list = mRvWrapper.getList()
            if (list.isNullOrEmpty()) {
                return@setRightButtonClickListener
            }
            // Branches on the wrapper's cell type, which comes from the last delivered CellBean,
            // not on mCellType set by the radio listener.
            if (mRvWrapper.mCellType == 1) {
                val stringBuilder = StringBuilder()
                list.forEach {
                    // Items of other types are skipped, so a list holding none of them gives an
                    // empty id string or array.
                    if (it is FavoriteNetBean.FavoriteList.Favorite) {
                        stringBuilder.append(it.objectId).append(",")
                    }
                }
                val objectIds = stringBuilder.toString()
                if (objectIds.length > 1) {
                    // result is unused, the ids are sent with the trailing comma
                    objectIds.substring(0, objectIds.length - 2)
                }
                mViewModel.removeFavorite(7, objectIds)

            } else {
                val ids = ArrayList<Int>()
                list.forEach {
                    if (it is LocalPDFBean) {
                        ids.add(it.objectId)
                    }
                }
                mViewModel.removePDF(7, ids.toIntArray())
            }
        }

        // Both observers go through setList, so whichever stream emits last decides what the list
        // shows.
        mViewModel.mCollectionListData.observe(this) {
            setList(it)
        }

        mViewModel.mPdfListData.observe(this){
            setList(it)
        }
    }

    private fun setList(dataBean: CellBean?){
        if (dataBean != null) {
            mRvWrapper.mCellType = dataBean.cellType
            // For example, cellType 2 with an empty pdfList goes to onNoDataFail, and so does any
            // unknown cell type.
            when (dataBean.cellType) {
                1 -> {
                    if (!CollectionUtils.isEmpty(dataBean.favoriteList)) {
                        mRvWrapper.hideLoading()
                        mRvWrapper.setList(dataBean.favoriteList)
                    } else {
                        mRvWrapper.onNoDataFail()
                    }
                }

                2 -> {
                    if (!CollectionUtils.isEmpty(dataBean.pdfList)) {
                        mRvWrapper.hideLoading()
                        mRvWrapper.setList(dataBean.pdfList)
                    } else {
                        mRvWrapper.onNoDataFail()
                    }
                }
                else -> mRvWrapper.onNoDataFail()
            }
        } else {
            mRvWrapper.onNoDataFail()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only while favorites have not yet arrived, so coming back to the screen does not
        // refetch. PDFs are loaded only by the radio listener.
        if (mViewModel.mCollectionListData.value == null) {
            mRvWrapper.showLoading()
            mViewModel.getFavoriteList(7)
        }
    }

}
