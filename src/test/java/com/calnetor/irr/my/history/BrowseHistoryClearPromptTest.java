/*
 * Checks that the prompt shown before the browse history is cleared survives a recreation of its
 * activity: after the turn the fragment manager still holds it under its tag, with its clear
 * button inflated.
 */
package com.calnetor.irr.my.history;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calnetor.irr.my.R;
import com.calnetor.irr.my.history.prompt.BrowseHistoryClearPromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The prompt that asks before the browse history is cleared. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryClearPromptTest {

    @Test
    public void thePromptIsShownAgainWhenTheScreenIsTurned() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The callback returns null; only the prompt's presence matters here.
        new BrowseHistoryClearPromptDialog(() -> null).show(screen.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() tears the activity down and rebuilds it as on a rotation, so the prompt comes
        // back only from the saved fragment state.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("BrowseHistoryClearPromptDialog");
        assertNotNull(prompt);
        assertNotNull(prompt.requireView().findViewById(R.id.btnClear));
    }
}
