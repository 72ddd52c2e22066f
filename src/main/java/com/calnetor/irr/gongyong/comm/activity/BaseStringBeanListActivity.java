/*
 * Drives a text-only list screen, whose items extend CellBean, from a page presenter made by the
 * subclass. onCreate creates the presenter, finds up to four title views and an arrow image, and,
 * when the list is a CListView, routes its refresh, load-more and all-loaded checks to the
 * presenter. The presenter calls back through the view contract to set titles, attach item
 * listeners, show or hide a wait dialog, and end refresh or load-more. After each refresh the list
 * is scrolled back to the top. The presenter also follows the activity's onResume and onDestroy.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

/**
 * 只包含文字的通用列表页面
 * <p>
 * 使用的 bean 继承于: {@link CellBean}
 */
@Deprecated
public abstract class BaseStringBeanListActivity<T extends CellBean, M extends StringListHolder> extends BaseListActivity<T, M> implements IStringBeanListContract.IStringBeanListView<T>, Runnable {
    /**
     * These are filled in order by setTitle; views without a matching argument keep their current
     * text and visibility.
     */
    private TextView mTvTitle0, mTvTitle1, mTvTitle2, mTvTitle3;
    private ImageView mArrowImgView;
    private IPageContract.IPagePresenter<T> mPresenter;
    private CListView mCListView;

    public void setPresenter(IPageContract.IPagePresenter<T> presenter) {
        this.mPresenter = presenter;
    }

    public void setTitleViewHideRightArrow() {
        mArrowImgView.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence... args) {
        // Each title is set and shown only when enough arguments are given. setTitle("a", "b")
        // fills tv_title0 and tv_title1 and leaves tv_title2 and tv_title3 unchanged.
        if (mTvTitle0 != null && args.length >= 1) {
            mTvTitle0.setText(args[0]);
            mTvTitle0.setVisibility(View.VISIBLE);
        }
        if (mTvTitle1 != null && args.length >= 2) {
            mTvTitle1.setText(args[1]);
            mTvTitle1.setVisibility(View.VISIBLE);
        }
        if (mTvTitle2 != null && args.length >= 3) {
            mTvTitle2.setText(args[2]);
            mTvTitle2.setVisibility(View.VISIBLE);
        }
        if (mTvTitle3 != null && args.length >= 4) {
            mTvTitle3.setText(args[3]);
            mTvTitle3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListAddCount(int addCount) {
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        if (mListView != null) {
            mListView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }

    /**
     * Has an effect only when the list is a CListView; otherwise mCListView stays null.
     */
    public void setRefreshEnable(boolean enable) {
        if (mCListView != null) {
            mCListView.setRefreshEnable(enable);
        }
    }

    public void setMoreEnable(boolean enable) {
        if (mCListView != null) {
            mCListView.setMoreEnable(enable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the CListView callbacks below, which call it.
        mPresenter = createPagePresenter();
        mTvTitle0 = (TextView) findViewById(R.id.tv_title0);
        mTvTitle1 = (TextView) findViewById(R.id.tv_title1);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mTvTitle3 = (TextView) findViewById(R.id.tv_title3);
        mArrowImgView = (ImageView) findViewById(R.id.img_arrow);
        if (mListView instanceof CListView) {
            mCListView = (CListView) mListView;
            // Refresh starts disabled; subclasses can turn it on through setRefreshEnable.
            mCListView.setRefreshEnable(false);
            // With no presenter, the list counts as fully loaded, so no load-more is triggered.
            mCListView.setCListViewAllItemsLoadedCallBack(() -> mPresenter == null || mPresenter.isAllLoaded());
            mCListView.setonRefreshListener(() -> mPresenter.onRefresh());
            mCListView.setMoreListener(() -> mPresenter.onMore());
        }
        // The retry button on the network-state view asks the presenter to refresh.
        setNetStateRefreshClickListener((v) -> mPresenter.onRefresh());
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    protected abstract IPageContract.IPagePresenter<T> createPagePresenter();

    public IPageContract.IPagePresenter<T> getPresenter() {
        return mPresenter;
    }

    @Override
    protected void setHolderContent(int position, View convertView, M holder, ViewGroup parent) {
        // Binds the item at this position of getList() through the given holder.
        holder.setContent(getList().get(position));
    }

    @Override
    public void showLoading(String... msg) {
        showWaitDialog("");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onMoreComplete() {
        if (mCListView != null) {
            mCListView.onMoreComplete();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mCListView != null) {
            mCListView.onRefreshComplete();
            // Posting this activity queues run() after the refresh completion, so the jump to the
            // top happens after the list has handled it.
            mCListView.post(this);
        }
    }

    @Override
    public void run() {
        if (mCListView != null) {
            mCListView.setSelection(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is released before the activity's own teardown.
            mPresenter.onDestroy();

        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }
}
