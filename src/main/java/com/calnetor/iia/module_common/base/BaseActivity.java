package com.calnetor.iia.module_common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.calnetor.common_view.base.AppActivityManager;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;
import skin.support.widget.SkinCompatSupportable;

/**
 * The base of the app's screens: the content layout of getContentLayoutRes (when it is not 0; a
 * screen may set its own content instead), the root view, a waiting dialog, lifecycle binding for
 * requests (bindToLifecycle), and the skin: the status bar icons follow it ("light" skin: dark
 * icons) and applySkin runs again on a skin change.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements SkinCompatSupportable {

    /** The activity itself, for code written against a context. */
    protected Context mContext;

    private ViewGroup mRootView;

    private ProgressDialog mProgressDialog;

    private PageTrackingInfo mPageTracking;

    /** The layout of the screen's content; 0 (or -1) when the screen sets its content itself. */
    protected int getContentLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layout = getContentLayoutRes();
        if (layout > 0) {
            mRootView = inflateContentView(layout);
            setContentView(mRootView);
        }
        updateSkinStatusBar();
        SkinCompatManager.addSkinView(this, this);
    }

    /**
     * The stay tracking of the screen, started on each resume and ended on each pause; pLevel is
     * the number of open screens. Null (the default): the screen is not tracked.
     */
    protected PageTrackingInfo createPageTracking(int pLevel) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPageTracking == null) {
            mPageTracking = createPageTracking(AppActivityManager.INSTANCE.getActivityCount());
        }
        if (mPageTracking != null) {
            mPageTracking.start(this);
        }
    }

    @Override
    protected void onPause() {
        if (mPageTracking != null) {
            mPageTracking.end(this);
        }
        super.onPause();
    }

    /** Inflates the screen's content layout into the view that becomes the screen's content. */
    protected ViewGroup inflateContentView(int layoutRes) {
        return (ViewGroup) LayoutInflater.from(this).inflate(layoutRes, null);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /** The root of the screen's content: the inflated layout, or the view the screen set. */
    public ViewGroup getRootView() {
        if (mRootView != null) {
            return mRootView;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup) {
            return (ViewGroup) content.getChildAt(0);
        }
        return content;
    }

    /** Status bar icons for the current skin: dark on the "light" skin, light on the default one. */
    public void updateSkinStatusBar() {
        if ("light".equals(SkinPreference.getInstance().getSkinName())) {
            StatusBarStyleUtils.setStatusBarStyleToLight(this);
        } else {
            StatusBarStyleUtils.setStatusBarStyleToDark(this);
        }
    }

    @Override
    public void applySkin() {
        updateSkinStatusBar();
    }

    /** Shows a waiting dialog with the message (none when empty). */
    public void showProgress(boolean cancelable, String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showWaitDialog(String message) {
        showProgress(false, message);
    }

    public void hideWaitDialog() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
