package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact.AviationExactLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index.AviationIndexLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.common.manager.ShareModelManager;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The aviation boxes' landscape charts opened again with nothing in the shared model store, as
 * after the app's process was recreated: they open with the no-data title.
 */
@RunWith(RobolectricTestRunner.class)
public class AviationLandScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("");

    @Test
    public void theExactLandscapeChartOpensWithoutASharedModel() {
        Utils.init(RuntimeEnvironment.getApplication());
        // The manager is a shared instance, so clearing the slot first means the activity finds no
        // model whatever an earlier test stored.
        ShareModelManager.getInstance().put(ShareModelManager.EModelType.AVIATION_EXACT_SEARCH, null);
        assertNoDataTitle(Robolectric.buildActivity(AviationExactLandActivity.class).setup().get());
    }

    @Test
    public void theIndexLandscapeChartOpensWithoutASharedModel() {
        Utils.init(RuntimeEnvironment.getApplication());
        ShareModelManager.getInstance().put(ShareModelManager.EModelType.AVIATION_INDEX, null);
        assertNoDataTitle(Robolectric.buildActivity(AviationIndexLandActivity.class).setup().get());
    }

    private static void assertNoDataTitle(Activity land) {
        // The expected text comes from the string resource through the activity, so the check
        // follows the resource's current text.
        assertEquals(land.getString(R.string.no_data), ((TextView) land.findViewById(R.id.titleName)).getText().toString());
    }
}
