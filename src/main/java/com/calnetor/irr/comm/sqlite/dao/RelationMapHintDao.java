/*
 * Stores relation-map hint history in greenDAO's RelationMapHintEntry table. Newest-first order
 * comes from sorting by Id descending, and insertItemEntry clears any id so the database assigns a
 * fresh one. Entries with a null Type are treated as global-search history and entries with a Type
 * as the other kind; the typed query and clear methods filter on that.
 */
package com.calnetor.irr.comm.sqlite.dao;

import com.calnetor.irr.comm.sqlite.greendao.RelationMapHintEntryDao;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.IRelationMapHintDao;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.List;

public class RelationMapHintDao implements IRelationMapHintDao{
    private RelationMapHintEntryDao mEntryDao;

    public RelationMapHintDao(RelationMapHintEntryDao mEntryDao) {
        this.mEntryDao = mEntryDao;
    }

    @Override
    public List<RelationMapHintEntry> queryAllHistory() {
        // Returns at most 10 entries of both kinds, highest Id first.
        return this.mEntryDao.queryBuilder().orderDesc(RelationMapHintEntryDao.Properties.Id).limit(10).build().list();
    }

    @Override
    public void deleteByCompanyId(String companyId) {
        // Matching rows are loaded first and then deleted in one transaction; when nothing
        // matches, no write happens.
        List<RelationMapHintEntry> result = this.mEntryDao.queryBuilder().where(RelationMapHintEntryDao.Properties.CompanyId.eq(companyId)).build().list();

        if (result != null && !result.isEmpty()) {
            this.mEntryDao.deleteInTx(result);
        }
    }

    @Override
    public void deleteByCompanyId(String companyId, String type) {
        // Both conditions must hold, so only that company's entries of the given type are removed.
        List<RelationMapHintEntry> result = this.mEntryDao.queryBuilder().where(RelationMapHintEntryDao.Properties.CompanyId.eq(companyId),
                RelationMapHintEntryDao.Properties.Type.eq(type)).build().list();

        if (result != null && !result.isEmpty()) {
            this.mEntryDao.deleteInTx(result);
        }
    }

    @Override
    public void deleteByPersonId(String personId) {
        List<RelationMapHintEntry> result = this.mEntryDao.queryBuilder().where(RelationMapHintEntryDao.Properties.PersonId.eq(personId)).build().list();

        if (result != null && !result.isEmpty()) {
            this.mEntryDao.deleteInTx(result);
        }
    }

    @Override
    public void insertItemEntry(RelationMapHintEntry investorSearchHistoryEntry) {
        // Clearing the id makes the insert assign a new key, so re-saving an entry that was loaded
        // earlier adds a new newest row instead of hitting a key conflict.
        if (investorSearchHistoryEntry.getId() != null) {
            investorSearchHistoryEntry.setId(null);
        }
        this.mEntryDao.insert(investorSearchHistoryEntry);
    }

    @Override
    public void deleteAll() {
        this.mEntryDao.deleteAll();
    }

    @Override
    public List<RelationMapHintEntry> queryHistoryByType(boolean isGlobalSearch) {
        return this.mEntryDao.queryBuilder()
                .where(isGlobalSearch ? RelationMapHintEntryDao.Properties.Type.isNull() : RelationMapHintEntryDao.Properties.Type.isNotNull())
                .orderDesc(RelationMapHintEntryDao.Properties.Id).limit(10).build().list();
    }

    @Override
    public void clearHistoryByType(boolean isGlobalSearch) {
        // Every entry of that kind is removed.
        List<RelationMapHintEntry> result = this.mEntryDao.queryBuilder()
                .where(isGlobalSearch ? RelationMapHintEntryDao.Properties.Type.isNull() : RelationMapHintEntryDao.Properties.Type.isNotNull())
                .build().list();
        this.mEntryDao.deleteInTx(result);
    }
}
