/*
 * Lets the user reorder home entries in a four-column grid by dragging them, and open an entry by
 * tapping it. The entry list comes asynchronously from IHomeRecordService and is handed to
 * RvWrapper. The ItemTouchHelper callback reorders the wrapper's list in place. When each drag
 * ends, it records the dragged entry's name and position in mChangeHistroys. Any exit through
 * finish(), including a tap on the title bar's right text, passes the collected changes to the
 * service before the screen closes.
 */
package com.calnetor.irr.home.homev2.main.enter.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.enter.common.EHomeEnter;
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagsManager;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.calnetor.irr.rrp_api.home.enter.HomeEnterBean;
import com.calnetor.irr.rrp_api.home.enter.HomePosChangeBean;
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyFunctionCustomActivity extends BaseTitleActivity {
    private RecyclerView mRvContent;
    private IHomeRecordService mHomeService;
    private RvWrapper mRvWrapper;
    /**
     * Keyed by entry name, so dragging the same entry twice keeps a single record; after each drag
     * the map is rebuilt in list order.
     */
    private Map<String, HomePosChangeBean> mChangeHistroys = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRvContent = findViewById(R.id.common_recyclerview);
        // Fetched before init() because init() subscribes to this service's entry list straight
        // away.
        mHomeService = ARouter.getInstance().navigation(IHomeRecordService.class);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.home_activity_my_function_custom;
    }

    private void init() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRvWrapper = new RvWrapper(this, getRootView(), manager);
        mItemTouchHelper.attachToRecyclerView(mRvContent);
        // Each emitted list replaces the grid's content; only onNext is handled here.
        mHomeService.getHomeEnterList().compose(RxJavaUtils.observableIoToMain()).subscribe(new NextObserver<List<HomeEnterBean>>() {
            @Override
            public void onNext(List<HomeEnterBean> data) {
                mRvWrapper.setList(data);
            }
        });
        // The right text starts in color_H7 and switches to color_B13 on the first move; tapping
        // it closes the screen, and the overridden finish() saves the order.
        mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_H7));
        mTitleBar.setRightTextClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
    }

    /**
     * Sends the accumulated changes in the order kept by the rebuilt map; nothing is sent when no
     * drag has finished or when the wrapper or the service is missing.
     */
    private void saveFuncOrder() {

        if(mRvWrapper == null || mChangeHistroys.isEmpty() || mHomeService == null) {
            return;
        }
        Collection<HomePosChangeBean> values = mChangeHistroys.values();
        // A new ArrayList copies the map's values view into a standalone list for the service.
        mHomeService.recordEnterChange(new ArrayList<>(values));
    }

    /**
     * Drag-only callback: swiping is disabled and onSwiped is left empty; mMoveEnter carries the
     * entry picked up in getMovementFlags through to clearView.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        private HomeEnterBean mMoveEnter;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The enlarged, translucent look marks the item being picked up; clearView restores
            // scale and alpha to 1.
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
            viewHolder.itemView.setAlpha(0.8f);
            // Remembers the entry by its adapter position at pick-up time, before any onMove
            // changes the list.
            mMoveEnter = mRvWrapper.getList().get(viewHolder.getAdapterPosition());
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = viewHolder1.getAdapterPosition();
            List<HomeEnterBean> list = mRvWrapper.getList();
            // Removes and then reinserts, which moves one element rather than swapping two: with
            // [A, B, C, D], moving from 0 to 2 gives [B, C, A, D], matching notifyItemMoved(0, 2).
            list.add(toPosition, list.remove(fromPosition));

            RecyclerView.Adapter adapter = mRvContent.getAdapter();
            if (adapter != null) {
                // Highlights the right text once the order has changed.
                mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_B13));
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            viewHolder.itemView.setAlpha(1.0f);

            // Positions recorded by earlier drags go stale when later drags shift them, so every
            // record is refreshed here. Example: A was recorded at 2 in [B, C, A, D]. Dragging D
            // to 0 gives [D, B, C, A]. D is recorded at 0, and the loop updates A to 3, giving the
            // ordered map D→0, A→3.
            if (mMoveEnter != null) {
                HomePosChangeBean homePosChangeBean = new HomePosChangeBean();
                homePosChangeBean.setEnter(mMoveEnter.getName());
                homePosChangeBean.setPos(viewHolder.getAdapterPosition());
                mChangeHistroys.put(mMoveEnter.getName(), homePosChangeBean);
                // Every recorded entry takes its current position, kept in list order.
                List<HomeEnterBean> list = mRvWrapper.getList();
                Map<String, HomePosChangeBean> ordered = new LinkedHashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    // Entries without a record are skipped, and any record whose name is no longer
                    // in the list is dropped along with the old map.
                    HomePosChangeBean record = mChangeHistroys.get(list.get(i).getName());
                    if (record != null) {
                        record.setPos(i);
                        ordered.put(list.get(i).getName(), record);
                    }
                }
                mChangeHistroys = ordered;
            }
        }
    });

    @Override
    public void finish() {
        // Saving here means every caller of finish(), including the right text's click listener,
        // persists the order.
        saveFuncOrder();
        super.finish();
    }

    /**
     * Adapter wrapper whose cells open their route when tapped. Because the class is static, it
     * fetches its own service lazily instead of using the activity's.
     */
    static class RvWrapper extends BaseRecyclerWrapper<HomeEnterBean> {

        private IHomeRecordService homeRecordService;

        RvWrapper(Context context, View rootView, RecyclerView.LayoutManager manager) {
            super(context, rootView, manager, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<HomeEnterBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder parent) {
            FunctionViewHolder holder = new FunctionViewHolder(context, itemView);
            itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                HomeEnterBean bean = holder.getBean();
                if (bean != null) {
                    // Opens the entry's route first. It then marks the entry clicked in
                    // EnterTagsManager and, when the bean has a home record, inserts that record.
                    ARouter.getInstance().build(bean.getRouterPath())
                            .navigation();

                    EnterTagsManager.INSTANCE.clickHomeEnter(bean.getName());
                    if(bean.getHomeRecord() != null && getHomeRecordService() != null) {
                        getHomeRecordService().insertNewRecord(bean.getHomeRecord());
                    }

                    // The tracked position is 1-based; a bean missing from the list gives an
                    // indexOf of -1, so 0 is sent. Exceptions from tracking are caught so they
                    // cannot interrupt the click.
                    try {
                        List<HomeEnterBean> list = getList();
                        if(list != null) {
                            // 点击埋点
                            HomeTrackUtils.clickCustomFuncTrack(list.indexOf(bean) + 1, bean.getTitle());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only these two entries keep their badge visible after a tap; for every other
                    // entry, the badge group on this cell is hidden at once.
                    if(!EHomeEnter.PICTURE_TECHNOLOGY.name().equals(bean.getName()) &&
                       !EHomeEnter.ANNOUNCE_FIND.name().equals((bean.getName()))) {
                        holder.mTagGroup.setVisibility(View.GONE);
                    }
                }
            });
            return holder;
        }

        @Override
        protected View createItemView(Context context, ViewGroup container, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.home_item_function_view, container, false);
        }

        /**
         * Looked up once through ARouter and then reused; a null result is looked up again on the
         * next call.
         */
        private IHomeRecordService getHomeRecordService() {
            if(homeRecordService == null) {
                homeRecordService = ARouter.getInstance().navigation(IHomeRecordService.class);
            }
            return homeRecordService;
        }
    }



}
