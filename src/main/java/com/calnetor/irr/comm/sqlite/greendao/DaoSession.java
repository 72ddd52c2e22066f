/*
 * Builds one session over a shared database. For each of the two DAO classes it clones the
 * master's DaoConfig, gives the clone an identity scope of the requested type, builds the DAO from
 * it and this session, and registers the DAO for its entity class. Cloning keeps each session's
 * identity scope its own, so sessions made from the same config map do not share cached entities.
 */
package com.calnetor.irr.comm.sqlite.greendao;

import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of "irr.db" sharing one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig analystEntityDaoConfig;
    private final DaoConfig relationMapHintEntryDaoConfig;

    private final AnalystEntityDao analystEntityDao;
    private final RelationMapHintEntryDao relationMapHintEntryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for this DAO class, or get returns null and clone fails.
        analystEntityDaoConfig = daoConfigMap.get(AnalystEntityDao.class).clone();
        analystEntityDaoConfig.initIdentityScope(type);

        relationMapHintEntryDaoConfig = daoConfigMap.get(RelationMapHintEntryDao.class).clone();
        relationMapHintEntryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope.
        analystEntityDao = new AnalystEntityDao(analystEntityDaoConfig, this);
        relationMapHintEntryDao = new RelationMapHintEntryDao(relationMapHintEntryDaoConfig, this);

        registerDao(AnalystEntity.class, analystEntityDao);
        registerDao(RelationMapHintEntry.class, relationMapHintEntryDao);
    }

    public AnalystEntityDao getAnalystEntityDao() {
        return analystEntityDao;
    }

    public RelationMapHintEntryDao getRelationMapHintEntryDao() {
        return relationMapHintEntryDao;
    }
}
