/*
 * Shows a single-choice list in a dropdown popup. setList copies items into mDataList and hands
 * them to the recycler wrapper. Tapping a row checks the rows whose title matches it, unchecks the
 * rest, refreshes the list and reports the tap to the item listener. The OK, cancel and outside
 * views all go through onClick, which calls the matching listener and then dismisses the popup.
 * setResetList stores a deep copy of the default items and turns the cancel button into a reset
 * button. It binds whatever reset listener is set at that moment, so setResetClickListener must be
 * called first.
 */
package com.calnetor.iia.module_common.view.checkfilter;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxPopupWindow extends BasePopupWindow implements View.OnClickListener {

    protected Context mContext;
    protected List<CheckBoxBean> mDataList;
    protected List<CheckBoxBean> mResetList;

    protected BaseRecyclerWrapper<CheckBoxBean> mWrapper;
    protected View.OnClickListener mOkClickListener;
    protected View.OnClickListener mResetClickListener;
    protected View.OnClickListener mCancelClickListener;
    protected AdapterView.OnItemClickListener mItemClickListener;
    protected View mBottomLayout;

    /**
     * mContext is assigned before initContentView because both the wrapper factory and the divider
     * use it.
     */
    public CheckBoxPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mDataList = new ArrayList<>();
        initContentView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_popup_checkfilter;
    }

    /**
     * Runs the full setup first, then shows or hides the bottom bar that holds the OK and cancel
     * buttons.
     */
    public CheckBoxPopupWindow(Context context, boolean showBottom) {
        this(context);
        if (mBottomLayout != null) {
            int visibility = showBottom ? View.VISIBLE : View.GONE;
            mBottomLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mBottomLayout, visibility);
        }
    }

    private void initContentView() {
        TextView canceTextView = (TextView) mRootView.findViewById(R.id.btn_cancel);
        TextView okTextView = (TextView) mRootView.findViewById(R.id.btn_ok);
        View outsideView = mRootView.findViewById(R.id.view_outside);
        mBottomLayout = mRootView.findViewById(R.id.ll_bottom_layout);

        okTextView.setOnClickListener(this);
        canceTextView.setOnClickListener(this);
        outsideView.setOnClickListener(this);

        // createRvWrapper can be overridden, but it runs during construction, so an override
        // cannot rely on its own subclass fields being initialized yet.
        if (mWrapper == null) {
            mWrapper = createRvWrapper(mContext, mRootView, EThemeColor.LIGHT);
        }
        mWrapper.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(ContextCompat.getColor(mContext, R.color.color_H2)).size(1).build());
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height is estimated as one 50dp row per item plus one extra row. For example, 6
        // items at 3x density give 7 × 150 = 1050px; with the anchor bottom at 800px on a 1920px
        // screen the estimate overflows, so the cap is 1920 − 800 − 150 = 970px.
        final int listSize = mDataList.size();
        final int itemHeightO = 50;
        int listHeight = (listSize + 1) * ScreenUtils.dp2px(itemHeightO);
        int windowHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        ViewGroup.LayoutParams layoutParams = mWrapper.getRecyclerView().getLayoutParams();
        if (layoutParams != null) {
            // If the estimate would run past the bottom of the screen, the list is capped. The cap
            // is the space below the anchor minus one 50dp row, floored at zero for an anchor near
            // the bottom.
            if (listHeight + rect.bottom > windowHeight) {
                layoutParams.height = Math.max(0, windowHeight - rect.bottom - ScreenUtils.dp2px(itemHeightO));
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mWrapper.getRecyclerView().setLayoutParams(layoutParams);
        }
        // getX is relative to the anchor's parent, so this negative offset moves the popup left by
        // that amount and lines the full-width window up with the parent's left edge.
        int xOffset = -(int) anchor.getX();
        super.showAsDropDown(anchor, xOffset, 0, Gravity.BOTTOM);
        VdsAgent.showAsDropDown((PopupWindow) this, anchor, xOffset, 0, Gravity.BOTTOM);
    }

    /**
     * Uses the given height for the list as is, with no screen-based cap, and the default
     * drop-down offsets.
     */
    public void showAsDropDown(View anchor, int listHeight) {
        ViewGroup.LayoutParams layoutParams = mWrapper.getRecyclerView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = listHeight;
            mWrapper.getRecyclerView().setLayoutParams(layoutParams);
        }
        super.showAsDropDown(anchor);
        VdsAgent.showAsDropDown((PopupWindow) this, anchor);
    }

    /**
     * Returns the live internal list, so changes the caller makes to it show up in the popup after
     * notifyDataSetChanged.
     */
    public List<CheckBoxBean> getList() {
        return mDataList;
    }

    public void setList(List<CheckBoxBean> list) {
        // A null or empty list is ignored and the previous items stay, so this cannot clear the
        // popup. Beans are copied by reference, so checking a row changes the caller's bean
        // objects too.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        mWrapper.setList(mDataList);
    }

    /**
     * Returns a fresh deep copy on each call, so the caller cannot alter the stored defaults; it
     * returns null if no defaults are set.
     */
    public List<CheckBoxBean> getResetList() {
        return cloneList(mResetList);
    }

    public void setResetList(List<CheckBoxBean> resetList) {
        // Once the button has been rebound, clicks on it no longer reach onClick, so they neither
        // call the cancel listener nor dismiss the popup. A null or empty list leaves the button
        // unchanged.
        mResetList = cloneList(resetList);
        if (!CollectionUtils.isEmpty(mResetList)) {
            TextView canceTextView = (TextView) mRootView.findViewById(R.id.btn_cancel);
            canceTextView.setText("恢复默认");
            canceTextView.setOnClickListener(mResetClickListener);
        }
    }

    /**
     * Pushes the same list to the wrapper again so the rows redraw after their beans have been
     * changed in place.
     */
    public void notifyDataSetChanged() {
        mWrapper.setList(mDataList);
    }

    public void setOnOkClickListener(View.OnClickListener mOkClickListener){
        this.mOkClickListener = mOkClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener mCancelClickListener){
        this.mCancelClickListener = mCancelClickListener;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

    public void setResetClickListener(View.OnClickListener resetClickListener) {
        mResetClickListener = resetClickListener;
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_ok) {
            if (mOkClickListener != null) {
                mOkClickListener.onClick(view);
            }
        } else if (view.getId() == R.id.btn_cancel) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(view);
            }
        }
        // Every click routed here dismisses the popup, including the outside view, which has no
        // listener of its own.
        dismiss();
    }

    /**
     * Replaces the caller's list contents with this popup's bean references, but only when both
     * lists are non-empty and the same size. For example, 3 caller items and 3 popup items are
     * swapped; 3 and 4 leave the caller's list untouched.
     */
    public void fetchData(List<CheckBoxBean> dataList) {
        if (CollectionUtils.isEmpty(dataList) || CollectionUtils.isEmpty(mDataList)) {
            return;
        }
        if (mDataList.size() == dataList.size()) {
            dataList.clear();
            dataList.addAll(mDataList);
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input; each bean is copied through
     * its own clone().
     */
    public List<CheckBoxBean> cloneList(List<CheckBoxBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            List<CheckBoxBean> result = new ArrayList<>();
            for (CheckBoxBean bean : dataList) {
                result.add(bean.clone());
            }
            return result;
        }
        return null;
    }

    /**
     * Returns the first checked bean in list order, or null if the list is empty or nothing is
     * checked.
     */
    public CheckBoxBean getSelection() {
        if (!CollectionUtils.isEmpty(mDataList)) {
            for(CheckBoxBean checkBoxBean : mDataList){
                if (checkBoxBean.isChecked()){
                    return checkBoxBean;
                }
            }
        }
        return null;
    }

    protected BaseRecyclerWrapper<CheckBoxBean> createRvWrapper(Context context, View root, EThemeColor color) {
        return new RvWrapper(context, root, color);
    }

    private class RvWrapper extends BaseRecyclerWrapper<CheckBoxBean> {

        RvWrapper(Context context, View root, EThemeColor themeColor) {
            super(context, root, themeColor);
        }

        @Override
        protected BaseHolder<CheckBoxBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            // Selection matches by title, not identity, so every bean whose title equals the
            // tapped one ends up checked.
            return new Holder(context, itemView, clickHolder -> {
                CheckBoxBean bean = clickHolder.getBean();
                if (bean != null && mDataList.size() > 0) {
                    for (CheckBoxBean data : mDataList) {
                        if (!data.getTitle().equals(bean.getTitle())) {
                            data.setChecked(false);
                        } else {
                            data.setChecked(true);
                        }
                    }
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        // The listener receives a null parent and an id of −1. The position is the
                        // first index equal to the tapped bean, or −1 if it is not in the list.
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

        private ImageView mIvCheckImage;
        private int mH13Color, mB13Color;
        private TextView mTvTitle;

        Holder(Context context, View itemView, IClickListener<CheckBoxBean> clickListener) {
            super(context, itemView, clickListener);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvCheckImage = itemView.findViewById(R.id.iv_checkImage);
            // Both colors are resolved once per holder so that binding a row only chooses between
            // them.
            mB13Color = ContextCompat.getColor(context, R.color.color_B13);
            mH13Color = ContextCompat.getColor(context, R.color.color_H13);
        }

        @Override
        protected void setContent(Context context, CheckBoxBean bean) {
            mTvTitle.setText(bean.getTitle());
            // A checked row shows its title in the B13 color and shows the check image; an
            // unchecked row uses H13 and hides the image with GONE.
            mTvTitle.setTextColor(bean.isChecked() ? mB13Color : mH13Color);
            mIvCheckImage.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

}
