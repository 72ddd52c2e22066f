/*
 * Relies on the CheckBoxPopupWindow parent and only supplies its own list wrapper through
 * createRvWrapper. Each row's holder flips the tapped bean's checked flag in place, refreshes the
 * list and then reports the tap. getSelectedList reads those same flags back from mDataList, so
 * the selection lives in the item beans themselves rather than in separate state.
 */
package com.calnetor.iia.module_common.view.checkfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Many-choice filter list shown as a dropdown: a tap on an item turns its check on or off and
 * leaves the others as they are; the item listener is told afterwards, with the item's position.
 */
public class MultiCheckBoxPopupWindow extends CheckBoxPopupWindow {

    public MultiCheckBoxPopupWindow(Context context) {
        super(context);
    }

    public MultiCheckBoxPopupWindow(Context context, boolean showBottom) {
        super(context, showBottom);
    }

    /**
     * The checked items in list order, or null while the popup holds no items.
     */
    public List<CheckBoxBean> getSelectedList() {
        // Returns null, not an empty list, when there are no items. With items but none checked
        // the result is an empty list, so callers must handle both cases.
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        // The list holds the popup's own bean objects, so changing a returned bean changes the
        // item shown.
        List<CheckBoxBean> selected = new ArrayList<>();
        for (CheckBoxBean bean : mDataList) {
            if (bean.isChecked()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    @Override
    protected BaseRecyclerWrapper<CheckBoxBean> createRvWrapper(Context context, View root, EThemeColor color) {
        return new MultiRvWrapper(context, root, color);
    }

    private class MultiRvWrapper extends BaseRecyclerWrapper<CheckBoxBean> {

        MultiRvWrapper(Context context, View root, EThemeColor themeColor) {
            super(context, root, themeColor);
        }

        @Override
        protected BaseHolder<CheckBoxBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            // Runs on each tap of a row. A null bean is ignored, so nothing is toggled or
            // reported.
            return new Holder(context, itemView, clickHolder -> {
                CheckBoxBean bean = clickHolder.getBean();
                if (bean != null) {
                    bean.setChecked(!bean.isChecked());
                    // Rebinding every row makes the tapped one show its new text colour and check
                    // image.
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        // The position comes from indexOf, which uses equals. CheckBoxBean does
                        // not override equals, so this finds the identical object. The first
                        // argument is passed as null and the last as -1.
                        mItemClickListener.onItemClick(null, clickHolder.getLayoutView(), mDataList.indexOf(bean), -1);
                    }
                }
            });
        }

        @Override
        protected View createItemView(Context context, ViewGroup viewGroup, int i) {
            return LayoutInflater.from(context).inflate(R.layout.common_item_checkbox, viewGroup, false);
        }
    }

    private static class Holder extends BaseClickHolder<CheckBoxBean> {

        private final ImageView mIvCheckImage;
        private final TextView mTvTitle;
        private final int mCheckedColor;
        private final int mNormalColor;

        Holder(Context context, View itemView, IClickListener<CheckBoxBean> clickListener) {
            super(context, itemView, clickListener);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvCheckImage = itemView.findViewById(R.id.iv_checkImage);
            // Both colours are resolved once per holder rather than on each bind.
            mCheckedColor = ContextCompat.getColor(context, R.color.color_B13);
            mNormalColor = ContextCompat.getColor(context, R.color.color_H13);
        }

        @Override
        protected void setContent(Context context, CheckBoxBean bean) {
            mTvTitle.setText(bean.getTitle());
            mTvTitle.setTextColor(bean.isChecked() ? mCheckedColor : mNormalColor);
            // INVISIBLE rather than GONE keeps the image's space, so titles stay in the same place
            // whether checked or not.
            mIvCheckImage.setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
