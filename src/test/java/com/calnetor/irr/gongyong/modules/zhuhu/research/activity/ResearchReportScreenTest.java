package com.calnetor.irr.gongyong.modules.zhuhu.research.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone.PictureOneActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoInfoBean;
import com.calnetor.irr.gongyong.modules.news.detail.InquiryWebViewActivity;
import com.calnetor.irr.gongyong.modules.relationmap.RelationMapDetailActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit.ContactEditActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.IconWord;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The research report list (/rrpuser/research/report): the reports of the page's list, with their
 * authors and their stocks as tags (server/research-report).
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchReportScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/research-report");

    private ActivityController<ResearchReportActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the contact store, opened as the start opens it before any screen reaches the contact manager
        IrrOldSqlitManager.INSTANCE.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        Map<String, Class<?>> groups = warehouse("groupsIndex");
        Map<String, Object> routes = warehouse("routes");
        if (!routes.containsKey("/rrpuser/research/report")) {
            // the group table of the program, while the module's root table does not build yet
            groups.put("rrpuser", Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$rrpuser"));
        }
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReportsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrpuser/research/report").navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);

        screen = Robolectric.buildActivity(ResearchReportActivity.class, started[0]).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains("张伟")));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("张伟")));
        assertTrue(shown.toString(), shown.contains("隆基绿能"));
        assertEquals("1", server.requests("GET", "/rrp_adventure/mobile/reports").get(0).queryParameter("pageNow"));
    }

    /**
     * Title-bar right controls that the code wires show their word, and a tap does
     * their job. 研报's right button (日期, a word picture) opens the month range picker; the new
     * contact's 保存 checks the form (姓名不能为空) and starts the save; the placement's 公告, which its code
     * shows for an announcement, opens it; the relation map's chart/list switch shows and switches.
     * Before, none of the four showed (the contact screen and the React screens had no title bar).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarsRightControlsShowTheirWordsAndWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(ResearchReportActivity.class).setup();
        DYTitleBar bar = screen.get().findViewById(R.id.titleBar);
        TextView dates = bar.getRightButton();
        assertTrue("研报 shows its right button", dates.isShown());
        ImageView picture = new ImageView(app);
        picture.setImageDrawable(dates.getCompoundDrawables()[2]);
        IconWord.assertSays("日期", picture);
        dates.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field popup = ResearchReportActivity.class.getDeclaredField("mDatePopWindow");
        popup.setAccessible(true);
        assertTrue("日期 opens the month picker", ((PopupWindow) popup.get(screen.get())).isShowing());
        ((PopupWindow) popup.get(screen.get())).dismiss();
        screen.pause().stop().destroy();
        screen = null;

        ActivityController<ContactEditActivity> contact = Robolectric.buildActivity(ContactEditActivity.class).setup();
        View save = Screens.find(contact.get().getWindow().getDecorView(), "保存");
        assertNotNull("the new contact shows 保存", save);
        save.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.get().findViewById(R.id.et_name)).setText("李雷");
        Thread.sleep(600); // the title bar takes one tap per 500 ms
        save.performClick();
        // the save is under way: 保存 takes no second tap until the reply comes
        assertFalse("保存 starts the save", save.isClickable());
        contact.pause().stop().destroy();

        VequSpoInfoBean info = new VequSpoInfoBean();
        info.setAnnouncementId("7001");
        Intent withAnnouncement = new Intent(app, VequSpoDetailActivity.class).putExtra("bundle_vequ_spo_info", info);
        ActivityController<VequSpoDetailActivity> placement = Robolectric.buildActivity(VequSpoDetailActivity.class, withAnnouncement).setup();
        View announcement = Screens.find(placement.get().getWindow().getDecorView(), "公告");
        assertNotNull("the placement with an announcement shows 公告", announcement);
        shadowOf(app).clearNextStartedActivities();
        announcement.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("公告 opens the announcement", opened);
        assertEquals(InquiryWebViewActivity.class.getName(), opened.getComponent().getClassName());
        placement.pause().stop().destroy();

        // The relation map (BaseTitleActivity.setIconRight) shows its chart/list switch once its page
        // has loaded; a tap switches the view and the switch's picture.
        Intent company = new Intent(app, RelationMapDetailActivity.class).putExtra("id", "1001");
        ActivityController<RelationMapDetailActivity> map = Robolectric.buildActivity(RelationMapDetailActivity.class, company).setup();
        Method loaded = RelationMapDetailActivity.class.getDeclaredMethod("onWebViewCompleted", JSONObject.class);
        loaded.setAccessible(true);
        loaded.invoke(map.get(), new JSONObject());
        TextView viewSwitch = ((DYTitleBar) map.get().findViewById(R.id.titleBar)).getRightButton();
        assertTrue("the relation map shows its chart/list switch", viewSwitch.isShown());
        Drawable tree = viewSwitch.getCompoundDrawables()[2];
        assertNotNull("the switch has its picture", tree);
        viewSwitch.performClick();
        assertTrue("a tap switches the picture", viewSwitch.getCompoundDrawables()[2] != tree);
        map.pause().stop().destroy();
    }

    /**
     * The relation map's chart/list switch, off for 500 ms after a tap, works again when the user
     * comes back to the map after leaving it within those 500 ms.
     */
    @Test
    public void theRelationMapsSwitchWorksAgainAfterLeavingTheMapRightAfterATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent company = new Intent(app, RelationMapDetailActivity.class).putExtra("id", "1001");
        ActivityController<RelationMapDetailActivity> map = Robolectric.buildActivity(RelationMapDetailActivity.class, company).setup();
        Method loaded = RelationMapDetailActivity.class.getDeclaredMethod("onWebViewCompleted", JSONObject.class);
        loaded.setAccessible(true);
        loaded.invoke(map.get(), new JSONObject());
        TextView viewSwitch = ((DYTitleBar) map.get().findViewById(R.id.titleBar)).getRightButton();
        viewSwitch.performClick();
        map.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        map.resume();
        assertTrue("the switch works again", viewSwitch.isEnabled());
        map.pause().stop().destroy();
    }

    /**
     * The list's sort headers show their words (时间, 重要性), and a tap on 重要性 sorts
     * (the list asks again with order=priority:asc, the header turns blue with its arrow) instead of
     * ending the app, as decoding the arrow (ic_arrow_btn_top, a shape) as a bitmap did. The picture
     * viewer's 查看原文, which its code shows unless the picture is a note's, shows its word.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSortHeadersAndTheViewersSourceSayTheirWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(ResearchReportActivity.class).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains("张伟")));
        assertNotNull("the list shows 时间: " + texts(root), Screens.find(root, "时间"));
        TextView importance = (TextView) Screens.find(root, "重要性");
        assertNotNull("the list shows 重要性: " + texts(root), importance);
        int asked = server.requests("GET", "/rrp_adventure/mobile/reports").size();
        importance.performClick();
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/reports").size() > asked);
        assertEquals("priority:asc", server.requests("GET", "/rrp_adventure/mobile/reports").get(asked).queryParameter("order"));
        assertEquals("重要性", importance.getText().toString());
        assertEquals(app.getResources().getColor(R.color.color_B1), importance.getCurrentTextColor());
        assertNotNull("重要性 shows its arrow", importance.getCompoundDrawables()[2]);
        screen.pause().stop().destroy();
        screen = null;

        ActivityController<PictureOneActivity> viewer = Robolectric.buildActivity(PictureOneActivity.class).setup();
        assertNotNull("the picture viewer shows 查看原文: " + texts(viewer.get().getWindow().getDecorView()),
                Screens.find(viewer.get().getWindow().getDecorView(), "查看原文"));
        viewer.pause().stop().destroy();
        Intent note = new Intent(app, PictureOneActivity.class).putExtra("bundle_picture_note", true);
        viewer = Robolectric.buildActivity(PictureOneActivity.class, note).setup();
        assertFalse("a note's picture hides 查看原文", viewer.get().findViewById(R.id.tv_watch_source).isShown());
        viewer.pause().stop().destroy();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
