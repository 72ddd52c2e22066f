package com.calnetor.irr.balance.account;

import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.balance.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Locale;

/**
 * The collapsing header of the account screens (bonus and recharge accounts, layout
 * balance_account_bar): the account's title, its balance (given in cents, shown in yuan) and a
 * link at the side.
 */
public class AccountBarWrapper {

    private final AppBarLayout mAppBar;
    private final TextView mTvTitle;
    private final TextView mTvBalance;
    private final TextView mTvJump;

    public AccountBarWrapper(View rootView) {
        mAppBar = rootView.findViewById(R.id.balance_account_app_bar);
        mTvTitle = rootView.findViewById(R.id.tv_account_bar_title);
        mTvBalance = rootView.findViewById(R.id.tv_account_bar_balance);
        mTvJump = rootView.findViewById(R.id.tv_account_bar_jump);
    }

    public void setBarTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setBalance(long cents) {
        mTvBalance.setText(String.format(Locale.CHINA, "%.2f", cents / 100.0));
    }

    public void setJumpText(String text) {
        mTvJump.setText(text);
    }

    public void setJumpTextVisible(boolean visible) {
        mTvJump.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setJumpListener(View.OnClickListener listener) {
        mTvJump.setOnClickListener(listener);
    }

    public void setOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        mAppBar.addOnOffsetChangedListener(listener);
    }

    /** With false the header stays expanded: its content no longer scrolls away. */
    public void setAppBarScrollEnable(boolean enable) {
        View header = mAppBar.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) header.getLayoutParams();
        params.setScrollFlags(enable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED : 0);
        header.setLayoutParams(params);
    }
}
