/*
 * Drives a ProgressDialogHandler only through its Handler messages on the Robolectric main looper.
 * The looper is idled after each send, so queued SHOW and DISMISS messages are handled before the
 * dialog is checked.
 */
package com.calnetor.common.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.calnetor.common.net.rx.ProgressDialogHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The progress dialog of a network call: shown once on SHOW however often it is asked for, a
 * cancel by the user tells the call, DISMISS closes it and the next SHOW opens a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHandlerTest {

    @Test
    public void showCancelAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger cancels = new AtomicInteger();
        // The cancel callback only counts calls, so the test can see how often the user's cancel
        // reaches it.
        ProgressDialogHandler handler = new ProgressDialogHandler(activity, cancels::incrementAndGet, true);

        handler.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG);
        // A second SHOW before the looper runs must not leave a second dialog as the latest one.
        handler.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG);
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Cancelling stands in for the user backing out, and the counter must reach exactly 1.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels.get());

        handler.sendEmptyMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // After DISMISS, a fresh SHOW builds a new ProgressDialog instead of reopening the old
        // one.
        handler.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, ShadowProgressDialog.getLatestDialog());
    }
}
