/*
 * Session that owns the single ClueRecordEntityDao for this database. It is built from the DAO
 * config map that DaoMaster registers, and each session gets its own identity scope of the type it
 * is given.
 */
package com.calnetor.iia.news.common.sqlite.greendao;

import com.calnetor.iia.news.common.sqlite.entity.ClueRecordEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of the news part's database, sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig clueRecordEntityDaoConfig;

    private final ClueRecordEntityDao clueRecordEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session a private copy of the config. Initializing the identity scope
        // then leaves the shared map's config untouched for other sessions.
        clueRecordEntityDaoConfig = daoConfigMap.get(ClueRecordEntityDao.class).clone();
        // type decides how loaded entities are cached. DaoMaster.newSession() passes
        // IdentityScopeType.Session.
        clueRecordEntityDaoConfig.initIdentityScope(type);

        clueRecordEntityDao = new ClueRecordEntityDao(clueRecordEntityDaoConfig, this);

        // Registers the DAO under the entity class, so the session's generic insert, load and
        // delete calls for ClueRecordEntity are routed to this DAO.
        registerDao(ClueRecordEntity.class, clueRecordEntityDao);
    }

    public ClueRecordEntityDao getClueRecordEntityDao() {
        return clueRecordEntityDao;
    }
}
