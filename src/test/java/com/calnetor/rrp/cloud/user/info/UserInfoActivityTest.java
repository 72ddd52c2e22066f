package com.calnetor.rrp.cloud.user.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The profile screen shows the profile the server gives, and saving a new nickname sends the
 * whole profile back with that nickname (read back from the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/user-info");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void showsTheProfileAndSavesTheNewNickname() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        // The profile arrives asynchronously, so the test polls until the nickname shows.
        waitFor(() -> "Lin Yue".contentEquals(nickname.getText()));
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("nrrp", server.requests("GET", "/account/v2/profile").get(0).queryParameter("appId"));

        activity.findViewById(R.id.ll_nickname).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input is found by type, searching its view tree, since no id is used.
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(" Lin Yue 2 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> !server.requests("POST", "/account/v2/profile").isEmpty());
        JsonObject sent = JsonParser.parseString(server.requests("POST", "/account/v2/profile").get(0).bodyText()).getAsJsonObject();
        // The spaces typed around the nickname are trimmed before sending.
        assertEquals("Lin Yue 2", sent.get("nickName").getAsString());
        // Fields not edited go back as the server gave them: the gender as its code rather than
        // the label shown, and the mail unchanged.
        assertEquals("F", sent.get("sex").getAsString());
        assertEquals("lin.yue@example.com", sent.get("mail").getAsString());
    }

    /**
     * Polls for up to ten seconds of wall time, idling the main looper and sleeping 20 ms between
     * checks; on timeout it returns quietly and the next assertion fails. The final idle runs what
     * was posted after the condition turned true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null when none is found.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
