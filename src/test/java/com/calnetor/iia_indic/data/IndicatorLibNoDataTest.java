/*
 * Starts DataMainActivity directly, with no route, against the "server/indic-empty" fixture and
 * waits for the no-data text in the status view. It then checks that the content stays GONE and
 * that exactly one tree request went out. The check on the count means the failed reply was not
 * asked for again.
 */
package com.calnetor.iia_indic.data;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.iia_indic.R;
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
 * A reply that is not a success (code 0) leaves the indicator library empty: the tabs stay hidden
 * and the status view says there is no data.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorLibNoDataTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-empty");

    @Test
    public void failedTreeShowsTheNoDataState() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // No intent is needed here, because the screen is not reached through a route.
        DataMainActivity activity = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        View statusView = activity.findViewById(R.id.statusView);
        String noData = activity.getString(com.calnetor.iia.module_common.R.string.sorry_and_no_data);
        // Polls up to 200 rounds of 50 ms, idling the main looper each round, because the failed
        // reply arrives asynchronously.
        for (int i = 0; i < 200 && !texts(statusView).contains(noData); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message is the list of shown texts, so a failure reports what the status view held
        // instead.
        assertTrue(texts(statusView).toString(), texts(statusView).contains(noData));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/data/indicator").size());
    }

    /**
     * Collects text depth-first but checks visibility only on TextViews. It still descends into a
     * hidden ViewGroup, so a visible TextView inside a GONE parent is counted;
     * DiscoveryCardsTest.texts does not count it.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
