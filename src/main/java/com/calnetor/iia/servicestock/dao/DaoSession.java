/*
 * Builds the greenDAO session of the stock table database. The constructor copies the t_stock
 * DAO's shared config, gives that copy the identity scope asked for, creates the DAO on it and
 * registers it under StockDbBean, so the session's generic entity calls reach this DAO.
 */
package com.calnetor.iia.servicestock.dao;

import com.calnetor.iia.servicestock.service.stocktable.StockDbBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of the stock table database, sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig stockDbBeanDaoConfig;

    private final StockDbBeanDao stockDbBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set next belongs to this session and is not written
        // into the shared map's config.
        stockDbBeanDaoConfig = daoConfigMap.get(StockDbBeanDao.class).clone();
        stockDbBeanDaoConfig.initIdentityScope(type);

        stockDbBeanDao = new StockDbBeanDao(stockDbBeanDaoConfig, this);

        registerDao(StockDbBean.class, stockDbBeanDao);
    }

    public StockDbBeanDao getStockDbBeanDao() {
        return stockDbBeanDao;
    }
}
