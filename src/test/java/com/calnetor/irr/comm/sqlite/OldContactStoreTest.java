package com.calnetor.irr.comm.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AnalystManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The old contact and analyst store of "irr.db": IrrOldSqlitManager opens it (its legacy tables
 * built from the table.xml asset), ContactManager and AnalystManager fill it from the server
 * stand-in and read it back; a logout empties the contacts again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldContactStoreTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/contact-store");

    @Test
    public void contactsAndAnalystsFromTheServerAreKeptInTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        IrrOldSqlitManager.INSTANCE.init(app);

        List<Object> replies = new ArrayList<>();
        ContactManager.INSTANCE.requestContactAllByTimestamp(replies::add);
        waitFor(() -> !replies.isEmpty());

        // Letters first in pinyin order, then the contact without a name under "#".
        List<ContactBean> contacts = ContactManager.INSTANCE.getAll();
        assertEquals(3, contacts.size());
        assertEquals("陈静", contacts.get(0).getName());
        assertEquals("王明", contacts.get(1).getName());
        assertEquals("未命名用户", contacts.get(2).getName());
        assertEquals("研究员", ContactManager.INSTANCE.getContactBean("WM@example.com").getPosition());
        assertEquals(2, ContactManager.INSTANCE.getCount("1"));
        assertEquals("南方证券", ContactManager.INSTANCE.getAnalyst("103", "2").getOrgName());
        assertEquals(1700000000000L, ContactManager.INSTANCE.getLatestTimestamp());
        assertEquals("0", server.requests("GET", "/rrp_adventure/mobile/account/getAllContacts").get(0)
                .queryParameter("timestamp"));

        AnalystManager analysts = AnalystManager.getInstance();
        analysts.requestAllAnalyst();
        waitFor(() -> !analysts.findAll().isEmpty());
        List<AnalystEntity> byName = analysts.findAll();
        assertEquals("李华", byName.get(0).getName());
        assertEquals("张伟", byName.get(1).getName());
        assertTrue(server.outsideCalls().isEmpty());

        // A logout empties the contacts and resets the sync point, so the next login fetches all.
        BusManager.getBus().post(new LogoutEvent());
        waitFor(() -> ContactManager.INSTANCE.getAll().isEmpty()
                && ContactManager.INSTANCE.getLatestTimestamp() == 0L);
    }

    /** Runs the main looper (where the replies are delivered) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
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
