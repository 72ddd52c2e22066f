/*
 * A single-select list whose rows show a text and a select icon. The adapter created here inflates
 * each row, caches its child views in a holder, and paints the text color and icon from each
 * bean's selection flag. The left padding from setTextContentLeftPadding is applied when a holder
 * is built, so it affects only rows created after it is set.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseSingleSelectListAdapter;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;

public class SimpleStringListView_0 extends BaseSingleSelectListView<SimpleStringListView_0.SimpleStringListViewAdapter_0>
{
	/**
	 * Pixel value passed straight to setPadding; defaults to 0.
	 */
	private int mTextContentLeftPadding = 0;

	public SimpleStringListView_0(Context context)
	{
		super(context);
	}

	public SimpleStringListView_0(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SimpleStringListView_0(Context context, AttributeSet attrs,
								  int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Takes effect only for rows whose holder is built after this call, because holderChildView
	 * applies it.
	 */
	public void setTextContentLeftPadding(int textContentLeftPadding)
	{
		mTextContentLeftPadding = textContentLeftPadding;
	}

	@Override
	protected SimpleStringListViewAdapter_0 createSingleSelectAdpter()
	{
		return new SimpleStringListViewAdapter_0(getContext());
	}

	public class SimpleStringListViewAdapter_0 extends
			BaseSingleSelectListAdapter<SimpleStringListViewBean, SimpleStringListViewMode>
	{
		/**
		 * When true, every row shows a checkbox that is checked or unchecked. When false (the
		 * default), the icon shows only on the selected row and is hidden on the others.
		 */
		private boolean rightcCircleIconFlag;

		public SimpleStringListViewAdapter_0(Context context)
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
			// Selected rows get color_B13 text and the others color_H9; both branches run so a
			// recycled row does not keep the old color.
			if (bean.isSelect())
			{
				ViewMode.txtContent.setTextColor(mContext.getResources().getColor(R.color.color_B13));
			}else {
				ViewMode.txtContent.setTextColor(mContext.getResources().getColor(R.color.color_H9));
			}
			if (rightcCircleIconFlag) {
				ViewMode.iconSelect.setVisibility(View.VISIBLE);
				ViewMode.iconSelect.setImageResource(bean.isSelect()?R.drawable.ic_checkbox_selected: R.drawable.ic_checkbox);
			} else {
				ViewMode.iconSelect.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
			}
		}

		@Override
		protected View getConvertView()
		{
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = mInflater.inflate(
					R.layout.item_simple_string_listview_0, null);
			return convertView;
		}

		@Override
		protected SimpleStringListViewMode holderChildView(View convertView)
		{
			SimpleStringListViewMode viewHolder = new SimpleStringListViewMode();
			viewHolder.bottomLine = convertView
					.findViewById(R.id.v_bottomLine);
			viewHolder.txtContent = (TextView) convertView
					.findViewById(R.id.tv_content);
			// Top, right and bottom padding are forced to 0, replacing any padding from the row
			// layout.
			viewHolder.txtContent.setPadding(mTextContentLeftPadding, 0, 0, 0);
			viewHolder.iconSelect = (ImageView) convertView
					.findViewById(R.id.iv_iconSelect);
			return viewHolder;
		}
	}

	/**
	 * Row child views looked up once per inflated row, so getView can rebind recycled rows without
	 * searching the view tree.
	 */
	private class SimpleStringListViewMode
	{
		public View bottomLine;
		public TextView txtContent;
		public ImageView iconSelect;
	}

}
