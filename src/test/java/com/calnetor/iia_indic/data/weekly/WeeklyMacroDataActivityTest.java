/*
 * Starts WeeklyMacroDataActivity against "server/indic-macro" and polls until the pager's first
 * page shows both a release row ("M2:同比") and a prediction text, re-laying out each round. It then
 * reads the prediction adapter's view types for every item and compares them to PredictionViewEnum
 * ordinals. It also checks the release rows' texts in order, and the query parameters sent with
 * the two requests.
 */
package com.calnetor.iia_indic.data.weekly;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.data.discovery.DiscoveryCardsTest;
import com.calnetor.iia_indic.data.weekly.model.PredictionViewEnum;
import com.calnetor.irrpro.server.StandInServer;

import com.calnetor.common_utils.Utils;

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
 * The weekly macro data screen: a tab per country; the first (China) lists the key predictions
 * under their release times, groups divided, and the data released this period (a missing
 * year-ago value shows as --).
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyMacroDataActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-macro");

    @Test
    public void chinaPageShowsPredictionsAndReleases() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        WeeklyMacroDataActivity activity = Robolectric.buildActivity(WeeklyMacroDataActivity.class).setup().get();
        // The pager has no page until it is laid out; getChildAt(0) is null until then, and texts
        // of null is empty.
        ViewPager pager = activity.findViewById(R.id.vp_container);
        // The predictions and the releases come in two requests, in either order: wait for both.
        for (int i = 0; i < 200 && !(DiscoveryCardsTest.texts(pager.getChildAt(0)).contains("M2:同比")
                && DiscoveryCardsTest.texts(pager.getChildAt(0)).contains("CPI:当月同比 预测 0.2%")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            DiscoveryCardsTest.layout(activity);
        }
        View page = pager.getChildAt(0);
        RecyclerView predictions = page.findViewById(R.id.rv_prediction);
        // The types are read from the adapter, so items not yet laid out are included.
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < predictions.getAdapter().getItemCount(); i++) {
            types.add(predictions.getAdapter().getItemViewType(i));
        }
        // The test takes each view type to be the ordinal of the matching PredictionViewEnum
        // constant.
        int header = PredictionViewEnum.HEADER.ordinal(), indic = PredictionViewEnum.INDIC.ordinal(),
                divider = PredictionViewEnum.DIVIDER.ordinal();
        // Two groups: a header with two indicators, then a divider, then a header with one
        // indicator; no divider follows the last group.
        assertEquals(List.of(header, indic, indic, divider, header, indic), types);
        List<String> texts = DiscoveryCardsTest.texts(page);
        assertTrue(texts.toString(), texts.contains("CPI:当月同比 预测 0.2%"));
        List<String> releases = DiscoveryCardsTest.texts(page.findViewById(R.id.rv_release));
        // Each release row gives five texts: the name, three numbers and the unit. M2's third
        // number has no value, so it reads "--".
        assertEquals(List.of("CPI:当月同比", "0.30", "0.10", "0.10", "单位：%", "M2:同比", "7.20", "8.30", "--", "单位：%"),
                releases);
        assertTrue(server.requests("GET", "/rrp_adventure/mobile/whitelist/data/macro/important/data/prediction")
                .stream().anyMatch(r -> "CHN".equals(r.queryParameter("type"))));
        // findFirst().get() throws NoSuchElementException if no CHN release request was made, so
        // that case fails before the isDay check.
        assertEquals("false", server.requests("GET", "/rrp_adventure/mobile/whitelist/data/macro/important/data")
                .stream().filter(r -> "CHN".equals(r.queryParameter("type"))).findFirst().get().queryParameter("isDay"));
    }
}
