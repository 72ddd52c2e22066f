/*
 * Implements IAnalystDao over a greenDAO AnalystEntityDao. The synchronous query, insert and
 * delete methods call the wrapped dao directly. The async methods take a session from
 * IrrOldSqlitManager and queue work on a greenDAO AsyncSession, reporting any result on the main
 * thread through CallBackListener. If no session is available, the async methods return without
 * doing anything.
 */
package com.calnetor.irr.comm.sqlite.dao;

import android.text.TextUtils;

import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.comm.sqlite.greendao.AnalystEntityDao;
import com.calnetor.irr.comm.sqlite.greendao.DaoSession;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.IAnalystDao;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AnalystDao implements IAnalystDao {
    private AnalystEntityDao mAnalystDao;

    public AnalystDao(AnalystEntityDao analystEntityDao) {
        this.mAnalystDao = analystEntityDao;
    }

    /**
     * 创建一个查询所有数据并且排序的query
     */
    @Override
    public Query<AnalystEntity> getFindAllQuery(int editMode) {
        // 101: 按人名排序，否则按机构名排序
        boolean isOrderByPerson = editMode == 101;


        QueryBuilder<AnalystEntity> builder = this.mAnalystDao.queryBuilder();
        // Only one ascending key is set, so rows that share a pinyin initial have no defined order
        // between them.
        builder = isOrderByPerson ? builder.orderAsc(AnalystEntityDao.Properties.NameFirstPinyin) : builder.orderAsc(AnalystEntityDao.Properties.OrgNameFirstPinyin);
        return builder.build();
    }


    @Override
    public List<AnalystEntity> findAnalystByKeyword(String keyword) {
        // A null or empty keyword gives a new empty list, not null, and skips the query.
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<AnalystEntity>();
        }

        // For example, "zh" becomes "%zh%" and matches rows where any of the six name or pinyin
        // columns contains "zh". A % or _ inside the keyword acts as a wildcard.
        String query = "%".concat(keyword).concat("%");
        List<AnalystEntity> resultAnalysts = this.mAnalystDao.queryBuilder().
                whereOr(AnalystEntityDao.Properties.NameFirstPinyin.like(query),
                        AnalystEntityDao.Properties.NamePinyin.like(query),
                        AnalystEntityDao.Properties.Name.like(query),
                        AnalystEntityDao.Properties.OrgNameFirstPinyin.like(query),
                        AnalystEntityDao.Properties.OrgNamePinyin.like(query),
                        AnalystEntityDao.Properties.OrgName.like(query)).build().list();
        return resultAnalysts;
    }

    @Override
    public List<AnalystEntity> findSome(int size) {
        // A size of zero or less returns null rather than an empty list. Otherwise at most size
        // rows come back, with no ordering set.
        if (size > 0) {
            return mAnalystDao.queryBuilder().limit(size).build().list();
        } else {
            return null;
        }
    }

    @Override
    public void deleteAll() {
        this.mAnalystDao.deleteAll();
    }

    @Override
    public void insertInTx(List<AnalystEntity> analystEntities) {
        // A plain insert in one transaction, so an existing key makes it fail; insertAsync uses
        // insert-or-replace instead.
        this.mAnalystDao.insertInTx(analystEntities);
    }

    @Override
    public void findAllAsync(int editMode, final CallBackListener listener) {
        DaoSession session = IrrOldSqlitManager.INSTANCE.getMDaoSession();
        // Without a session, the listener is never called.
        if (session == null) return;
        final AsyncSession asyncSession = session.startAsyncSession();

        // The listener is registered before the query is queued, so its completion cannot be
        // missed. It receives the query's list, or null if the operation failed.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                Object result = null;
                if (asyncOperation.isCompletedSucessfully()) {
                    result = asyncOperation.getResult();
                }
                listener.callbackMethod(result);
            }
        });
        // The query is built on the calling thread and then run by the async session.
        asyncSession.queryList(getFindAllQuery(editMode));
    }

    @Override
    public void insertAsync(List<AnalystEntity> entries, final CallBackListener listener) {
        DaoSession session = IrrOldSqlitManager.INSTANCE.getMDaoSession();
        if (entries != null && entries.size() > 0 && session != null) {

            AsyncSession asyncSession = session.startAsyncSession();
            // The listener is called on the main thread once the queued operation finishes, and
            // gets null when it failed. Null or empty input, or no session, means no
            // callback at all.
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                    if (!asyncOperation.isCompletedSucessfully()) {
                        listener.callbackMethod(null);
                    } else {
                        listener.callbackMethod(asyncOperation.getResult());
                    }
                }
            });
            // Writes all entries in one transaction, replacing rows whose keys already exist.
            asyncSession.insertOrReplaceInTx(AnalystEntity.class, entries);
        }
    }

    @Override
    public void deleteAllAsync() {
        DaoSession session = IrrOldSqlitManager.INSTANCE.getMDaoSession();
        if (session == null) return;
        AsyncSession asyncSession = session.startAsyncSession();
        // No listener is set, so the caller is not told when the delete finishes or whether it
        // failed. Reads made straight after may still see old rows.
        asyncSession.deleteAll(AnalystEntity.class);
    }
}
