/*
 * Groups the view, presenter and model interfaces of the analyst list screen. The presenter's
 * start and doSort take an entity type and an ESort; handleListData takes database entities with a
 * map from String to Integer. The view answers through showLetterView, showListView with a
 * has-more flag, showEmptyView, or onAttentionResult, which carries a type and a success flag. The
 * model supplies a single AnalystInfo.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import com.calnetor.bdb.rrp.common.pb.bean.AnalystInfoProto;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import java.util.HashMap;
import java.util.List;

public interface IContract {
    interface IView extends ILoadingView{
        /**
         * 显示字母列表
         */
        void showLetterView(List<String> letters);

        /**
         * 显示列表
         */
        void showListView(List<AnalystEntity> entities, boolean hasMore);

        /**
         * 显示空白页
         */
        void showEmptyView();

        void onAttentionResult(int type, boolean isSuccess);
    }

    interface IPresenter{
        void doSort(int mEntityType, ESort sort);

        void start(int entityType, ESort sort);

        void handleListData(List<AnalystEntity> dbData, HashMap<String, Integer> letterMap);

        void addAnalystAttention(AnalystEntity analystEntity, int type);
    }

    interface IModel{
        AnalystInfoProto.AnalystInfo getAnalystInfo();
    }
}
