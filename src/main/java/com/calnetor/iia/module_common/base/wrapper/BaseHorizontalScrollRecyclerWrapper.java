package com.calnetor.iia.module_common.base.wrapper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.view.EThemeColor;

import java.util.ArrayList;
import java.util.List;

/**
 * A list (with load-more) of wide rows whose columns scroll sideways all together under a title
 * row: the title's horizontal scroll view (common_hsv_title_scrollview in the root view) and each
 * row's (common_hsv_scrollview in the row) follow whichever of them is scrolled, and a row bound
 * later takes the same offset. Rows come from createScrollitemHolder.
 */
public abstract class BaseHorizontalScrollRecyclerWrapper<T> extends BaseMoreRecyclerWrapper<T> {

    protected ListenerHorizontalScrollView mTitleScrollView;
    private List<ListenerHorizontalScrollView> mRowScrollViews;
    private int mScrollX;
    private boolean mSyncing;

    public BaseHorizontalScrollRecyclerWrapper(Context context, View rootView, EThemeColor eThemeColor) {
        super(context, rootView, eThemeColor);
        initTitleScrollView(rootView);
    }

    public BaseHorizontalScrollRecyclerWrapper(Context context, View rootView, EThemeColor eThemeColor, BasePageViewModel<T> viewModel) {
        super(context, rootView, eThemeColor, viewModel);
        initTitleScrollView(rootView);
    }

    private void initTitleScrollView(View rootView) {
        mTitleScrollView = rootView.findViewById(R.id.common_hsv_title_scrollview);
        if (mTitleScrollView != null) {
            mTitleScrollView.setOnScrollViewChangedListener((view, x, y, oldX, oldY) -> syncScroll(view, x));
        }
    }

    /**
     * The common horizontal offset of the title and the rows.
     */
    public int getScrollX() {
        return mScrollX;
    }

    private List<ListenerHorizontalScrollView> rowScrollViews() {
        if (mRowScrollViews == null) {
            mRowScrollViews = new ArrayList<>();
        }
        return mRowScrollViews;
    }

    private void syncScroll(View source, int x) {
        if (mSyncing) {
            return;
        }
        mSyncing = true;
        mScrollX = x;
        for (ListenerHorizontalScrollView row : rowScrollViews()) {
            if (row != source && row.getScrollX() != x) {
                row.scrollTo(x, 0);
            }
        }
        if (mTitleScrollView != null && mTitleScrollView != source && mTitleScrollView.getScrollX() != x) {
            mTitleScrollView.scrollTo(x, 0);
        }
        mSyncing = false;
    }

    @Override
    protected BaseHolder<T> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
        if (convertView != null) {
            ListenerHorizontalScrollView row = convertView.findViewById(R.id.common_hsv_scrollview);
            if (row != null) {
                rowScrollViews().add(row);
                row.setOnScrollViewChangedListener((view, x, y, oldX, oldY) -> syncScroll(view, x));
            }
        }
        return createScrollitemHolder(context, convertView, type, holder);
    }

    @Override
    protected void viewholderBinded(BaseRecyclerHolder<T> holder, int position, List<Object> payloads) {
        super.viewholderBinded(holder, position, payloads);
        View row = holder.itemView.findViewById(R.id.common_hsv_scrollview);
        if (row != null) {
            // After layout, so that a row just created can scroll at all.
            row.post(() -> row.scrollTo(mScrollX, 0));
        }
    }

    protected abstract BaseHolder<T> createScrollitemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder);
}
