/*
 * List adapter for StockAddDialog that shows each group as a title with a checked or unchecked
 * icon and a divider line. The holder loads both icons once and swaps between them on each bind,
 * and the divider is hidden under the last row.
 */
package com.calnetor.irr.selfstock.common.view.dialog;

import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.view.draglistview.ArrayListAdapter;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CheckBoxListAdapter extends ArrayListAdapter<CheckBoxBean, CheckBoxListAdapter.CheckBoxViewHolder> {

    public CheckBoxListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(final int position, View convertView, final CheckBoxViewHolder holder, ViewGroup parent) {
        // Null entries skip binding and leave the recycled row's views as they were.
        CheckBoxBean checkBoxBean = mList.get(position);
        if (checkBoxBean != null) {
            holder.bindData(checkBoxBean);
            // Shows the divider on every row except the last. With three items, positions 0 and 1
            // show it and position 2 hides it.
            holder.setBottomLineVisible(position != mList.size() - 1);
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.selfstock_rrp_item_group_with_checkbox, parent, false);
    }

    @Override
    protected CheckBoxViewHolder holderChildView(View convertView) {
        return new CheckBoxViewHolder(convertView);
    }

    /**
     * Created once per inflated row through holderChildView and reused as rows are recycled.
     */
    static class CheckBoxViewHolder {

        TextView mTvTitle;
        ImageView mIvCheckView;
        View mLineView;
        Drawable mUncheckedDraw;
        Drawable mCheckedDraw;

        private CheckBoxViewHolder(View itemView) {
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvCheckView = itemView.findViewById(R.id.iv_checkImage);
            mLineView = itemView.findViewById(R.id.view_line);

            final Context context = itemView.getContext();
            // Both drawables are loaded here rather than in bindData, so rebinding only swaps
            // references.
            mUncheckedDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_w_circle);
            mCheckedDraw = ContextCompat.getDrawable(context, R.drawable.common_ic_ok_bg_blue);
        }

        public void bindData(CheckBoxBean checkBoxBean) {
            mTvTitle.setText(checkBoxBean.getTitle());
            mIvCheckView.setImageDrawable(checkBoxBean.isChecked() ? mCheckedDraw : mUncheckedDraw);
        }

        private void setBottomLineVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            mLineView.setVisibility(visibility);
            // The visibility change is also reported to VdsAgent, as with the other view callbacks
            // in this module.
            VdsAgent.onSetViewVisibility(mLineView, visibility);
        }
    }
}
