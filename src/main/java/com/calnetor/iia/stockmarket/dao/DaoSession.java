/*
 * Opens a greenDAO session over the stock market database. It clones the registered config of the
 * superposed time-sharing DAO, gives the clone the requested identity scope, and registers the DAO
 * so that generic session calls find it by its entity class.
 */
package com.calnetor.iia.stockmarket.dao;

import com.calnetor.iia.stockmarket.dao.entity.SuperposeTimeShareEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of the stock market database ("dy_stockmarket"), sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig superposeTimeShareEntityDaoConfig;

    private final SuperposeTimeShareEntityDao superposeTimeShareEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves DaoMaster's shared config untouched, so each session's identity scope
        // caches its own entities.
        superposeTimeShareEntityDaoConfig = daoConfigMap.get(SuperposeTimeShareEntityDao.class).clone();
        superposeTimeShareEntityDaoConfig.initIdentityScope(type);

        superposeTimeShareEntityDao = new SuperposeTimeShareEntityDao(superposeTimeShareEntityDaoConfig, this);

        registerDao(SuperposeTimeShareEntity.class, superposeTimeShareEntityDao);
    }

    public SuperposeTimeShareEntityDao getSuperposeTimeShareEntityDao() {
        return superposeTimeShareEntityDao;
    }
}
