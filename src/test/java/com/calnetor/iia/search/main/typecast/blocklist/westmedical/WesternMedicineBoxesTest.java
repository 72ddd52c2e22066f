/*
 * Searches 抗感染药 on the search main screen and checks the four result boxes in ll_contener. Box 0
 * is the category's yearly sales chart, box 1 the first sub-category's chart with its top
 * companies and medicines, box 2 the sales trend and box 3 a company's products. Each test starts
 * with search, which builds the screen, keeps its controller for tearDown and polls until all four
 * boxes are visible and every chart and table the tests read is filled. Two tests follow a tap
 * from a box to the screen it starts, building that screen from the next started Intent. The
 * helpers find, row and shows walk view trees depth first, while last and waitFor read the
 * server's recorded requests and drive the main looper.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.detail.WesternMedicalSaleDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.WesternMedicalProductListActivity;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.detail.WestProductDetailActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A medicine category found by the complex search: its category sales chart, its sub-categories'
 * sales (chart and top tables of the first sub-category), its sales trend and a company's
 * products; a top medicine's row opens its sales by year, and the products' "more" lists them,
 * a row opening the product. Data: server/search-westmed.
 */
@RunWith(RobolectricTestRunner.class)
public class WesternMedicineBoxesTest {

    /**
     * A class rule serving server/search-westmed to every test and recording their requests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-westmed");

    private Application app;
    /**
     * The current test's search screen, kept so tearDown can take it down.
     */
    private ActivityController<SearchMainActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so ARouter and the route tables are ready for search and the
        // taps.
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @After
    public void tearDown() {
        // Null when the test never reached search.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The history manager is one shared instance, so clearing it keeps this test's search out
        // of the next.
        GlobalSearchHistoryDataManager.INSTANCE.removeAll();
    }

    @Test
    public void theMedicineBlocksShowTheirChartsAndTables() throws Exception {
        // Returns only once all four boxes hold the data asserted below.
        LinearLayout results = search();

        // the category's yearly sales (万元) with their growth
        CombinedData category = chartData(results.getChildAt(0));
        // Three years give three bars. The first bar holds 125000 and the growth line's third
        // point −3.1, each compared within 0.01.
        assertEquals(3, category.getBarData().getEntryCount());
        assertEquals(125000f, category.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(-3.1f, category.getLineData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.01f);

        // the sub-categories: the first one's chart and its top companies and medicines
        assertEquals("S101", last("/rrp_adventure/mobile/whitelist/kmap/medicine/getWesternMedicineTopProductInfo").queryParameter("entityID"));
        // Box 1's top-product request asks for S101. Its filter names 头孢类, its chart has three
        // bars, and its tables must show the company, the medicine, their figures, the year and
        // --.
        View sub = results.getChildAt(1);
        assertEquals("头孢类", ((TextView) sub.findViewById(R.id.tv_filter_content)).getText().toString());
        assertEquals(3, chartData(sub).getBarData().getEntryCount());
        assertTrue(shows(sub, "星辰药业") && shows(sub, "44000.00") && shows(sub, "--"));
        assertTrue(shows(sub, "头孢克肟") && shows(sub, "38000.00") && shows(sub, "2023年"));

        // the trend: the last four seasons
        assertEquals(4, chartData(results.getChildAt(2)).getBarData().getEntryCount());

        // the company's products
        View products = results.getChildAt(3);
        // The products box asks by company code 600888. It must show the product with its amount
        // as 123,456,789.50 (thousands separators, two decimals) and its share as 12.34%.
        assertEquals("600888", last("/rrp_adventure/mobile/whitelist/kmap/medicine/getWesternMedicineProductionList").queryParameter("input"));
        assertTrue(shows(products, "头孢克肟分散片") && shows(products, "123,456,789.50") && shows(products, "12.34%"));
    }

    @Test
    public void aTopMedicineOpensItsSalesByYear() throws Exception {
        LinearLayout results = search();
        // row picks the list row in box 1 showing 头孢克肟, and its click starts the sales detail.
        row(results.getChildAt(1), "头孢克肟").performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        // The sales-by-year screen must be the one started, and it is built from that intent.
        assertEquals(WesternMedicalSaleDetailActivity.class.getName(), started.getComponent().getClassName());
        WesternMedicalSaleDetailActivity detail = Robolectric.buildActivity(WesternMedicalSaleDetailActivity.class, started).setup().get();
        assertEquals("头孢类", ((ExpandableTextView) detail.findViewById(R.id.textview_medicine_name)).getValue());
        RecyclerView years = detail.findViewById(R.id.common_recyclerview);
        // Year rows are bound only once the list is measured and laid out, so each poll sizes it;
        // two rows mean the reply is shown.
        waitFor(() -> {
            years.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            years.layout(0, 0, 1080, 1920);
            return years.getChildCount() >= 2;
        });
        // The first row is 2022年 with 35000.00 and 12.10%, and the chart's bar data holds two
        // entries.
        assertTrue(shows(years.getChildAt(0), "2022年") && shows(years.getChildAt(0), "35000.00") && shows(years.getChildAt(0), "12.10%"));
        CombinedChart chart = ((WesternMedicalSaleWrapper) detail.findViewById(R.id.viewChart)).getChart();
        assertEquals(2, chart.getData().getBarData().getEntryCount());
    }

    @Test
    public void theProductsListOpensAProduct() throws Exception {
        LinearLayout results = search();
        View products = results.getChildAt(3);
        // tv_right is the box's link that starts the products list.
        products.findViewById(R.id.tv_right).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WesternMedicalProductListActivity.class.getName(), started.getComponent().getClassName());
        WesternMedicalProductListActivity list = Robolectric.buildActivity(WesternMedicalProductListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.common_recyclerview);
        // Row 1 is read and tapped below, and the poll waits until at least three rows are bound.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() >= 3;
        });
        assertTrue(shows(rows.getChildAt(1), "阿莫西林胶囊"));

        // The started product detail must show the name, company and market share of the tapped
        // row's product.
        rows.getChildAt(1).performClick();
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(WestProductDetailActivity.class.getName(), product.getComponent().getClassName());
        WestProductDetailActivity detail = Robolectric.buildActivity(WestProductDetailActivity.class, product).setup().get();
        assertEquals("阿莫西林胶囊", ((ExpandableTextView) detail.findViewById(R.id.tv_medicine_name)).getValue());
        assertEquals("星辰药业", ((ExpandableTextView) detail.findViewById(R.id.tv_medicine_unit)).getValue());
        assertEquals("8.50%", ((ExpandableTextView) detail.findViewById(R.id.tv_market_share)).getValue());
    }

    private LinearLayout search() throws InterruptedException {
        // Each call navigates, builds the search screen from the next started intent and keeps its
        // controller in screen for tearDown.
        SearchMainActivity.navigation("抗感染药", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(SearchMainActivity.class, started).setup();
        LinearLayout results = screen.get().findViewById(R.id.ll_contener);
        waitFor(() -> {
            // Exactly four boxes are required; a missing or extra box keeps the poll going until
            // time runs out.
            if (results.getChildCount() != 4) {
                return false;
            }
            for (int i = 0; i < 4; i++) {
                // A hidden box fails the check even when its views exist.
                if (results.getChildAt(i).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            // each box asks for its own replies: wait for every chart and table the tests read
            return shows(results.getChildAt(1), "头孢克肟") && shows(results.getChildAt(1), "星辰药业")
                    && chartData(results.getChildAt(0)) != null && chartData(results.getChildAt(1)) != null
                    && chartData(results.getChildAt(2)) != null && shows(results.getChildAt(3), "头孢克肟分散片");
        });
        // Reached only after the whole condition has held, because waitFor asserts it.
        return results;
    }

    /** The data of the first sales chart in the box (null until drawn). */
    private static CombinedData chartData(View box) {
        // Takes the first wrapper in depth-first order. A box without one fails here, while a
        // wrapper whose chart has no data yet gives null.
        WesternMedicalSaleWrapper wrapper = find(box, WesternMedicalSaleWrapper.class);
        assertNotNull(wrapper);
        return wrapper.getChart().getData();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself before its children, so the first match in pre-order wins; the
        // result is null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The innermost list row that shows the text. */
    private static View row(View view, String text) {
        // Only a direct child of a LinearLayoutListView counts as a row, and a non-group view
        // never yields one.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = row(child, text);
                if (found != null) {
                    return found;
                }
                // Children are searched before the child itself is taken as a row, so nested lists
                // yield their inner row. For example, in LinearLayoutListView → row → TextView
                // 头孢克肟, nothing inside the row matches, so the row is returned because its parent
                // is the list and it shows the text.
                if (group instanceof LinearLayoutListView && shows(child, text)) {
                    return child;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A TextView matches only on its whole text: 12.34% does not match 12.34.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        // The group shows the text when any descendant shows it.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecordedRequest last(String path) {
        List<RecordedRequest> requests = server.requests("GET", path);
        // The newest GET to the path; an empty list fails with the path named in the message.
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second wall-clock limit. Each round runs main-looper tasks due within 50 ms and
        // sleeps 20 ms for other threads. A final idle and assertion then fail with timed out if
        // the condition never held; for example, if it holds on the first check, the loop never
        // runs.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
