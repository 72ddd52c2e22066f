package com.calnetor.irr.balance.cowfeeding;

import com.calnetor.common_bus.BusManager;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType;
import com.calnetor.irr.rrp_api.action.event.ActionEvent;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertTrue;

/**
 * The cow-feeding service that the app's start creates (the Balance module) hears the user's
 * actions on the bus: a search, which the global search posts as an ActionEvent, is reported as
 * the programme's search task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class CowFeedingTaskReportTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/cow-feeding");

    private static final String NOTIFY = "/rrp_mammon/mobile/activity/bullFeeding/task/notify";

    @Test
    public void aSearchIsReportedAsTheSearchTask() throws Exception {
        // as SearchMainActivity posts it once a search has run
        BusManager.getBus().post(new ActionEvent(CowFeedingType.SEARCH.name(), null));

        Screens.waitFor(() -> !searchReports().isEmpty());
        List<String> reports = searchReports();
        assertTrue(server.requests().toString(), reports.size() == 1);
        assertTrue(reports.get(0), reports.get(0).contains("\"taskId\":8"));
    }

    private static List<String> searchReports() {
        return server.requests("PUT", NOTIFY).stream().map(RecordedRequest::bodyText)
                .filter(body -> body.contains("\"taskName\":\"search\"")).collect(Collectors.toList());
    }
}
