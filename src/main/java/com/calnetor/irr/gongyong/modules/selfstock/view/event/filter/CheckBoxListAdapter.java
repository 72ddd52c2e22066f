/*
 * Renders CheckBoxBean rows for the filter popup, each with its title, a checked or unchecked icon
 * and a bottom divider. getConvertView inflates a row, holderChildView wraps it in a holder that
 * keeps both icons, and getView binds the bean at a given position.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * CheckboxPopupWindow 的 adapter
 *
 */
public class CheckBoxListAdapter extends ArrayListAdapter<CheckBoxBean, CheckBoxListAdapter.CheckBoxViewHolder> {

    public CheckBoxListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int position, View convertView, CheckBoxViewHolder holder, ViewGroup parent) {
        CheckBoxBean bean = mList.get(position);
        if (bean == null) {
            return;
        }
        holder.bindData(bean);
        // The divider is hidden on the last row only; with three items, rows 0 and 1 show it and
        // row 2 does not.
        holder.setBottomLineVisible(position != mList.size() - 1);
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the root keep its layout params from the
        // XML without adding it to the list.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox_layout, parent, false);
    }

    @Override
    protected CheckBoxViewHolder holderChildView(View convertView) {
        return new CheckBoxViewHolder(convertView);
    }

    static class CheckBoxViewHolder {
        TextView mTvTitle;
        ImageView    mIvCheckView;
        View         mLineView;

        Drawable     mUncheckedDraw;
        Drawable     mCheckedDraw;

        private CheckBoxViewHolder(View convertView) {
            mTvTitle = convertView.findViewById(R.id.tv_title);
            mIvCheckView = convertView.findViewById(R.id.iv_checkImage);
            mLineView = convertView.findViewById(R.id.view_line);

            // Both icons are loaded once per holder, so binding only chooses between them.
            mUncheckedDraw = ContextCompat.getDrawable(convertView.getContext(), R.drawable.ic_checkbox);
            mCheckedDraw = ContextCompat.getDrawable(convertView.getContext(), R.drawable.ic_checkbox_selected);
        }

        public void bindData(CheckBoxBean checkBoxBean) {
            mTvTitle.setText(checkBoxBean.getTitle());
            mIvCheckView.setImageDrawable(checkBoxBean.isChecked() ? mCheckedDraw : mUncheckedDraw);
        }

        private void setBottomLineVisible(boolean isShow) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            mLineView.setVisibility(visibility);
            // The visibility change is also reported to the GrowingIO tracking agent.
            VdsAgent.onSetViewVisibility(mLineView, visibility);
        }
    }
}
