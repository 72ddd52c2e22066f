package com.calnetor.iia.stockmarket.marketv3;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel;
import com.calnetor.iia.stockmarket.marketv3.common.view.TransactionTrendView;
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendDetailView;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quote panel of the plate, index and stock detail pages (their marketInfoView): the trend
 * view model asks the market statistics for the security and the panel shows its price, change
 * and figures, coloured against the previous close. (The pages themselves wait for the stock
 * market module; the panel is placed in an activity as they place it.)
 */
@RunWith(RobolectricTestRunner.class)
public class QuotePanelTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-chart");

    private static class Panel {
        TransactionTrendViewModel viewModel;
        TransactionTrendDetailView view;
    }

    private Panel open(String id, String type, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        Panel panel = new Panel();
        panel.view = new TransactionTrendDetailView(activity);
        activity.setContentView(panel.view);
        panel.viewModel = new ViewModelProvider(activity).get(TransactionTrendViewModel.class);
        panel.view.setViewModel(panel.viewModel);
        panel.viewModel.start(id, type, name);
        TextView index = panel.view.findViewById(R.id.tv_index);
        for (int i = 0; i < 200 && "".contentEquals(index.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        panel.viewModel.stop();
        return panel;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static TextView valueOf(View panel, int kvId) {
        ViewGroup kv = panel.findViewById(kvId);
        return (TextView) kv.getChildAt(1);
    }

    @Test
    public void platePanelShowsItsQuoteFromTheMarketStatistics() throws Exception {
        Panel panel = open("010001", "industry", "银行");
        View v = panel.view;

        assertEquals("1523.46", ((TextView) v.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("+0.81%", ((TextView) v.findViewById(R.id.tv_change_pct)).getText().toString());
        // a plate shows its traded amount, not a market value, and has no detail popup arrow
        assertTrue(texts(v.findViewById(R.id.kv_6)).contains("金额"));
        assertEquals(View.GONE, v.findViewById(R.id.iv_arrow).getVisibility());
        int rise = SkinColorUtils.getSkinColor(RuntimeEnvironment.getApplication(), "tc_market_zhang");
        int fall = SkinColorUtils.getSkinColor(RuntimeEnvironment.getApplication(), "tc_market_die");
        assertEquals(rise, ((TextView) v.findViewById(R.id.tv_index)).getCurrentTextColor());
        // high above the previous close is a rise, low below it a fall
        assertEquals("1530.02", valueOf(v, R.id.kv_1).getText().toString());
        assertEquals(rise, valueOf(v, R.id.kv_1).getCurrentTextColor());
        assertEquals(fall, valueOf(v, R.id.kv_2).getCurrentTextColor());
        // no opening price yet (0): shown as missing, not as 0.00
        assertEquals("--", valueOf(v, R.id.kv_3).getText().toString());

        com.calnetor.irrpro.server.RecordedRequest request =
                server.requests("GET", "/rrp_market_adv/mobile/whitelist/market/statistics/v2").get(0);
        assertEquals("010001", request.queryParameter("ticker"));
        assertEquals("industry", request.queryParameter("type"));
        assertTrue(server.outsideCalls().isEmpty());
    }

    @Test
    public void stockPanelShowsMarketValueAndTheDetailArrow() throws Exception {
        Panel panel = open("600000", "stock", "浦发银行");
        View v = panel.view;

        assertEquals("10.35", ((TextView) v.findViewById(R.id.tv_index)).getText().toString());
        int fall = SkinColorUtils.getSkinColor(RuntimeEnvironment.getApplication(), "tc_market_die");
        assertEquals(fall, ((TextView) v.findViewById(R.id.tv_change)).getCurrentTextColor());
        assertTrue(texts(v.findViewById(R.id.kv_6)).contains("市值"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_arrow).getVisibility());
        // the header of the whole panel gets the industry and the rounded diagnosis score
        TransactionTrendView.DataBean data = panel.viewModel.getTransactionTrendLiveData().getValue();
        assertNotNull(data);
        assertEquals("银行", data.getHeaderData().getIndustryName());
        assertEquals("88分", data.getHeaderData().getScore());
    }

    @Test
    public void theStockPanelOpensItsDetailPopupOnceTheQuoteHasShownTheArrow() throws Exception {
        Panel panel = open("600000", "stock", "浦发银行");
        assertEquals(View.VISIBLE, panel.view.findViewById(R.id.iv_arrow).getVisibility());
        // the stock page enables the popup after the quote is on screen (openTrendExpandDetail)
        panel.view.enableExpandDetail();
        assertTrue(panel.view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.viewModel.isPopup());
        assertEquals(View.INVISIBLE, panel.view.findViewById(R.id.iv_arrow).getVisibility());
    }
}
