/*
 * Shows an IRobotCommonNewDialog over a plain AppCompatActivity with button colours given as bare
 * hex strings. It then checks that the dialog is showing and that its iv_jump button carries the
 * text it was given.
 */
package com.calnetor.iia.module_common.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.ActivityLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The iRobot dialog that a link opens (ARouterPretreatmentService): a button colour it cannot read
 * leaves the button's default look, and the dialog still shows its button.
 */
@RunWith(RobolectricTestRunner.class)
public class IRobotCommonNewDialogTest {

    @Test
    public void aButtonColourWrittenWithoutItsHashStillShowsTheDialog() {
        // Registered before the activity is built, so ActivityLifecycle sees that activity
        // created. show below is passed no activity or fragment manager.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycle.INSTANCE);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        IRobotCommonNewDialog dialog = new IRobotCommonNewDialog();
        // Only the two colour strings lack a leading "#". The two empty strings fill the other
        // text slots, and the picture is given directly as a ColorDrawable.
        dialog.show(new IRobotCommonNewDialog.SimpleInfo("", "", "去看看", "FF4040", "FFFFFF", 0,
                new ColorDrawable(Color.RED)));
        // Idling lets the dialog's pending fragment work run, so requireView has a view to search.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isDialogShow());
        assertEquals("去看看", ((TextView) dialog.requireView().findViewById(R.id.iv_jump)).getText().toString());
        // Destroys the host activity at the end, so the screen does not stay alive after the
        // assertions.
        screen.destroy();
    }
}
