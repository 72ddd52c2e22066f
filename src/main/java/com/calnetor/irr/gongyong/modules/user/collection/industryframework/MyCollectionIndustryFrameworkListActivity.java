/*
 * Screen listing the user's collected industry frameworks as an editable list. It is built on the
 * base list activity with the same layout, row view and holder as the other collection screens.
 * Loading and clicks go to this package's Presenter.
 */
package com.calnetor.irr.gongyong.modules.user.collection.industryframework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

public class MyCollectionIndustryFrameworkListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.induscroy_framework));
        setMoreEnable(true);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_title_list_edit_layout;
    }

    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        return new Presenter(this, this);
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_infomation_news_1, null);
    }

    @Override
    protected CellHolder createHolder(View itemView) {
        return new CellHolder(this, itemView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one this package's Presenter uses when it opens a framework web
        // view. Coming back from that page therefore reloads the list, whatever the result code.
        if (requestCode == 11) {
            mEditPresenter.onRefresh();
        }
    }

    @Override
    public void finish() {
        super.finish();

    }
}
