/*
 * Hosts a two-page pager, a recommended indicator list at index 0 and the monitor list at index 1,
 * and keeps the title bar and the monitor tab label in step with DataGroupManager's current group.
 * onCreate injects the "tab" extra, registers on the common bus, wires every listener in initEvent
 * and then builds the page with initPage. Group-change events from DataGroupManager's bus and
 * login events rebuild the page, while setTitleBtnVisible re-derives the edit and add buttons on
 * resume and on each page change. Tapping the title or reselecting the monitor tab opens the group
 * popup, and picking a row there sets the current group.
 */
package com.calnetor.irr.gongyong.modules.slot.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTabActivity;
import com.calnetor.irr.gongyong.comm.view.MarqueeTextView;
import com.calnetor.irr.gongyong.comm.view.UnableTouchViewPage;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorListFragment;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SlotListActivity extends BaseTabActivity implements View.OnClickListener {
    /**
     * Overwritten from the intent by ARouter injection; getInitTabIndex reads it once and then
     * resets it to 1.
     */
    int tab = 1;  // 默认显示监控列表页

    private SwitchGroupPopupWindow mGroupPopupWindow;
    private DisposableObserver<Object> mSlotChangeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initPage so that getInitTabIndex sees the tab value from the intent.
        ARouter.getInstance().inject(this);
        BusManager.getBus().register(this);

        // Assigns mSlotChangeObserver, which onDestroy disposes without a null check, so this call
        // has to stay in onCreate.
        initEvent();

        initPage(true);

        // Swiping is turned off, so pages change only through tab selection or setTabIndex.
        if (mVpContainer instanceof UnableTouchViewPage) {
            ((UnableTouchViewPage) mVpContainer).setTouchEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on each resume so that changes to monitors or groups made in the edit or
        // search screens opened from here show up on return.
        setTitleBtnVisible();
    }

    /**
     * Decision table: on page 1 with no monitors at all, edit and add are hidden; on page 1 with
     * monitors but an empty current group, only add is shown; on page 1 with a non-empty current
     * group, both are shown; on page 0, both are hidden. The back button is shown in every case.
     */
    private void setTitleBtnVisible() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_edit_dark);
        if(drawable != null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTitleBar.getLeftTextView().setCompoundDrawables(drawable, null, null, null);
            mTitleBar.getLeftTextView().setPadding(0, 0,ScreenUtils.dp2px(10), 0);
        }

        if(mVpContainer.getCurrentItem() == 1) {
            if(DataGroupManager.INSTANCE.isMonitorEmpty()) {  // 监控 tab 并且 监控为空
                mTitleBar.setLeftTextVisible(false);// 编辑按钮
                mTitleBar.setRightTextVisible(false);// 添加按钮
            }else {
                if(DataGroupManager.INSTANCE.isCurGroupMonitorEmpty()) { // 监控 tab 并且当前分组为空
                    mTitleBar.setLeftTextVisible(false);// 编辑按钮
                }else
                    mTitleBar.setLeftTextVisible(true);// 编辑按钮
                mTitleBar.setRightTextVisible(true); // 添加按钮
            }
        }else {
            mTitleBar.setLeftTextVisible(false);// 编辑按钮
            mTitleBar.setRightTextVisible(false);// 添加按钮
        }

        mTitleBar.setLeftButtonVisible(true); // 返回按钮
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLoginEvent(LoginEvent event) {
        // Passes true so the page returns to the initial tab, which is 1 after the first build,
        // and shows the new user's current group.
        initPage(true);
    }

    @Override
    protected void onDestroy() {
        // Also ends the group-change subscription, although bindToLifecycle ties it to the
        // activity as well.
        mSlotChangeObserver.dispose();
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_slot_list_main;
    }

    @Override
    protected List<String> getInitTabTitles() {
        List<String> list = new ArrayList<>(2);
        list.add("推荐");
        // The index order matters: position 1 must be the monitor page, matching getFragment,
        // setTitleBtnVisible and the reselect listener.
        list.add(getString(R.string.my_monitor_panel));
        return list;
    }

    @Override
    protected Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return IndicatorListFragment.newInstance(101, null);
            case 1:
                return SlotMonitorListFragment.newInstance();
        }
        // Only positions 0 and 1 occur, because getInitTabTitles returns exactly two titles.
        return null;
    }

    private void initEvent() {
        // Events are delivered on the main thread through observableIoToMain, and only the
        // current-group-changed string is acted on; every other event is ignored.
        mSlotChangeObserver = DataGroupManager.INSTANCE.getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if ("EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED".equals(o)) {
                            // Queues the rebuild on the title bar's message queue so it runs after
                            // the current callback returns; passing false refreshes the labels
                            // without moving to another tab.
                            mTitleBar.post(() -> initPage(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        mTitleBar.setLeftTextClickListener(v -> {
                    // 编辑监控列表
                    if (!User.INSTANCE.isLogin()) {
                        // 跳转到登录页
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                    } else {
                        final List<DataSlotBean> slotBeans = DataGroupManager.INSTANCE.getCurGroupSlotList();
                        // A null or empty current group shows a toast instead of opening the
                        // editor.
                        if (slotBeans != null && !slotBeans.isEmpty()) {
                            ARouter.getInstance().build("/rrphome/data/monitor/edit").navigation();
                        } else {
                            ToastUtils.showShortToastSafe(Utils.getContext(), "监控列表为空");
                        }
                    }
                }
        );

        mTitleBar.setLeftButtonClickListener(v -> finish());

        mTitleBar.setRightButtonClickListener(v -> {
            // 跳转搜索界面
            ARouter.getInstance().build("/rrphome/data/indicator/search").navigation();
        });

        // 点击标题栏：开关分组列表
        mTitleBar.setTitleClickListener(v ->
                showGroupPopupWindow()
        );

        // Page-change hook: it shows the right button for both pages and then recomputes the edit
        // and add buttons for the new page.
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 || position == 1)
                    mTitleBar.setRightButtonVisible(true);

                setTitleBtnVisible();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // For users who are not tenants the title is hidden, so tapping the already
                // selected monitor tab, whose label carries the group name and arrow, is how the
                // popup opens.
                if(tab != null && tab.getPosition() == 1){
                    showGroupPopupWindow();
                }
            }
        });
    }

    /**
     * Builds one of two layouts. When User.INSTANCE.isZuHu() is true, the tabs are hidden and the
     * centred, clickable title shows the current group name with a down arrow. Otherwise the tabs
     * are shown, the title is made invisible and unclickable, and tab 1's label shows the group
     * name with the arrow. Both branches fall back to "默认分组" when there is no current group.
     */
    private void initPage(boolean selectInitTab) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (User.INSTANCE.isZuHu()) {
            setTabVisible(false);
            TextView titleTextView = mTitleBar.getTitleTextView();
            titleTextView.setFocusable(false);
            titleTextView.setClickable(true);
            titleTextView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleTextView.setLayoutParams(params);
            titleTextView.setCompoundDrawables(null, null, drawable, null);

            if(DataGroupManager.INSTANCE.getCurrentGroupBean() != null)
                titleTextView.setText(DataGroupManager.INSTANCE.getCurrentGroupBean().getName());
            else
                titleTextView.setText("默认分组");

            // Only the first build and login rebuilds move the pager; refreshes after a group
            // change leave the selected tab alone.
            if(selectInitTab)
                setTabIndex(getInitTabIndex(), false);
        } else {
            setTabVisible(true);
            mTitleBar.setTitleText("");
            mTitleBar.getTitleTextView().setClickable(false);
            MarqueeTextView titleTextView = mTitleBar.getTitleTextView();
            titleTextView.setVisibility(View.INVISIBLE);

            final TextView tabTextView = getTabTextView(1);
            if (tabTextView != null) {
                tabTextView.setCompoundDrawablePadding(ScreenUtils.dp2px(8));
                tabTextView.setCompoundDrawables(null, null, drawable, null);
                if(DataGroupManager.INSTANCE.getCurrentGroupBean() != null)
                    tabTextView.setText(DataGroupManager.INSTANCE.getCurrentGroupBean().getName());
                else
                    tabTextView.setText("默认分组");
            }

            if(selectInitTab)
                setTabIndex(getInitTabIndex(), false);
        }

        setTitleBtnVisible();
    }

    /**
     * Returns the injected tab only once. For example, when launched with tab=0, the first call
     * returns 0 and sets tab to 1, so a later login rebuild lands on the monitor page.
     */
    private int getInitTabIndex() {
        final int initTab = tab;
        if (tab != 1) {
            tab = 1;
        }
        return initTab;
    }

    /**
     * Receives the popup's edit-group and new-group clicks. mGroupPopupWindow is always set here,
     * because this activity becomes the listener only after the popup is created.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_stockgroup_edit) {
            // 编辑分组
            mGroupPopupWindow.dismiss();
            ARouter.getInstance().build("/rrphome/data/group/edit").navigation();
        } else if (id == R.id.ll_stockgroup_new) {
            // 新建分组
            mGroupPopupWindow.dismiss();
            ARouter.getInstance().build("/rrphome/data/group/create")
                    .withString("bundle_group_type", "create")
                    .navigation();
        }
    }

    /**
     * Users who are not logged in go to the login route. Otherwise the popup is created once and
     * reused, and it gets the latest group list each time it is shown.
     */
    private void showGroupPopupWindow() {
        if (!User.INSTANCE.isLogin()) {
            // 登录
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
        } else {
            if (mGroupPopupWindow == null) {
                mGroupPopupWindow = new SwitchGroupPopupWindow(this, getWindow());
                mGroupPopupWindow.setOnCreateClickListener(this);
                mGroupPopupWindow.setOnEditClickListener(this);
                mGroupPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                    final DataGroupManager instance = DataGroupManager.INSTANCE;
                    // The position indexes the same getGroupBeans list that is handed to
                    // setGroupList, so both must have the same order; the current group changes
                    // only when there is none or its id differs.
                    final DataGroupBean clickGroupBean = instance.getGroupBeans().get(position);
                    final DataGroupBean currentGroupBean = instance.getCurrentGroupBean();
                    if (clickGroupBean != null && (currentGroupBean == null || currentGroupBean.getId() != clickGroupBean.getId())) {
                        instance.setCurrentGroup(clickGroupBean.getId());
                    }
                });
            }
            // Passing the list afresh on each show means groups created or edited elsewhere appear
            // in the popup.
            mGroupPopupWindow.setGroupList(DataGroupManager.INSTANCE.getGroupBeans());
            // The popup is anchored to the title bar.
            mGroupPopupWindow.showBottom(mTitleBar);
        }
    }
}
