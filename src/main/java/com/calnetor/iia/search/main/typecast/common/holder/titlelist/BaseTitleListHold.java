/*
 * Binds a TitleListBean into three parts: a title row with the left title and a right "more" link,
 * an optional units row supplied by a subclass, and a list body. setContent fills the title and
 * shows or hides the more link, wiring it to the listener given through setOnMoreClickListener. It
 * creates the units holder and the ListWrapper only once and passes the bean's units and data to
 * them on every bind. The inner ListWrapper calls back into createListViewHold for each row, so
 * subclasses decide how a row looks.
 */
package com.calnetor.iia.search.main.typecast.common.holder.titlelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 *
 * desc: 外层布局，上面一个标题，下面一个list，其中标题有布局栏目名称(左)，更多跳转(右)
 */
public abstract class BaseTitleListHold<DATA extends TitleListBean> extends BaseHolder<DATA> {
    @BindView(R2.id.tv_left)
    TextView mTvLeft;
    @BindView(R2.id.tv_right)
    TextView mTvRight;
    @BindView(R2.id.lllv_body)
    LinearLayoutListView mLllvBody;
    @BindView(R2.id.rll_head_view)
    protected RelativeLayout rllHeadView;

    /**
     * Read when the click happens rather than when the link is bound, so it can be set before or
     * after setContent.
     */
    private LinearLayoutListView.OnItemClickListener mOnMoreClickListener;
    private ListWrapper mListWrapper;
    /**
     * Stays null until a bind gets a non-null holder from createTitleViewHold. Because of the null
     * check below, a subclass that returns null is asked again on every bind.
     */
    private BaseHolder<String[]> mUnitsView;
    /**
     * The right text as inflated, captured in the constructor before any bind can overwrite it.
     */
    private final CharSequence mDefaultRightText;

    @SuppressLint("InflateParams")
    public BaseTitleListHold(Context context) {
        super(context, View.inflate(context, R.layout.global_search_item_simple_title_list_hold, null));
        ButterKnife.bind(this, getLayoutView());
        mDefaultRightText = mTvRight.getText();
    }

    /**
     * 创建列表子项
     * @param ctx 上下文
     * @return Holder
     */
    protected abstract BaseHolder<TitleListBean.Info[]> createListViewHold(Context ctx);

    /**
     * 标头下的栏目样式 ，需要自己实现，默认为空，
     * @param ctx 上下文
     * @return Holder or null
     */
    protected BaseHolder<String[]> createTitleViewHold(Context ctx) {
        return null;
    }

    protected LinearLayoutListView getLllvBody() {
        return mLllvBody;
    }

    /**
     * Goes straight to the body view, so it works before any bind and keeps its effect across
     * rebinds.
     */
    public void setItemClickListener(LinearLayoutListView.OnItemClickListener itemClickListener) {
        getLllvBody().setOnItemClicked(itemClickListener);
    }

    public void setOnMoreClickListener(LinearLayoutListView.OnItemClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    public ListWrapper getListWrapper() {
        return mListWrapper;
    }

    @Override
    protected void setContent(Context context, TitleListBean bean) {
        // mContext comes from BaseHolder. If it or the body is missing, nothing is bound and the
        // old content stays.
        if (bean == null || mLllvBody == null || mContext == null) {
            return;
        }
        mTvLeft.setText(bean.getTitle());
        // A null subtitle falls back to the text the layout had.
        if (bean.getSubTitle() != null) {
            mTvRight.setText(bean.getSubTitle());
        } else {
            mTvRight.setText(mDefaultRightText);
        }
        if (bean.getMoreEnable()) {
            mTvRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvRight, View.VISIBLE);
            // A new listener is set on each bind and captures that bind's bean. It passes -1 as
            // the position, which is never a row index.
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mOnMoreClickListener != null) {
                        mOnMoreClickListener.onItemClicked(view, bean, -1);
                    }
                }
            });
        } else {
            mTvRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvRight, View.GONE);
        }
        // The units view is created and added only once, on the first bind with a non-null holder,
        // so later binds do not stack extra views. Its units are set on every bind.
        if (mUnitsView == null) {
            mUnitsView = createTitleViewHold(mContext);
            if (mUnitsView != null) {
                ((ViewGroup) getLayoutView()).addView(mUnitsView.getLayoutView(), 1);
            }
        }
        if (mUnitsView != null) {
            mUnitsView.setBean(bean.getUnits());
        }

        // The wrapper and its adapter are reused across binds, and only the list is replaced each
        // time.
        if (mListWrapper == null) {
            mListWrapper = new ListWrapper(mContext, mLllvBody);
        }
        mListWrapper.setList(bean.getDatas());
    }


    /**
     * An inner, non-static class, so it can call the outer holder's createListViewHold. It ignores
     * the position and items it is given and makes a fresh holder for each row.
     */
    class ListWrapper extends BaseListWrapper<TitleListBean.Info[]> {

        ListWrapper(Context context, LinearLayoutListView lllvBody) {
            super(context, lllvBody);
        }

        @Override
        protected BaseHolder<TitleListBean.Info[]> createItemHolder(int position, TitleListBean.Info[] items) {
            return createListViewHold(mContext);
        }

    }
}
