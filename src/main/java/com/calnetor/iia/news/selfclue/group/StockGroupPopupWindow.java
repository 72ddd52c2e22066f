/*
 * Full-screen popup that lists the user's stock groups and marks the current one with bold colored
 * text and a check icon. Picking a different group makes it current, notifies the listener and
 * closes the popup. The list is fetched from the ARouter-injected service on the first show only,
 * and the first group becomes current at that point. Each later show reuses the cached list, so
 * groups added to the service afterward do not appear. The list area grows with the group count,
 * up to five rows.
 */
package com.calnetor.iia.news.selfclue.group;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.news.R;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换股票分组弹框
 */
public class StockGroupPopupWindow extends PositionFixPopupWindow {

    /**
     * Filled by ARouter.inject in the constructor; show checks it for null before reading groups.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    /**
     * Shared by the item click handler and Holder.setContent to decide which row is checked. It
     * stays null until a show finds at least one group.
     */
    private SelfStockGroupBean mCurrGroupBean;
    /**
     * null means not loaded yet. After the first show it is non-null even when empty, so the
     * service is never queried again.
     */
    private List<SelfStockGroupBean> mGroupList = null;
    private RvWrapper mRvWrapper;

    public StockGroupPopupWindow(Context context) {
        super();
        // Injection runs first, so mSelfStockService is set before show can read it.
        ARouter.getInstance().inject(this);

        // A focusable popup receives key events, and with outside touches enabled a tap outside
        // the window dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popupAnimation);
        // Inflated without a parent because the popup window itself supplies the full-screen size;
        // the view_outside area dismisses the popup when tapped.
        final View view = LayoutInflater.from(context).inflate(R.layout.news_main_stock_group_popup, null);
        setContentView(view);
        init(context, view);
    }

    protected void init(Context context, View view) {
        mRvWrapper = new RvWrapper(context, view);
        RxJavaUtils.viewClick(view.findViewById(R.id.view_outside), v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    public void show(View anchorView) {
        if (mGroupList == null) {
            mGroupList = new ArrayList<>();

            if (mSelfStockService != null) {
                List<SelfStockGroupBean> list = mSelfStockService.getGroupList();
                if(list != null && list.size() > 0){
                    mGroupList.addAll(list);
                }
            }

            if(mGroupList.size() > 0){
                mCurrGroupBean = mGroupList.get(0);
            }
        }

        // The list is handed over on every show so that the rows are bound again against the
        // current mCurrGroupBean.
        mRvWrapper.setList(mGroupList );

        int size = mGroupList.size();
        if (size > 0) {
            // The list is capped at five 50dp rows: 8 groups give dp2px(50) * 5, and 3 groups give
            // dp2px(50) * 3. With no groups the height from the layout is left unchanged.
            int count = Math.min(size, 5);
            ViewGroup.LayoutParams layoutParams = mRvWrapper.getRecyclerView().getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(50f) * count;
        }
        // The popup is shown at the top of the anchor's window with no offset; the VdsAgent call
        // that follows reports the same show.
        showAtLocation(anchorView, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, anchorView, Gravity.TOP, 0, 0);
    }

    public SelfStockGroupBean getCurrGroupBean() {
        return mCurrGroupBean;
    }

    public void setGroupChangeListener(StockGroupChangeListener listener) {
        if (mRvWrapper != null) {
            mRvWrapper.setOnGroupChangeListener(listener);
        }

    }

    /**
     * Builds a popup row for each group and attaches the click handler that changes the current
     * group.
     */
    private class RvWrapper extends BaseRecyclerWrapper<SelfStockGroupBean> {

        private StockGroupChangeListener mStockGroupChangeListener;


        RvWrapper(Context context, View view) {
            super(context, view, EThemeColor.LIGHT);
        }

        @Override
        protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.news_main_stock_group_popup_item, viewGroup, false);
        }

        @Override
        protected BaseHolder<SelfStockGroupBean> createItemHolder(Context context, View convertView, int viewType, RecyclerView.ViewHolder holder) {
            Holder itemHolder = new Holder(context, convertView);
            itemHolder.getLayoutView().setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                SelfStockGroupBean bean = itemHolder.getBean();
                // Rows exist only when the list is non-empty, and by then show has set
                // mCurrGroupBean. Tapping the current group notifies nobody, but the popup is
                // dismissed either way.
                if (bean != null && bean.getGroupId() != mCurrGroupBean.getGroupId()) {
                    mCurrGroupBean = bean;
                    if (mStockGroupChangeListener != null) {
                        mStockGroupChangeListener.onGroupChange(bean);
                    }
                }
                dismiss();
            });
            return itemHolder;

        }

        private void setOnGroupChangeListener(StockGroupChangeListener listener) {
            mStockGroupChangeListener = listener;
        }
    }

    private class Holder extends BaseHolder<SelfStockGroupBean> {
        private final TextView mTvGroupName;
        private final ImageView mIvCheck;


        Holder(Context context, View convertView) {
            super(context, convertView);
            mTvGroupName = convertView.findViewById(R.id.groupName);
            mIvCheck = convertView.findViewById(R.id.groupCheckImage);
        }

        @Override
        protected void setContent(Context context, SelfStockGroupBean bean) {
            // Rows bound before a current group exists are left with their layout defaults and no
            // name.
            if (bean != null && mCurrGroupBean != null) {
                // Rows are matched by groupId, not by object identity, so a bean with the same id
                // counts as checked.
                if (bean.getGroupId() == mCurrGroupBean.getGroupId()) {
                    mTvGroupName.setTextColor(ContextCompat.getColor(context, R.color.color_B13));
                    mTvGroupName.setTypeface(Typeface.DEFAULT_BOLD);
                    mIvCheck.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupName.setTextColor(ContextCompat.getColor(context, R.color.color_H9));
                    mTvGroupName.setTypeface(Typeface.DEFAULT);
                    mIvCheck.setVisibility(View.GONE);
                }

                mTvGroupName.setText(bean.getGroupName());
            }
        }
    }
}
