/*
 * Full-screen popup that shows a single-choice list of strings in a RecyclerView. setList builds
 * the items once with the first one checked, and setCheckedByValue and setCheckedByPosition move
 * the check. Tapping a row reports it, dismisses the popup and marks that row checked. mDataList
 * is shared with the inner wrapper that binds RadioStringViewHolder rows, so every change is
 * pushed by handing the wrapper that same list or by notifying it.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RadioStringListPopupWindow extends PositionFixPopupWindow implements View.OnClickListener {
    private OnItemClickListener<RadioStringBean> mOnCheckChangedListener;
    /**
     * Built once and afterwards only changed in place; adapter positions index straight into it.
     */
    private List<RadioStringBean> mDataList = new ArrayList<>();
    private final RadioStringRecyclerViewWrapper mRecyclerViewWrapper;

    public RadioStringListPopupWindow(Context context) {
        super();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A PopupWindow relies on a background for outside-touch and back-key dismissal; an empty
        // ColorDrawable supplies one without drawing a color.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);

        // The layout is inflated with a null parent because the popup has none. Its view_outside
        // area dismisses the popup through onClick.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_radio_string_list, null);
        this.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.view_outside).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewWrapper = new RadioStringRecyclerViewWrapper(recyclerView);
    }

    public void setList(List<String> radioTextList) {
        // Items are built only while mDataList is empty, so a later call keeps the first items and
        // their checked states; e.g. setList([A,B]) then setList([C]) still shows A (checked) and
        // B.
        if (radioTextList != null && !radioTextList.isEmpty() && mDataList.isEmpty()) {
            for (int i = 0; i < radioTextList.size(); i++) {
                String radioText = radioTextList.get(i);
                RadioStringBean bean = new RadioStringBean();
                bean.setRadioText(radioText);
                bean.setChecked(i == 0);
                mDataList.add(bean);
            }
        }

        // With null or empty input and no earlier items, the wrapper is not touched.
        if (!mDataList.isEmpty()) {
            mRecyclerViewWrapper.setList(mDataList);
        }
    }

    /**
     * 根据显示的值设置指定的item为选中（其它item自动变为未选中）
     */
    public void setCheckedByValue(String value) {
        if (!mDataList.isEmpty()) {
            for (RadioStringBean bean : mDataList) {
                bean.setChecked(false);
                // If no text matches, every item is left unchecked; a value matching several texts
                // checks all of them.
                if (bean.getRadioText().equals(value)) {
                    bean.setChecked(true);
                }
            }

            mRecyclerViewWrapper.setList(mDataList);
        }
    }

    /**
     * 根据指定的position设置为选中（其它item自动变为未选中）
     */
    public void setCheckedByPosition(int position) {
        if (!mDataList.isEmpty()) {
            for (int i = 0; i < mDataList.size(); i++) {
                // A position outside 0 to size-1, e.g. 5 with three items, leaves every item
                // unchecked.
                mDataList.get(i).setChecked(i == position);
            }

            mRecyclerViewWrapper.setList(mDataList);
        }
    }

    public void setOnCheckChangedListener(OnItemClickListener<RadioStringBean> listener) {
        mOnCheckChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only view_outside is registered to this listener, so any other id is ignored.
        if (v.getId() == R.id.view_outside) {
            dismiss();
        }
    }

    public class RadioStringRecyclerViewWrapper extends BaseListRecyclerView<RadioStringBean> {

        public RadioStringRecyclerViewWrapper(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected View createItemView(Context context, ViewGroup root, int viewType) {
            return LayoutInflater.from(root.getContext()).inflate(R.layout.item_radio_string, root, false);
        }

        @Override
        protected BaseHolder<RadioStringBean> createItemHolder(Context context, View contentView, int itemType, final RecyclerView.ViewHolder innerHolder) {
            RadioStringViewHolder holder = new RadioStringViewHolder(context, contentView);
            holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Can be NO_POSITION, which is -1, during layout changes. Such taps are
                    // ignored.
                    int position = innerHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    if (mOnCheckChangedListener != null) {
                        // The listener runs before the checked flags change, so during the call
                        // the old item is still the checked one.
                        mOnCheckChangedListener.onItemClicked(v, mDataList.get(position), position);
                    }
                    // The adapter is still notified after dismissal, so the next show displays the
                    // new choice.
                    dismiss();

                    for(int i = 0; i < mDataList.size(); i++) {
                        if(i == position) {
                            mDataList.get(i).setChecked(true);
                        } else {
                            mDataList.get(i).setChecked(false);
                        }
                    }
                    mRecyclerViewWrapper.notifyDataSetChanged();
                }
            });

            return holder;
        }
    }

}
