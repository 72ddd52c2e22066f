/*
 * Shows a scrollable table in which each row holds its own horizontal scroll view, and keeps those
 * rows at one shared horizontal offset. A Presenter built with the routed mTicker loads data into
 * an RvWrapper, which forwards each row's scroll events back here through onScrollChanged. The
 * last offset is kept in mScrollX and mScrollY. It is pushed to every ListenerHorizontalScrollView
 * in the list whenever a row scrolls, the list itself scrolls, or the presenter calls
 * refreshScrollView.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

public class MonthOperateMoreActivity extends BaseTitleActivity implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener, IContract.IView {
    @BindView(R2.id.recycler_view)
    RecyclerView      mRecyclerView;
    /**
     * Filled by the ARouter injection in onCreate; it must be set before init passes it to the
     * Presenter.
     */
    @Autowired
    String            mTicker;
    /**
     * 保持scrollview滑动事件同步
     */
    private int                         mScrollX  = 0;
    private int                         mScrollY  = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and injection both come before init, which reads mRecyclerView and mTicker.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_month_operate_detail;
    }

    private void init() {
        mTitleBar.setTitleText(R.string.search_month_operate_of_add);

        RvWrapper wrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        wrapper.setScrollListener(this);

        Presenter presenter = new Presenter(this, mTicker, wrapper, this, bindToLifecycle());
        wrapper.setPresenter(presenter);
        presenter.start();

        // Rows bound during a list scroll start at whatever offset their view last had, so each
        // scroll step realigns every row to the stored offset.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollTogether(mRecyclerView);
            }
        });
        // Only direct children that are themselves ListenerHorizontalScrollView are hooked up and
        // aligned; with no children yet it returns at once.
        refreshScrollViewEvent();
    }

    private void refreshScrollViewEvent() {
        final int count = mRecyclerView.getChildCount();
        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            final View childView = mRecyclerView.getChildAt(i);
            if (childView instanceof ListenerHorizontalScrollView) {
                ListenerHorizontalScrollView scrollView = (ListenerHorizontalScrollView) childView;
                scrollView.setOnScrollViewChangedListener(this);
                scrollView.scrollTo(mScrollX, mScrollY);
            }
        }
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // One row's movement becomes the shared offset, then every row, including the one that
        // moved, is set to it.
        mScrollX = x;
        mScrollY = y;
        scrollTogether(mRecyclerView);
    }

    /**
     * Walks the view tree depth first: a ListenerHorizontalScrollView is scrolled and not searched
     * further, other ViewGroups are searched child by child, and plain views are ignored.
     */
    private void scrollTogether(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ListenerHorizontalScrollView) {
            ListenerHorizontalScrollView horizontalScrollView = (ListenerHorizontalScrollView) view;
            horizontalScrollView.scrollTo(mScrollX, mScrollY);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            final int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                scrollTogether(vg.getChildAt(i));
            }
        }
    }

    /**
     * Callback from the view contract; it re-runs the hook-up and alignment of the current rows.
     */
    @Override
    public void refreshScrollView() {
        refreshScrollViewEvent();
    }
}
