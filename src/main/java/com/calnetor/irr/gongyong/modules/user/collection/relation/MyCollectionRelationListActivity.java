/*
 * Shows a paged, editable list of favorites under the relation-map title.
 * BaseEditStringBeanListActivity runs the list and edit behaviour, and this class supplies the
 * pieces it needs. It provides the layout, inflates each row and wraps it in a CellHolder, and
 * creates this package's Presenter to load the data. When a screen started with request code 11
 * returns, the list reloads through that presenter.
 */
package com.calnetor.irr.gongyong.modules.user.collection.relation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

public class MyCollectionRelationListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.relation_map));
        setMoreEnable(true);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_title_list_edit_layout;
    }

    @Override
    protected View createHolderView() {
        // The row is inflated without a parent, so the layout params on the XML root are not
        // applied.
        return View.inflate(this, R.layout.item_infomation_news_1,null);
    }

    @Override
    protected CellHolder createHolder(View view) {
        return new CellHolder(this, view);
    }


    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        return new Presenter(this, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the request code Presenter.onCellClicked uses to open the detail screen. Any
        // return from that screen triggers a reload, whatever its result code.
        if (requestCode == 11) {
            mEditPresenter.onRefresh();
        }
    }
}
