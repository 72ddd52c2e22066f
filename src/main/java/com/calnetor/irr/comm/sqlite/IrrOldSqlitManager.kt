/*
 * Opens the "irr.db" SQLite database through IrrSQLiteHelper, builds a greenDAO session on its
 * writable connection, and hands DAO wrappers to the XML-request, analyst and search-history
 * managers. The single enum instance holds that session, so init must run before mDaoSession is
 * read anywhere.
 */
package com.calnetor.irr.comm.sqlite

import android.content.Context

import com.calnetor.irr.comm.sqlite.dao.AnalystDao
import com.calnetor.irr.comm.sqlite.dao.RelationMapHintDao
import com.calnetor.irr.comm.sqlite.greendao.DaoMaster
import com.calnetor.irr.comm.sqlite.greendao.DaoSession
import com.calnetor.irr.gongyong.comm.model.dao.XmlRequestDao
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.SearchHistoryManager
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AnalystManager
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager

enum class IrrOldSqlitManager {
    INSTANCE;

    /**
     * Stays null until init runs.
     */
    var mDaoSession: DaoSession? = null
    fun init(context: Context) {
        val helper = IrrSQLiteHelper(context, "irr.db")
        XmlRequestDao.getInstance(helper, helper)
        val db = helper.getWritableDb()
        mDaoSession = DaoMaster(db).newSession()

        // The !! cannot fail here, because the session was assigned just above.
        AnalystManager.getInstance().setDao(AnalystDao(mDaoSession!!.analystEntityDao))
        ContactManager.INSTANCE.init()

        SearchHistoryManager.getInstance().setDao(RelationMapHintDao(mDaoSession!!.relationMapHintEntryDao))
    }
}
