package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.common.AnnounceEventCategoryImpl;
import com.calnetor.iia.module_common.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forecast-type filter of the back-test's influence card: every type the server lists is
 * offered, more types than its ten colours too.
 */
@RunWith(RobolectricTestRunner.class)
public class InfluenceTypeGridTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce-forecast-types");

    @Test
    public void elevenTypesAreAllOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps one category service for the JVM, and it keeps the first types it was given:
        // an earlier class's server answered those.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).remove(AnnounceEventCategoryImpl.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(activity);
        RecyclerView grid = new RecyclerView(activity);
        grid.setId(R.id.common_recyclerview);
        card.addView(grid);
        activity.setContentView(card);
        new InnerRvWrapper(activity, card);

        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 全选 and a divider, six positive types and a divider, three negative and a divider, two neutral
        assertEquals(15, grid.getAdapter().getItemCount());
    }
}
