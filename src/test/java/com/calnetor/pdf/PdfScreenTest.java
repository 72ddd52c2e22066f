package com.calnetor.pdf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.ModuleManager;
import com.calnetor.irr.gongyong.Gongyong;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.pdf.cache.PdfDiskCache;
import com.calnetor.pdf.main.PdfMainActivity;
import com.calnetor.pdf.main.PdfReaderFragment;
import com.calnetor.irrpro.FragmentHost;
import com.calnetor.irrpro.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDF screen (/pdf/detail): it opens with its title, fetches the file into the cache and puts
 * the progress away; a file the server does not have leaves a retry on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/pdf");

    @Test
    public void reportOpensFromItsRoute() throws Exception {
        // The host has no PDF renderer (pdfium's native library), so a shown screen fails to open
        // the report and drops it; left unshown, the view has no size and holds the open back.
        PdfMainActivity screen = open("https://static.example/files/report-2024.pdf", "年度研报", false);
        assertEquals("年度研报", ((DYTitleBar) screen.findViewById(R.id.common_title_bar)).getTitleTextView().getText().toString());
        View status = screen.findViewById(R.id.net_state);
        waitFor(() -> status.getVisibility() == View.GONE);
        assertTrue(PdfDiskCache.getPdfCacheFile(screen, "report-2024.pdf").exists());
        assertEquals(1, server.requests("GET", "/files/report-2024.pdf").size());
    }

    @Test
    public void missingFileOffersRetry() throws Exception {
        PdfMainActivity screen = open("https://static.example/files/gone.pdf", null);
        assertEquals("PDF原文", ((DYTitleBar) screen.findViewById(R.id.common_title_bar)).getTitleTextView().getText().toString());
        TextView status = screen.findViewById(R.id.tvStatus);
        waitFor(() -> "PDF加载失败，点击重试".contentEquals(status.getText()));
        status.performClick();
        waitFor(() -> server.requests("GET", "/files/gone.pdf").size() == 2);
    }

    /** A PDF that cannot be opened (a cut-off file) is not kept: the screen offers a retry, which fetches it again. */
    @Test
    public void aPdfThatCannotBeOpenedOffersRetry() throws Exception {
        PdfMainActivity screen = open("https://static.example/files/broken.pdf", null);
        TextView status = screen.findViewById(R.id.tvStatus);
        waitFor(() -> status.isShown() && "PDF加载失败，点击重试".contentEquals(status.getText()));
        assertFalse(PdfDiskCache.getPdfCacheFile(screen, "broken.pdf").exists());
        status.performClick();
        waitFor(() -> server.requests("GET", "/files/broken.pdf").size() == 2);
    }

    /**
     * A link to a PDF that carries its own query (a signed address) opens the PDF screen with the
     * whole address: gongyong's path rewriting hands it to /pdf/detail encoded, so the screen's url
     * is not cut at the link's own '&'.
     */
    @Test
    public void aPdfLinkWithItsOwnQueryOpensTheWholeAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // gongyong's path rewriting, as the app registers it
        ModuleManager.init(app, Environment.PRD, false);
        ModuleManager.register(Gongyong.INSTANCE);
        String link = "https://static.example/files/report-2024.pdf?token=7&sig=9";
        ARouter.getInstance().build(Uri.parse(link)).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PdfMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("url"));
    }

    /**
     * A reader tab shown before its address came (the report detail's 原文) loads the address that
     * comes right after, within a second of showing its empty state.
     */
    @Test
    public void aReaderGivenItsAddressRightAfterShowingEmptyLoadsIt() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", PdfReaderFragment.class.getName());
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
        PdfReaderFragment reader = (PdfReaderFragment) host.getSupportFragmentManager().getFragments().get(0);
        int before = server.requests("GET", "/files/interim-2024.pdf").size();

        reader.setPdfUrl("https://static.example/files/interim-2024.pdf");
        waitFor(() -> server.requests("GET", "/files/interim-2024.pdf").size() > before);
    }

    private static PdfMainActivity open(String url, String title) throws Exception {
        return open(url, title, true);
    }

    private static PdfMainActivity open(String url, String title, boolean shown) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the application of its first start for the whole JVM.
        Screens.routeTo(app);
        ARouter.getInstance().build("/pdf/detail").withString("url", url).withString("title", title).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PdfMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PdfMainActivity> controller = Robolectric.buildActivity(PdfMainActivity.class, intent)
                .create().start().postCreate(null).resume();
        return shown ? controller.visible().get() : controller.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
