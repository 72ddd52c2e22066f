/*
 * Connects a RecyclerView to a contact adapter with a vertical linear layout, a sticky-header
 * decoration and a divider. It loads data, forwards item clicks to an outer listener and reports
 * which contacts are checked. moveToPosition scrolls a row to 25dp below the top edge. When the
 * row is off screen, it first calls scrollToPosition and stores the target in position; the scroll
 * listener then finishes the move once the row has views. That position field is the only state
 * shared between moveToPosition and the listener.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.BaseBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StickyHeaderRecyclerViewHelper implements ContactListWithHeaderAdapter.ItemClickListener {
    /**
     * Target row waiting for the scroll listener to adjust it, or -1 when none is pending;
     * moveToPosition sets it and the next onScrolled clears it.
     */
    private int position = -1;

    private RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final StickyRecyclerHeadersDecoration mHeadersDecor;
    private final HorizontalDividerItemDecoration mDivider;
    private ContactListWithHeaderAdapter mAdapter;
    private ItemClickListener itemClickListener;

    public StickyHeaderRecyclerViewHelper(Context context, RecyclerView recyclerView){
        ContactListWithHeaderAdapter adapter = new ContactListWithHeaderAdapter(context);
        adapter.setItemClickListener(this);

        this.mRecyclerView = recyclerView;
        this.mAdapter = adapter;
        this.mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.mHeadersDecor = new StickyRecyclerHeadersDecoration(adapter);
        this.mDivider = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H2))
                .marginResId(R.dimen.activity_horizontal_margin)
                .showLastDivider()
                .size(1)
                .build();

        // With no item animator, data changes show at once rather than animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a jump begun by moveToPosition. Position is reset before scrollBy so
                // the onScrolled that scrollBy triggers does not adjust again. Example: target 30
                // with first visible 28 gives child index 2, and the view scrolls by that child's
                // top minus 25dp.
                if (position != -1){
                    int offSet = position - mLayoutManager.findFirstVisibleItemPosition();
                    position = -1;
                    // If the target row is not among the attached children, the pending move is
                    // dropped without scrolling.
                    if ( offSet >= 0 && offSet < recyclerView.getChildCount() ) {
                        recyclerView.scrollBy(0, recyclerView.getChildAt(offSet).getTop() - ScreenUtils.dp2px(25));
                    }
                }
            }
        });
    }

    @SafeVarargs
    public final void addCollections(Collection<? extends BaseBean>... args){
        mAdapter.clear();
        for (Collection<? extends BaseBean> collection :
                args) {
            mAdapter.addAll(collection);
        }
    }

    /**
     * Both decorations are removed before adding, so repeated calls never stack duplicates. With
     * headers, the header decoration is added before the divider; without them, only the divider
     * stays.
     */
    public void setDecors(boolean hasHeader){
        if (hasHeader){
            mRecyclerView.removeItemDecoration(mHeadersDecor);
            mRecyclerView.removeItemDecoration(mDivider);
            mRecyclerView.addItemDecoration(mHeadersDecor);
            mRecyclerView.addItemDecoration(mDivider);
        } else {
            mRecyclerView.removeItemDecoration(mHeadersDecor);
            mRecyclerView.removeItemDecoration(mDivider);
            mRecyclerView.addItemDecoration(mDivider);
        }
    }

    /**
     * Visible rows map to child index n - firstItem; for example, firstItem 10 and n 12 use child
     * 2. For rows above or below the screen, scrollToPosition only brings the row into view, and
     * the scroll listener applies the 25dp offset afterwards.
     */
    public void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        position = n;
        //然后区分情况
        if (n < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if ( n == firstItem ){
            // When n equals firstItem, this is child 0, and the same top-minus-25dp scroll as the
            // next branch applies.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            int height = ScreenUtils.dp2px(25);
            mRecyclerView.scrollBy(0,top - height);
        }else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            int height = ScreenUtils.dp2px(25);
            mRecyclerView.scrollBy(0,top - height);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
        }
    }

    public BaseBean getItem(int position){
        return mAdapter.getItem(position);
    }

    @Override
    public void onItemClick(View view, int position, ContactListWithHeaderAdapter.CONTACT_TYPE type) {
        if (itemClickListener != null){
            itemClickListener.onItemClick(view, position, type);
        }
    }

    public void setItemClickListener(ItemClickListener l){
        this.itemClickListener = l;
    }

    /**
     * 刷新联系人
     */
    public void refreshList(List<ContactBean> list) {
        if (mAdapter == null) {
            return;
        }
        // Clears the list returned by getItems, appends the given contacts and redraws everything.
        // A null list leaves it empty.
        List<BaseBean> items = mAdapter.getItems();
        if (items != null && items.size() > 0) {
            items.clear();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        if (list != null) {
            items.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前checked的联系人
     */
    public List<ContactBean> getCheckedList() {
        if (mAdapter == null) {
            return null;
        }
        List<ContactBean> list = new ArrayList<>();
        List<BaseBean> items = mAdapter.getItems();
        if (items != null && items.size() > 0) {
            for (BaseBean item :
                    items) {
                if (item instanceof ContactBean) {
                    if (item.isChecked()) {
                        list.add((ContactBean) item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Every item counts, including ones that are not ContactBean, so one unchecked item gives
     * false. An empty or null item list also gives false.
     */
    public boolean isAllChecked() {
        boolean result = false;
        if (mAdapter == null) {
            return false;
        }
        List<BaseBean> items = mAdapter.getItems();
        if (items != null && items.size() > 0) {
            for (BaseBean bean :
                    items) {
                if (!bean.isChecked()) {
                    return false;
                }
            }
            return true;
        }
        return result;
    }

    /**
     * Implemented by the owner of this helper to receive clicks relayed from the adapter.
     */
    public interface ItemClickListener{
        void onItemClick(View view, int position, ContactListWithHeaderAdapter.CONTACT_TYPE type);
    }
}
