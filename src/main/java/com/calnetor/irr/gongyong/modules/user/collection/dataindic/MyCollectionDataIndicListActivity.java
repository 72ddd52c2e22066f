/*
 * Shows the user's favourited data indicators in an editable list, using the shared
 * title-list-edit layout, news-style rows held by CellHolder, and the package's Presenter for
 * loading and taps.
 */
package com.calnetor.irr.gongyong.modules.user.collection.dataindic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

/**
 * Function: 数据指标
 */

public class MyCollectionDataIndicListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.my_collection_indic));
        setMoreEnable(true);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_title_list_edit_layout;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_infomation_news_1, null);
    }

    @Override
    protected CellHolder createHolder(View view) {
        return new CellHolder(this, view);
    }

    /**
     * The activity passes itself to the presenter as both the context and the list view.
     */
    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        return new Presenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 11 reloads the list, whatever the result code; the
        // announcement and broker-report lists also require result code 1.
        if (requestCode == 11) {
            mEditPresenter.onRefresh();
        }
    }

}
