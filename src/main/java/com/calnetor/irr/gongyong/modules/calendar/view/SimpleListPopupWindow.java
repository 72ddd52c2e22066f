/*
 * A full-screen popup shows a list of checkable items with OK and Cancel buttons. setDataList
 * stores clone() of each given bean in the adapter, row taps toggle those stored beans, and
 * getResultList returns them so a confirm listener can read the choices. Each button calls its
 * optional listener and then dismisses the popup. showLoading and hideLoading toggle a progress
 * bar, and notifyDataSetChanged re-renders the rows.
 */
package com.calnetor.irr.gongyong.modules.calendar.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleListPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private final ProgressBar mLoadingView;
    private SimpleListAdapter mAdapter;
    private View.OnClickListener mOnConfirmClickListener;
    private View.OnClickListener mOnCancelClickListener;

    public SimpleListPopupWindow(Context context) {
        mContext = context;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout is inflated with no parent, so the popup's size comes from the setWidth and
        // setHeight calls above.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_remind_setting, null);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_ok).setOnClickListener(this);
        mRecyclerView = root.findViewById(R.id.rv_recyclerView);
        mLoadingView = root.findViewById(R.id.pb_loadingView);
        setContentView(root);
        setAnimationStyle(R.style.popupAnimation);
        // With a background drawable set, and the popup focusable and outside-touchable,
        // PopupWindow closes on an outside tap or the back key. Neither listener is called in that
        // case.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_W1)));
        setFocusable(true);
        setOutsideTouchable(true);
        // This must run in the constructor, because setDataList and getResultList use mAdapter
        // without a null check.
        initRecyclerView();
    }

    public void setDataList(@NonNull List<CheckBoxBean> dataList) {
        mAdapter.setDataList(dataList);
    }

    /**
     * This returns the adapter's own list, not a copy. It reflects every toggle made since the
     * last successful setDataList.
     */
    public List<CheckBoxBean> getResultList() {
        return mAdapter.getDataList();
    }

    /**
     * The null check covers a layout that has no pb_loadingView.
     */
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SimpleListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(v);
            }
        } else if (id == R.id.tv_ok) {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick(v);
            }
        }
        // The listener runs before dismiss. Because the adapter keeps its list, getResultList
        // works both inside the listener and afterwards.
        this.dismiss();
    }

    /**
     * This is a non-static inner class, so its holders can call notifyItemChanged on the enclosing
     * adapter.
     */
    class SimpleListAdapter extends RecyclerView.Adapter<SimpleListAdapter.SimpleViewHolder> {
        private List<CheckBoxBean> mDataList = new ArrayList<>();

        @NonNull
        @Override
        public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_list_, parent, false);
            return new SimpleViewHolder(root);
        }

        /**
         * A null or empty input returns with no change, keeping the current items. Otherwise the
         * list is cleared, refilled with clones and fully re-bound. If a clone throws, the trace
         * is printed, the beans cloned so far stay in the list, and no notify is sent.
         */
        private void setDataList(@NonNull List<CheckBoxBean> dataList) {
            try {
                if (dataList != null && !dataList.isEmpty()) {
                    mDataList.clear();
                    for (CheckBoxBean bean : dataList) {
                        CheckBoxBean cloneBean = bean.clone();
                        mDataList.add(cloneBean);
                    }
                    notifyDataSetChanged();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        private List<CheckBoxBean> getDataList() {
            return mDataList;
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows. The null check only matters if mDataList were
            // reassigned.
            return mDataList != null ? mDataList.size(): 0;
        }

        @Override
        public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
            CheckBoxBean bean = mDataList.get(position);
            // A null entry is skipped, so the holder keeps whatever it showed before.
            if (bean != null) {
                holder.bindData(bean);
            }
        }

        class SimpleViewHolder extends RecyclerView.ViewHolder {
            ImageView mIvCheckImage;
            TextView mTvItemText;
            /**
             * This color is for checked rows; mH9Color is for unchecked rows.
             */
            int mB1Color;
            int mH9Color;
            private CheckBoxBean mItemData;

            SimpleViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvCheckImage = itemView.findViewById(R.id.iv_checkImage);
                mTvItemText = itemView.findViewById(R.id.tv_itemText);
                mB1Color = ContextCompat.getColor(itemView.getContext(), R.color.color_B13);
                mH9Color = ContextCompat.getColor(itemView.getContext(), R.color.color_H9);

                // The whole content layout is the tap target, not just the icon.
                itemView.findViewById(R.id.contentLayout).setOnClickListener(v -> onViewClick());
            }

            /**
             * The checked flag on the stored bean is flipped, then this position is re-bound so
             * that bindData redraws the text color and the check icon.
             */
            void onViewClick() {
                if (mItemData != null) {
                    mItemData.setChecked(!mItemData.isChecked());

                    notifyItemChanged(getAdapterPosition());
                }
            }

            public void bindData(CheckBoxBean bean) {
                mItemData = bean;
                mTvItemText.setText(bean.getTitle());
                mTvItemText.setTextColor(bean.isChecked() ? mB1Color : mH9Color);
                // INVISIBLE keeps the icon's space, so the text does not shift when the item is
                // toggled.
                mIvCheckImage.setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
