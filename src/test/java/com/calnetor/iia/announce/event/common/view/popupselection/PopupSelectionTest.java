/*
 * Builds a TypePopupSelectionView inside a plain activity, with no server or router. It opens and
 * dismisses the popup once while the selection has no entries, then gives it two beans and opens
 * it again. It checks that the reopened popup's list holds both entries, which shows the popup
 * uses entries set after its first opening.
 */
package com.calnetor.iia.announce.event.common.view.popupselection;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.view.popupselection.type.TypePopupSelectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The events' drop-down selection: its popup lists the entries that its groups' request gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupSelectionTest {

    @Test
    public void entriesGivenAfterTheFirstOpenAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is created and made the content view directly, so only its own clicks and popup
        // are involved.
        TypePopupSelectionView selection = new TypePopupSelectionView(activity);
        activity.setContentView(selection);
        shadowOf(Looper.getMainLooper()).idle();

        // opened and closed before the groups arrive
        selection.findViewById(R.id.tv_selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().dismiss();
        // Both beans use 0 as their first argument and differ only in their texts.
        selection.setBeans(Arrays.asList(new SelectionBean(0, "业绩预喜", "预喜"), new SelectionBean(0, "业绩预悲", "预悲")));
        selection.findViewById(R.id.tv_selection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestPopupWindow returns the popup from the second click. Its content is cast to the
        // ListView whose adapter should count the two beans.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(2, ((ListView) popup.getContentView()).getAdapter().getCount());
    }
}
