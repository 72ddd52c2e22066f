/*
 * Shows a list of icon-and-label entries as tabs of a TabLayout inside a dialog pinned to the
 * bottom of the screen, and reports the tapped entry. setMenuList copies the beans into mMenuList
 * and rebuilds one tab per bean in the same order, so a tab's position is its bean's index. Tab
 * selection and reselection both lead to onMenuItemClick, which passes the tab view, the bean and
 * the position to the listener and then dismisses. The cancel view only dismisses, and the mInit
 * flag is re-armed on every setMenuList call.
 */
package com.calnetor.irr.gongyong.comm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Filled only by setMenuList; onMenuItemClick indexes it by tab position, so its order must
     * match the tab order.
     */
    private final List<BottomMenuBean> mMenuList;
    private final TabLayout mTabLayout;
    private OnItemClickListener<BottomMenuBean> mOnItemClickListener;
    // Skips the selection event fired when the tabs are first added
    private boolean mInit = true;

    public BottomMenuDialog(Context context) {
        super(context, R.style.bottomMenuStyle);

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.dialog_bottom_menu);

        mTabLayout = findViewById(R.id.tabLayout);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);

        Window window = getWindow();
        // Full screen width and bottom gravity are applied only when a window exists and the
        // context is an Activity; otherwise the style's defaults stay.
        if (window != null && context instanceof Activity) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) ScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.share_menu_animation);
        }

        mMenuList = new ArrayList<>();
    }

    public void setMenuList(List<BottomMenuBean> menuList) {
        if (menuList != null) {
            // Re-armed because TabLayout selects the first tab added to an empty layout, and that
            // selection must not count as a tap.
            mInit = true;
            mMenuList.clear();
            mMenuList.addAll(menuList);

            // Up to five entries share the width evenly; six or more, for example, make the strip
            // scroll sideways.
            if (mMenuList.size() <= 5) {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            mTabLayout.removeAllTabs();

            for (BottomMenuBean item : mMenuList) {
                TextView itemTextView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.bottom_menu_item, mTabLayout, false);
                itemTextView.setText(item.getItemText());

                Drawable itemDrawable = item.getItemDrawable();
                // setCompoundDrawables draws with the bounds as given, so they are set to the
                // drawable's minimum size; the icon goes in the top slot, above the text.
                itemDrawable.setBounds(0, 0, itemDrawable.getMinimumWidth(), itemDrawable.getMinimumHeight());
                itemTextView.setCompoundDrawables(null, itemDrawable, null, null);

                mTabLayout.addTab(mTabLayout.newTab().setCustomView(itemTextView));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<BottomMenuBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Swallows one selection event only, then behaves normally.
        if (mInit) {
            mInit = false;
            return;
        }
        onMenuItemClick(tab);
    }

    /**
     * The dialog is dismissed even when no listener is set.
     */
    private void onMenuItemClick(TabLayout.Tab tab) {
        if (mOnItemClickListener != null) {
            int position = tab.getPosition();

            mOnItemClickListener.onItemClicked(tab.getCustomView(), mMenuList.get(position), position);
        }

        dismiss();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * The first tab is already selected after setMenuList, so tapping it only fires reselection;
     * handling it here lets that entry be chosen too.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onMenuItemClick(tab);
    }
}
