/*
 * Builds screens the way feature parts do and checks what the base classes add. TitledScreen gives
 * BaseTitleActivity nothing but a content layout; the base class supplies the title bar, its title
 * text and the back button. The skin tests switch the built-in skin and read the status bar's
 * light flag on the window decor. Page logs each BaseFragment callback as a line in calls, so a
 * single list comparison checks both the order of the callbacks and whether the first-visible flag
 * was set. The @After method puts the default skin back, so one test's light skin does not carry
 * over into the next.
 */
package com.calnetor.iia.module_common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

/**
 * The base screens every part builds on, written here as the parts write theirs: a screen with a
 * title bar over its content layout (title, back), the status bar following the skin when it
 * switches, and a fragment told when it becomes visible (first time and later) and hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Supplies only the content layout; the title bar comes from BaseTitleActivity.
     */
    public static class TitledScreen extends BaseTitleActivity {
        @Override
        protected int getContentLayoutRes() {
            return R.layout.common_simple_statusview;
        }
    }

    /**
     * Records each callback in calls, in the order the base class makes them.
     */
    public static class Page extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getContentLayoutRes() {
            return R.layout.common_simple_statusview;
        }

        @Override
        protected void onViewCreated(View rootView) {
            calls.add("created");
        }

        @Override
        protected void onVisible(boolean userVisibleHint) {
            // super runs first, so isFirstVisible is read after the base class has handled this
            // showing.
            super.onVisible(userVisibleHint);
            calls.add("visible " + userVisibleHint + (isFirstVisible() ? " first" : ""));
        }

        @Override
        protected void onInvisible() {
            super.onInvisible();
            calls.add("invisible");
        }
    }

    /**
     * Loads the empty-named built-in skin after each test, undoing the light skin loaded in the
     * status bar test.
     */
    @After
    public void defaultSkin() {
        SkinCompatManager.getInstance().loadSkin("", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
    }

    @Test
    public void aTitledScreenShowsItsTitleAboveItsContentAndGoesBack() {
        // setup() takes the activity through create, start and resume, so the title bar and
        // content exist.
        ActivityController<TitledScreen> controller = Robolectric.buildActivity(TitledScreen.class).setup();
        TitledScreen screen = controller.get();

        DYTitleBar titleBar = screen.findViewById(R.id.common_title_bar);
        assertNotNull(titleBar);
        // The mTitleBar field is the same view instance found in the layout.
        assertSame(titleBar, screen.mTitleBar);
        // The content layout sits inside the screen's root view.
        assertNotNull(screen.getRootView().findViewById(R.id.tv_content));
        screen.setTitleStr("公告");
        assertEquals("公告", titleBar.getTitleTextView().getText().toString());

        // Clicking the title bar's left button finishes the screen.
        titleBar.getLeftButton().performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStatusBarIconsFollowTheSkin() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        // The default skin leaves the light-status-bar flag clear.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Loading the built-in "light" skin sets the flag on the same decor view.
        SkinCompatManager.getInstance().loadSkin("light", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Going back to the default skin clears the flag again.
        SkinCompatManager.getInstance().loadSkin("", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void aFragmentIsToldWhenItShowsFirstAndAgainAndWhenItIsHidden() {
        // A plain AppCompatActivity hosts the page, so only BaseFragment's own behaviour is under
        // test.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the add at once, so the root view and the created and first visible calls
        // exist by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertNotNull(page.getRootView().findViewById(R.id.tv_content));

        // Hide and then show, each committed at once, give one invisible call and one later
        // visible call.
        host.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();

        // Only the first showing is marked first; showing again after the hide is not.
        assertEquals(List.of("created", "visible true first", "invisible", "visible true"), page.calls);
    }
}
