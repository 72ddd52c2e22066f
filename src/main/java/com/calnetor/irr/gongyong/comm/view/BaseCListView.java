/*
 * An abstract list container that inflates a CListView beside a network-state view and routes
 * paging events between the list and a presenter. Subclasses supply only the item view and its
 * holder, and the inner Adapter binds each element to a holder. The presenter drives the view
 * through the page contract: showLoading, setList, onNetFail, onNoDataFail and onNormal switch
 * which of the two children is shown. Refresh and load-more reach the presenter only after
 * setPresenter with a non-null presenter, since the listeners are attached there.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;

import java.net.UnknownHostException;
import java.util.List;

/**
 * 列表(ListView)的父类，子View只需关注Item不需关注ListView和CListView
 *
 */
public abstract class BaseCListView<T> extends FrameLayout implements IStringBeanListContract.IStringBeanPageView<T> {

	private CListView mListView;
	private BaseCListView<T>.Adapter mAdapter;
	/**
	 * This is null until setPresenter. The list listeners re-read it on each event, so a later
	 * null turns them into no-ops.
	 */
	private IPageContract.IPagePresenter<T> mPresenter;
	private NetworkAbnormalStateView mNetStateView;

	public BaseCListView(Context context) {
		super(context);
		init();
	}

	public BaseCListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseCListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		View.inflate(getContext(), R.layout.layout_include_clistview_with_netstate, this);
		mListView = (CListView) findViewById(R.id.lv_list);
		mNetStateView = (NetworkAbnormalStateView) findViewById(R.id.net_state);

		// A layout without lv_list leaves mAdapter null, and every adapter-backed call then does
		// nothing.
		if(mListView != null){
			mAdapter = new Adapter(getContext());
			mListView.setAdapter(mAdapter);
		}
		// Pull-to-refresh starts off, and callers enable it with setRefreshEnable.
		setRefreshEnable(false);
	}

	public void setPresenter(IPageContract.IPagePresenter<T> pagePresenter){
		this.mPresenter = pagePresenter;
		// Passing null stores null but attaches nothing. Listeners attached earlier stay in place.
		if(mPresenter != null){
			mListView.setCListViewAllItemsLoadedCallBack(new CListView.IsCListViewAllItemsLoadedCallBack() {
				
				@Override
				public boolean isAllItemsLoaded() {
					// Load-more counts as finished when there is no presenter or the presenter
					// reports that all pages are loaded.
					return mPresenter == null || mPresenter.isAllLoaded();
				}
			});
			mListView.setMoreListener(new CListView.OnMoreListener() {
				
				@Override
				public void onMore() {
					if(mPresenter != null){
						mPresenter.onMore();
					}
				}
			});
			mListView.setonRefreshListener(new CListView.OnRefreshListener() {

				@Override
				public void onRefresh() {
					if(mPresenter != null){
						mPresenter.onRefresh();
					}
				}
			});

			//在这里对网络有错误时刷新按钮被点击的处理
			if (mNetStateView != null) {
				mNetStateView.setBtnRefreshClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mPresenter.onRefresh();
					}
				});
			}
		}
	}

	public void setRefreshEnable(boolean refreshEnable){
		if(mListView != null){
			mListView.setRefreshEnable(refreshEnable);
		}
	}
	
	public void setMoreEnable(boolean moreEnable){
		if(mListView != null){
			mListView.setMoreEnable(moreEnable);
		}
	}

	@Override
	public void setList(final List<T> list) {
		if (mAdapter != null) {
			// The adapter update is posted, so it lands after this method returns, while the
			// visibility change below is immediate.
			mListView.post(new Runnable(){

				@Override
				public void run() {
					mAdapter.setList(list);
				}
			});

		}
		// Only a non-empty list reveals the list view. Null or empty data leaves its visibility
		// unchanged.
		if(mListView != null && list != null && !list.isEmpty()){
			mListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onListAddCount(int count) {

	}

	@Override
	public List<T> getList() {
		// This stays null when no adapter exists.
		List<T> result = null;
		if(mAdapter != null) {
			result = mAdapter.getList();
		}
		return result;
	}

    public CListView getListView(){
    	return mListView;
    }

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if(mListView != null){
			mListView.setOnItemClickListener(listener);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 开放给子类，用于在presenter调用，方便高效更新单个位置(position 包含header的位置而不是纯data位置)
	 * @param headerPosition
	 */
	@Override
	public void refreshCell(int headerPosition) {
		if (mAdapter != null) {
			mAdapter.updateItem(headerPosition, mListView);
		}
	}

	@Override
	public void scrollToPosition(int position) {
		// Jumps the list to the requested position.
		if(mListView != null) {
            mListView.setSelection(position);
        }
	}

	@Override
	public void showLoading(String... text) {
		if(mNetStateView != null) {
            // Loading shows the state view and hides the list. hideLoading hides the state view
            // but leaves the list hidden until setList gets data.
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
            mNetStateView.setVisibility(View.VISIBLE);
        }

		if(mListView != null) {
            mListView.setVisibility(View.GONE);
        }
	}
	
	@Override
	public void hideLoading() {
		if(mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
        }
	}

	@Override
	public void onRefreshComplete() {
		if(mListView != null){
			mListView.onRefreshComplete();
			// The scroll is posted so it runs after work queued earlier, such as the adapter
			// update from setList.
			mListView.post(new Runnable() {
				@Override
				public void run() {
					if(mListView != null) {
						mListView.setSelection(0);
					}
				}
			});
		}
	}

	@Override
	public void onMoreComplete() {
		if(mListView != null){
			mListView.onMoreComplete();
		}
	}

	@Override
	public void onNetFail(final Throwable error) {
		if(mNetStateView != null) {
			// The error state appears after 50 ms. An UnknownHostException shows as disconnected,
			// and any other error as a generic failure.
			mNetStateView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (error instanceof UnknownHostException) {
                        mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DISCONNECT);
                    } else {
                        mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
                    }
                    mNetStateView.setVisibility(View.VISIBLE);
				}
			}, 50);

		}

		if(mListView != null) {
            mListView.setVisibility(View.GONE);
        }
	}

	@Override
	public void onNoDataFail() {
		// The no-data state is posted, and setList(null) then hands null to the adapter in a later
		// post.
		mNetStateView.post(new Runnable(){

			@Override
			public void run() {
				mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
                mNetStateView.setVisibility(View.VISIBLE);

			}

		});

		setList(null);

		if(mListView != null) {
            mListView.setVisibility(View.GONE);
        }
	}

	/**
	 * 网络状态正常，此方法主要用于清除错误的界面提示
	 */
	@Override
	public void onNormal() {
		if(mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
        }
	}

	/**
	 * 是否正常状态
	 */
	@Override
	public boolean isNormal() {
		// Normal means there is no state view or its state is the default. Loading, failure and
		// no-data all count as abnormal.
		return (mNetStateView == null) || mNetStateView.getCurState().equals(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
	}

	class Adapter extends ArrayListAdapter<T, BaseHolder<T>> {

		public Adapter(Context context) {
			super(context);
		}

		@Override
		protected void getView(int position, View convertView,
				BaseHolder<T> holder, ViewGroup parent) {
			// A position past the end leaves the holder unbound.
			if(mList != null && mList.size() > position){
				holder.setBean(mList.get(position));
			}
		}

		@Override
		protected View getConvertView(ViewGroup parent) {
			// Item views and their holders both come from the subclass hooks declared below.
			return createItemView(BaseCListView.this.getContext(), parent);
		}

		@Override
		protected BaseHolder<T> holderChildView(View convertView) {
			BaseHolder<T> holder = createItemHolder(BaseCListView.this.getContext(), convertView);

			return holder;
		}

	}

	/**
	 * 初始化子视图，需要另外初始化的吧布局view返回
	 *
	 * @param context  上下文
	 * @param parent   使用此AdapterView来决定用于创建Item的View的布局来源
	 * @return  item的view
	 */
	protected abstract View createItemView(Context context, ViewGroup parent);

	/**
	 * 返回Item的Holder
	 *
	 * @param context  上下文
	 * @param itemView holder使用的view
	 * @return 需要的holder
	 */
	protected abstract BaseHolder<T> createItemHolder(Context context, View itemView);
}
