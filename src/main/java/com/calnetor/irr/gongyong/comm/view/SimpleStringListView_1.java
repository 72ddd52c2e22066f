/*
 * A single-select list with plain text rows, where selection is shown by text color and row
 * background instead of an icon. The adapter inflates item_simple_string_listview_1 and caches the
 * text and background views for each row in a holder.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseSingleSelectListAdapter;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;

public class SimpleStringListView_1 extends BaseSingleSelectListView<SimpleStringListView_1.SimpleStringListViewAdapter_1> {

	public SimpleStringListView_1(Context context)
	{
		super(context);
	}

	public SimpleStringListView_1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SimpleStringListView_1(Context context, AttributeSet attrs,
								  int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected SimpleStringListViewAdapter_1 createSingleSelectAdpter()
	{
		return new SimpleStringListViewAdapter_1(getContext());
	}

	public class SimpleStringListViewAdapter_1 extends
			BaseSingleSelectListAdapter<SimpleStringListViewBean, SimpleStringListViewMode> {

		public SimpleStringListViewAdapter_1(Context context)
		{
			super(context);
		}

		@Override
		protected void getView(int position, View convertView,
							   SimpleStringListViewMode ViewMode, ViewGroup parent)
		{
			// Leaves the row unbound when the list is missing, the position is past its end, or
			// there is no context.
			if (mList == null || mList.size() <= position || mContext == null)
				return;

			SimpleStringListViewBean bean = mList.get(position);
			ViewMode.txtContent.setText(bean.getContent());
			// Selected: color_B1 text on a color_W1 background; otherwise color_H9 on color_H1.
			// Both branches set the background because rows are recycled, and a row reused from a
			// selected position would otherwise keep W1.
			if (bean.isSelect())
			{
				ViewMode.txtContent.setTextColor(mContext.getResources().getColor(R.color.color_B1));
				ViewMode.bgView.setBackgroundColor(mContext.getResources().getColor(R.color.color_W1));
			} else {
				ViewMode.txtContent.setTextColor(mContext.getResources().getColor(R.color.color_H9));
				ViewMode.bgView.setBackgroundColor(mContext.getResources().getColor(R.color.color_H1));
			}
		}

		@Override
		protected View getConvertView()
		{
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null root, the root layout_* attributes of the item layout are not applied.
			View convertView = mInflater.inflate(
					R.layout.item_simple_string_listview_1, null);
			return convertView;
		}

		@Override
		protected SimpleStringListViewMode holderChildView(View convertView)
		{
			// Only txtContent and bgView are filled in; bottomLine and iconSelect stay null, so
			// getView must not use them.
			SimpleStringListViewMode viewHolder = new SimpleStringListViewMode();
			viewHolder.txtContent = (TextView) convertView
					.findViewById(R.id.tv_content);
			viewHolder.bgView = convertView.findViewById(R.id.relativeLayout_id);
			return viewHolder;
		}
	}

	/**
	 * Cached child views of one row.
	 */
	private class SimpleStringListViewMode
	{
		public View bottomLine;
		public TextView txtContent;
		public View iconSelect;
		public View bgView;
	}

}
