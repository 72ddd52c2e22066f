/*
 * Declares the storage operations for relation-map hint entries: inserting one, deleting by
 * company id, by person id or by a tag and type pair, reading or clearing history by a boolean
 * flag, reading all history, and deleting everything.
 */
package com.calnetor.irr.gongyong.modules.relationmap.sqlite;

import java.util.List;

public interface IRelationMapHintDao {

    void insertItemEntry(RelationMapHintEntry entry);

    void deleteByCompanyId(String companyId);

    void deleteByPersonId(String personId);

    void deleteByCompanyId(String tag, String type);

    List<RelationMapHintEntry> queryHistoryByType(boolean isSearch);

    void clearHistoryByType(boolean isSearch);

    List<RelationMapHintEntry> queryAllHistory();

    void deleteAll();
}
