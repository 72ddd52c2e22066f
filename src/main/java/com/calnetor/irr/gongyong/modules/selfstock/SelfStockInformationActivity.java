/*
 * A screen with four tabbed fragment pages under a title bar that shows the current stock group's
 * name. Tapping the title opens a group picker. onCreate injects the service and starting tab
 * through ARouter, registers on the bus and builds the tabs on the page mTab. The title is re-read
 * from the service on each resume and on every SelfStockCurGroupChangedEvent. The bus registration
 * is dropped in onDestroy.
 */
package com.calnetor.irr.gongyong.modules.selfstock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.SelfStockEventPageFragment;
import com.calnetor.irr.gongyong.modules.selfstock.view.yanbao.SelfStockYanBaoPageFragment;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irr.selfstock.information.announcement.SelfStockAnnouncementFragment;
import com.calnetor.irr.selfstock.information.news.SelfStockNewsFragment;
import com.calnetor.irr.selfstock.main.group.StockGroupPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skin.support.annotation.Skinable;

@Skinable
public class SelfStockInformationActivity extends BaseTitleActivity {
    /**
     * This is the same extra key that the router callers and the injector use for the starting
     * page.
     */
    public static final String TAB = "tab";

    /**
     * Package-private so that the injector class can assign it. It stays null if ARouter finds no
     * implementation, and refresh then leaves the title untouched.
     */
    ISelfStockService mSelfStockService;

    /**
     * A page index into TabWrapper: 0 to 3.
     */
    int mTab = 0;

    private TabWrapper mWrapper;
    private StockGroupPopupWindow mGroupPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSkinStatusBar();
        getWindow().getDecorView().setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"));
        // Injection must run before init, because init reads mTab to choose the first page.
        ARouter.getInstance().inject(this);
        BusManager.getBus().register(this);
        init();
        initEvent();
    }

    @Override
    protected void onResume() {
        refresh();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.gongyong_activity_selfstock_information;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onGroupChanged(SelfStockCurGroupChangedEvent event) {
        refresh();
    }

    private void init() {
        TextView tv = mTitleBar.getTitleTextView();
        tv.setFocusable(false);
        // Replacing the title's layout params centres it within the title bar's RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(lp);
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back);

        Drawable drawable = SkinColorUtils.getSkinDrawable(mTitleBar.getContext(), "common_ic_arrow_down_white");
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first. Without this the arrow would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTitleBar.getTitleTextView().setCompoundDrawables(null, null, drawable, null);
        }

        if (mWrapper == null) {
            mWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());
        }
        // The wrapper may have no view pager. In that case the starting tab is not applied.
        if (mWrapper.getViewPager() != null) {
            mWrapper.getViewPager().setCurrentItem(mTab);
        }
    }

    private void initEvent() {
        mTitleBar.setTitleClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showStockGroups();
        });
    }

    /**
     * When no group is current, the title is cleared to an empty string.
     */
    private void refresh() {
        if (mSelfStockService != null) {
            SelfStockGroupBean curGroup = mSelfStockService.getCurGroup();
            if (curGroup != null) {
                mTitleBar.setTitleText(curGroup.getGroupName());
            } else {
                mTitleBar.setTitleText("");
            }
        }
    }

    private void showStockGroups() {
        // A user who is not logged in is routed to /dycloud/mobile/input and the picker is not
        // shown.
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            return;
        }
        // The popup is created once and reused. Each tap shows it anchored to v_top_view.
        if (mGroupPopWindow == null) {
            mGroupPopWindow = new StockGroupPopupWindow(this);
        }
        mGroupPopWindow.show(findViewById(R.id.v_top_view));
    }

    static class TabWrapper extends BaseTabWrapper {
        TabWrapper(Context context, FragmentManager fm, View root) {
            super(context, fm, root);
        }

        @Override
        protected List<String> getTitleList() {
            // The order of the titles must match the positions in getFragment and the tab numbers
            // that PaperJumpOutServiceImpl and OuterAppServiceImpl pass.
            return new ArrayList<>(Arrays.asList("信息", "公告", "公告事件", "研报"));
        }

        @Override
        protected Fragment getFragment(int position) {
            switch (position) {
                case 0:
                    return SelfStockNewsFragment.newInstance();
                case 1:
                    return SelfStockAnnouncementFragment.newInstance();
                case 2:
                    return SelfStockEventPageFragment.newInstance();
                case 3:
                    return SelfStockYanBaoPageFragment.newInstance();
                // Positions outside 0 to 3 have no page.
                default:
                    return null;
            }
        }
    }

}
