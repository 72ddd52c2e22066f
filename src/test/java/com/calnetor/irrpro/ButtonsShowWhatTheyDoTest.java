package com.calnetor.irrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.coupon.main.CouponMainActivity;
import com.calnetor.irr.home.main.OrderExpireRemindDialog;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Buttons whose picture this tree gave (or left out) show what they do, readable on what is behind them. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsShowWhatTheyDoTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    /**
     * The coupon box's clear button (no picture and no size before) and the login's show a × once
     * a code or number is typed, and a tap empties the box; a dialog's close button shows a × and
     * closes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theClearAndCloseButtonsShowAndClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);

        ActivityController<CouponMainActivity> coupon = Robolectric.buildActivity(CouponMainActivity.class).setup();
        typeAndClear(coupon.get().findViewById(com.calnetor.irr.balance.R.id.et_exchange),
                coupon.get().findViewById(com.calnetor.irr.balance.R.id.iv_clear), "A1B2C3D4E5F6");

        ActivityController<MobileInputActivity> login = Robolectric.buildActivity(MobileInputActivity.class).setup();
        typeAndClear(login.get().findViewById(com.calnetor.rrp.cloud.R.id.et_phoneNumber),
                login.get().findViewById(com.calnetor.rrp.cloud.R.id.iv_clear_mobile), "13912345678");
        login.pause().stop().destroy();

        OrderExpireRemindDialog dialog = new OrderExpireRemindDialog();
        dialog.show(coupon.get().getSupportFragmentManager(), "remind");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView close = dialog.requireView().findViewById(com.calnetor.irr.home.R.id.ivClose);
        IconWord.assertSays("×", close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the dialog closed", dialog.isAdded());
        coupon.pause().stop().destroy();
    }

    private static void typeAndClear(EditText box, ImageView clear, String typed) {
        shadowOf(Looper.getMainLooper()).idle();
        box.setText(typed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, clear.getVisibility());
        IconWord.assertSays("×", clear);
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
