/*
 * Shows the subscription editing grid as a RecyclerView of mixed rows (headers, titles, a search
 * button, subscription cells and dividers), picking a layout and a holder for each row from the
 * bean's typeOf(). Taps, long presses, delete icons and drags on cells change the shared list from
 * getList() in place and notify mAdapter. They then report the change to the context when it
 * implements IHostActivity. Dragging, deleting and long-press editing are offered for cells that
 * are already added and operable, while tapping a not-added cell moves it into the added group.
 * Every setList() call also checks SimpleGuideManager and may schedule a guide that scrolls to and
 * highlights the search button.
 */
package com.calnetor.iia.news.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.guide.SimpleGuideManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.news.News;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.custom.beans.DividerCellBean;
import com.calnetor.iia.news.custom.beans.HeaderCellBean;
import com.calnetor.iia.news.custom.beans.SubscribeItemCellBean;
import com.calnetor.iia.news.custom.holders.SimpleTextViewHolder;
import com.calnetor.iia.news.guide.SubscribeHoleGuide;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 订阅板块RecyclerView管理类
 */
class RvWrapper extends BaseRecyclerWrapper<IMultiBean> {

    RvWrapper(Context context, View root, RecyclerView.LayoutManager layoutManager) {
        super(context, root, layoutManager, EThemeColor.LIGHT);
        // attachToRecyclerView uses mRecyclerView, so touch handling is set up only after super()
        // has run.
        initTouchEvent();
    }

    private void initTouchEvent() {
        // The callback offers only drag and never grants swipe directions, so onSwiped has nothing
        // to handle.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // A holder that is being removed or not yet bound reports a position of -1. That
                // position allows no gesture.
                if (position < 0) {
                    return 0;
                }
                // Headers, titles, dividers, the search button and cells that are not added or not
                // operable return 0, so they cannot be picked up.
                if (position < getList().size()) {
                    IMultiBean itemData = getList().get(position);
                    if (!(itemData instanceof SubscribeItemCellBean)) {
                        return 0;
                    }
                    SubscribeItemCellBean cellBean = (SubscribeItemCellBean) itemData;
                    if (!cellBean.isAlreadyAdded() || !cellBean.isCanOperate()) {
                        return 0;
                    }
                }

                // An allowed cell can be dragged in all four directions because the grid lays
                // cells out in rows as well as columns.
                int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlag);
            }
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Both the dragged cell and the cell under it must be added, operable subscription
                // cells. Otherwise false leaves the list as it is, which keeps added cells from
                // moving past a header or divider or into cells that are not yet added.
                int fromPosition = source.getAdapterPosition();
                if (fromPosition < 0) {
                    return false;
                }
                IMultiBean sourceData = getList().get(fromPosition);
                if (!(sourceData instanceof SubscribeItemCellBean)) {
                    return false;
                }
                SubscribeItemCellBean sourceBean = (SubscribeItemCellBean) sourceData;
                if (!sourceBean.isAlreadyAdded() || !sourceBean.isCanOperate()) {
                    return false;
                }

                int toPosition = target.getAdapterPosition();
                if (toPosition < 0) {
                    return false;
                }
                IMultiBean targetData = getList().get(toPosition);
                if (!(targetData instanceof SubscribeItemCellBean)) {
                    return false;
                }
                SubscribeItemCellBean targetBean = (SubscribeItemCellBean)targetData;
                if (!targetBean.isAlreadyAdded() || !targetBean.isCanOperate()) {
                    return false;
                }

                // Removing and then inserting matches what notifyItemMoved reports. For example,
                // moving from 5 to 3 takes the cell out at 5 and puts it back at 3, shifting the
                // old 3 and 4 to 4 and 5.
                IMultiBean movedBean = getList().remove(fromPosition);
                getList().add(toPosition, movedBean);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected BaseHolder<IMultiBean> createItemHolder(Context context, View item, @NonNull int viewType, RecyclerView.ViewHolder holder) {
        // Each type handled here has a matching case in createItemView, and an unknown type yields
        // null in both.
        switch (viewType) {
            case 1: // header
                return new HeaderViewHolder(context, item);
            case 2: // title
                return new SimpleTextViewHolder(context, item);
            case 3: // search button
                return new SearchButtonViewHolder(context, item);
            case 4: // subscribe item
                return new SubscribeItemViewHolder(context, item);
            case 0: // divider
            case 5: // bottom divider
                // Divider rows carry no data, so their holder binds nothing.
                return new BaseHolder<IMultiBean>(context, item) {
                    @Override
                    protected void setContent(Context context, IMultiBean bean) {
                        // nothing to do
                    }
                };
            default: return null;
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, @NonNull int viewType) {
        switch (viewType) {
            case 1 : return inflate(context, R.layout.news_item_subscribe_custom_header, viewGroup);
            case 2: return inflate(context, R.layout.news_item_subscribe_custom_title, viewGroup);
            case 4 : return inflate(context, R.layout.news_item_subscribe_custom_item, viewGroup);
            case 3 : return inflate(context, R.layout.news_item_subscribe_custom_search, viewGroup);
            case 0 : return inflate(context, R.layout.news_item_subscribe_custom_divider, viewGroup);
            // The bottom divider is built in code instead of inflated: a full-width view 20 dp
            // tall, converted to pixels by ScreenUtils.dp2px and filled with color_W1.
            case 5 :
                View view = new View(context);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_W1));
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(20));
                view.setLayoutParams(layoutParams);
                return view;
            default: return null;
        }
    }

    @Override
    protected int getItemViewType(int position, IMultiBean item) {
        // The bean decides its own row type, so a new kind of row needs a typeOf value plus cases
        // in both switches above.
        return item.typeOf();
    }

    private View inflate(Context context, int layoutResId, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the returned view itself.
        return LayoutInflater.from(context).inflate(layoutResId, parent, false);
    }

    /**
     * Binds one of two section headers: beans with isHasEdit() show the "my subscribe" texts and
     * an edit/complete toggle, and all others show the "more subscribe" texts with the toggle
     * hidden.
     */
    static class HeaderViewHolder extends BaseHolder<IMultiBean> {

        private TextView mTvTitle;
        private TextView mTvDesc;
        private TextView mTvEdit;

        HeaderViewHolder(Context context, View item) {
            super(context, item);

            mTvTitle = item.findViewById(R.id.tv_title);
            mTvDesc = item.findViewById(R.id.tv_desc);
            mTvEdit = item.findViewById(R.id.tv_edit);
        }

        @Override
        protected void setContent(final Context context, final IMultiBean headerBean) {
            if (!(headerBean instanceof HeaderCellBean)) {
                return;
            }

            HeaderCellBean cellBean = (HeaderCellBean) headerBean;
            if (cellBean.isHasEdit()) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.news_my_subscribe);
                mTvDesc.setText(R.string.news_my_subscribe_hint);
                if (cellBean.isEditing()) {
                    mTvEdit.setText(R.string.news_complete);
                } else {
                    mTvEdit.setText(R.string.news_edit);
                }

                // The toggle asks the host for the opposite of the bean's editing state, read at
                // tap time, so a header bound while editing requests leaving edit mode.
                RxJavaUtils.viewClick(mTvEdit, v -> {
                    if (context instanceof IHostActivity) {
                        IHostActivity hostActivity = (IHostActivity) context;
                        hostActivity.onEdit(!((HeaderCellBean) headerBean).isEditing());
                    }
                });
            } else {
                mTvEdit.setVisibility(View.GONE);
                mTvTitle.setText(R.string.news_more_subscribe);
                mTvDesc.setText(R.string.news_more_subscribe_hint);
            }
        }
    }

    /**
     * The search button does not depend on the bound bean, so its click, which routes to
     * /news/subscribe/search through ARouter, is set once in the constructor.
     */
    static class SearchButtonViewHolder extends BaseHolder<IMultiBean> {

        private TextView mTvSearch;

        SearchButtonViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvSearch = itemView.findViewById(R.id.tv_search_btn);

            RxJavaUtils.viewClick(mTvSearch,
                    view -> ARouter.getInstance().build("/news/subscribe/search").navigation());
        }

        @Override
        protected void setContent(Context context, IMultiBean bean) {
            // nothing to do
        }
    }

    /**
     * This holder is not static because its clicks need the wrapper's getList() and mAdapter.
     */
    class SubscribeItemViewHolder extends BaseHolder<IMultiBean> {

        private TextView mTvContent;
        private ImageView mIvDelete;

        SubscribeItemViewHolder(Context context, View item) {
            super(context, item);

            mTvContent = item.findViewById(R.id.tv_content);
            mIvDelete = item.findViewById(R.id.iv_delete);
        }

        @Override
        protected void setContent(final Context context, final IMultiBean bean) {
            // Holders are recycled, so the delete icon is hidden first and shown again only for an
            // added, operable cell in edit mode.
            mIvDelete.setVisibility(View.GONE);
            if (!(bean instanceof SubscribeItemCellBean)) {
                return;
            }

            mTvContent.setText(((SubscribeItemCellBean) bean).getItemName());
            if (((SubscribeItemCellBean) bean).isCanOperate()) {
                mTvContent.setTextColor(ContextCompat.getColor(context, R.color.color_H9));
                if (((SubscribeItemCellBean) bean).isAlreadyAdded()) {
                    if (((SubscribeItemCellBean) bean).isEdit()) {
                        mIvDelete.setVisibility(View.VISIBLE);
                        RxJavaUtils.viewClick(mIvDelete, v -> {
                            List<IMultiBean> list = getList();
                            if (list == null) {
                                return;
                            }

                            // The cell is found by name rather than by holder position, so it is
                            // removed from wherever it sits now, even after drags. When names
                            // repeat, the first cell with that name is the one chosen.
                            int index = -1;
                            for (int i = 0; i < list.size(); i++) {
                                IMultiBean item = list.get(i);
                                if (item instanceof SubscribeItemCellBean) {
                                    if (TextUtils.equals(((SubscribeItemCellBean) item).getItemName(),
                                            ((SubscribeItemCellBean) bean).getItemName())) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            if (index > 0) {
                                list.remove(index);
                                mAdapter.notifyItemRemoved(index);

                                if (context instanceof IHostActivity) {
                                    ((IHostActivity) context).onDeleteSubscribe(((SubscribeItemCellBean) bean).getItemName());
                                }
                            }
                        });
                    }

                    // A long press on an added cell asks the host to enter edit mode. When the
                    // cell is already in edit mode, the press is consumed without a call.
                    mTvContent.setLongClickable(true);
                    mTvContent.setOnLongClickListener(v -> {
                        if (context instanceof IHostActivity) {
                            if (!((SubscribeItemCellBean) bean).isEdit()) {
                                ((IHostActivity) context).onEdit(true);
                            }
                        }
                        return true;
                    });
                } else {
                    mTvContent.setLongClickable(false);
                }
            } else {
                // Cells that cannot be operated are greyed with color_H5 and lose any long-press
                // listener left over from an earlier bind.
                mTvContent.setTextColor(ContextCompat.getColor(context, R.color.color_H5));
                mTvContent.setOnLongClickListener(null);
                mTvContent.setLongClickable(false);
            }

            // The tap handler is set for every cell, operable or not. Added cells outside edit
            // mode hand their subscription to the host, and cells not yet added are moved into the
            // added group.
            RxJavaUtils.viewClick(mTvContent, v -> {
                SubscribeItemCellBean cellBean = (SubscribeItemCellBean) bean;
                if (cellBean.isAlreadyAdded()) {
                    if (!cellBean.isEdit()) {
                        IHostActivity hostActivity = (IHostActivity) context;
                        hostActivity.onTabChanged(cellBean.getSubscribeBean());
                    }
                } else {
                    List<IMultiBean> list = getList();

                    // move the item to the position after the last divider seen before it
                    int subscribeIndex = -1;
                    int dividerIndex = -1;
                    // Example: for [header0, cell1, cell2, divider3, header4, cell5], tapping
                    // cell5 sets dividerIndex to 3 at i = 2 and subscribeIndex to 5. Removing at 5
                    // and inserting at 3 gives [header0, cell1, cell2, cell5, divider, header4],
                    // so the cell becomes the last one before that divider.
                    for (int i = 0; i < list.size(); i++) {
                        IMultiBean item = list.get(i);
                        if (item instanceof SubscribeItemCellBean) {
                            if (TextUtils.equals(((SubscribeItemCellBean) item).getItemName(),
                                    cellBean.getItemName())) {
                                subscribeIndex = i;
                                break;
                            }
                        }
                        if (i + 1 < list.size()) {
                            IMultiBean dividerItem = list.get(i + 1);
                            if (dividerItem instanceof DividerCellBean) {
                                dividerIndex = i + 1;
                            }
                        }
                    }

                    // Nothing moves when the name is not found or no divider comes before the
                    // cell, because the matching index then stays -1.
                    if (subscribeIndex > 0 && dividerIndex > 0 && subscribeIndex < list.size() && dividerIndex < list.size()) {
                        IMultiBean item = list.remove(subscribeIndex);
                        // The moved cell is marked as added and taken out of edit mode. It is
                        // given a NewsSubscriptionBean built from its name, so a later tap takes
                        // the added branch and has a bean to pass to onTabChanged.
                        if (item instanceof SubscribeItemCellBean) {
                            ((SubscribeItemCellBean) item).setAlreadyAdded(true);
                            ((SubscribeItemCellBean) item).setEdit(false);
                            ((SubscribeItemCellBean) item).setSubscribeBean(new NewsSubscriptionBean(((SubscribeItemCellBean) item).getItemName()));
                        }
                        list.add(dividerIndex, item);
                        mAdapter.notifyItemMoved(subscribeIndex, dividerIndex);
                        if (context instanceof IHostActivity) {
                            ((IHostActivity) context).onAddSubscribe(cellBean.getItemName());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setList(List<IMultiBean> list) {
        // The guide check follows every list update, so it runs again each time the list is
        // replaced.
        super.setList(list);

        doGuide();
    }

    private void doGuide() {
        // SimpleGuideManager is consulted with guide id 16L, and the guide is scheduled only when
        // that check returns false.
        if (!SimpleGuideManager.INSTANCE.checkGuideHandler(News.INSTANCE, 16L)) {
            // The 500 ms delay gives the RecyclerView time to lay out the new rows before their
            // views are looked up.
            Single.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxJavaUtils.singleIoToMain())
                    .subscribe(aLong -> {
                        GridLayoutManager manager = (GridLayoutManager) getRecyclerView().getLayoutManager();
                        if (manager == null) {
                            return;
                        }
                        // findViewById finds only rows that are currently attached, so when the
                        // more-view marker or the search button is off screen, the guide is
                        // skipped.
                        View moreView = getRecyclerView().findViewById(R.id.v_more_view_postion);
                        View searchView = getRecyclerView().findViewById(R.id.tv_search_btn);
                        if (moreView == null || searchView == null) {
                            return;
                        }

                        // Scrolling by the marker's top minus 20 px brings it to 20 px below the
                        // list's top edge. The 230 ms wait lets that scroll settle before the
                        // guide highlights the search button. getContext() is cast to Activity,
                        // which holds because SubscribeCustomActivity passes itself in.
                        getRecyclerView().smoothScrollBy(0, moreView.getTop() - 20);
                        Single.timer(230, TimeUnit.MILLISECONDS)
                                .compose(RxJavaUtils.singleIoToMain())
                                .subscribe(aLong1 -> SimpleGuideManager.INSTANCE.startGuide(News.INSTANCE,
                                        16L,
                                        new SubscribeHoleGuide((Activity) getContext(), searchView)
                                ));
                    });
        }
    }
}
