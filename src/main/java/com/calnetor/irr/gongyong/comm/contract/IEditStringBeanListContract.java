/*
 * Declares the presenter and view contracts for an editable list of EditCellBean items, layered on
 * the string-bean list contract. The presenter takes select-all and delete actions from the user.
 * The view receives the changed selection and a notice when the delete has finished.
 */
package com.calnetor.irr.gongyong.comm.contract;

import com.calnetor.irr.gongyong.comm.view.holder.bean.EditCellBean;

import java.util.List;

/**
 * Presenter 可编辑列表
 */
@Deprecated
public interface IEditStringBeanListContract {

    /**
     * Presenter 可编辑列表
     *
     * @param <DATA>
     */
    interface IEditPresenter<DATA extends EditCellBean> extends IStringBeanListContract.IStringBeanListPresenter<DATA> {
        /**
         * 全选
         *
         * @param select
         */
        void onEditSelectAll(boolean select);


        /**
         * Takes no arguments, so the implementing presenter decides which items to delete. The
         * view side declares onDeleteComplete to report the outcome.
         */
        void onEditDeleteClick();

    }

    /**
     * View 可编辑列表
     *
     * @param <BEAN>
     */
    interface IEditListView<BEAN extends EditCellBean> extends IStringBeanListContract.IStringBeanListView<BEAN> {

        /**
         * 处理编辑状态选中改变
         * @param selectList
         */
        void onEditSelectChanged(List<BEAN> selectList);

        /**
         * 处理自选资产删除的实现结果
         */
        void onDeleteComplete();

    }

}
