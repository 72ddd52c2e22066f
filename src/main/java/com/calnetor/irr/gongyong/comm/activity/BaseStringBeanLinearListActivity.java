/*
 * Drives a text-only list screen, whose items extend CellBean, from a page presenter made by the
 * subclass. The presenter is created and started in onCreate, and it gets onResume and onDestroy
 * from the activity. Clicks on the linear list reach this activity first, which passes them to the
 * AdapterView listener that the presenter side set. A data change is applied by setting the
 * adapter on the linear list again. Title, count, refresh-complete and more-complete calls are
 * accepted and ignored.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

/**
 * 只包含文字的通用列表页面，
 * 使用的 bean 继承于: {@link CellBean}
 */
@Deprecated
public abstract class BaseStringBeanLinearListActivity<T extends CellBean, M extends StringListHolder>
        extends BaseLinearListActivity<T, M>
        implements IStringBeanListContract.IStringBeanListView<T>, OnItemClickListener<T> {
    /**
     * Null when createPagePresenter returns null, in which case no presenter wiring is done.
     */
    private IPageContract.IPagePresenter<T> mPresenter;
    /**
     * The AdapterView-style listener that onItemClicked forwards to.
     */
    private AdapterView.OnItemClickListener mAdapterItemClickListener;

    /**
     * 获取当前的 present 对象
     */
    public IPageContract.IPagePresenter<T> getPresenter() {
        return mPresenter;
    }

    /**
     * 创建 presenter 对象,继承后必须实现
     */
    protected abstract IPageContract.IPagePresenter<T> createPagePresenter();

    @Override
    public void setTitle(CharSequence... args) {
        // Do Nothing
    }

    @Override
    public void onListAddCount(int count) {
        // Do Nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate, so the list views already exist when
        // start() runs.
        mPresenter = createPagePresenter();
        if (mPresenter != null) {
            // The network-state retry button asks the presenter to refresh.
            setNetStateRefreshClickListener((v) -> mPresenter.onRefresh());
            mPresenter.start();
        }
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        // 暂时不使用,跟列表中点击事件处理方法相同,暂不关注.
    }

    @Override
    protected void setHolderContent(T bean, View convertView, M holder, ViewGroup parent) {
        if (convertView != null) {
            // Content is bound through the holder stored in convertView's tag, not through the
            // holder argument; a missing view or tag skips binding.
            StringListHolder linearHolder = (StringListHolder) convertView.getTag();
            if (linearHolder != null) {
                linearHolder.setContent(bean);
            }
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mAdapterItemClickListener = onItemClickListener;
        // This activity becomes the linear list's click handler; if the list does not exist yet,
        // only the listener is stored.
        if (mLinearListView != null) {
            mLinearListView.setOnItemClicked(this);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null && mLinearListView != null) {
            // Setting the same adapter again is how the linear list rebuilds its rows.
            mLinearListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onMoreComplete() {

    }

    @Override
    public void onItemClicked(View view, T data, int position) {
        if (mAdapterItemClickListener != null) {
            // The parent passed on is null and the id is the clicked view's id, so receiving
            // listeners must not rely on either.
            mAdapterItemClickListener.onItemClick(null, view, position, view.getId());
        }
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
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        if (mPresenter != null) {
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
