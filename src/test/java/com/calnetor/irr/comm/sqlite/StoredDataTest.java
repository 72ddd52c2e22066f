/*
 * Opens irr.db with a greenDAO DaoMaster.OpenHelper and points the SearchHistoryManager singleton
 * at a RelationMapHintDao for each new session. It checks how the search history orders,
 * deduplicates, splits and clears entries, and that analyst rows keyed by cid keep their columns.
 * Every test gets its session only through open(), which closes the previous helper first. Calling
 * open() again mid-test therefore gives a fresh session, so reads after it come from the database
 * file rather than the earlier session's objects.
 */
package com.calnetor.irr.comm.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.calnetor.irr.comm.sqlite.dao.RelationMapHintDao;
import com.calnetor.irr.comm.sqlite.greendao.DaoMaster;
import com.calnetor.irr.comm.sqlite.greendao.DaoSession;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.SearchHistoryManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored data in "irr.db": the session is opened as IrrOldSqlitManager.init opens it and
 * the relation-map search history goes through SearchHistoryManager and RelationMapHintDao; what is
 * written survives closing and opening the database again.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    /**
     * JUnit makes a new instance for each test, so helper starts null and open() skips the close
     * on its first call.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DaoMaster.OpenHelper helper;

    /**
     * Only one helper is kept open on irr.db at a time. The empty anonymous subclass is needed
     * because the generated OpenHelper is abstract.
     */
    private DaoSession open() {
        if (helper != null) {
            helper.close();
        }
        helper = new DaoMaster.OpenHelper(app, "irr.db") {
        };
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        // Rebinds the shared manager to this session's DAO, so its reads and writes go through the
        // database just opened.
        SearchHistoryManager.getInstance().setDao(new RelationMapHintDao(session.getRelationMapHintEntryDao()));
        return session;
    }

    @After
    public void tearDown() {
        // Every test calls open() before anything else, so helper is set here.
        helper.close();
    }

    private static RelationMapHintEntry company(String id, String name, String type) {
        RelationMapHintEntry entry = new RelationMapHintEntry();
        entry.setCompanyId(id);
        entry.setCompanyFullName(name);
        entry.setType(type);
        return entry;
    }

    /**
     * Uses the company full name, or the person name when that is null, so that mixed company and
     * person lists compare as plain strings.
     */
    private static List<String> names(List<RelationMapHintEntry> list) {
        List<String> names = new ArrayList<>();
        for (RelationMapHintEntry entry : list) {
            names.add(entry.getCompanyFullName() != null ? entry.getCompanyFullName() : entry.getPersonName());
        }
        return names;
    }

    @Test
    public void searchHistoryKeepsOneEntryPerCompanyNewestFirstAndSurvivesReopening() {
        open();
        SearchHistoryManager history = SearchHistoryManager.getInstance();
        history.addItemHistory(company("c1", "甲公司", null));
        history.addItemHistory(company("c2", "乙公司", null));
        // Adding c1 a second time does not make a duplicate; it moves 甲公司 ahead of 乙公司.
        history.addItemHistory(company("c1", "甲公司", null));
        history.addItemHistory(company("c3", "丙公司", "company"));
        RelationMapHintEntry person = new RelationMapHintEntry();
        person.setPersonId("p1");
        person.setPersonName("张三");
        person.setPosition("董事长");
        person.setType("person");
        history.addItemHistory(person);

        // Entries with no type come back from getHistoryList(true) and typed ones (company,
        // person) from getHistoryList(false), each newest first.
        assertEquals(List.of("甲公司", "乙公司"), names(history.getHistoryList(true)));
        assertEquals(List.of("张三", "丙公司"), names(history.getHistoryList(false)));

        // After reopening, the typed list, the person's position and its null company id are all
        // read back from the file.
        open();
        List<RelationMapHintEntry> typed = SearchHistoryManager.getInstance().getHistoryList(false);
        assertEquals(List.of("张三", "丙公司"), names(typed));
        assertEquals("董事长", typed.get(0).getPosition());
        assertNull(typed.get(0).getCompanyId());

        // Clearing with true empties only the untyped list. Deleting 丙公司 then leaves only 张三 among
        // the typed entries.
        SearchHistoryManager.getInstance().clearAllHistory(true);
        assertEquals(List.of(), names(SearchHistoryManager.getInstance().getHistoryList(true)));
        SearchHistoryManager.getInstance().deleteItem(typed.get(1));
        assertEquals(List.of("张三"), names(SearchHistoryManager.getInstance().getHistoryList(false)));
    }

    /** Clearing the search history with more than ten entries stored: none comes back. */
    @Test
    public void clearedSearchHistoryStaysEmptyWithMoreThanTenEntries() {
        open();
        SearchHistoryManager history = SearchHistoryManager.getInstance();
        for (int i = 1; i <= 12; i++) {
            history.addItemHistory(company("c" + i, "公司" + i, null));
        }
        // Twelve distinct companies are added, but the list returns ten.
        assertEquals(10, history.getHistoryList(true).size());

        history.clearAllHistory(true);
        assertEquals(List.of(), names(history.getHistoryList(true)));
    }

    @Test
    public void analystsAreKeyedByCidAndReadBackWithTheirColumns() {
        DaoSession session = open();
        AnalystEntity analyst = new AnalystEntity();
        analyst.setCid("a-1");
        analyst.setName("李四");
        analyst.setOrgName("某证券");
        analyst.setStatus(2);
        analyst.setNameFirstPinyin("LS");
        analyst.setChecked(true);
        session.getAnalystEntityDao().insertInTx(List.of(analyst));
        analyst.setStatus(3);
        // insertOrReplace on the same cid overwrites the row that insertInTx wrote, changing
        // status from 2 to 3.
        session.getAnalystEntityDao().insertOrReplace(analyst);

        AnalystEntity read = open().getAnalystEntityDao().load("a-1");
        assertEquals("李四", read.getName());
        assertEquals("某证券", read.getOrgName());
        assertEquals(3, read.getStatus());
        assertEquals("LS", read.getNameFirstPinyin());
        // checked is screen state, not a column
        assertEquals(false, read.isChecked());
        // A count of 1 after another reopen shows the replace kept a single row for cid a-1.
        assertEquals(1, open().getAnalystEntityDao().count());
    }
}
