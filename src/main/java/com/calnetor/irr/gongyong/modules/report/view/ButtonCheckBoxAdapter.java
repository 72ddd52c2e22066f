/*
 * An adapter for a RecyclerView of check boxes built from CheckBoxBean titles, working either as a
 * multi-select list or as a single-choice radio list. Item 0 is special: in multi-select mode it
 * is the catch-all entry that excludes every other choice, and reset or an empty selection falls
 * back to it. Each bean's checked flag is the source of truth. Click handlers and setters change
 * the flags and then notify the adapter so the rows redraw. Callers read the result through
 * getCheckedList or getCheckedRadio.
 */
package com.calnetor.irr.gongyong.modules.report.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ButtonCheckBoxAdapter extends RecyclerView.Adapter<ButtonCheckBoxAdapter.CheckBoxViewHolder> {
    private Context mContext;
    private List<CheckBoxBean> mDataList;
    /**
     * False means multi-select mode. It is read at click time, so a change made with setRadio
     * affects later clicks without a rebind.
     */
    private boolean mIsRadio = false;
    private OnRadioCheckedListener mOnRadioCheckedListener;

    public ButtonCheckBoxAdapter(Context context) {
        mContext = context;
    }

    public ButtonCheckBoxAdapter(Context context, List<CheckBoxBean> list) {
        mContext = context;
        mDataList = list;
    }

    /**
     * The list is stored even when isRefresh is false or the list is null. In those cases no
     * redraw is triggered and the caller must refresh the view itself.
     */
    public void setInitDataList(List<CheckBoxBean> list, boolean isRefresh) {
        mDataList = list;
        if (list != null && isRefresh) {
            notifyDataSetChanged();
        }
    }

    public void setRadio(boolean isRadio) {
        mIsRadio = isRadio;
    }

    public void setOnRadioCheckedListener(OnRadioCheckedListener listener) {
        mOnRadioCheckedListener = listener;
    }

    /**
     * Returns the title of the last checked bean in list order, or "" when none is checked. A data
     * list must already be set.
     */
    public String getCheckedRadio() {
        String title = "";
        for (CheckBoxBean bean : mDataList) {
            if (bean.isChecked()) {
                title = bean.getTitle();
            }
        }
        return title;
    }

    /**
     * Collects the titles of the checked beans in list order. For example, with [All, A, B] where
     * A and B are checked, it returns ["A", "B"].
     */
    public List<String> getCheckedList() {
        List<String> data = new ArrayList<>();
        for (CheckBoxBean bean : mDataList) {
            if (bean.isChecked()) {
                data.add(bean.getTitle());
            }
        }
        return data;
    }

    /**
     * A null or empty list checks item 0. Otherwise item 0 is unchecked and each item whose title
     * matches is checked. Items that are not named keep their current state rather than being
     * cleared. For example, with [All, A, B] and ["A"], All becomes false, A becomes true and B is
     * unchanged.
     */
    public void setCheckedList(List<String> datas) {
        if (datas == null || datas.isEmpty()) {
            mDataList.get(0).setChecked(true);
        } else {
            mDataList.get(0).setChecked(false);
            for (String str : datas) {
                for (int i = 0; i < mDataList.size(); i++) {
                    CheckBoxBean item = mDataList.get(i);
                    if (TextUtils.equals(str, item.getTitle())) {
                        item.setChecked(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An empty title selects only item 0. Otherwise every item is set to whether its title equals
     * the given one, so a title that matches nothing leaves all items unchecked.
     */
    public void setCheckedRadio(String title) {
        if (TextUtils.isEmpty(title)) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setChecked(i == 0);
            }
        } else {
            for (CheckBoxBean bean : mDataList) {
                bean.setChecked(TextUtils.equals(bean.getTitle(), title));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so any layout params in the item layout's root
        // are not applied.
        return new CheckBoxViewHolder(View.inflate(mContext, R.layout.item_check_box_view, null));
    }

    @Override
    public void onBindViewHolder(final CheckBoxViewHolder checkBoxViewHolder, int i) {
        final CheckBoxBean bean = mDataList.get(i);
        checkBoxViewHolder.mCheckBox.setText(bean.getTitle());
        checkBoxViewHolder.mCheckBox.setChecked(bean.isChecked());
        checkBoxViewHolder.mCheckBox.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The position is read when the click happens, not taken from the bound index i,
            // because rows may have moved since binding. A holder that is no longer attached
            // reports NO_POSITION and the click is ignored.
            int position = checkBoxViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (!mIsRadio) {
                if (position == 0) {
                    //选择全部
                    for (int j = 0; j < mDataList.size(); j++) {
                        CheckBoxBean item = mDataList.get(j);
                        if (j == 0) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    // The CheckBox has already toggled itself on click, so only the bean needs
                    // flipping. Only row 0 is redrawn so that the catch-all entry shows as
                    // unchecked.
                    CheckBoxBean item = mDataList.get(position);
                    item.setChecked(!item.isChecked());
                    mDataList.get(0).setChecked(false);
                    notifyItemChanged(0);
                }
            } else {
                // Radio mode checks only the clicked position, then reports its title and position
                // to the listener if one is set.
                for (int j = 0; j < mDataList.size(); j++) {
                    CheckBoxBean item = mDataList.get(j);
                    item.setChecked(j == position);
                }
                notifyDataSetChanged();
                if (mOnRadioCheckedListener != null) {
                    mOnRadioCheckedListener.onRadioChecked(mDataList.get(position).getTitle(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 before any list is set, so the RecyclerView can bind safely before data
        // arrives.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Restores the default state: item 0 checked and every other item unchecked. This is the same
     * state as tapping item 0 in multi-select mode.
     */
    public void reset() {
        for (int i = 0; i < mDataList.size(); i++) {
            CheckBoxBean item = mDataList.get(i);
            if (i == 0) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox mCheckBox;

        private CheckBoxViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.cb_checkBox);
        }
    }
}
