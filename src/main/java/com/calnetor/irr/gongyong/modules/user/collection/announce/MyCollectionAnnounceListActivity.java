/*
 * Shows the user's favourited announcements in an editable list. The base activity supplies the
 * list page. This subclass picks the title-list-edit layout, inflates one news-style row per cell
 * wrapped in a CellHolder, and hands loading and row taps to the package's Presenter, which opens
 * detail pages with request code 11.
 */
package com.calnetor.irr.gongyong.modules.user.collection.announce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseEditStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.modules.user.collection.CellHolder;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

/**
 * Function: 我的收藏 - 公告
 */

public class MyCollectionAnnounceListActivity extends BaseEditStringBeanListActivity<CollectionCellBean, CellHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.announcement));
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

    @Override
    protected IEditStringBeanListContract.IEditPresenter<CollectionCellBean> createEditPagePresenter() {
        return new Presenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one Presenter.onCellClicked navigates with. Only result code 1
        // from that page makes the presenter reload the list; any other result keeps the rows
        // already shown.
        if (requestCode == 11 && resultCode == 1) {
            mEditPresenter.onRefresh();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
