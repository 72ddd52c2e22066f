package com.calnetor.iia_indic.common.service;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$indic;
import com.calnetor.irr.rrp_api.indic.ISlotService;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The slot data service as the route table gives it (the provider of ISlotService in module
 * "indic") asks the server for a group of indicators' default data and hands back its reply, which
 * the watch-list's slot page turns into charts.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotDataServiceTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-data");

    @Test
    public void defaultDataDetailsComeFromTheServer() throws Exception {
        Map<String, RouteMeta> providers = new HashMap<>();
        new ARouter$$Providers$$indic().loadInto(providers);
        // The provider is keyed by the interface's full name, and its path must be
        // /indic/data/service.
        RouteMeta meta = providers.get(ISlotService.class.getName());
        assertEquals("/indic/data/service", meta.getPath());
        ISlotService service = (ISlotService) meta.getDestination().newInstance();
        // init runs before the first request.
        service.init(RuntimeEnvironment.getApplication());

        DataListRequest request = new DataListRequest();
        // Asks for one monthly indicator over the one-year range.
        request.addIndic("M0000545", "月", "2024-05-17", EMonthType.ONE_YEAR_TYPE);
        // blockingFirst waits for the reply on the test thread.
        DataListResponse reply = service.getDefaultDataDetails(request).blockingFirst();

        // Code 1, the CPI name, three details and a third value of 0.3 must match the server's
        // reply.
        assertEquals(1, reply.getCode());
        DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean item = reply.getIndicatorListDataInfo().getDataInfoItems().get(0);
        assertEquals("CPI:当月同比", item.getName());
        assertEquals(3, item.getDataDetail().size());
        assertEquals(0.3, item.getDataDetail().get(2).getDataValue(), 1e-9);
        List<RecordedRequest> sent = server.requests("POST", "/rrp_adventure/mobile/whitelist/data/default");
        assertEquals(1, sent.size());
        // monthType is sent as the enum constant's name.
        assertTrue(sent.get(0).bodyText(), sent.get(0).bodyText().contains("\"indicId\":\"M0000545\""));
        assertTrue(sent.get(0).bodyText().contains("\"monthType\":\"ONE_YEAR_TYPE\""));
        // No calls were recorded as outside calls.
        assertTrue(server.outsideCalls().isEmpty());
    }
}
