/*
 * Backs a RecyclerView of checkbox buttons with a list of CheckBoxBean whose checked flags hold
 * the whole selection state. In multi-select mode, position 0 is a default entry: clicking it
 * unchecks every other entry, and clicking any other entry toggles that one and unchecks entry 0.
 * In radio mode a click leaves exactly the clicked entry checked and reports it to
 * OnRadioCheckedListener. Callers read the state back through getCheckedRadio or getCheckedList,
 * and most methods expect the list to be set and non-empty.
 */
package com.calnetor.iia.search.main.common.view.popup.radio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;

import java.util.ArrayList;
import java.util.List;

public class ButtonCheckBoxAdapter extends RecyclerView.Adapter<ButtonCheckBoxAdapter.CheckBoxViewHolder> {
    private Context mContext;
    /**
     * Stored by reference, so checked flags changed here are the same objects the caller holds.
     */
    private List<CheckBoxBean> mDataList;
    private boolean mIsRadio = false;
    private OnRadioCheckedListener mOnRadioCheckedListener;

    public ButtonCheckBoxAdapter(Context context) {
        mContext = context;
    }

    public ButtonCheckBoxAdapter(Context context, List<CheckBoxBean> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Nothing is refreshed when notify is false or the list is null; getItemCount then reports 0
     * for a null list.
     */
    public void setInitDataList(List<CheckBoxBean> dataList, boolean notify) {
        this.mDataList = dataList;
        if (dataList != null && notify) {
            this.notifyDataSetChanged();
        }
    }

    public void setRadio(boolean radio) {
        mIsRadio = radio;
    }

    public void setOnRadioCheckedListener(OnRadioCheckedListener listener) {
        mOnRadioCheckedListener = listener;
    }

    /**
     * Scans every entry, so if several are checked the last one's title wins; returns "" when none
     * is checked.
     */
    public String getCheckedRadio() {
        String result = "";
        for (CheckBoxBean item : mDataList) {
            if (item.isChecked()) {
                result = item.getTitle();
            }
        }
        return result;
    }

    public List<String> getCheckedList() {
        List<String> result = new ArrayList<>();
        for (CheckBoxBean item : mDataList) {
            if (item.isChecked()) {
                result.add(item.getTitle());
            }
        }
        return result;
    }

    /**
     * Needs at least one entry. A null or empty list checks entry 0 without unchecking the others.
     * Otherwise entry 0 is unchecked and each entry whose title matches is checked, with other
     * flags left as they were: with titles [Any, A, B] and list [B], Any becomes false, B true and
     * A unchanged.
     */
    public void setCheckedList(List<String> list) {
        if (list == null || list.isEmpty()) {
            mDataList.get(0).setChecked(true);
        } else {
            CheckBoxBean checkBoxBean = mDataList.get(0);
            checkBoxBean.setChecked(false);
            for (String key : list) {
                for (int i = 0; i < mDataList.size(); i++) {
                    CheckBoxBean item = mDataList.get(i);
                    if (TextUtils.equals(key, item.getTitle())) {
                        item.setChecked(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An empty title leaves only entry 0 checked. Otherwise each entry is checked exactly when its
     * title matches, so a title that matches nothing leaves every entry unchecked.
     */
    public void setCheckedRadio(String title) {
        if (TextUtils.isEmpty(title)) {
            for (int i = 0; i < mDataList.size(); i++) {
                CheckBoxBean item = mDataList.get(i);
                item.setChecked(i == 0);
            }
        } else {
            for (CheckBoxBean item : mDataList) {
                item.setChecked(TextUtils.equals(item.getTitle(), title));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.global_search_item_check_box_view, null);
        return new CheckBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
        CheckBoxBean checkBoxBean = mDataList.get(position);
        holder.mCheckBox.setText(checkBoxBean.getTitle());
        holder.mCheckBox.setChecked(checkBoxBean.isChecked());
        holder.mCheckBox.setOnClickListener(v -> {
            // The position is read at click time because the bound position can change after
            // rebinding; NO_POSITION means the holder is no longer tied to an item.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (!mIsRadio) {
                // The first entry acts as the default: choosing it resets every other entry and
                // refreshes all rows.
                if (adapterPosition == 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        CheckBoxBean item = mDataList.get(i);
                        if (i == 0) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                    ButtonCheckBoxAdapter.this.notifyDataSetChanged();
                } else {
                    // The clicked checkbox already shows its toggled state, so only row 0 is
                    // redrawn. Unchecking the last chosen entry does not check entry 0 again.
                    CheckBoxBean bean = mDataList.get(adapterPosition);
                    bean.setChecked(!bean.isChecked());
                    CheckBoxBean item0 = mDataList.get(0);
                    item0.setChecked(false);
                    ButtonCheckBoxAdapter.this.notifyItemChanged(0);
                }
            } else {
                // The previously checked row can be anywhere, so all rows are refreshed; the
                // listener gets the title and position after the flags are updated.
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setChecked(i == adapterPosition);
                }
                ButtonCheckBoxAdapter.this.notifyDataSetChanged();
                if (mOnRadioCheckedListener != null) {
                    mOnRadioCheckedListener.onRadioChecked(mDataList.get(adapterPosition).getTitle(), adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void reset() {
        for (int i = 0; i < mDataList.size(); i++) {
            CheckBoxBean item = mDataList.get(i);
            if (i == 0) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        ButtonCheckBoxAdapter.this.notifyDataSetChanged();
    }

    /**
     * Ignored outside radio mode or when the position is past the end: with 5 items, checkRadio(5)
     * does nothing, while a negative position unchecks every entry.
     */
    public void checkRadio(int checkedPosition) {
        if (mIsRadio && checkedPosition < getItemCount()) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setChecked(i == checkedPosition);
            }
            ButtonCheckBoxAdapter.this.notifyDataSetChanged();
        }
    }

    static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.gz_item_check_box)
        AppCompatCheckBox mCheckBox;

        private CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
