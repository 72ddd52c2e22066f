/*
 * Full-width dropdown that lists filter choices as text rows and reports the one tapped. The owner
 * sets a click listener, then calls setContentHeight and setDataList before showing it.
 * setDataList passes the type along with the items and hands the stored listener to the adapter,
 * so a listener set later takes effect at the next setDataList. Checked items are drawn in blue
 * and others in gray, and a tap reports the list's type and the item's title.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选菜单
 */
public class StringListPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Used for inflation and, in onDismiss, to reach the host Activity's window.
     */
    private Context mContext;
    private final View mRootView;
    private final RecyclerView mRecyclerView;
    private StringListAdapter mAdapter;
    private OnItemClickListener mItemClickListener;

    public StringListPopupWindow(Context context) {
        this.mContext = context;
        // Height starts as wrap-content; setContentHeight later replaces it with a fixed pixel
        // height.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mRootView = View.inflate(mContext, R.layout.global_search_popup_string_list, null);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        setContentView(mRootView);
        // Being outside-touchable and focusable lets a tap outside the window or the back key
        // dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.search_share_menu_animation);
        setOnDismissListener(this);
        mAdapter = new StringListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setDataList(int type, List<CheckBoxBean> dataList) {
        mAdapter.setDataList(type, dataList);
        // Re-sent on every call so the adapter holds whatever listener is current at that moment.
        mAdapter.setItemClickListener(mItemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Takes pixels; the owner computes it from the row count.
     */
    public void setContentHeight(int height) {
        setHeight(height);
    }

    @Override
    public void onDismiss() {
        // Restores the host window to full opacity; does nothing when the context is not an
        // Activity.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams attributes = ((Activity) mContext).getWindow().getAttributes();
            attributes.alpha = 1f;
            ((Activity) mContext).getWindow().setAttributes(attributes);
        }
    }

    static class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
        private List<CheckBoxBean> mDataList = new ArrayList<>();
        /**
         * Type of the current list, read when an item is tapped, so a tap reports the type from
         * the latest setDataList.
         */
        private int mType;
        private OnItemClickListener mItemClickListener;

        /**
         * The type is stored even when the list is null or empty; the old items are then removed.
         */
        public void setDataList(int type, List<CheckBoxBean> dataList) {
            this.mType = type;
            if (dataList == null || dataList.isEmpty()) {
                this.mDataList.clear();
                notifyDataSetChanged();
                return;
            }
            // Items are copied into the adapter's own list, so later adds or removals on the
            // caller's list do not show up here.
            this.mDataList.clear();
            this.mDataList.addAll(dataList);
            if (!mDataList.isEmpty()) {
                notifyDataSetChanged();
            }
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.mItemClickListener = listener;
        }

        @NonNull
        @Override
        public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.global_search_item_simple_text, null);
            return new StringViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
            // bean is captured at bind time, while mType is read when the tap happens.
            CheckBoxBean bean = mDataList.get(position);
            holder.mTextView.setText(bean.getTitle());
            // Checked state only picks the text color; tapping does not change it here.
            holder.mTextView.setTextColor(bean.isChecked() ? holder.mBlueColor : holder.mGrayColor);
            holder.mItemContainer.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mType, bean.getTitle());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        static class StringViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.tv_text)
            TextView mTextView;
            @BindView(R2.id.item_container)
            View mItemContainer;
            @BindColor(R2.color.color_B1)
            int mBlueColor;
            /**
             * Unchecked items use color_H9, unlike the color_H8 gray on the activity's filter
             * buttons.
             */
            @BindColor(R2.color.color_H9)
            int mGrayColor;

            StringViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Receives the list type given to setDataList and the tapped item's title.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, String text);
    }
}
