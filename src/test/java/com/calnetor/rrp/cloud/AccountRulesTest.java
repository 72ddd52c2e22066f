/*
 * Checks three account rules: which strings MobileUtils.isMobilePhone takes as phone numbers, the
 * shared SmsTimerUtils countdown between two code requests, and PwdCheckUtils' password pattern.
 * The countdown test replaces RxJava's computation scheduler with a TestScheduler, so time moves
 * only through advanceTimeBy, and runs main-thread work at once on the trampoline scheduler.
 * tearDown resets both plugin hooks and the countdown singleton so no test starts with another's
 * clock or a running countdown.
 */
package com.calnetor.rrp.cloud;

import com.calnetor.rrp.cloud.user.common.utils.MobileUtils;
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils;
import com.calnetor.rrp.cloud.user.setting.PwdCheckUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the login and password screens rest on: which phone numbers they take, the one-minute
 * wait between two text message codes, and the password rule.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @After
    public void tearDown() {
        // The countdown lives in a singleton and outlives the test; without the reset a later test
        // would start mid-countdown.
        SmsTimerUtils.INSTANCE.resetCountdown();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void phoneNumbers() {
        assertTrue(MobileUtils.isMobilePhone("13812345678"));
        // The number the login screen shows masked from the last login counts as one.
        assertTrue(MobileUtils.isMobilePhone("138****5678"));
        // Refused in turn: a number beginning 12, ten digits, a letter in place of a digit, and
        // null, which gives false rather than throwing.
        assertFalse(MobileUtils.isMobilePhone("12812345678"));
        assertFalse(MobileUtils.isMobilePhone("1381234567"));
        assertFalse(MobileUtils.isMobilePhone("1381234567a"));
        assertFalse(MobileUtils.isMobilePhone(null));
    }

    @Test
    public void codeCountdownRunsAMinuteAndIsTakenOverBySecondScreen() {
        TestScheduler time = new TestScheduler();
        // Must be set before startTimer so the countdown's interval is built on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        List<Long> first = new ArrayList<>();
        SmsTimerUtils.INSTANCE.startTimer(left -> { first.add(left); return null; });
        // Advancing by zero runs only what is due now, the first tick, which reports 60.
        time.advanceTimeBy(0, TimeUnit.SECONDS);
        assertEquals(Long.valueOf(60), first.get(0));
        assertFalse(SmsTimerUtils.INSTANCE.isCountdownCompleted());

        time.advanceTimeBy(20, TimeUnit.SECONDS);
        // A screen opened during the wait goes on from where the countdown is, not from 60.
        List<Long> second = new ArrayList<>();
        SmsTimerUtils.INSTANCE.startTimer(left -> { second.add(left); return null; });
        time.advanceTimeBy(0, TimeUnit.SECONDS);
        // 20 seconds after the start leaves 60 − 20 = 40, the value the second listener gets
        // first.
        assertEquals(Long.valueOf(40), second.get(0));

        time.advanceTimeBy(40, TimeUnit.SECONDS);
        // 40 more seconds brings the countdown from 40 to 0, delivered to the second listener.
        assertEquals(Long.valueOf(0), second.get(second.size() - 1));
        assertTrue(SmsTimerUtils.INSTANCE.isCountdownCompleted());
    }

    @Test
    public void passwordRule() {
        // As the cases show, eight characters mixing letters and digits pass; letters only, digits
        // only, three characters, or a space fail.
        assertTrue(PwdCheckUtils.INSTANCE.checkPwdPattern("abc12345"));
        assertFalse(PwdCheckUtils.INSTANCE.checkPwdPattern("abcdefgh"));
        assertFalse(PwdCheckUtils.INSTANCE.checkPwdPattern("12345678"));
        assertFalse(PwdCheckUtils.INSTANCE.checkPwdPattern("ab1"));
        assertFalse(PwdCheckUtils.INSTANCE.checkPwdPattern("abc 12345"));
    }
}
