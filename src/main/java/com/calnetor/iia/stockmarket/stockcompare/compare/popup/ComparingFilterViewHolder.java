/*
 * Binds a KeyValueBean to a row that has a title and a check icon. Tapping the row container
 * changes the bean's selected flag in place, redraws the row and notifies an optional listener. In
 * multiple-selection mode a tap toggles the flag. In single mode a tap can only select, so this
 * holder never clears a selected bean.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.KeyValueBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ComparingFilterViewHolder extends BaseHolder<KeyValueBean> implements View.OnClickListener{
    //是否允许多选
    private boolean mIsMultipleSelection;

    RelativeLayout mItemContainer;
    TextView mTvTitle;
    ImageView mIvCheck;

    private KeyValueBean mBean;

    private OnSelectionChangedListener mSelectionChangedListener;

    ComparingFilterViewHolder(Context context, View itemView, boolean isMultipleSelection) {
        super(context, itemView);

        mItemContainer = itemView.findViewById(R.id.rl_item_container);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvCheck = itemView.findViewById(R.id.iv_check);
        this.mIsMultipleSelection = isMultipleSelection;

        mItemContainer.setOnClickListener(this);
    }

    @Override
    protected void setContent(Context context, KeyValueBean bean) {
        // The bound bean is kept so that onClick acts on this row's current data, so setContent
        // must run before any click reaches onClick.
        this.mBean = bean;

        mTvTitle.setText(bean.getValue());
        // The title's enabled state mirrors the selection. INVISIBLE rather than GONE keeps the
        // icon's space, so the row layout does not shift when the icon appears.
        mTvTitle.setEnabled(bean.isSelected());
        mIvCheck.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.rl_item_container) {
            // Multiple mode: a selected bean becomes unselected and the reverse. Single mode: an
            // unselected bean becomes selected, and an already selected bean stays selected.
            if (mIsMultipleSelection) {
                mBean.setSelected(!mBean.isSelected());
            } else if (!mBean.isSelected()){
                //单选的情况只能变成选中
                mBean.setSelected(true);
            }
            mIvCheck.setVisibility(mBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
            mTvTitle.setEnabled(mBean.isSelected());
            // The listener fires on every container click, even when a single-mode tap left the
            // state unchanged, and it reports the flag's value after the tap.
            if (mSelectionChangedListener != null) {
                mSelectionChangedListener.selectionChanged(mBean, mBean.isSelected());
            }
        }
    }

    void setSelectionChangedListener(OnSelectionChangedListener listener) {
        this.mSelectionChangedListener = listener;
    }

    public interface OnSelectionChangedListener {
        void selectionChanged(KeyValueBean bean, boolean isSelected);
    }
}
