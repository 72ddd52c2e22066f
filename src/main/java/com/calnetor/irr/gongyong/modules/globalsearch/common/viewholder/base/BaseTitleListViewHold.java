/*
 * Renders a search-result cell with a title row, an optional "more" link, a header view and a
 * stacked list of rows, and subclasses supply the header and the row views. The constructor
 * inflates the shared layout. setContent then fills the two texts, builds the header once through
 * createTitleViewHold, and gives the bean's data arrays to an inner adapter that builds one row
 * per array through createListViewHold. Taps on the right text go to the more listener with the
 * stored position and bean, and row clicks are passed on to the cell-click listener. With a null
 * context nothing is built, and setContent then does nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.LinearLayoutBaseAdapter;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseTitleListViewHold<INFO extends BaseTitleListViewHoldBean.Info, DATA extends BaseTitleListViewHoldBean> implements
        IBaseCellViewHold<INFO[], DATA>, View.OnClickListener, OnItemClickListener<INFO[]> {

    /**
     * Receives taps on the right-hand text together with mPostion and mBean; while it is null,
     * those taps are ignored.
     */
    private OnCellMoreClickLisenter mOnMoreClickLisenter;
    private OnItemClickListener<INFO[]> mOnCellCellClickLisenter;
    protected Context mContext;
    private ViewGroup mRootView;
    private DATA mBean;
    private int mPostion;

    /**
     * Header holder built on the first setContent that passes the checks and reused afterwards, so
     * it is added to the root view only once.
     */
    private IBaseViewHold mUnitsView;

    TextView mTvLeft;
    TextView mTvRight;
    LinearLayoutListView mLllvBody;

    /**
     * Created in the constructor only when a context is given; the null checks in setContent
     * depend on this.
     */
    private ViewHoldAdapter mAdapter;

    public void setOnMoreClickLisenter(OnCellMoreClickLisenter lisenter) {
        this.mOnMoreClickLisenter = lisenter;
    }

    public void setOnCellCellClickLisenter(OnItemClickListener<INFO[]> lisenter) {
        this.mOnCellCellClickLisenter = lisenter;
    }

    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    public BaseTitleListViewHold(Context context) {
        this.mContext = context;
        // With a null context no views or adapter exist, and because mRootView stays null, every
        // later setContent call skips its body.
        if (context != null) {
            mRootView = (ViewGroup) View.inflate(context, R.layout.item_global_search_simple_title_list_hold, null);
            mTvLeft = mRootView.findViewById(R.id.tv_left);
            mTvRight = mRootView.findViewById(R.id.tv_right);
            mLllvBody = mRootView.findViewById(R.id.lllv_body);

            mAdapter = new ViewHoldAdapter(context);
        }
    }

    @Override
    public void setContent(int position, DATA bean) {
        this.mBean = bean;
        this.mPostion = position;
        if (mBean != null && mLllvBody != null && mRootView != null && mContext != null) {
            mTvLeft.setText(bean.getTitle());
            // A null subtitle clears the previous text, so a recycled holder does not show an
            // earlier bean's subtitle.
            if (bean.getSubTitle() != null) {
                mTvRight.setText(bean.getSubTitle());
            } else {
                mTvRight.setText("");
            }
            // The right text also serves as the "more" link. It is shown and clickable only when
            // the bean enables more, and otherwise its listener is removed so a hidden, reused
            // holder cannot fire.
            if (bean.getMoreEnable()) {
                mTvRight.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvRight, View.VISIBLE);
                mTvRight.setOnClickListener(this);
            } else {
                mTvRight.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvRight, View.GONE);
                mTvRight.setOnClickListener(null);
            }

            if (mUnitsView == null) {
                mUnitsView = createTitleViewHold(mContext);
                // Index 1 inserts the header right after the root's first child in the inflated
                // layout.
                mRootView.addView(mUnitsView.getRootView(), 1);
            }
            // The header gets -1 as its position because it is not one of the list rows.
            mUnitsView.setContent(-1, bean.getUnits());

            // The adapter is attached again and the click callback set again on every call, so the
            // body always shows the latest bean's data arrays.
            mAdapter.setList(bean.getDatas());
            mLllvBody.setAdapter(mAdapter);
            mLllvBody.setOnItemClicked(this);

        }
    }

    protected abstract IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createListViewHold(Context context);

    protected abstract IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createTitleViewHold(Context context);


    @Override
    public void onItemClicked(View view, INFO[] infos, int position) {
        if (mOnCellCellClickLisenter != null) {
            mOnCellCellClickLisenter.onItemClicked(view, infos, position);
        }

    }

    @Override
    public void onClick(View v) {
        // The tap is reported to VdsAgent before it is forwarded.
        VdsAgent.onClick(this, v);
        if (mOnMoreClickLisenter != null) {
            mOnMoreClickLisenter.onCellMoreClicked(mPostion, mBean);
        }

    }

    /**
     * Builds a new row holder through createListViewHold for every array, so rows are never
     * reused.
     */
    private class ViewHoldAdapter extends LinearLayoutBaseAdapter<BaseTitleListViewHoldBean.Info[]> {

        ViewHoldAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, BaseTitleListViewHoldBean.Info[] infos) {
            if (infos != null) {
                IBaseViewHold<BaseTitleListViewHoldBean.Info[]> line = createListViewHold(getContext());
                line.setContent(position, infos);
                // Hides the divider on the last row only. With three arrays, positions 0 and 1
                // show it and position 2 does not.
                line.setBottomLineVisible(mList.size() - 1 == position ? View.GONE : View.VISIBLE);
                return line.getRootView();
            }
            // A null array produces no row view.
            return null;
        }
    }

    public interface OnCellMoreClickLisenter {
        void onCellMoreClicked(int position, BaseTitleListViewHoldBean mBean);
    }

    public interface OnCellCellClickLisenter {
        void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] mBean);
    }

}
