/*
 * Feeds the draggable group list. Each row shows a group name with edit, delete and drag handles,
 * and edit and delete taps go to the activity's listener as RENAME_TYPE or DELETE_TYPE. Two touch
 * listeners share the row holder's canDrag flag: pressing the drag handle sets the flag and marks
 * the list view as dragging, and the row's listener reads and clears it on the down event. The row
 * listener also sets hasNeedUpLoadSort on any touch; the activity reads that flag to decide
 * whether to upload the order.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayDragListAdapter;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class StockGroupManageAdapter extends ArrayDragListAdapter<SelfStockGroupBean, StockGroupManageAdapter.StockPoolGroupMode> {

	public interface OnItemButtonClickListener<T> {
		void onItemButtonClick(EClickButtonType type, T t, int position, View view);
	}

	public enum EClickButtonType {
		CELL_TYPE,
		RENAME_TYPE,
		DELETE_TYPE
	}

	public static class StockPoolGroupMode {
		TextView mTvItemText;
		FrameLayout mEditBtn;
		FrameLayout mDeleteBtn;
		FrameLayout mDragBtn;
		public long groupId;
		public int position;
		boolean canDrag;
	}

	private boolean hasNeedUpLoadSort = false; //是否需要上传排序

	private CDragListView mListView;
	/**
	 * Returns false on down so the event goes on to the row and the list view; later events on the
	 * handle are consumed.
	 */
	private View.OnTouchListener mBtnDragOnTouchListener_ = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((StockPoolGroupMode) v.getTag()).canDrag = true;
				mListView.setOnDragging(true);
				return false;
			} else {
				return true;
			}
		}
	};
	/**
	 * Any touch on a row, even a plain tap with no drag, marks the order as needing an upload.
	 */
	private View.OnTouchListener mOnTouchListener_ = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {
			hasNeedUpLoadSort = true;
			int action = motionEvent.getAction();
			StockPoolGroupMode group = (StockPoolGroupMode) v.getTag();
			if (action == MotionEvent.ACTION_DOWN) {
				// Down is consumed unless the handle set canDrag first, in which case it returns
				// false so the list can take the drag; clearing the flag makes the next press
				// start fresh.
				boolean intercept = group.canDrag;
				group.canDrag = false;
				return !intercept;
			} else if (action == MotionEvent.ACTION_CANCEL) {
				// Cancel switches the list view's dragging state off.
				mListView.setOnDragging(false);
			}

			return true;
		}
	};

	private OnItemButtonClickListener<SelfStockGroupBean> mOnItemButtonClickListener;

	StockGroupManageAdapter(Context context, CDragListView listView) {
		super(context);
		mContext = context;
		mListView = listView;
	}


	@Override
	protected View getConvertView(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.selfstock_item_stock_group, parent, false);
	}

	@Override
	protected StockPoolGroupMode holderChildView(View view) {

		StockPoolGroupMode holder = new StockPoolGroupMode();

		holder.mTvItemText = (TextView) view.findViewById(R.id.tv_itemText);
		holder.mDeleteBtn = (FrameLayout) view.findViewById(R.id.btnDelete);
		holder.mDragBtn = (FrameLayout) view.findViewById(R.id.btnDrag);
		holder.mEditBtn = (FrameLayout) view.findViewById(R.id.btnEdit);

		return holder;

	}

	void setOnItemButtonClickListener(OnItemButtonClickListener<SelfStockGroupBean> onItemButtonClickListener) {
		this.mOnItemButtonClickListener = onItemButtonClickListener;
	}

	boolean isHasNeedUpLoadSort() {
		return hasNeedUpLoadSort;
	}

	@Override
	protected void getView(final int position, final View view, StockPoolGroupMode holder, ViewGroup viewGroup) {

		// Positions past the end of the list skip binding but still reach the base getView.
		if (position < mList.size()) {

			final SelfStockGroupBean bean = mList.get(position);
			if (null != bean) {
				holder.mTvItemText.setText(bean.getGroupName());
				holder.mEditBtn.setTag(bean);
				holder.mEditBtn.setOnClickListener(v -> {
					VdsAgent.lambdaOnClick(v);
					if (mOnItemButtonClickListener != null) {
						mOnItemButtonClickListener.onItemButtonClick(EClickButtonType.RENAME_TYPE, bean, position, view);
					}

				});
				holder.mDeleteBtn.setOnClickListener(v -> {
					VdsAgent.lambdaOnClick(v);
					if (mOnItemButtonClickListener != null) {
						mOnItemButtonClickListener.onItemButtonClick(EClickButtonType.DELETE_TYPE, bean, position, view);
					}
				});
				holder.mDeleteBtn.setTag(bean);
				// The handle's tag is the holder itself, so the handle's listener sets canDrag on
				// the same holder that the row listener reads.
				holder.mDragBtn.setTag(holder);

				holder.mDragBtn.setOnTouchListener(mBtnDragOnTouchListener_);
				holder.groupId = bean.getGroupId();
				view.setTag(holder);
				view.setOnTouchListener(mOnTouchListener_);

			}
		}

		super.getView(position, view, holder, viewGroup);

	}

	@Override
	public int getDragItemWidth() {
		return 20000;
	}

	@Override
	public void setCheckBoxMode(boolean isCheckBoxMode_) {
		// Switching mode also clears any selection.
		this.isCheckBoxMode_ = isCheckBoxMode_;
		selectedInfos.clear();
	}
}
