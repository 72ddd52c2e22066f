/*
 * Shows a full-screen drop-down popup that lists the user's stock groups, marks the current one,
 * and lets the user switch groups or open the group management page. The constructor injects the
 * self-stock service through ARouter before it inflates the layout, so the service is in place
 * before init wires the clicks. show pulls a fresh group list from that service, hands it to the
 * recycler wrapper and sizes the list before anchoring the popup. Each row's holder reads the same
 * service to mark the current group and to change it on tap.
 */
package com.calnetor.irr.selfstock.main.group;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class StockGroupPopupWindow extends PositionFixPopupWindow {

    /**
     * Filled by the generated injector when the constructor calls inject; if it stays null, show
     * never opens the popup.
     */
    @Autowired
    ISelfStockService mSelfStockService;
    /**
     * Created once in init, which the constructor calls, and given a new list on every show.
     */
    private RvWrapper mRvWrapper;


    public StockGroupPopupWindow(Context context) {
        // Injection runs before any view or click handler is built, so mSelfStockService is
        // already set when they first use it.
        ARouter.getInstance().inject(this);
        setFocusable(true);
        setOutsideTouchable(true);
        // The popup fills the window, so taps outside the list land on the layout's view_outside,
        // whose handler in init dismisses it.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popupAnimation);
        View view = LayoutInflater.from(context).inflate(R.layout.selfstock_main_stock_group_popup, null);
        setContentView(view);
        init(context, view);
    }

    protected void init(Context context, View view) {
        mRvWrapper = new RvWrapper(context, view);
        RxJavaUtils.viewClick(view.findViewById(R.id.view_outside), v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        RxJavaUtils.viewClick(view.findViewById(R.id.tv_group_manager), v -> {
            VdsAgent.lambdaOnClick(v);
            // The extra key "stock_gourp_type" must match, character for character, the key read
            // by the page behind this route.
            ARouter.getInstance().build("/rrphome/stock/group/manage")
                    .withString("stock_gourp_type", "edit")
                    .navigation();
            dismiss();
        });
    }

    /**
     * Reloads the rows from the service on every open, so group changes made while the popup was
     * closed show up.
     */
    public void show(View anchorView) {
        if (null != mSelfStockService) {
            List<SelfStockGroupBean> list = mSelfStockService.getGroupList();
            mRvWrapper.setList(list);
            int count = list.size();
            if (count > 0) {
                // show at most 5 rows
                if (count >= 5) {
                    count = 5;
                }
                // The list height is capped at five 50dp rows: with 7 groups, count becomes 5 and
                // the height is 5 * dp2px(50); with 3 groups, it is 3 * dp2px(50). An empty list
                // keeps the layout's own height.
                mRvWrapper.getRecyclerView().getLayoutParams().height = count * ScreenUtils.dp2px(50);
            }
            // Anchored below anchorView with no x or y offset.
            showAsDropDown(anchorView, 0, 0);
        }
    }

    /**
     * Non-static, so its holders can reach the popup's service and dismiss. It inflates each row
     * without attaching it, because the RecyclerView adds the row itself.
     */
    class RvWrapper extends BaseRecyclerWrapper<SelfStockGroupBean> {

        RvWrapper(@NonNull Context context, @NonNull View containView) {
            super(context, containView, EThemeColor.LIGHT);
        }

        @Override
        protected View createItemView(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.selfstock_main_stock_group_popup_item, parent, false);
        }

        @Override
        protected BaseHolder<SelfStockGroupBean> createItemHolder(@NonNull Context context, @NonNull View itemView, int viewType, RecyclerView.ViewHolder holder) {
            return new Holder(context, itemView);
        }
    }

    /**
     * Inner class, so it shares mSelfStockService with the popup and can call the popup's dismiss.
     */
    class Holder extends BaseHolder<SelfStockGroupBean> {

        private TextView mTvGroupName;
        private ImageView mIvCheck;

        Holder(Context context, View itemView) {
            super(context, itemView);
            mTvGroupName = itemView.findViewById(R.id.groupName);
            mIvCheck = itemView.findViewById(R.id.groupCheckImage);
            RxJavaUtils.viewClick(itemView,view -> {
                VdsAgent.lambdaOnClick(view);
                // Only a different group is written back to the service. Tapping the current
                // group, or a row with no bean, just closes the popup.
                if (null != getBean() && null != mSelfStockService && mSelfStockService.getCurGroup().getGroupId() != getBean().getGroupId()) {
                    mSelfStockService.setCurGroup(getBean().getGroupId());
                }
                dismiss();
            });
        }

        @Override
        protected void setContent(Context context, SelfStockGroupBean bean) {
            if (null != bean && null != mSelfStockService) {
                SelfStockGroupBean curGroup = mSelfStockService.getCurGroup();
                TextPaint paint = mTvGroupName.getPaint();
                // Groups are matched by id. The current group gets color_B13, fake bold and the
                // check mark; every other row gets color_H9, normal weight and no check. Both
                // branches set all three because recycled rows keep the last bound state.
                if (bean.getGroupId() == curGroup.getGroupId()) {
                    mTvGroupName.setTextColor(ContextCompat.getColor(context, R.color.color_B13));
                    paint.setFakeBoldText(true);
                    mIvCheck.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupName.setTextColor(ContextCompat.getColor(context, R.color.color_H9));
                    paint.setFakeBoldText(false);
                    mIvCheck.setVisibility(View.GONE);
                }
                mTvGroupName.setText(bean.getGroupName());
            }
        }
    }
}
