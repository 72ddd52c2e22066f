/*
 * Builds a titled section card. The card has a left title, an optional right "more" link, a units
 * row made by the subclass, and a body list whose rows the subclass also builds. Everything is
 * inflated once in the constructor. setContent rebinds all parts from a DATA bean and stores its
 * position. Body row clicks go to the cell click listener. Clicks on the more link report the
 * stored position and bean to the more listener.
 */
package com.calnetor.iia.search.main.typecast.common.holder.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.adapter.LinearLayoutBaseAdapter;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseTitleListViewHold<INFO extends BaseTitleListViewHoldBean.Info, DATA extends BaseTitleListViewHoldBean>
        implements IBaseCellViewHold<INFO[], DATA>, View.OnClickListener, LinearLayoutListView.OnItemClickListener<INFO[]> {

    @BindView(R2.id.tv_left)
    TextView mTvLeft;
    @BindView(R2.id.tv_right)
    TextView mTvRight;
    @BindView(R2.id.lllv_body)
    LinearLayoutListView mLllvBody;
    protected Context mContext;

    //最外层根布局
    private ViewGroup mRootView;

    /**
     * The bean from the last setContent call. It is passed back when "more" is clicked.
     */
    private DATA mBean;

    //data中的units
    private IBaseViewHold mUnitsView;

    //data中的List
    private BaseTitleListViewHold<INFO, DATA>.ViewHoldAdapter mAdapter;

    private OnCellMoreClickLisenter mOnMoreClickLisenter;

    private LinearLayoutListView.OnItemClickListener<INFO[]> mOnCellCellClickLisenter;

    /**
     * Position from the last setContent call. onClick reports it so the listener knows which
     * section was clicked.
     */
    private int mPostion;

    public BaseTitleListViewHold(Context context) {
        mContext = context;
        // With a null context, nothing is inflated and there is no adapter. getRootView then
        // returns null and setContent skips all binding.
        if (context != null) {
            mRootView = (ViewGroup) View.inflate(mContext, R.layout.global_search_item_simple_title_list_hold, null);
            ButterKnife.bind(this,mRootView);
            mAdapter = new ViewHoldAdapter(context);
        }
    }


    @Override
    public void setOnMoreClickLisenter(OnCellMoreClickLisenter listener) {
        mOnMoreClickLisenter = listener;
    }

    protected abstract IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createListViewHold(Context context);
    protected abstract IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createTitleViewHold(Context context);

    @Override
    public void setOnCellCellClickLisenter(LinearLayoutListView.OnItemClickListener<INFO[]> lisenter){
        mOnCellCellClickLisenter = lisenter;
    }

    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Override
    public void setContent(int position, DATA dataBody) {
        mBean = dataBody;
        mPostion = position;
        // Every view and the context must exist; otherwise the bean and position are stored but
        // nothing is drawn.
        if (mBean != null && mLllvBody != null && mRootView != null && mContext != null) {
            mTvLeft.setText(mBean.getTitle());
            // A null subtitle leaves the right text as it was before, not cleared.
            if (mBean.getSubTitle() != null){
                mTvRight.setText(mBean.getSubTitle());
            }

            // When "more" is disabled, the link is hidden and its listener removed, so a hidden
            // link cannot fire a stale click.
            if (mBean.getMoreEnable()) {
                mTvRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvRight, View.VISIBLE);
                mTvRight.setOnClickListener(this);
            } else {
                mTvRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvRight, View.GONE);
                mTvRight.setOnClickListener(null);
            }
            // The units view is created on the first bind only and inserted at child index 1 of
            // the root. Later binds reuse it instead of adding another copy.
            if (mUnitsView == null) {
                mUnitsView = createTitleViewHold(mContext);
                mRootView.addView(mUnitsView.getRootView(), 1);
            }
            // -1 is passed as the position for the units row.
            mUnitsView.setContent(-1,mBean.getUnits());

            // Setting the adapter again after the list is replaced makes the body rebuild its rows
            // from the new data.
            mAdapter.setList(dataBody.getDatas());
            mLllvBody.setAdapter(mAdapter);
            mLllvBody.setOnItemClicked(this);
        }
    }


    @Override
    public void onItemClicked(View view, INFO[] infos, int postion) {
        // Clicks are forwarded only when a cell listener has been set; otherwise they are dropped.
        if (mOnCellCellClickLisenter != null){
            mOnCellCellClickLisenter.onItemClicked(view,infos,postion);
        }
    }

    /**
     * Builds each body row with a new view hold from createListViewHold. Null row data yields a
     * null view.
     */
    private class ViewHoldAdapter extends LinearLayoutBaseAdapter<BaseTitleListViewHoldBean.Info[]> {

        ViewHoldAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, BaseTitleListViewHoldBean.Info[] bean) {
            View rootView = null;
            if (bean != null) {
                IBaseViewHold<BaseTitleListViewHoldBean.Info[]> baseViewHold = createListViewHold(getContext());
                baseViewHold.setContent(position, bean);
                // Example: in a 4-row list, only the row at position 3 gets its bottom line set to
                // GONE.
                baseViewHold.setBottomLineVisible(mList.size() - 1 == position ? View.GONE : View.VISIBLE);
                rootView = baseViewHold.getRootView();
            }
            return rootView;
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The more-click callback receives the position and bean saved by the latest setContent
        // call.
        if (mOnMoreClickLisenter != null) {
            mOnMoreClickLisenter.onCellMoreClicked(mPostion, mBean);
        }
    }


    public interface OnCellMoreClickLisenter {
        void onCellMoreClicked(int postion, BaseTitleListViewHoldBean bean);
    }

    /**
     * Callback shape for a cell click: the section position and the clicked row's Info array.
     */
    public interface OnCellCellClickLisenter {
        void onCellCellClicked(int postion, BaseTitleListViewHoldBean.Info[] bean);
    }
}
