/*
 * Screen listing the user's collected items under the my_collection_slot title as an editable
 * list. It fills in the base list activity's hooks (layout, row view, row holder and presenter)
 * and leaves loading, paging and clicks to this package's Presenter. It creates that Presenter
 * with itself as both context and view.
 */
package com.calnetor.irr.gongyong.modules.user.collection.dataslot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

public class MyCollectionDataSlotListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.my_collection_slot));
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
        // Any result for request code 11 reloads the list, whatever the result code; the news
        // screen also requires result code 1.
        if (requestCode == 11) {
            mEditPresenter.onRefresh();
        }
    }
}
