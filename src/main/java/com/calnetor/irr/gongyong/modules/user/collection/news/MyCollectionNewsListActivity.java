/*
 * Screen listing the user's collected news as an editable list. It uses the shared collection
 * layout, row view and holder, and this package's Presenter handles loading and clicks.
 */
package com.calnetor.irr.gongyong.modules.user.collection.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

public class MyCollectionNewsListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.news));
        setMoreEnable(true);
    }

    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        // Passing the activity twice gives the presenter both its Context and its list view.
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
    protected CellHolder createHolder(View itemView) {
        return new CellHolder(this, itemView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other collection screens, a return for request code 11 reloads the list only
        // when its result code is 1; any other result keeps the current rows.
        if (requestCode == 11 && resultCode == 1){
            mEditPresenter.onRefresh();
        }
    }
}
