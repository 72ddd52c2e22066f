package com.calnetor.irr.my.main;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.my.My;
import com.calnetor.irr.my.R;
import com.calnetor.irr.my.main.common.MyCoreEnum;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.sales.ISalesService;
import com.calnetor.irr.rrp_api.sales.bean.SalesInfoBean;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The my tab (MyMainFragment, the main screen's fifth tab) hosted in an activity: for a signed-in
 * user it shows the account's nickname, the points rank of the points service and the asset
 * counts, all from the server (server/my-tab); signed out it offers the login instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMainFragmentTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/my-tab");

    private ActivityController<AppCompatActivity> screen;

    private AppCompatActivity host;

    private MyMainFragment fragment;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Cloud.INSTANCE.setProductId("9");
        RouteTables.INSTANCE.register();
        // balance's root table is not built yet: its group table (the points service) is indexed
        // as the start command does
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        index.setAccessible(true);
        ((Map<String, Class<?>>) index.get(null)).putIfAbsent("balance",
                Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$balance"));
        ARouter.init(app);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = screen.get();
    }

    /**
     * The signed-in user and the app-wide bus are static state: later tests expect nobody signed in
     * and no tab listening for logins (the tab leaves the bus when destroyed, its view model when
     * cleared).
     */
    @After
    public void signOutAndLeaveTheBus() {
        if (fragment != null) {
            BusManager.getBus().unregister(new ViewModelProvider(fragment).get(MyViewModel.class));
        }
        screen.pause().stop().destroy();
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void aSignedInUserSeesTheirNamePointsAndAssets() {
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("my-tab-user");
        User.INSTANCE.setTokenBean(token);

        View root = show();
        TextView name = root.findViewById(R.id.tvUserName);
        TextView points = root.findViewById(R.id.tv_point_remind);
        TextView orders = root.findViewById(R.id.tv_order_count);
        waitFor(() -> "小张".contentEquals(name.getText())
                && points.getText().toString().contains("积分超过")
                && "2".contentEquals(orders.getText()));

        assertEquals("昨天积分超过85.2%的人", points.getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_coupon_count)).getText().toString());
        assertEquals("¥50", ((TextView) root.findViewById(R.id.tv_wallet)).getText().toString());
        assertEquals("12", ((TextView) root.findViewById(R.id.tv_collect_count)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.base_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cl_vip_card).getVisibility());
        // the labels under the counts, on white
        for (int id : new int[] {R.id.v_order_area, R.id.v_coupon_area, R.id.v_wallet_area, R.id.v_collect_area}) {
            Contrast.assertReadable(root.findViewById(id));
        }
    }

    @Test
    public void signedOutTheTabOffersTheLoginAndAsksForNothingOfTheUsers() {
        int before = server.requests("GET", "/rrp_mammon/mobile/user/assets").size();
        View root = show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("登录/注册", ((TextView) root.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.base_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_vip_card).getVisibility());
        // the member card's texts on its yellow: 普通用户, 升级 and 立即开通
        TextView upgrade = root.findViewById(R.id.tv_vip_label);
        waitFor(() -> upgrade.getText().toString().startsWith("升级"));
        for (int id : new int[] {R.id.tvVipLevel, R.id.tv_vip_label, R.id.tv_vip_btn}) {
            Contrast.assertReadable(root.findViewById(id));
        }
        assertEquals(before, server.requests("GET", "/rrp_mammon/mobile/user/assets").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMessageAndSettingsButtonsShowTheirWordsOnTheBlueHeader() {
        View root = show();
        // the header's blue, under the bar that holds the buttons
        for (int button : new int[] {R.id.btnMessage, R.id.btnSettings}) {
            Drawable icon = ((ImageView) root.findViewById(button)).getDrawable();
            Contrast.assertVisible(icon, (View) root.findViewById(R.id.ivAvatar).getParent());
            // a word (消息, 设置) inks a part of its box, in strokes; a plain square inks all of it
            Bitmap drawn = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Drawable copy = icon.getConstantState().newDrawable();
            copy.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
            copy.draw(new Canvas(drawn));
            int inked = 0;
            for (int x = 0; x < drawn.getWidth(); x++) {
                for (int y = 0; y < drawn.getHeight(); y++) {
                    inked += Color.alpha(drawn.getPixel(x, y)) > 127 ? 1 : 0;
                }
            }
            double share = inked / (double) (drawn.getWidth() * drawn.getHeight());
            assertTrue("inked share " + share, share > 0.1 && share < 0.5);
        }
    }

    /** The core functions open in the function cells, the ones they show in once rebuilt. */
    @Test
    public void theCoreFunctionsShowInTheFunctionCells() {
        RecyclerView core = show().findViewById(R.id.coreRecyclerView);
        core.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        core.layout(0, 0, 480, core.getMeasuredHeight());
        assertEquals("我的积分", ((TextView) core.getChildAt(0).findViewById(R.id.tvFuncName)).getText().toString());
    }

    /** The sales contact stored before stays when the sales request fails (no reply in server/my-tab): the core functions still offer it. */
    @Test
    public void aFailedSalesRequestKeepsTheStoredSalesContact() {
        // the context that the push SDK's start hands its network layer, where the service keeps its copy
        anet.channel.util.Utils.context = host.getApplicationContext();
        ISalesService sales = ARouter.getInstance().navigation(ISalesService.class);
        sales.clearCache();
        SPUtils.getInstance().put(host, "sales_info", "{\"serviceKey\":\"sales-key-1\"}", My.INSTANCE);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("my-tab-user");
        User.INSTANCE.setTokenBean(token);

        RecyclerView core = show().findViewById(R.id.coreRecyclerView);
        List<SalesInfoBean> posted = new ArrayList<>();
        new ViewModelProvider(fragment).get(MyViewModel.class).getSalesManResource().observeForever(posted::add);
        waitFor(() -> !posted.isEmpty());
        sales.clearCache();

        assertEquals(MyCoreEnum.values().length, core.getAdapter().getItemCount());
    }

    /** A shared link with a port and a fragment keeps both when the stored sales contact's key is added. */
    @Test
    public void aSharedLinkKeepsItsPortAndFragmentWithTheSalesKey() {
        anet.channel.util.Utils.context = host.getApplicationContext();
        ISalesService sales = ARouter.getInstance().navigation(ISalesService.class);
        sales.clearCache();
        SPUtils.getInstance().put(host, "sales_info", "{\"serviceKey\":\"sales-key-1\"}", My.INSTANCE);

        String shared = sales.appendSalesKey("https://h5.example.com:8443/report?id=7#summary");
        sales.clearCache();

        assertEquals("https://h5.example.com:8443/report?id=7&serviceKey=sales-key-1#summary", shared);
    }

    private View show() {
        fragment = MyMainFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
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
        assertTrue("the my tab did not fill in time", condition.getAsBoolean());
    }
}
