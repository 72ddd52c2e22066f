package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The contacts screen (ContactActivity, route /rrpuser/contacts) as the program opens it: the
 * group grid, whose pictures Glide decodes on its own threads (with the host's native graphics, as
 * ./start draws), and the contacts from the server under their letters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/contact-store");

    @Test
    public void groupsWithTheirPicturesAndContactsAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        ARouter.getInstance().build("/rrpuser/contacts").navigation(app);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        RecyclerView groups = activity.findViewById(R.id.rv_contact_group);
        // the pictures and the server's contacts (getAllContacts) arrive in either order
        waitFor(() -> groups.getChildCount() == 2
                && icon(groups.getChildAt(0)) instanceof BitmapDrawable && icon(groups.getChildAt(1)) instanceof BitmapDrawable
                && Screens.shownTexts(activity.getWindow().getDecorView()).contains("未命名用户"));
        // the brokers' picture, then the others' (the grid's first two groups for a user outside a tenant)
        assertEquals(0xFF3D7DFF, centre(icon(groups.getChildAt(0))));
        assertEquals(0xFFF5A623, centre(icon(groups.getChildAt(1))));

        List<String> texts = Screens.shownTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("券商分组", "其他分组", "陈静", "王明", "未命名用户")));
        // each group's name on one line in its cell of the grid
        for (int i = 0; i < groups.getChildCount(); i++) {
            assertEquals(1, ((TextView) groups.getChildAt(i).findViewById(R.id.text)).getLineCount());
        }
    }

    private static Drawable icon(View groupItem) {
        return ((ImageView) groupItem.findViewById(R.id.icon)).getDrawable();
    }

    private static int centre(Drawable drawable) {
        android.graphics.Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Runs the main looper (where the replies and Glide's pictures arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
