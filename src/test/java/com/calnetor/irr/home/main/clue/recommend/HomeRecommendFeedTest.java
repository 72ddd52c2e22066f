package com.calnetor.irr.home.main.clue.recommend;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.main.clue.follow.HomeFollowFragment;
import com.calnetor.irr.home.main.clue.common.cards.normal.RecommendNormalCard;
import com.calnetor.irr.home.main.clue.follow.cards.recommend.RecommendColumnCard;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.server.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend page of the home tab (its view model is shared through the hosting activity, as
 * HomeRecommendV2Fragment gets it): a refresh asks for the hot clues, then for the feed
 * (POST whitelist/feed/list/v9), and the first item is shown by the card the page's list makes for
 * its type (a text clue: RecommendNormalCard) with its title and column.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFeedTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/home-recommend");

    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Clears the activity's view models: the feed view model leaves the bus.
        host.pause().stop().destroy();
    }

    @Test
    public void refreshLoadsTheFeedAndTheFirstCardShowsItsClue() throws Exception {
        FragmentActivity activity = host.get();
        HomeRecommendFeedViewModel viewModel = new ViewModelProvider(activity).get(HomeRecommendFeedViewModel.class);
        viewModel.onRefresh();
        for (int i = 0; i < 200 && viewModel.getListData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<FeedListBean.DataBean.ListBean> items = viewModel.getListData().getValue();
        assertNotNull("the feed arrives", items);
        // No hot clues: the list starts with the feed itself, in the server's order.
        assertEquals(2, items.size());
        assertEquals(9201L, items.get(0).getId());

        RecommendNormalCard card = new RecommendNormalCard(activity);
        card.setBean(items.get(0));
        assertEquals("钢铁行业去库存加速，龙头毛利率回升",
                ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("行业观察", ((TextView) card.findViewById(R.id.tv_column_name)).getText().toString());

        // The hot clues are asked for first, then the feed with the page size and no ids shown yet.
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/whitelist/feed/hot/v5").size());
        List<RecordedRequest> feed = server.requests("POST", "/rrp_mammon/mobile/whitelist/feed/list/v9");
        assertEquals(1, feed.size());
        JSONObject body = new JSONObject(feed.get(0).bodyText());
        assertEquals(10, body.getInt("size"));
        assertEquals("", body.getString("feedIds"));
        assertTrue(server.outsideCalls().isEmpty());
    }

    /**
     * The follow page (HomeFollowFragment) of a signed-out user asks for the feed
     * (GET whitelist/feed/list/v3) and shows a text clue with its normal card, whose image grid
     * (ImageContainerViewV2) is the library's GridLayout; above it, the row the page adds itself
     * (type RECOMMEND_COLUMN_LIST): the recommended-columns card (GET whitelist/column/promotion/list).
     */
    @Test
    public void theFollowPageShowsTheRecommendedColumnsThenATextClue() throws Exception {
        HomeFollowFragment page = new HomeFollowFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !(shown.contains("光伏组件排产环比回升") && shown.contains("半导体观察")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            collectTexts(page.getView(), shown);
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("专栏推荐", "半导体观察", "光伏组件排产环比回升")));
        assertTrue(shown.toString(), shown.indexOf("专栏推荐") < shown.indexOf("光伏组件排产环比回升"));
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/whitelist/feed/list/v3").size());
    }

    /**
     * A card that showed a video clue's picture (content type 4: the play mark over it) and is
     * reused for a clue whose first material has no picture shows neither the picture nor the mark.
     */
    @Test
    public void aReusedCardDropsThePlayMarkWithThePicture() {
        RecommendNormalCard card = new RecommendNormalCard(host.get());
        card.setBean(clue(4, "http://127.0.0.1/cover.jpg"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_thumb).getVisibility());
        card.setBean(clue(4, ""));
        assertEquals(View.GONE, card.findViewById(R.id.iv_feed_image).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.iv_thumb).getVisibility());
    }

    private static FeedListBean.DataBean.ListBean clue(int contentType, String imgUrl) {
        FeedListBean.DataBean.ListBean bean = new FeedListBean.DataBean.ListBean();
        bean.setContentType(contentType);
        FeedListBean.DataBean.ListBean.MaterialListBean material = new FeedListBean.DataBean.ListBean.MaterialListBean();
        material.setImgUrl(imgUrl);
        bean.setMaterialList(List.of(material));
        return bean;
    }

    /**
     * A signed-in user taps follow on a recommended column and the server refuses it (no reply for
     * PUT column/follow/41): after the failure toast the row shows the column unfollowed again.
     */
    @Test
    public void aRefusedFollowShowsTheColumnUnfollowedAgain() throws Exception {
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("home-follow-user");
        User.INSTANCE.setTokenBean(token);
        try {
            RecommendColumnCard card = new RecommendColumnCard(host.get());
            host.get().setContentView(card);
            card.visible();
            for (int i = 0; i < 200 && card.findViewById(R.id.btn_follow) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            card.findViewById(R.id.btn_follow).performClick();
            for (int i = 0; i < 200 && !"操作失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            CheckedTextView follow = card.findViewById(R.id.btn_follow);
            assertFalse(follow.isChecked());
            assertEquals("+关注", follow.getText().toString());
        } finally {
            User.INSTANCE.clearUserInfo();
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
