/*
 * Drives the page's title bar. The title shows the current group name and opens a group popup, or
 * the login route when no user is logged in. The left button opens the stock-pool edit route and
 * is enabled only when the current group has stocks; the right button opens search. The
 * constructor injects the service and wires the clicks. Bus registration runs from onVisible to
 * onInVisible, and while registered each group-changed event refreshes the title and button state.
 */
package com.calnetor.irr.selfstock.main;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.textview.MarqueeTextView;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.main.group.StockGroupPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class TitleBarWrapper {
    /**
     * Set by ARouter.inject in the constructor; if it stays null, refreshUiView does nothing.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    private View mRootView;
    private DYTitleBar mTitleBar;
    private StockGroupPopupWindow mGroupPopup;

    TitleBarWrapper(final View rootView) {
        mRootView = rootView;
        ARouter.getInstance().inject(this);
        mTitleBar = rootView.findViewById(R.id.common_title_bar);
        if (mTitleBar == null) {
            return;
        }
        // The title text is made to wrap its width, fill the height and sit centred in its
        // RelativeLayout parent.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        final MarqueeTextView titleTextView = mTitleBar.getTitleTextView();
        if (titleTextView != null) {
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setGravity(Gravity.CENTER);
            // With focus-in-touch-mode off and selection disabled, a single tap goes straight to
            // the click listener instead of first giving the view focus or starting a text
            // selection.
            titleTextView.setFocusableInTouchMode(false);
            titleTextView.setTextIsSelectable(false);
            titleTextView.setOnClickListener(v -> onTitleClicked(v));
        }
        final TextView leftButton = mTitleBar.getLeftButton();
        if (leftButton != null) {
            leftButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                ARouter.getInstance().build("/rrphome/stock/stock_pool_edit")
                        .navigation();
            });
        }
        TextView rightButton = mTitleBar.getRightButton();
        if (rightButton != null) {
            rightButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                ARouter.getInstance().build("/selfstock/search")
                        .withString("themeColor", EThemeColor.DARK.name())
                        .withBoolean("hasAiScan", true)
                        .navigation();
            });
        }
    }

    public void onVisible() {
        // Registering here and unregistering in onInVisible limits event delivery to that window;
        // the refresh that follows catches up on any change missed while unregistered.
        BusManager.getBus().register(this);
        refreshUiView();
    }

    public void onInVisible() {
        BusManager.getBus().unregister(this);
    }

    /**
     * Delivered on the main thread, so it is safe to update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onStockGroupChanged(SelfStockCurGroupChangedEvent event) {
        refreshUiView();
    }

    /**
     * With a current group whose list is empty, the left button is dimmed to 0.4 and disabled;
     * with at least one stock it goes back to 1.0 and is enabled. With no current group the title
     * is cleared and the left button keeps its previous state.
     */
    private void refreshUiView() {
        if (mSelfStockService == null || mTitleBar == null) {
            return;
        }
        SelfStockGroupBean curGroup = mSelfStockService.getCurGroup();
        if (curGroup != null) {
            mTitleBar.setTitleText(curGroup.getGroupName());
            List<StockBean> list = mSelfStockService.getSelfStockBeans(curGroup.getGroupId());
            TextView leftButton = mTitleBar.getLeftButton();
            if (leftButton != null) {
                if (list == null || list.isEmpty()) {
                    leftButton.setAlpha(0.4f);
                    leftButton.setEnabled(false);
                } else {
                    leftButton.setAlpha(1.0f);
                    leftButton.setEnabled(true);
                }
            }
        } else {
            mTitleBar.setTitleText("");
        }
    }

    private void onTitleClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        // The popup is created once, then reused and anchored to the root's status_bar view.
        if (User.INSTANCE.isLogin()) {
            if (mGroupPopup == null) {
                mGroupPopup = new StockGroupPopupWindow(v.getContext());
            }
            mGroupPopup.show(mRootView.findViewById(R.id.status_bar));
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input")
                    .navigation();
        }
    }

    /**
     * Resets both button icons and puts the skin's down-arrow to the right of the title.
     */
    void applySkin() {
        mTitleBar.setLeftButtonResource(R.drawable.common_ic_theme_edit);
        mTitleBar.setRightButtonResource(R.drawable.common_theme_ic_title_search_0);
        Drawable drawable = SkinColorUtils.getSkinDrawable(mTitleBar.getContext(), "common_ic_arrow_down_white");
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so bounds are set to its
            // minimum size first; if the skin has no such drawable, the title keeps its current
            // one.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (mTitleBar.getTitleTextView() != null) {
                mTitleBar.getTitleTextView().setCompoundDrawables(null, null, drawable, null);
            }
        }
    }
}
