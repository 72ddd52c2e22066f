/*
 * Declares the contract for the ownership search screen as a view, a presenter and a model. The
 * view shows the states and lists the presenter hands it and passes user actions to the presenter,
 * and the model supplies the hint list behind a search. Here, OwnershipSearchActivity implements
 * the view and OwnershipModel the model.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search.ownership;

import com.calnetor.bdb.rrp.common.pb.bean.RelationMapProto;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.List;

public interface IContract {

    /**
     * The callbacks through which the presenter switches among the empty view, the history list
     * and the result list, or opens a detail page.
     */
    interface IOwnershipSearchView {
        /**
         * 显示搜索为空的View
         *
         */
        public void showEmptyView();
        /**
         * 显示搜索结果列表
         * @param list
         */
        public void showResultListView(List<RelationMapHintEntry> list);
        /**
         * 显示历史记录列表
         * @param list
         */
        public void showHistoryListView(List<RelationMapHintEntry> list);
        /**
         * 刷新History记录列表
         * @param list
         */
        public void refreshHistoryListView(List<RelationMapHintEntry> list);
        /**
         * 显示错误提示
         */
        public void showErrorToast();
        /**
         * 设置隐藏初始的View
         */
        public void hideInitView();
        /**
         * 进入关联图谱详情
         */
        public void jumpRelationMapDetail(RelationMapHintEntry item);
    }

    /**
     * Called by the view for search bar input, history clearing and item taps. clearItemHistory
     * also receives the row position, which the view uses to remove that row.
     */
    interface IOwnershipSearchPresenter {
        /**
         * 初始化
         */
        public void start();
        /**
         * 查询关联图谱
         */
        public void searchRelationMap(String input);
        /**
         * 处理空输入多的状态
         */
        public void handleEmptyInputText();
        /**
         * 清空历史记录
         */
        public void clearAllHistory();
        /**
         * 清除单个历史记录
         */
        public void clearItemHistory(RelationMapHintEntry item, int index);
        /**
         * 处理跳转详情
         */
        public void doJump(int position, RelationMapHintEntry item);
    }

    /**
     * As a NetCallBack.InitService, the model provides the service object for requests, and the
     * latest hint list is read back through getRelationMapListInfo.
     */
    interface IOwnershipSearchModel extends NetCallBack.InitService {
        public RelationMapProto.RelationMapHintList getRelationMapListInfo();
    }

}
