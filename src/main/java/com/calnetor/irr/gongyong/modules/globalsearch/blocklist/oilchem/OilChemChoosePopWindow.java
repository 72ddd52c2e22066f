/*
 * A popup that shows a four-column grid of check boxes, from which the user picks at most two
 * entries, and reports their indices on confirm. setList hands the beans to the inner adapter
 * together with preselected positions. The adapter keeps two selection slots, and each tap fills
 * or clears a slot and then rewrites every bean's checked flag from those slots. Only the confirm
 * button reports a choice, and every click handled by the popup dismisses it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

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

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class OilChemChoosePopWindow extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private View mContentView;
    private ButtonCheckBoxAdapter mAdapter;
    private TextView mBtnClose;
    private TextView mBtnOk;
    private RecyclerView mRecyclerView;
    private List<CheckBoxBean> mDataList;
    private View bgView;

    /**
     * isLandScape picks the layout, and only the landscape layout has a background view wired to
     * this click handler.
     */
    OilChemChoosePopWindow(Context context, boolean isLandScape) {
        mContext = context;

        mDataList = new ArrayList<>();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isLandScape){
            mContentView = View.inflate(mContext, R.layout.popwindow_oil_chem_land, null);
        }else {
            mContentView = View.inflate(mContext, R.layout.pop_oil_chem_choose, null);
        }
        setContentView(mContentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体的背景
        setAnimationStyle(R.style.popupAnimation);
        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);
        setOutsideTouchable(true);

        if (isLandScape){
            bgView = mContentView.findViewById(R.id.ll_bgview);
            bgView.setOnClickListener(this);
        }

        initContentView();
    }

    private void initContentView() {
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);

        mBtnOk = mContentView.findViewById(R.id.tv_sure);
        mBtnClose = mContentView.findViewById(R.id.btn_close);
        mBtnOk.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);

        // initContentView runs only from the constructor, so the adapter and its four-column grid
        // are set up once.
        if (mAdapter == null) {
            mAdapter = new ButtonCheckBoxAdapter(mContext);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        }
    }

    private OilChooseLister mOkLister;

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.tv_sure) {
            if (mOkLister != null) {
                List<String> checkedList = mAdapter.getCheckedList();
                // Indices arrive in ascending list order whatever the tap order. For example,
                // checked beans 5 and 2 give ("2","5"), which becomes onChooseSureClick(2, 5), and
                // a lone bean 3 gives (3, -1). With nothing checked, or no listener set, nothing
                // is reported.
                if (checkedList != null && checkedList.size() > 1) {
                    mOkLister.onChooseSureClick(Integer.valueOf(checkedList.get(0)), Integer.valueOf(checkedList.get(1)));
                } else if (checkedList != null && checkedList.size() > 0) {
                    mOkLister.onChooseSureClick(Integer.valueOf(checkedList.get(0)), -1);
                }
            }
        }
        // Close, the landscape background and confirm all dismiss, whether or not a choice was
        // reported.
        dismiss();
    }

    void setOkLister(OilChooseLister lister) {
        this.mOkLister = lister;
    }

    interface OilChooseLister{
        void onChooseSureClick(int start, int end);
    }

    void showPopupWindow(View parent) {
        showAtLocation(parent, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, parent, Gravity.TOP, 0, 0);
    }

    public void setList(List<CheckBoxBean> datalist, int startSelectedPosition, int endSelectedPostion) {
        // A null or empty list returns early and leaves the previous items and selection in place.
        if (GlobalUtil.checkListEmpty(datalist)) {
            return;
        }
        mDataList.clear();
        // Only the list is new: the beans are the caller's own objects, so the checked flags the
        // adapter sets are visible to the caller.
        mDataList.addAll(datalist);
        mAdapter.setDataList(mDataList, startSelectedPosition, endSelectedPostion);
    }


    class ButtonCheckBoxAdapter extends RecyclerView.Adapter<ButtonCheckBoxAdapter.CheckBoxViewHolder> {

        private Context mContext;
        private List<CheckBoxBean> mDataList;
        /**
         * The two selection slots, where -1 means the slot is empty. The first slot filled is not
         * necessarily the smaller index.
         */
        private int mMinSeclctIndex = -1;
        private int mMaxSeclctIndex = -1;

        ButtonCheckBoxAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Returns positions as decimal strings, which the confirm handler parses back to ints.
         */
        public List<String> getCheckedList() {
            List<String> checkedList = new ArrayList<>();
            for (int i = 0; i < mDataList.size(); i++) {
                CheckBoxBean checkBox = mDataList.get(i);
                if (checkBox.isChecked()) {
                    checkedList.add(String.valueOf(i));
                }
            }

            return checkedList;
        }

        void setDataList(List<CheckBoxBean> list, int startSelectedPosition, int endSelectedPostion) {
            mMinSeclctIndex = -1;
            mMaxSeclctIndex = -1;
            mDataList = list;
            setCheckedList(startSelectedPosition, endSelectedPostion);

            // The second slot is filled only when end is greater than start. For example, (5, 2)
            // checks beans 2 and 5 but records only 5, so the next tap fills the second slot and
            // setCheckedList then unchecks bean 2.
            mMinSeclctIndex = startSelectedPosition;
            if (endSelectedPostion > startSelectedPosition){
                mMaxSeclctIndex = endSelectedPostion;
            }

            notifyDataSetChanged();
        }

        /**
         * Every bean not at one of the two positions is unchecked, and a position of -1 or one out
         * of range checks nothing.
         */
        void setCheckedList(int startSelectedPosition, int endSelectedPostion) {
            if (mDataList != null) {
                for (int i = 0; i < mDataList.size(); i++) {
                    CheckBoxBean checkBoxBean = mDataList.get(i);
                    if (i == startSelectedPosition || i == endSelectedPostion){
                        checkBoxBean.setChecked(true);
                    }else {
                        checkBoxBean.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new CheckBoxViewHolder(View.inflate(mContext, R.layout.item_check_box_view, null));
        }

        @Override
        public void onBindViewHolder(@NonNull final CheckBoxViewHolder holder, int position) {
            CheckBoxBean bean = mDataList.get(position);
            holder.mCheckBox.setText(bean.getTitle());
            holder.mCheckBox.setChecked(bean.isChecked());
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time rather than captured from
                    // onBindViewHolder.
                    int adapterPosition = holder.getAdapterPosition();

                    CheckBoxBean data = mDataList.get(adapterPosition);

                    // Tapping a checked entry frees its slot only when both slots are full. With a
                    // single selection the tap changes nothing, so at least one entry stays
                    // selected.
                    if (data.isChecked()){
                        if (mMinSeclctIndex != -1 && mMaxSeclctIndex != -1){
                            if (adapterPosition == mMinSeclctIndex){
                                mMinSeclctIndex = -1;
                            } else if (adapterPosition == mMaxSeclctIndex){
                                mMaxSeclctIndex = -1;
                            }

                            data.setChecked(false);
                        }
                    }else {
                        //选择了
                        if (mMinSeclctIndex == -1){
                            mMinSeclctIndex = adapterPosition;
                            data.setChecked(true);
                        } else if (mMaxSeclctIndex == -1){
                            mMaxSeclctIndex = adapterPosition;
                            data.setChecked(true);
                        }else {
                            data.setChecked(false);
                        }
                    }

                    // The flags set above are overwritten here: the two slots alone decide which
                    // beans end up checked, and the grid is refreshed.
                    setCheckedList(mMinSeclctIndex, mMaxSeclctIndex);
                }
            });
        }

        @Override
        public int getItemCount() {

            // Reports zero items until setList has supplied data.
            return mDataList == null ? 0 : mDataList.size();
        }

        class CheckBoxViewHolder extends RecyclerView.ViewHolder {
            AppCompatCheckBox mCheckBox;

            private CheckBoxViewHolder(@NonNull View itemView) {
                super(itemView);
                mCheckBox = itemView.findViewById(R.id.cb_checkBox);
            }
        }
    }
}
