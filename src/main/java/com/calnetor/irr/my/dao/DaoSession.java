/*
 * Builds the session's one DAO from the configuration DaoMaster registered, gives it its own copy
 * of that configuration with the requested identity scope, and registers it under PDFEntity so the
 * session's entity-level calls reach PDFEntityDao.
 */
package com.calnetor.irr.my.dao;

import com.calnetor.irr.my.dao.entity.PDFEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of "my.db", sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pDFEntityDaoConfig;

    private final PDFEntityDao pDFEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session keeps its own identity scope; this relies on DaoMaster's
        // constructor having put PDFEntityDao into the map.
        pDFEntityDaoConfig = daoConfigMap.get(PDFEntityDao.class).clone();
        pDFEntityDaoConfig.initIdentityScope(type);

        pDFEntityDao = new PDFEntityDao(pDFEntityDaoConfig, this);

        registerDao(PDFEntity.class, pDFEntityDao);
    }

    public PDFEntityDao getPdfEntityDao() {
        return pDFEntityDao;
    }
}
