/*
 * Declares the view side of the box MVP contract as a chain of interfaces. IBoxView gives the root
 * view. IBoxTitleView adds the title, the more button, folding and access to the body.
 * IBoxClickListView adds a cell click listener and the list. The remaining interfaces extend it
 * with tag clicks, title-and-list cells or a weak text line.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.view.View;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;

import java.util.List;

/**
 * MVP 中的V
 *
 */
public interface IBoxViewInterfaces {

    /**
     * 不往里面放东西，需要自己扩展
     */
    interface IBoxContentHeaderView {
    }

    /**
     * 所有View的基础（要提供操作box的方法的基础）
     *
     */
    interface IBoxView {
        /**
         * BaseView returns the layout inflated through BaseLayoutView.
         */
        View getBoxView();
    }

    /**
     * View中的数据集
     *
     */
    interface IBoxBeanView<BoxBean> extends IBoxView {
        void setBoxBean(BoxBean bean);
    }

    /**
     * View中的TitleView
     *
     */
    interface IBoxTitleView extends IBoxView {

        /**
         * In BaseSimpleTitleView this toggles the visibility of the head view.
         */
        void doBodyFoldDownOrUp();

        void setTitle(String title);

        void setMoreClickListener(View.OnClickListener click);

        void setMoreEnable(boolean enabled);

        /**
         * The list view that setList fills in BaseClickListView.
         */
        LinearLayoutListView  getBody();

        void setTitleClickListener(View.OnClickListener click);
    }


    /**
     * BoxCellOfListView 的View
     *
     */
    interface IBoxClickListView<DATA extends IBoxModelInterfaces.IBoxClickCellBean> extends IBoxTitleView {
        void setCellClickListener(OnItemClickListener<DATA> listener);

        /**
         * BaseClickListView shows one row for each non-null item and reuses a single adapter
         * across calls.
         */
        void setList(List<DATA> list);
    }

    /**
     * BoxCellOfTagsTextView 的View
     *
     */
    interface IBoxClickTagsListView<DATA extends IBoxModelInterfaces.IBoxClickCellBean> extends IBoxClickListView<DATA>, TagsTextView.OnTagClickListener {
        void setTagsClickListener(TagsTextView.OnTagClickListener clickListener);
    }

    /**
     * Box中包含一个标题行 + N个列表行
     *
     */
    interface IBoxCellTitleAndListView<DATA extends IBoxModelInterfaces.IBoxCellTitleAndListBean> extends IBoxClickListView<DATA>, IBaseViewHold<DATA>, BaseTitleListViewHold.OnCellMoreClickLisenter {
        /**
         * Receives the more clicks of individual cells, as relayed by BaseBoxCellTitleAndListView.
         */
        void setCellMoreClickListener(BaseTitleListViewHold.OnCellMoreClickLisenter moreClick);

        /**
         * Receives item clicks inside a cell's own list; BaseBoxCellTitleAndListView forwards the
         * clicked cell's INFO array and its position.
         */
        void setCellCellMoreClickListener(OnItemClickListener onItemClickListener);
    }


    /**
     * BoxCellOfWeakTextViewAndNewsOrAnnounceListView 的View
     *
     */
    interface IBoxAnnounceAndNewsListView<DATA extends IBoxModelInterfaces.IBoxClickCellBean> extends IBoxClickListView<DATA> {

        void setWeakView(String billName);
    }

}
