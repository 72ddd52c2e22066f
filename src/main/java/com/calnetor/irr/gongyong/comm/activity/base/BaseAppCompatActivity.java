/*
 * Sets up the window status bar before the activity is created, and can wrap a subclass layout in
 * a shared base layout that holds a drawn status bar view and a loading overlay. The chosen status
 * bar style drives both the window flags and the bar and icon colors. A static flag shared by
 * every activity turns resume and stop calls into app-wide "back to foreground" and "to
 * background" bus events. Small helpers show or hide the soft keyboard and convert dp to pixels.
 */
package com.calnetor.irr.gongyong.comm.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common.net.OkHttpClientManager;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_bus.event.AppToBackGroundEvent;
import com.calnetor.common_utils.sys.AppUtils;
import com.calnetor.common_utils.sys.PhoneSystemUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.DYStatusBarView;
import com.calnetor.irr.gongyong.comm.view.ProgressView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * <p/> activity capital subclass
 *
 * @deprecated
 */
@Deprecated
public abstract class BaseAppCompatActivity extends RxAppCompatActivity {

    protected ProgressView mProgressView;

    protected DYStatusBarView mStatusBarView;

    /**
     * Read by initStatusBar during onCreate and by setInnerContentView, so a subclass must call
     * setStatusBarStyle before super.onCreate for the window colors to follow it.
     */
    private int mStatusBarStyle = IStatusBarValue.TRANSLUCENT;

    /**
     * Static, so one value is shared by all activities; it starts false, which means the first
     * resume after process start also counts as coming back from the background.
     */
    private static boolean sIsAppActivated;

    public void onApplicationToBackground() {
        BusManager.getBus().post(new AppToBackGroundEvent(this));
    }

    /*程序从后台回到前台,说明app进入可用状态，记录app激活信息*/
    public void onApplicationBackFromBackGround() {
        OkHttpClientManager.INSTANCE.evictAll();
        BusManager.getBus().post(new AppFromBackGroundEvent(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置状态栏
        initStatusBar();
        // initStatusBar runs before this call, so the window flags are set before the parent's
        // onCreate and before any content view exists.
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置状态栏
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.x开始需要把颜色设置透明，否则导航栏会呈现系统默认的浅灰色
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only TRANSLUCENT gets a fully transparent bar; HALF_TRANSLUCENT and GARY_STATUS_BAR
            // both fall through to the fixed color parsed below.
            if (mStatusBarStyle == IStatusBarValue.TRANSLUCENT) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(Color.parseColor("#3F000000"));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上，通过状态栏全局设置，先把状态栏颜色设置为透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏
     *
     * @param styleType {@link IStatusBarValue#HALF_TRANSLUCENT} {@link IStatusBarValue#TRANSLUCENT} {@link IStatusBarValue#GARY_STATUS_BAR}
     */
    protected void setStatusBarStyle(@StatusBarStyle int styleType) {
        mStatusBarStyle = styleType;
    }

    /**
     * 这里在基类中去设置淡色主题时的默认值
     *
     * @param resId
     */
    protected void setInnerContentView(int resId) {
        View contentView = View.inflate(this, resId, null);
        View rootView = View.inflate(this, R.layout.activity_base_layout, null);
        // The content is merged only when the base layout root is a LinearLayout; otherwise
        // mProgressView stays null and the wait overlay calls do nothing.
        if (rootView instanceof LinearLayout) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(layoutParams);
            FrameLayout container = rootView.findViewById(R.id.activity_root_container);
            mProgressView = container.findViewById(R.id.activity_root_loading);
            mProgressView.setBackgroundResId(R.drawable.rectangle_solid_transparent_corner_5);
            mProgressView.setLoadingVisible(View.GONE);
            // Index 0 puts the content beneath the loading view in the container, so the overlay
            // draws on top of it.
            container.addView(contentView, 0);
        }

        setContentView(rootView);
        // The status bar view comes from the base layout and is shown only on KitKat and later,
        // where the window lets content draw under the system bar.
        mStatusBarView = findViewById(R.id.dy_status_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBarView.setVisibility(View.VISIBLE);
            if (mStatusBarStyle == IStatusBarValue.GARY_STATUS_BAR) {
                setStatusBarColor(R.color.color_H2);
            }
        } else {
            mStatusBarView.setVisibility(View.GONE);
        }

        // Gray style asks for the gray color and every other style asks for the white one. If dark
        // icons cannot be set (before Android M, or on MIUI or Flyme), the bar falls back to gray
        // so light icons stay readable. Example: TRANSLUCENT on stock Android 6 gets white with
        // dark icons; on MIUI it gets white and is then repainted gray.
        if (!setStatusBarFontColor(mStatusBarStyle == IStatusBarValue.GARY_STATUS_BAR
                ? R.color.color_H2 : R.color.color_W1)) {
            // 如果无法设置状态栏文字颜色，默认为灰阶颜色
            setStatusBarColor(R.color.color_H2);
        }
    }

    private void setStatusBarColor(int resId) {
        if (mStatusBarView != null) {

            mStatusBarView.setStatusBarColor(ContextCompat.getColor(this, resId));
        }
    }

    public boolean setStatusBarFontColor(int resId) {
        String mobileSystem = PhoneSystemUtils.getSystem();
        // The bar view is colored before the system check, so it is repainted even when the method
        // then returns false.
        setStatusBarColor(resId);
        //小米MIUI、魅族Flyme系统除外
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !TextUtils.equals(mobileSystem, "sys_miui")
                && !TextUtils.equals(mobileSystem, "sys_flyme")) {
            // Only the white color gets the light-status-bar flag, which makes the icons dark.
            // Either branch replaces the whole flag set made in initStatusBar and keeps only the
            // fullscreen layout flag.
            if (resId == R.color.color_W1) {
                // 默认状态栏文字为白的，这里改成黑色
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        //sIsAppActivated判断用于防止重复调用
        if (!sIsAppActivated) {
            // Fires once per background-to-foreground switch, because the flag stays true until
            // onStop sees the app in the background; moving between activities in the foreground
            // does not fire it again.
            onApplicationBackFromBackGround();
            sIsAppActivated = true;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked after super.onStop, so it runs when the last visible activity stops, and
        // clearing the flag lets the next resume report the return.
        if (AppUtils.isAppInBackground(this)) {
            onApplicationToBackground();
            sIsAppActivated = false;
        }

    }

    /**
     * 隐藏输入法
     */
    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token, so the keyboard is hidden whichever view in the window
            // has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 显示输入法
     */
    protected void showInputMethod(EditText et) {
        if (et == null) return;
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        // The view is made focusable and focused first, so the keyboard has a focused target to
        // attach to.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(et, 0);
    }

    protected int dip2px(float dpValue) {
        // Scales by screen density and truncates toward zero, for example 8dp at density 2.0 gives
        // 16, and 1.5dp at density 1.5 gives 2.25, which becomes 2.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                getResources().getDisplayMetrics()
        );
    }
}
