/*
 * Shows a full-screen paged list of part events for one executive. The name and ticker come from
 * the intent extras set by PartEventPersenter.onCellMoreClicked and are handed to a
 * PartEventDetailPresenter, which loads the pages and fills this view. Each row is inflated from
 * item_part_event_sale and bound by PartEventViewHolder.DetailViewHold.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.activity.BasePageListActivity;

public class PartEventDetailActivity extends BasePageListActivity<BaseTitleListViewHoldBean.Info[], PartEventViewHolder.DetailViewHold> implements IContact.IPartEventListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate has finished setting up the activity.
        initView();
    }

    @Override
    protected IPageContract.IPagePresenter<BaseTitleListViewHoldBean.Info[]> createPagePresenter() {
        Intent intent = getIntent();
        // A missing extra yields null, which PartEventModel replaces with "" before sending the
        // request.
        String executiveName = intent.getStringExtra("bundle_executive_name_info");
        String ticker = intent.getStringExtra("bundle_operat_ticker_info");
        // The activity passes itself as both the context and the list view.
        return new PartEventDetailPresenter(this, this, ticker ,executiveName);
    }

    private void initView() {
        setTitle(getString(R.string.part_event));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_title_list_layout;
    }

    @Override
    protected View createHolderView() {
        // A new row view is inflated for each holder that is created.
        return View.inflate(this, R.layout.item_part_event_sale, null);
    }

    @Override
    protected PartEventViewHolder.DetailViewHold createHolder(View view) {
        return new PartEventViewHolder.DetailViewHold(view);
    }
}
