/*
 * Groups the view, presenter and model interfaces for the relation-map search screens into one
 * container. There are two view/presenter pairs. The list pair shows entries and deletes a single
 * one. The search pair manages search history, runs a search and opens a detail page for a chosen
 * entry. The model's only call returns an RxJava Observable of the protobuf Result and leaves
 * reading the hint list to its caller.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.irr.gongyong.comm.mvp.IBaseContract;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import io.reactivex.Observable;

import java.util.List;

public interface IContract {
    /**
     *  用户进行修改、删除操作 contract
     */
    interface IListView extends IBaseContract.IBaseView {
        void showList(List<RelationMapHintEntry> relationMapHintEntryList);
    }

    interface IListPresenter extends IBaseContract.IBasePresenter {
        void getList(List<RelationMapHintEntry> relationMapHintEntryList);
        void deleteResearchObject(RelationMapHintEntry relationMapHintEntry);
    }
    /**
     *  历史记录 contract
     */
    interface ISearchView extends IBaseContract.IBaseView {
        void showHistoryListView(List<RelationMapHintEntry> relationMapHintEntryList);
        void refreshHistoryListView(List<RelationMapHintEntry> relationMapHintEntryList);
        void showResultListView(List<RelationMapHintEntry> relationMapHintEntryList);
        void jumpRelationMapDetail(RelationMapHintEntry relationMapHintEntry);
        void hideInitView();
    }

    interface ISearchModel extends IBaseContract.IBaseModel {
        /**
         * RelationMapModel implements this by sending token as the input query, searchKey as the
         * type query and size as the size query.
         */
        Observable<ResultProto.Result> requestRelationMapSearchHints(String token, String searchKey, int size);
    }

    interface ISearchPresenter extends IBaseContract.IBasePresenter {
        void clearItemHistory(RelationMapHintEntry relationMapHintEntry, int which);
        void getAllHistory();
        void addToHistory(List<RelationMapHintEntry> relationMapHintEntryList);
        void clearAllHistory();
        void searchRelationMap(String searchKey, String content);
        void handleEmptyInputText();
    }
}
