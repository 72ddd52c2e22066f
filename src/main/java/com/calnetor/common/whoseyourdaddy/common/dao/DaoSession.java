/*
 * Gives a session its own CrashDaoBeanDao. The constructor copies the master's DaoConfig, gives
 * the copy the requested identity scope, and registers the DAO under CrashDaoBean so the session's
 * generic entity calls reach it.
 */
package com.calnetor.common.whoseyourdaddy.common.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of "whoseyourdaddycrash.db", sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig crashDaoBeanDaoConfig;

    private final CrashDaoBeanDao crashDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves the master's shared config map untouched, so each session's identity
        // scope stays separate from other sessions.
        crashDaoBeanDaoConfig = daoConfigMap.get(CrashDaoBeanDao.class).clone();
        crashDaoBeanDaoConfig.initIdentityScope(type);

        crashDaoBeanDao = new CrashDaoBeanDao(crashDaoBeanDaoConfig, this);

        registerDao(CrashDaoBean.class, crashDaoBeanDao);
    }

    public CrashDaoBeanDao getCrashDaoBeanDao() {
        return crashDaoBeanDao;
    }
}
