package com.calnetor.irrpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.clue.player.PlayerMainActivity;
import com.calnetor.iia.news.selfclue.SelfClueMainActivity;
import com.calnetor.iia.report.main.ReportMainActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataPictureActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.industry.StockIndustryWebViewActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Clicked pictures that told nothing (a plain square, dot or none) show the word their code implies, readable on what is behind them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonsShowWhatTheyDoTest {

    /**
     * The report home's and the watch-list clues' 返回, the player's 播放 and 下一个 (white on its dark
     * screen), the industry chain page's 收藏 / 分享 and the research picture's 收藏 (on its grey). No data.
     */
    @Test
    public void theFeedScreensButtonsShowWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        AppTracking.start(app);
        try (StandInServer server = new StandInServer(null).start()) {
            says(open(ReportMainActivity.class, null), R.id.btn_back, "返回");
            says(open(SelfClueMainActivity.class, null), R.id.btn_back, "返回");
            Activity player = open(PlayerMainActivity.class, null);
            says(player, R.id.btn_control, "播放");
            says(player, R.id.btn_next, "下一个");
            Activity chain = open(StockIndustryWebViewActivity.class, new Intent(app, StockIndustryWebViewActivity.class)
                    .putExtra("id", "1").putExtra("title", "产业链").putExtra("url", "http://example.com/chain"));
            says(chain, R.id.iv_save, "收藏");
            says(chain, R.id.iv_share, "分享");
            says(open(ResearchDataPictureActivity.class, null), R.id.iv_save, "收藏");
        } finally {
            for (ActivityController<? extends Activity> screen : screens) {
                screen.pause().stop().destroy();
            }
            AppTracking.stop();
        }
    }

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static void says(Activity screen, int id, String word) {
        IconWord.assertSays(word, (ImageView) screen.findViewById(id));
    }
}
