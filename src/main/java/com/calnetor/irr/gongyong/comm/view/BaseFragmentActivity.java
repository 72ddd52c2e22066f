/*
 * An activity base that turns resume and stop into app-level foreground and background callbacks,
 * tracked by one static flag shared across subclasses.
 */
package com.calnetor.irr.gongyong.comm.view;

import com.calnetor.common_utils.sys.AppUtils;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * 作废（各处直接继承RxFragmentActivity）
 *
 */
@Deprecated
public abstract class BaseFragmentActivity extends RxFragmentActivity {

	/**
	 * This starts false, so the first resume of any subclass reports a return from background.
	 */
	private static boolean mIsAppActive = false;

	@Override
	protected void onResume() {
		super.onResume();
		if(!mIsAppActive) {
			onApplicationBackFromBackGround();
			mIsAppActive = true;
		}
	}

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop that leaves the whole app in the background resets the flag.
        if(AppUtils.isAppInBackground(this)){
			onApplicationToBackground();
			mIsAppActive = false;
		}
    }

	/**
	 * 程序进入后台时调用
	 */
	protected abstract void onApplicationToBackground();

	/**
	 * 程序从后台返回时被调用
	 */
	protected abstract void onApplicationBackFromBackGround();
}
