/*
 * Robolectric tests call the help and web-mail manager singletons against a StandInServer that
 * serves the replies under server/helpmail. Each call blocks on the first value its observable
 * emits, and the test checks the parsed bean, then the request the server recorded: its query
 * parameters or its form body. Before each test, setUp initialises Utils, sets product id 9 and
 * clears the user, so every request goes out signed out.
 */
package com.calnetor.common_cloud;

import com.calnetor.common_cloud.help.HelpManager;
import com.calnetor.common_cloud.help.bean.HelpDetailBean;
import com.calnetor.common_cloud.help.bean.HelpListBean;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.webmail.NotificationEnum;
import com.calnetor.common_cloud.webmail.WebMailManager;
import com.calnetor.common_cloud.webmail.bean.BaseNetBean;
import com.calnetor.common_cloud.webmail.bean.WebMailBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The help articles and the in-app letters (web mail) of the settings and notification screens,
 * from the gateway: a help page and an article, a page of a style's letters, clearing a style,
 * and the unread dot, which follows the styles' unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpWebMailTest {

    /**
     * As a ClassRule, a single server serves every test in the class, and requests() lists
     * everything it has received; each path read here is called by one test only, so get(0) is
     * that test's call.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/helpmail");

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        Cloud.INSTANCE.setProductId("9");
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void helpListAndArticle() {
        // Page 1 with size 100; the asserts below check that both values arrive as the pageNow and
        // pageSize query parameters.
        HelpListBean list = HelpManager.INSTANCE.sendGetHelpList(1, 100).blockingFirst();
        List<HelpListBean.DataBeanX.DataBean> articles = list.getData().getData();
        assertEquals(2, articles.size());
        assertEquals(7, articles.get(1).getId());
        assertEquals("在行情页点击加号即可添加", articles.get(0).getSubtitle());
        RecordedRequest request = server.requests("GET", "/help/list").get(0);
        assertEquals("1", request.queryParameter("pageNow"));
        assertEquals("100", request.queryParameter("pageSize"));

        // The article's id is taken from the first list entry and passed on as a string.
        HelpDetailBean article = HelpManager.INSTANCE.sendGetHelpDetail(String.valueOf(articles.get(0).getId()))
                .blockingFirst();
        assertTrue(article.getData().getContent().contains("<b>加号</b>"));
    }

    @Test
    public void lettersOfAStyleAndClearingThem() {
        // Asks for page 2 with size 20 of the activity-notice style for device dev-1; the style
        // goes out as the enum constant's name.
        WebMailBean page = WebMailManager.INSTANCE.getWebMailListByType(2, 20,
                NotificationEnum.ACTIVITY_NOTICE.name(), "", "dev-1").blockingFirst();
        // The total count covers every page, not only the page just returned.
        assertEquals(21, page.getContent().getTotalcount());
        WebMailBean.ContentBean.NewListBean letter = page.getContent().getNewList().get(0);
        assertEquals("calnetor://rrpmy/notice/activity", letter.getUrl());
        assertEquals(1700000000000L, letter.getReceiveTimestamp());
        RecordedRequest request = server.requests("GET", "/webmail/list").get(0);
        assertEquals("2", request.queryParameter("pageNow"));
        assertEquals("ACTIVITY_NOTICE", request.queryParameter("style"));
        assertEquals("dev-1", request.queryParameter("deviceId"));

        // Both the style and the new status go out in the body of a POST, and a code of 1 is the
        // answer the test expects.
        BaseNetBean answer = WebMailManager.INSTANCE.setAllWebMailReaded("CALENDAR_REMIND", "DELETED", "dev-1")
                .blockingFirst();
        assertEquals(1, answer.getCode());
        // The body is checked as text for its form pairs; their order is not checked.
        String body = server.requests("POST", "/webmail/status").get(0).bodyText();
        assertTrue(body, body.contains("style=CALENDAR_REMIND") && body.contains("status=DELETED"));
    }

    /**
     * The styles are passed as a single comma-separated string, and the dot is true only if at
     * least one listed style has an unread count above zero.
     */
    @Test
    public void unreadDotOnlyWhenSomeStyleHasUnreadLetters() {
        // DATA_REMIND has 2 unread letters.
        assertTrue(WebMailManager.INSTANCE.hasUnreadedMail("ACTIVITY_NOTICE,DATA_REMIND,INDU_ROTATE",
                "dev-1", "app").blockingFirst());
        // 0 unread, and a style whose summary has no count at all.
        assertFalse(WebMailManager.INSTANCE.hasUnreadedMail("ACTIVITY_NOTICE,INDU_ROTATE",
                "dev-1", "app").blockingFirst());
    }
}
