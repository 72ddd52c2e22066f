/*
 * A full-width popup pinned to the top of the window shows a four-column grid of checkable items
 * and lets the user pick at most two of them. The adapter keeps the picks in mMinSelectIndex and
 * mMaxSelectIndex, and setCheckedList copies them into each CheckBoxBean's checked flag. When OK
 * is tapped, the checked flags are read back as positions and passed to OilChooseLister. setList
 * supplies the items and the starting selection, and setOkLister sets the receiver. Every click on
 * OK or close dismisses the popup.
 */
package com.calnetor.iia.search.main.typecast.blocklist.oilchem;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class OilChemChoosePopWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView mBtnOk;
    private TextView mBtnClose;
    private View mContentView;
    private RecyclerView mRecyclerView;
    private ButtonCheckBoxAdapter mAdapter;
    private List<CheckBoxBean> mDataList;
    private OilChooseLister mOkLister;

    interface OilChooseLister {
        /**
         * The first argument is the lower checked position. The second is the higher checked
         * position, or -1 when only one item is checked.
         */
        void onChooseSureClick(int minSelectIndex, int maxSelectIndex);
    }

    OilChemChoosePopWindow(Context context, boolean isMultiSelect) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView = View.inflate(mContext, R.layout.global_search_popup_oil_chem_choose, null);
        this.setContentView(mContentView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.search_popupAnimation);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        initContentView();
    }

    private void initContentView() {
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mBtnOk = mContentView.findViewById(R.id.tv_sure);
        mBtnClose = mContentView.findViewById(R.id.btn_close);
        mBtnOk.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);

        if (mAdapter == null) {
            mAdapter = new ButtonCheckBoxAdapter(mContext);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A click on the close button skips this block and only dismisses.
        if (v.getId() == R.id.tv_sure) {
            if (mOkLister != null) {
                // Positions come back in ascending order as strings. For example, items 1 and 3
                // checked gives ["1","3"] and onChooseSureClick(1, 3), and only item 2 checked
                // gives (2, -1). With nothing checked the listener is not called.
                List<String> check = mAdapter.getCheckedList();
                if (check != null && check.size() > 1) {
                    mOkLister.onChooseSureClick(Integer.valueOf(check.get(0)), Integer.valueOf(check.get(1)));
                } else if (check != null && check.size() > 0) {
                    mOkLister.onChooseSureClick(Integer.valueOf(check.get(0)), -1);
                }
            }
        }
        dismiss();
    }

    void setOkLister(OilChooseLister lister) {
        this.mOkLister = lister;
    }

    void showPopupWindow(View view) {
        // The popup is placed at the top edge of the window that holds view, with no offset. The
        // second call only reports the show to the VdsAgent tracker.
        showAtLocation(view, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, view, Gravity.TOP, 0, 0);
    }

    public void setList(List<CheckBoxBean> list, int minSelectIndex, int maxSelectIndex) {
        // A null or empty list returns early and keeps the previous items and selection.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        // The adapter is given this popup's own mDataList, so both hold the same list instance.
        mAdapter.setDataList(mDataList, minSelectIndex, maxSelectIndex);
    }

    class ButtonCheckBoxAdapter extends RecyclerView.Adapter<ButtonCheckBoxAdapter.CheckBoxViewHolder> {
        private Context mContext;
        private List<CheckBoxBean> mDataList;
        private int mMinSelectIndex = -1;
        private int mMaxSelectIndex = -1;

        ButtonCheckBoxAdapter(Context context) {
            mContext = context;
        }

        /**
         * Walks the items by position, so the indices are always in ascending order whatever order
         * they were picked in.
         */
        public List<String> getCheckedList() {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).isChecked()) {
                    list.add(String.valueOf(i));
                }
            }
            return list;
        }

        void setDataList(List<CheckBoxBean> dataList, int minSelectIndex, int maxSelectIndex) {
            // Both indices are reset to -1 before the new list is set. Then min is always stored,
            // but max is kept only when it is larger. For example, (0, 5) keeps both, while (2, 2)
            // leaves max at -1.
            this.mMinSelectIndex = -1;
            this.mMaxSelectIndex = -1;
            this.mDataList = dataList;
            setCheckedList(minSelectIndex, maxSelectIndex);
            this.mMinSelectIndex = minSelectIndex;
            if (maxSelectIndex > minSelectIndex) {
                this.mMaxSelectIndex = maxSelectIndex;
            }
            notifyDataSetChanged();
        }

        /**
         * Checks exactly the items at the two indices and clears all the others. A -1 matches no
         * position, so (-1, -1) unchecks everything.
         */
        void setCheckedList(int minSelectIndex, int maxSelectIndex) {
            if (mDataList != null) {
                for (int i = 0; i < mDataList.size(); i++) {
                    CheckBoxBean bean = mDataList.get(i);
                    if ((i == minSelectIndex) || (i == maxSelectIndex)) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CheckBoxViewHolder(View.inflate(mContext, R.layout.global_search_item_check_box_view, null));
        }

        @Override
        public void onBindViewHolder(@NonNull CheckBoxViewHolder holder, int position) {
            CheckBoxBean bean = mDataList.get(position);
            holder.mCheckBox.setText(bean.getTitle());
            holder.mCheckBox.setChecked(bean.isChecked());
            holder.mCheckBox.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // The adapter position is read at click time because the holder may have been
                // rebound to another row since onBindViewHolder ran.
                int index = holder.getAdapterPosition();
                CheckBoxBean checkBoxBean = mDataList.get(index);
                if (checkBoxBean.isChecked()) {
                    // a checked item can only be unchecked while two items are selected
                    if (mMinSelectIndex != -1 && mMaxSelectIndex != -1) {
                        if (index == mMinSelectIndex) {
                            mMinSelectIndex = -1;
                        } else if (index == mMaxSelectIndex) {
                            mMaxSelectIndex = -1;
                        }
                        checkBoxBean.setChecked(false);
                    }
                } else if (mMinSelectIndex == -1) {
                    mMinSelectIndex = index;
                    checkBoxBean.setChecked(true);
                } else if (mMaxSelectIndex == -1) {
                    mMaxSelectIndex = index;
                    checkBoxBean.setChecked(true);
                } else {
                    // When both slots are taken, tapping a third item leaves it unchecked.
                    checkBoxBean.setChecked(false);
                }
                // Rewrites every flag from the two slots and refreshes the whole grid, so the
                // checked state always follows the indices.
                setCheckedList(mMinSelectIndex, mMaxSelectIndex);
            });
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        class CheckBoxViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.check_box)
            AppCompatCheckBox mCheckBox;

            private CheckBoxViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
