/*
 * Opens the data screen by its route against "server/indic-macro" and waits until each discovery
 * card has its reply. It then checks the viewpoint list, the important-data pages, the
 * main-product movers, the potential industries, and the activities the 更多 buttons start. The
 * public static layout and texts helpers are shared with MacroEconomyActivityTest and
 * WeeklyMacroDataActivityTest, which use the same fixture.
 */
package com.calnetor.iia_indic.data.discovery;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.data.DataMainActivity;
import com.calnetor.iia_indic.data.macro.MacroEconomyActivity;
import com.calnetor.iia_indic.data.weekly.WeeklyMacroDataActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data screen's 发现 tab fills its macro and industry cards from the server: institutions'
 * viewpoints (newest first), the important data in pages of three, the main products' movers,
 * the industries with potential; the cards' 更多 open the macro economy and weekly data screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryCardsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-macro");

    @Test
    public void discoveryTabShowsTheCardsAndOpensTheMacroScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ARouter.getInstance().build("/data/slot/main").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        DataMainActivity activity = Robolectric.buildActivity(DataMainActivity.class, intent).setup().get();
        View potential = activity.findViewById(R.id.ll_potential);
        View mainProduct = activity.findViewById(R.id.card_main_product);
        View important = activity.findViewById(R.id.card_important_data);
        View macroView = activity.findViewById(R.id.card_macro_view);
        RecyclerView viewpointList = macroView.findViewById(R.id.vp_container);
        // each card has a reply of its own: wait for every card read below
        for (int i = 0; i < 200 && (texts(potential).isEmpty() || !texts(mainProduct).contains("+5.20%")
                || !texts(important).contains("4条重要宏观最新数据已发布")
                || viewpointList.getAdapter() == null || viewpointList.getAdapter().getItemCount() < 2); i++) {
            // The loop runs up to 200 rounds of 50 ms. It ends only when all four card conditions
            // hold at once, since one card filling says nothing about the others.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop never lays the window out, so the pages RecyclerView has no children until this
        // call.
        layout(activity);

        List<String> viewpoints = texts(macroView);
        // The newest viewpoint's title is the text that follows the card's 更多 in traversal order.
        // If 更多 were absent, indexOf would give -1 and the check would read the card's first text.
        assertEquals("货币政策展望：稳中偏松", viewpoints.get(viewpoints.indexOf("更多") + 1));
        assertEquals(2, viewpointList.getAdapter().getItemCount());

        // four releases make two pages: three, then one
        RecyclerView pages = important.findViewById(R.id.vp_container);
        assertEquals(2, pages.getAdapter().getItemCount());
        // With three per page, four releases give ceil(4/3) = 2 pages. A page's first five texts
        // are one indicator's row: its name, three numbers, then the unit line.
        List<String> firstPage = texts(pages.getChildAt(0));
        assertEquals(List.of("CPI:当月同比", "0.30", "0.10", "0.10", "单位：%"), firstPage.subList(0, 5));

        List<String> products = texts(mainProduct);
        // containsAll checks only that the product texts are present, not their order.
        assertTrue(products.toString(), products.containsAll(List.of("碳酸锂", "+5.20%", "甲锂业", "乙矿业", "螺纹钢", "-35.00元/吨")));
        // A GONE slot's texts are never returned by texts, so its visibility is checked here
        // directly.
        assertEquals(View.GONE, mainProduct.findViewById(R.id.ll_product_3).getVisibility());

        // Unlike the other cards, this one is compared as a whole list, in traversal order.
        assertEquals(List.of("汽车", "87", "相关股票", "汽车产量:当月值", "同比", "+12.50%", "汽车销量:当月值", "同比", "-1.20%"),
                texts(potential));

        // performClick runs synchronously and the shadow application queues started intents in
        // order, so each getNextStartedActivity pairs with the click just before it.
        macroView.findViewById(R.id.btn_more).performClick();
        assertEquals(MacroEconomyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        important.findViewById(R.id.btn_more).performClick();
        assertEquals(WeeklyMacroDataActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.outsideCalls().isEmpty());
    }

    /**
     * Measures the decor view with EXACTLY specs of 1080x1920 and lays it out, so lists and pagers
     * create their child views.
     */
    public static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Walks depth-first and prunes a whole subtree at any hidden ViewGroup, so text inside GONE
     * slots such as ll_product_3 is never returned. A null view, such as a pager page that does
     * not exist yet, gives an empty list.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
