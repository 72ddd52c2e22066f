package com.calnetor.irr.selfstock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.iia.servicestock.service.stocktable.StockTableServiceImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.manager.service.Client;
import com.calnetor.irr.selfstock.common.service.SelfStockServiceImpl;
import com.calnetor.irr.selfstock.main.list.service.StockMarketSocketImpl;
import com.calnetor.irr.selfstock.search.StockSearchActivity;
import com.calnetor.irr.gongyong.modules.selfstock.view.edit.StockPoolEditActivity;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The watch-list tab (tab 0 of the main screen): signed out it offers the quick login; once the user
 * signs in, the self-stock service downloads the user's groups and stocks, the list shows them by
 * name from the stock table, the quotation service fills each row's price and change from the
 * market snapshot, and the function icons show how much is new.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfStockMainFragmentTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/selfstock-main");

    private ActivityController<AppCompatActivity> controller;
    private ActivityController<StockPoolEditActivity> editor;
    private ActivityController<StockSearchActivity> search;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        User.INSTANCE.clearUserInfo();
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // an earlier test of this JVM may have made the services or opened the stock database for
        // an application that is gone: they are made again for this one, as at the app's start
        forgetServices();
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        // the self-stock client takes the gateway address once, when it is made: made again for
        // this test's server
        Field client = Client.class.getDeclaredField("mClient");
        client.setAccessible(true);
        client.set(Client.INSTANCE, Client.INSTANCE.new NetClient());
        // the stock table module, as the app starts it; an activity coming back to the front asks
        // the server for the table
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        BusManager.getBus().post(new AppFromBackGroundEvent(this));
        IStockTableService table = ARouter.getInstance().navigation(IStockTableService.class);
        waitFor(() -> table.query("000001.XSHE") != null);
    }

    /** The signed-in user and the services' groups are static state: later tests expect nobody. */
    @After
    public void signOut() throws Exception {
        if (search != null) {
            search.pause().stop().destroy();
            AppTracking.stop();
        }
        if (editor != null) {
            editor.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.INSTANCE.loginOut();
        shadowOf(Looper.getMainLooper()).idle();
        forgetServices();
    }

    /** Takes this test's services out of ARouter's provider cache and off the bus. */
    @SuppressWarnings("unchecked")
    private static void forgetServices() throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        field.setAccessible(true);
        Map<Class<?>, Object> providers = (Map<Class<?>, Object>) field.get(null);
        for (Class<?> service : List.of(StockTableServiceImpl.class, SelfStockServiceImpl.class, StockMarketSocketImpl.class)) {
            Object instance = providers.remove(service);
            if (instance != null) {
                BusManager.getBus().unregister(instance);
            }
        }
    }

    @Test
    public void theSignedInUsersStocksAreListedWithTheirQuotes() throws Exception {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        SelfStockMainFragment tab = new SelfStockMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_no_stock_container).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnQuickLogin).getVisibility());

        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("watch-list-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());

        RecyclerView list = root.findViewById(R.id.common_recyclerview);
        // the function icons' counts are answers of their own, beside the groups' and the quotes'
        waitFor(() -> rowTexts(list, R.id.tv_cur_price).contains("1688.00")
                && "3".contentEquals(((TextView) root.findViewById(R.id.tv_remind_clue)).getText())
                && "99+".contentEquals(((TextView) root.findViewById(R.id.tv_remind_monitor)).getText()));
        assertEquals(List.of("贵州茅台", "平安银行"), rowTexts(list, R.id.tv_name));
        assertEquals(List.of("600519", "000001"), rowTexts(list, R.id.tv_code));
        assertEquals(List.of("1688.00", "10.50"), rowTexts(list, R.id.tv_cur_price));
        assertEquals(List.of("1.23%", "-0.57%"), rowTexts(list, R.id.tv_change_pct));
        assertEquals(View.GONE, root.findViewById(R.id.rl_no_stock_container).getVisibility());
        assertEquals("全部自选", ((TextView) root.findViewById(R.id.dy_title_text)).getText().toString());

        // the function icons count what is new since each was last opened
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_remind_clue)).getText().toString());
        assertEquals("99+", ((TextView) root.findViewById(R.id.tv_remind_monitor)).getText().toString());
        // white on a red of their own (the tints of the event rows are light)
        Contrast.assertReadable(root.findViewById(R.id.tv_remind_clue));
        Contrast.assertReadable(root.findViewById(R.id.tv_remind_monitor));
        // laid out on a phone's width: the column heads get room right of 名称代码, and the counts read on one line
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        View heads = root.findViewById(R.id.common_hsv_title_scrollview);
        assertTrue("the column heads are " + heads.getWidth() + " wide", heads.getWidth() >= root.findViewById(R.id.tv_sort_cur_price).getWidth());
        assertEquals(1, ((TextView) root.findViewById(R.id.tv_remind_monitor)).getLineCount());

        String body = server.requests("POST", "/rrp_market_adv/mobile/whitelist/market/ticker/snapshot")
                .get(0).bodyText();
        assertTrue(body, body.contains("\"secIdList\":[\"600519\",\"000001\"]"));

        // the bar's 编辑 and 搜索, which the code wires, show; 编辑 opens the stock pool's edit
        TextView edit = root.findViewById(R.id.dy_left_button);
        assertTrue(edit.isShown() && "编辑".contentEquals(edit.getText()));
        assertTrue(root.findViewById(R.id.dy_right_button).isShown());
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the tab started on opening
        }
        edit.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StockPoolEditActivity.class.getName(), started.getComponent().getClassName());

        // the edit: 返回 says its word, each row and 全选 show their check box, 删除 and 添加到 read
        // with nothing selected, and 添加到 is a control with a height
        editor = Robolectric.buildActivity(StockPoolEditActivity.class, started).setup();
        View screen = editor.get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        TextView back = screen.findViewById(R.id.leftButton);
        assertTrue(back.isShown() && "返回".contentEquals(back.getText()));
        ViewGroup rows = screen.findViewById(R.id.itemList);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNotNull("row " + i + "'s check box", ((ImageView) rows.getChildAt(i).findViewById(R.id.itemIconSelect)).getDrawable());
        }
        assertNotNull("全选's check box", ((ImageView) screen.findViewById(R.id.img_select_all)).getDrawable());
        View add = screen.findViewById(R.id.ll_add);
        assertTrue("添加到 is " + add.getHeight() + " high", add.isShown() && add.getHeight() > 0);
        for (TextView counter : List.of((TextView) screen.findViewById(R.id.tv_delete), (TextView) add.findViewById(R.id.tv_add_to))) {
            assertEquals(counter.getText() + " is opaque", 255, Color.alpha(counter.getCurrentTextColor()));
        }
    }

    @Test
    public void theSearchNamesNoGroupForAStockOnlyInTheSuperGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the search's history page records its showing through the app's tracking
        AppTracking.start(app);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SelfStockMainFragment tab = new SelfStockMainFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("watch-list-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
        RecyclerView list = root.findViewById(R.id.common_recyclerview);
        waitFor(() -> rowTexts(list, R.id.tv_name).contains("贵州茅台"));

        Screens.routeTo(app);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the tab started on opening
        }
        root.findViewById(R.id.dy_right_button).performClick();
        search = Robolectric.buildActivity(StockSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View screen = search.get().getWindow().getDecorView();
        EditText input = ((DYSearchBar) screen.findViewById(R.id.search_bar)).getEditText().getEditText();
        RecyclerView found = screen.findViewById(R.id.common_recyclerview);
        // 贵州茅台 is only in 全部自选, the super group, whose name the row leaves out
        input.setText("600519");
        waitFor(() -> rowTexts(found, R.id.tv_name).equals(List.of("贵州茅台")));
        assertEquals(View.GONE, found.getChildAt(0).findViewById(R.id.view_group).getVisibility());
        // 宁德时代 is in 新能源
        input.setText("300750");
        waitFor(() -> rowTexts(found, R.id.tv_name).equals(List.of("宁德时代")));
        assertEquals("已添加在\"新能源\"", ((TextView) found.getChildAt(0).findViewById(R.id.tv_groups)).getText().toString());
    }

    @Test
    public void signingOutHidesTheClueCount() throws Exception {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SelfStockMainFragment tab = new SelfStockMainFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("watch-list-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
        TextView clue = root.findViewById(R.id.tv_remind_clue);
        waitFor(() -> "3".contentEquals(clue.getText())
                && "99+".contentEquals(((TextView) root.findViewById(R.id.tv_remind_monitor)).getText()));
        assertEquals(View.VISIBLE, clue.getVisibility());

        // the next person at the phone sees no count of the one who signed out
        UserManager.INSTANCE.loginOut();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, clue.getVisibility());
    }

    @Test
    public void theHotStocksShowAgainWhenTheTabsViewIsMadeAgain() throws Exception {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SelfStockMainFragment tab = new SelfStockMainFragment();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> hotStockNames(tab.getView()).contains("宁德时代"));

        // the tab leaves and comes back (as from the back stack): its view is made again
        manager.beginTransaction().detach(tab).commitNow();
        manager.beginTransaction().attach(tab).commitNow();
        waitFor(() -> hotStockNames(tab.getView()).contains("宁德时代"));
    }

    /** The names in the hot-stock sheet's rows shown. */
    private static List<String> hotStockNames(View root) {
        return rowTexts(root.findViewById(R.id.bottom_sheet_view).findViewById(R.id.common_recyclerview), R.id.tv_name);
    }

    /** The texts of one view in each stock row shown, the add-stock row left out. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
