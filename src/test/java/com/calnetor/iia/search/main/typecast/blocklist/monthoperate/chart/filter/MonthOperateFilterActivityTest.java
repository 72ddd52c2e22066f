/*
 * Builds a two-level month operating filter tree, opens the filter picker with it, taps another
 * option of the parent level and checks the dimension of the request the tap sends. The parent
 * level 航线 (A) may be unlimited, has a1 selected and offers a1 and a2. Its child 机型 (B) has b1
 * selected. Only the request is asserted, so the reply from server/search-slotchart does not
 * matter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingDataFilterInfo;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingFilterItem;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingFilterOption;
import com.calnetor.common_utils.Utils;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The month operating data's filter picker: each option tapped asks the server for the filter
 * tree of the new choice. Data: server/search-slotchart (the reply itself is not needed).
 */
@RunWith(RobolectricTestRunner.class)
public class MonthOperateFilterActivityTest {

    /**
     * A class rule: one server for the class, recording the requests read back below.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-slotchart");

    /**
     * Path of the request each tapped option sends.
     */
    private static final String PATH = "/rrp_adventure/mobile/whitelist/operatingData/dimFilter/indic";

    /** A new option of a level that may be unlimited is asked without the old option's child choice. */
    @Test
    public void aNewOptionIsAskedWithoutTheOldOptionsChild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The child level; its selected b1 must not reach the request once the parent's choice
        // changes.
        OperatingFilterItem child = OperatingFilterItem.newBuilder().setFilterId("B").setFilterName("机型")
                .setSelectedCD("b1").addOpts(option("窄体机", "b1")).build();
        OperatingFilterItem parent = OperatingFilterItem.newBuilder().setFilterId("A").setFilterName("航线")
                .setIsUnlimited(true).setSelectedCD("a1").addOpts(option("国内", "a1")).addOpts(option("国际", "a2"))
                .setChildFilter(child).build();
        // The whole tree travels as one extra under the activity's key, with company dimension C1.
        Intent intent = new Intent(app, MonthOperateFilterActivity.class).putExtra(MonthOperateFilterActivity.BUNDLE_OPERATE_FILTER_INFO,
                OperatingDataFilterInfo.newBuilder().setCompanyDimCD("C1").addDimFilterList(parent).build());
        ActivityController<MonthOperateFilterActivity> screen = Robolectric.buildActivity(MonthOperateFilterActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();

        // 国际 is option a2 of level A.
        Screens.find(root, "国际").performClick();
        Screens.waitFor(() -> !server.requests("GET", PATH).isEmpty());
        List<RecordedRequest> asked = server.requests("GET", PATH);
        // The request carries only the new choice, A-a2, with no B-b1 from the old option's child.
        assertEquals("A-a2", asked.get(asked.size() - 1).queryParameter("dimension"));
        // The screen is taken down here because this class has no tearDown.
        screen.pause().stop().destroy();
    }

    /**
     * An option with its display name and code.
     */
    private static OperatingFilterOption option(String name, String code) {
        return OperatingFilterOption.newBuilder().setOptionName(name).setOptionCD(code).build();
    }
}
