package com.calnetor.irr.gongyong.modules.remind.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.CommentContactDao;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.RemindPersonBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The remind list (who a comment reminds) on the tenant's people kept in the store: rows under
 * their letters with the quick side bar's letter index, and the keyword search, which drops the
 * index.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindListScreenTest {

    /** The rows' pictures (the file host) are refused here, not looked up outside. */
    @ClassRule
    public static final StandInServer server = new StandInServer(null);

    /** Glide's loads end with this class, not in the next class's stand-in (as an outside call). */
    @After
    public void endPictureLoads() {
        Glide.tearDown();
    }

    @Test
    public void storedPeopleAreListedByLetterAndSearchFiltersThem() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        CommentContactDao.getInstance().saveAll(Arrays.asList(
                person(0, "陈静", "cj", "chenjing", "chenj"),
                person(1, "", "#", "#", "noname"),
                person(2, "王明", "wm", "wangming", "wangm"),
                person(3, "王芳", "wf", "wangfang", "wangf")));

        RemindListActivity activity = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rv_contact);

        // Letters first in pinyin order, then the person without a name under "#".
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("陈静", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals(new HashMap<String, Integer>() {{
            put("C", 0);
            put("W", 1);
            put("#", 3);
        }}, activity.letters);

        TextView keyword = activity.findViewById(R.id.search_keywords);
        keyword.setText("wang");
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, activity.accountList.size());
        assertEquals("王芳", activity.accountList.get(0).getName());
    }

    /** A keyword with an underscore finds the account holding it: the "_" is matched as itself. */
    @Test
    public void searchWithAnUnderscoreFindsTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        CommentContactDao.getInstance().saveAll(Arrays.asList(person(0, "陈静", "cj", "chenjing", "chen_j")));

        RemindListActivity activity = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.search_keywords)).setText("n_j");
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.accountList.size());
    }

    private static RemindPersonBean person(int sequence, String name, String firstPY, String fullPY, String account) {
        RemindPersonBean bean = new RemindPersonBean();
        bean.setSequence(sequence);
        bean.setName(name);
        bean.setFirstPY(firstPY);
        bean.setFullPY(fullPY);
        bean.setAccount(account);
        bean.setAccountWithDomain(account + "@example");
        bean.setDomain("example");
        return bean;
    }
}
