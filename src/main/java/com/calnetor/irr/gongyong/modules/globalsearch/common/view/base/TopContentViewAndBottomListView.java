/*
 * Replaces the body of a title-and-list box with a top view made by the subclass, followed by a
 * separate list container, and sends the list to that container. Construction first runs
 * BaseClickListView's setup on the body. initBodyView then clears the body and adds both views.
 * setList later fills the bottom container through its own ListViewAdapter, which builds rows
 * through the same holder hooks.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.IBaseCellViewHold;

import java.util.List;

/**
 * Box View：包括头部一个View 和 一组列表
 *
 */
public abstract class TopContentViewAndBottomListView<INFO extends BaseTitleListViewHoldBean.Info, DATA extends BaseTitleListViewHoldBean> extends BaseBoxCellTitleAndListView<INFO, DATA> {

    private LinearLayoutListView mBottomContentView;
    private BaseClickListView<DATA, IBaseCellViewHold<INFO[],DATA>>.ListViewAdapter mAdapter;
    private View mTopContentView;

    public TopContentViewAndBottomListView(Context context) {
        super(context);
        // The subclass's createTopContentView runs during this constructor, before the subclass's
        // own fields are initialized.
        initBodyView();
    }

    private void initBodyView() {
        if (mLlBody != null) {
            // Drops whatever the body held, so only the top view and the bottom container remain,
            // in that order.
            mLlBody.removeAllViews();
            if(mTopContentView == null){
                mTopContentView = createTopContentView();
            }
            mLlBody.addView(mTopContentView);
            mBottomContentView = createBottomContentView();
            mLlBody.addView(mBottomContentView);
        }
    }

    public abstract View createTopContentView();

    protected View getTopContentView(){
        return mTopContentView;
    }
    private LinearLayoutListView createBottomContentView() {
        View contentView = View.inflate(mContext, R.layout.layout_container, null);
        return contentView.findViewById(R.id.layout_container);
    }


    @Override
    public void setList(List<DATA> list) {
        // Without a bottom container, such as when mLlBody was null, the list is ignored.
        if (mBottomContentView != null) {
            if (mAdapter == null) {
                mAdapter = new BaseClickListView.ListViewAdapter(mContext);
            }
            mAdapter.setList(list);
            mBottomContentView.setAdapter(mAdapter);
        }
    }
}
