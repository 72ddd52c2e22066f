/*
 * Backs the edit screen of a self-stock group, binding each SelfStockBean to a row that shows its
 * name, its code, a selection icon, a move-to-top button and a drag handle. Row order changes
 * reach the stock service in two ways. A finished drag calls changeSelfStockPosition with the
 * source and target indexes. The top button first slides the row upward, then saves a move to
 * index 0 and moves the bean to the front of the local list. Two touch listeners share a flag in
 * each row's holder, so a press that starts on the drag handle is passed on, while a release in
 * checkbox mode toggles the row in selectedInfos.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.edit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayDragListAdapter;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class StockPoolEditAdapter extends ArrayDragListAdapter<SelfStockBean, StockPoolEditAdapter.StockPoolEditMode> {

    /**
     * The list view this adapter feeds; the touch listeners turn its dragging state on and off.
     */
    private CDragListView listView_;

    /**
     * Set while a move-to-top animation runs, so that top taps on any row are ignored until it
     * ends.
     */
    boolean mIsOnAnimation = false;
    /**
     * Resolved once through ARouter when the adapter is created, and used for the current group
     * id, membership checks and saving position changes.
     */
    ISelfStockService mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);

    //构造方法
   StockPoolEditAdapter(Context context, CDragListView listView){
       super(context);
       listView_ = listView;

       setDragEndListener(new onDragEndListener<SelfStockBean>() {
            @Override
            public void onDragEnd(SelfStockBean sourceItem, SelfStockBean targetItem) {

            }

            @Override
            public void onDragEnd(int sourcePosition, int targetPosition) {
                // The current group id and the security id of the item at targetPosition are sent
                // with both indexes. A row without a StockBean is not saved, and the returned
                // Boolean is ignored.
                long groupId = mSelfStockService.getCurGroup().getGroupId();
                StockBean stockBean = getList().get(targetPosition).getStockBean();

                if (stockBean == null) {
                    return;
                }
                String securityId = stockBean.getSecid();

                mSelfStockService.changeSelfStockPosition(mContext, groupId, securityId, sourcePosition, targetPosition)
                        .compose(RxJavaUtils.<Boolean>observableIoToMain())
                        .subscribe(new NextObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {

                            }

                        });
            }
        });
   }

    /**
     * 获取一个View来作为一项数据的表现
     */
    @Override
    protected void getView(final int postion, final View view, StockPoolEditMode holder, ViewGroup parent) {
        // Row views are recycled, so the texts, selection icon, listeners and holder position are
        // all set again on each bind.
        final SelfStockBean bean = mList.get(postion);
        if (null == bean) {
            return;
        }

        StockBean stockBean = bean.getStockBean();
        if (stockBean == null) {
            return;
        }

        holder.itemTitleTxt.setText(stockBean.getName());
        holder.itemValueTxt.setText(stockBean.getCode());

        // The icon follows selectedInfos rather than whatever the recycled view showed before.
        if (selectedInfos.contains(bean)) {
            holder.itemIconSelect.setImageResource(R.drawable.common_ic_rect_blue_select);
        } else {
            holder.itemIconSelect.setImageDrawable(SkinColorUtils.getSkinDrawable(mContext, "common_ic_rect_blue_unselect"));
        }
        holder.btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                //自选股置顶动画
                if (postion <= 0 || mIsOnAnimation) {
                    return;
                }

                mIsOnAnimation = true;

                if (mSelfStockService == null) {
                    return;
                }

                // Only a stock that is still in the current group is animated and moved.
                if (!mSelfStockService.isContainsSelfStock(bean.getStockBean().getSecid(), mSelfStockService.getCurGroup().getGroupId())) {
                    return;
                }

                int animationDuration = 80;
                int objX = 0;
                int objY = 0;
                int j = 1;

                // TODO 已getMeasureHeight为准，如果没有设置则设置默认高度为54dp
                objY = view.getMeasuredHeight();
                if (objY == 0) {
                    objY = ScreenUtils.dp2px(54);
                }

                // Distance and duration are capped at 8 rows and 640 ms. With a 150 px row,
                // position 5 gives j = 5, 400 ms and a move of -750 px. Position 2 gives 240 ms
                // and -300 px. Position 12 gives j = 8, 640 ms and -1200 px.
                if (postion > 8) {
                    j = 8;
                    // TODO 整个循环延迟为640ms
                    animationDuration *= 8;
                } else if (postion < 4) {
                    // TODO 整个循环延迟为240ms
                    animationDuration *= 3;
                    j = postion;
                } else {
                    // TODO 整个循环延迟为80ms*pos
                    animationDuration *= postion;
                    j = postion;
                }
                // The value is negative so the row moves up, toward the top of the list.
                objY *= -j;

                // TODO 制造一个動畫對象，並給定移動dx、dy大小
                TranslateAnimation transAnim = new TranslateAnimation(objX, objX, 0, objY);
                transAnim.setDuration(animationDuration);
                // The view snaps back to its place when the animation ends; the data move and
                // refresh below then draw the row at the top.
                transAnim.setFillAfter(false);
                transAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 同步置顶位置，并将数据移到列表首位
                        long groupId = mSelfStockService.getCurGroup().getGroupId();
                        // Read before the local remove, so index postion still points at this
                        // bean.
                        String securityId = getList().get(postion).getStockBean().getSecid();
                        mSelfStockService.changeSelfStockPosition(mContext, groupId, securityId,
                                postion, 0)
                                .compose(RxJavaUtils.<Boolean>observableIoToMain())
                                .subscribe(new NextObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                    }
                                });
                        // Moves the same bean to index 0 locally without waiting for the service
                        // result, then redraws the list and releases the animation lock.
                        mList.remove(bean);
                        mList.add(0, bean);
                        notifyDataSetChanged();
                        mIsOnAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(transAnim);

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(1L)   // 点击事件所在模块
                        .setPageId(6L)       // 页面Id
                        .setName("置顶")  // 点击按钮名称
                        .setClickId(3L)           // 点击Id
                        .build());
            }
        });

        // Both listeners read the holder from the view tag. postion is set again here because a
        // recycled holder may now stand for another row.
        holder.btnDrag.setTag(holder);
        holder.btnDrag.setOnTouchListener(mBtnDragOnTouchListener_);
        holder.postion = postion;
        view.setTag(holder);
        view.setOnTouchListener(mOnTouchListener_);
        super.getView(postion, view, holder, parent);
    }

    /**
     * 设置checkbox显示模式,只设置,其他的数据逻辑需要调用者来调整
     *
     * @param isCheckBoxMode_
     */
    @Override
    public void setCheckBoxMode(boolean isCheckBoxMode_) {
        // Switching mode in either direction starts with no items selected.
        this.isCheckBoxMode_ = isCheckBoxMode_;
        // 清空
        selectedInfos.clear();
    }

    /**
     * 获取一个itemView来作为获取子视图单元
     */
    @Override
    protected View getConvertView(ViewGroup parent) {
        // The row is inflated without a parent.
        return View.inflate(mContext, R.layout.selfstock_pool_edit_item, null);
    }

    @Override
    protected StockPoolEditMode holderChildView(View convertView) {

        // Each child is looked up once here, so binding does not repeat findViewById.
        StockPoolEditMode mode = new StockPoolEditMode();
        mode.itemIconSelect = (ImageView) convertView.findViewById(R.id.itemIconSelect);
        mode.itemTitleTxt = (TextView) convertView.findViewById(R.id.itemTitleTxt);
        mode.itemValueTxt = (TextView) convertView.findViewById(R.id.itemValueTxt);
        mode.btnTop = (ImageView) convertView.findViewById(R.id.btnTop);
        mode.btnDrag = (ImageView) convertView.findViewById(R.id.btnDrag);
        return mode;
    }

    /**
     * 简化成成员变量操作
     */
    static class StockPoolEditMode {
       /**
        * Row index from the last bind; the row touch listener uses it to find the bean.
        */
       public int postion;

        public ImageView itemIconSelect;
        public TextView itemTitleTxt;
        public TextView itemValueTxt;
        public ImageView btnTop;
        public ImageView btnDrag;

        /**
         * Set by a press on the drag handle and cleared by the row listener during that same
         * press.
         */
        public boolean canDrag;
    }

    /**
     * 获取拖动的范围宽度,这个值要根据实际的整个布局来调整，所以父类无法获取，需要调用端来配合设置
     * 开发者需要配合实际布局xml来调整
     */
    @Override
    public int getDragItemWidth() {
        // A fixed value is returned for the drag range width instead of one measured from the
        // layout.
        return 20000;
    }


    // 所有item内的描述Btn也需要标记状态
    private View.OnTouchListener mBtnDragOnTouchListener_ = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // On ACTION_DOWN this marks the holder and puts the list view into dragging state,
            // then returns false so this listener does not consume the press. Every later action
            // on the handle is consumed.
            int action = event.getAction();
            StockPoolEditMode tag = (StockPoolEditMode) view.getTag();

            if (action == MotionEvent.ACTION_DOWN) {
                // 标记当前按下的view可以触发拖动
                tag.canDrag = true;
                listView_.setOnDragging(true);
            } else {
                return true;
            }
            return false;
        }
    };

    // 所有item的触摸事件
    private View.OnTouchListener mOnTouchListener_ = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            int action = event.getAction();
            StockPoolEditMode tag = (StockPoolEditMode) view.getTag();

            // If the handle flagged this press, the listener returns false and leaves the event
            // unconsumed; any other press is consumed. The flag is reset each time, so the next
            // press has to set it again.
            if (action == MotionEvent.ACTION_DOWN) {
                boolean canDrag = tag.canDrag;
                // 重置拖动标记
                tag.canDrag = false;
                return !canDrag;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // Both cancel and release end the list's dragging state.
                listView_.setOnDragging(false);
            } else if (action == MotionEvent.ACTION_UP) {
                listView_.setOnDragging(false);
                // In checkbox mode, a release toggles the bean at tag.postion in selectedInfos,
                // swaps its icon in place and notifies selectChange_ if one is set.
                if (isCheckBoxMode_) {
                    SelfStockBean selfStockBean = mList.get(tag.postion);
                    if (selfStockBean == null) {
                        return true;
                    }
                    if (selectedInfos.contains(selfStockBean)) {
                        tag.itemIconSelect.setImageDrawable(SkinColorUtils.getSkinDrawable(mContext, "common_ic_rect_blue_unselect"));
                        selectedInfos.remove(selfStockBean);
                    } else {
                        tag.itemIconSelect.setImageResource(R.drawable.common_ic_rect_blue_select);
                        selectedInfos.add(selfStockBean);
                    }
                    if (selectChange_ != null) {
                        selectChange_.onClicked();
                    }
                }
            }
            return true;
        }
    };
}
