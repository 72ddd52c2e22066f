package com.calnetor.iia.report.search;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.common.bean.ReportListBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report main screen's filter button opens /outreport/searchpage with showResult: the report
 * search opens on its results, the reports of the server's search (v3 searchExReport, first page,
 * the default order); a broker chosen in the broker filter searches again for its reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSearchScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-search");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The app starts its tracking at launch; the screen records its clicks and views through it.
        AppTracking.start(app);
    }

    /** The tracking helper (on the app-wide bus, its store opened once for the JVM) is static state. */
    @After
    public void tearDown() throws Exception {
        AppTracking.stop();
    }

    @Test
    public void theResultsRouteShowsTheServersReports() throws Exception {
        ReportSearchMainActivity activity = openResults();
        ReportSearchMainViewModel viewModel = new ViewModelProvider(activity).get(ReportSearchMainViewModel.class);

        List<ReportListBean.ReportBean.DataBean> reports = viewModel.getListData().getValue();
        assertNotNull(reports);
        assertEquals(8801L, reports.get(0).getId());
        assertEquals("示例电子  <font color='#FF4439'>+3.21%</font>", reports.get(0).getStockInfoStr());

        RecordedRequest search = server.requests("GET", "/rrp_adventure/mobile/whitelist/v3/searchExReport").get(0);
        assertEquals("1", search.queryParameter("pageNow"));
        assertEquals("qualityScore", search.queryParameter("sortField"));
    }

    @Test
    public void aBrokerChosenInTheFilterNamesTheButtonAndSearchesItsReports() throws Exception {
        ReportSearchMainActivity activity = openResults();
        TextView button = activity.findViewById(R.id.tv_org_filter);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment filter = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReportBrokerFilterFragment");
        RecyclerView brokers = filter.requireView().findViewById(R.id.common_recyclerview);
        waitFor(() -> brokers.findViewHolderForAdapterPosition(1) != null);

        brokers.findViewHolderForAdapterPosition(1).itemView.performClick();
        filter.requireView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !server.requests("GET", "/rrp_adventure/mobile/whitelist/v3/searchExReport").stream()
                .allMatch(request -> request.queryParameter("orgName") == null));

        assertEquals("样例证券", button.getText().toString());
        List<RecordedRequest> searches = server.requests("GET", "/rrp_adventure/mobile/whitelist/v3/searchExReport");
        assertEquals("样例证券", searches.get(searches.size() - 1).queryParameter("orgName"));
    }

    /**
     * On a first use (no industry reply cached, the server's list not had) the industry filter
     * offers the bundled industries by group; one chosen names the button and is searched for.
     */
    @Test
    public void theIndustryFilterOffersTheBundledIndustriesOnAFirstUse() throws Exception {
        ReportSearchMainActivity activity = openResults();
        TextView button = activity.findViewById(R.id.tv_industry_filter);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment filter = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseFilterFragment");
        View sheet = filter.getDialog().findViewById(R.id.filter_menu);
        waitFor(() -> Screens.find(sheet, "电子") != null);
        List<String> shown = Screens.shownTexts(sheet);
        assertEquals(Arrays.asList("TMT", "TMT", "电子", "计算机", "传媒", "通信"), shown.subList(0, Math.min(6, shown.size())));

        // the option's tag (around its text) takes the tap
        ((View) Screens.find(sheet, "电子").getParent()).performClick();
        filter.getDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/v3/searchExReport").stream()
                .anyMatch(request -> "电子".equals(request.queryParameter("industry"))));
        assertEquals("电子", button.getText().toString());
    }

    /** A searched analyst's name comes with its highlight marks; a tap on it opens the analyst's page. */
    @Test
    public void aHighlightedAnalystOpensTheAnalystsPage() throws Exception {
        ReportSearchMainActivity activity = openResults();
        Screens.routeTo(app);
        TextView author = (TextView) Screens.find(activity.getWindow().getDecorView(), "王分析");
        assertNotNull(Screens.shownTexts(activity.getWindow().getDecorView()).toString(), author);
        ((Spanned) author.getText()).getSpans(0, author.length(), ClickableSpan.class)[0].onClick(author);

        Intent analyst = shadowOf(app).getNextStartedActivity();
        assertNotNull("no analyst page was opened", analyst);
        assertEquals("71", analyst.getStringExtra("authorId"));
        assertEquals("王分析", analyst.getStringExtra("authorName"));

        ((View) author.getParent()).findViewById(R.id.userImage).performClick();
        assertEquals("王分析", shadowOf(app).getNextStartedActivity().getStringExtra("authorName"));
    }

    /** On a first use (no report types kept) the filter offers the report types of the server's reply. */
    @Test
    public void theServersReportTypesAreOfferedOnAFirstUse() throws Exception {
        ReportSearchMainActivity activity = openResults();
        ReportSearchMainViewModel viewModel = new ViewModelProvider(activity).get(ReportSearchMainViewModel.class);
        waitFor(() -> viewModel.getMReportTypeListData().getValue() != null);

        List<String> offered = new ArrayList<>();
        for (CheckBoxBean type : viewModel.getMReportTypeFilterList()) {
            offered.add(type.getTitle());
        }
        assertEquals(Arrays.asList("公司研究", "行业研究"), offered);
    }

    /** The report search opened on its results by its route, once the first page is shown. */
    private ReportSearchMainActivity openResults() throws Exception {
        ARouter.getInstance().build("/outreport/searchpage").withBoolean("showResult", true).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportSearchMainActivity.class.getName(), started.getComponent().getClassName());

        ReportSearchMainActivity activity = Robolectric.buildActivity(ReportSearchMainActivity.class, started).setup().get();
        ReportSearchMainViewModel viewModel = new ViewModelProvider(activity).get(ReportSearchMainViewModel.class);
        waitFor(() -> viewModel.getListData().getValue() != null && !viewModel.getListData().getValue().isEmpty());
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
