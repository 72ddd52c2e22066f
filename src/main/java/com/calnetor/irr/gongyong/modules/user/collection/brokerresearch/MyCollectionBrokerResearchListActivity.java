/*
 * Shows the user's favourited broker reports in an editable list. It uses the shared
 * title-list-edit layout and news-style rows held by CellHolder, and the package's Presenter loads
 * the rows and handles taps. Tapped reports open with request code 11, so their result comes back
 * to this activity.
 */
package com.calnetor.irr.gongyong.modules.user.collection.brokerresearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

/**
 * Function: 券商报告
 */

public class MyCollectionBrokerResearchListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.broker_report));
        setMoreEnable(true);
    }


    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        return new Presenter(this, this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 11 and result code 1 reloads the list through the
        // presenter; any other result leaves the current rows in place.
        if (requestCode == 11 && resultCode == 1) {
            mEditPresenter.onRefresh();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
