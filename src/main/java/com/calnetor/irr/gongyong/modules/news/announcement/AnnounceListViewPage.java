/*
 * Shows announcement lists as an endlessly swipeable pager, where every page is a fresh list
 * fragment. Each fragment supports pull-to-refresh and load-more, builds rows from a shared
 * layout, and gets its data from AnnounceListViewPageFragmentPresenter. The fragment keeps the
 * presenter as its bottom-presenter interface so that destroying it clears the presenter's
 * in-memory page cache.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteListFragmentContract;
import com.calnetor.irr.gongyong.comm.contract.IWeekDayContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseInfiniteListFragment;
import com.calnetor.irr.gongyong.comm.view.InfiniteViewPage;
import com.calnetor.irr.gongyong.comm.view.holder.StringSpanListHolder;

public class AnnounceListViewPage extends InfiniteViewPage<FragmentBean> implements IWeekDayContract.IWeekDayBottomViewPage<FragmentBean> {

    public AnnounceListViewPage(Context context) {
        super(context);
    }

    public AnnounceListViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected IInfiniteFragmentContract.IInfiniteFragment<FragmentBean> createFragment(int position) {
        // The position is ignored; every page gets an identical fragment, and the presenter tells
        // pages apart by their FragmentBean data.
        return new AnnounceListViewPageFragment();
    }

    public static class AnnounceListViewPageFragment extends BaseInfiniteListFragment<FragmentBean, CellBean, StringSpanListHolder>
            implements IContract.IBottomFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // These are set after the base view exists, so the flags apply to the list view the
            // base class just inflated.
            setRefreshEnable(true);
            setMoreEnable(true);
            return view;
        }

        private IContract.IBottomPresenter mBottomPresenter;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_clist;
        }

        @Override
        protected View createHolderView() {
            return View.inflate(mContext, R.layout.item_infomation_announce, null);
        }

        @Override
        protected StringSpanListHolder createHolder(View view) {
            return new StringSpanListHolder(mContext, view);
        }

        @Override
        protected IInfiniteListFragmentContract.IInfiniteListFragmentPresenter<FragmentBean, CellBean> createPresenter(Context context) {
            // The same object is kept under two types: as the bottom presenter for clearCache and,
            // through the cast, as the list presenter the base class needs.
            mBottomPresenter = new AnnounceListViewPageFragmentPresenter(context, this);
            return (AnnounceListViewPageFragmentPresenter) mBottomPresenter;
        }

        @Override
        public void onDestroy() {
            // Clearing runs before super so the cached day/week pages are dropped while the
            // presenter is still reachable.
            mBottomPresenter.clearCache();
            super.onDestroy();
        }
    }
}
