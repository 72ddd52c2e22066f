/*
 * Creates the two DAOs of one session over a shared database and registers each under its entity
 * class, so the session's generic insert, load and delete calls reach the right DAO.
 */
package com.calnetor.common.tracking.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of "tracking.db", sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig trackEntityDaoConfig;
    private final DaoConfig trackUploadEntityDaoConfig;

    private final TrackEntityDao trackEntityDao;
    private final TrackUploadEntityDao trackUploadEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set up next belongs to this session alone; if
        // DaoMaster had not registered the class, get would return null and clone would throw.
        trackEntityDaoConfig = daoConfigMap.get(TrackEntityDao.class).clone();
        trackEntityDaoConfig.initIdentityScope(type);

        trackUploadEntityDaoConfig = daoConfigMap.get(TrackUploadEntityDao.class).clone();
        trackUploadEntityDaoConfig.initIdentityScope(type);

        trackEntityDao = new TrackEntityDao(trackEntityDaoConfig, this);
        trackUploadEntityDao = new TrackUploadEntityDao(trackUploadEntityDaoConfig, this);

        // Registering by entity class lets the session find the DAO from an entity object alone.
        registerDao(TrackEntity.class, trackEntityDao);
        registerDao(TrackUploadEntity.class, trackUploadEntityDao);
    }

    public TrackEntityDao getTrackEntityDao() {
        return trackEntityDao;
    }

    public TrackUploadEntityDao getTrackUploadEntityDao() {
        return trackUploadEntityDao;
    }
}
