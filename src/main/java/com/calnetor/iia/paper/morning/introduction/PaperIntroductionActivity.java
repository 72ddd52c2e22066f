/*
 * Introduction screen listing report dates in a recycler. onCreate injects the routed fields, then
 * init sets the title, builds the list wrapper over the root view, and creates and starts the
 * presenter with the lifecycle binding and type. The wrapper maps positions to four row kinds: a
 * header image, a text introduction, a week timeline and an empty state. Each kind is backed by a
 * layout and a matching inner holder that reads the activity's type and stock service. Returning
 * OK from the stock search started by the empty state restarts the presenter.
 */
package com.calnetor.iia.paper.morning.introduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.paper.R;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

/**
 * 早晚报—介绍页
 */
public class PaperIntroductionActivity extends BaseTitleActivity {

    /**
     * Created in init and used again in onActivityResult to reload the list.
     */
    private Presenter mPresenter;
    @Autowired
    ISelfStockService mSelfStockService;
    @Autowired
    int type = 1; // 2 晚报，其他为早报

    @Override
    protected int getContentLayoutRes() {
        return R.layout.paper_introduction_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before init(), which reads type, and before any holder reads
        // mSelfStockService. Without it, type stays at its default of 1.
        ARouter.getInstance().inject(this);
        init();
    }

    private void init() {
        if (type == 2) {
            setTitleStr("自选股晚报");
        } else {
            setTitleStr("自选股早报");
        }

        // Wrapper and presenter reference each other, so the wrapper receives the presenter only
        // after both exist, and start() is called last, once that link is in place.
        RvWrapper rvWrapper = new RvWrapper(this, getRootView());
        mPresenter = new Presenter(this, rvWrapper, bindToLifecycle(), type);
        rvWrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the stock search launched from the empty-state add button. Only
        // an OK result reloads the list.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPresenter.start();
        }
    }

    /**
     * 列表 wrapper
     */
    class RvWrapper extends BaseRecyclerWrapper<WeekDateListBean> {

        RvWrapper(Context context, View layoutView) {
            super(context, layoutView, EThemeColor.LIGHT);
        }

        @Override
        protected int getItemViewType(int position, WeekDateListBean item) {
            // Positions 0 and 1 are fixed header rows whatever the item holds. From position 2 on,
            // a week with dates uses type 2 (timeline), while a null or empty date list uses type
            // 3 (empty state).
            switch (position) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                default:
                    // 自选股本周日期
                    List<WeekDateListBean.ItemDateBean> weekDateList = item.getWeekDateList();
                    return (weekDateList != null && !weekDateList.isEmpty()) ? 2 : 3;
            }
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            int layoutInt;
            // Type 2 and any other unlisted type fall through to the timeline layout. The holder
            // switch below follows the same mapping, so each layout always meets its matching
            // holder.
            switch (viewType) {
                case 0:
                    layoutInt = R.layout.paper_item_top_image;
                    break;
                case 1:
                    layoutInt = R.layout.paper_item_introduction;
                    break;
                case 3:
                    layoutInt = R.layout.paper_item_introduction_empty;
                    break;
                default:
                    layoutInt = R.layout.paper_item_timeline_history;
                    break;
            }

            return LayoutInflater.from(parent.getContext()).inflate(layoutInt, parent, false);
        }

        @Override
        protected BaseHolder<WeekDateListBean> createItemHolder(Context context, View layoutView,
                                              int viewType, RecyclerView.ViewHolder holder) {
            switch (viewType) {
                case 0:
                    return new TopImageHolder(context, layoutView);
                case 1:
                    return new PaperIntroductionHolder(context, layoutView);
                case 3:
                    return new EmptyViewHolder(context, layoutView);
                default:
                    return new TimeLineViewHolder(context, layoutView);
            }
        }
    }

    /**
     * 顶部图片
     */
    class TopImageHolder extends BaseHolder<WeekDateListBean> {

        /**
         * The texts depend only on type, which is fixed after injection, so they are set once when
         * the holder is built and setContent has nothing to do.
         */
        TopImageHolder(Context context, View view) {
            super(context, view);
            ((TextView) view.findViewById(R.id.tv_title)).setText(type == 2 ? "每晚读" : "早读");
            ((TextView) view.findViewById(R.id.tv_time)).setText(type == 2 ? "20:00更新" : "08:00更新");
        }

        @Override
        protected void setContent(Context context, WeekDateListBean item) {

        }
    }

    /**
     * 文字简介
     */
    class PaperIntroductionHolder extends BaseHolder<WeekDateListBean> {

        PaperIntroductionHolder(Context context, View view) {
            super(context, view);
            // Only type 2 replaces the four labels. Every other type keeps the text from the
            // layout.
            if (type == 2) {
                ((TextView) view.findViewById(R.id.tv_label_01)).setText("每晚读，专属你的个人晚报");
                ((TextView) view.findViewById(R.id.tv_label_02)).setText("为您的自选进行多维度盘前解读，交易日每天20:00准时发布。请提前添加个股到自选，以便为你生成详细的个人晚报。");
                ((TextView) view.findViewById(R.id.tv_label_03)).setText("交易日20:00后添加的自选，会在下一交易生成个性化信息。");
                ((TextView) view.findViewById(R.id.tv_label_04)).setText("数据统计区间：T日 08:00～T日 20:00。");
            }
        }

        @Override
        protected void setContent(Context context, WeekDateListBean item) {

        }
    }

    /**
     * 本周 / 历史早晚报时间轴
     */
    class TimeLineViewHolder extends BaseHolder<WeekDateListBean> {

        private TextView mTvTitle;
        private LinearLayoutListWrapper mLayoutWrapper;

        TimeLineViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            // Each timeline row shows at most 10 dates and passes type on, so taps open the
            // matching tab.
            mLayoutWrapper = new LinearLayoutListWrapper(itemView, 10, type);
        }

        @Override
        protected void setContent(Context context, WeekDateListBean item) {
            if (item == null) {
                return;
            }
            List<WeekDateListBean.ItemDateBean> list = item.getWeekDateList();

            // The current week gets a fixed title. Past weeks show a begin-end range, and a week
            // with a single date repeats the end date, as in "X-X".
            if (item.isThisWeek()) {
                if (type == 2) {
                    mTvTitle.setText("本周晚报");
                } else {
                    mTvTitle.setText("本周早报");
                }
            } else {
                if (list.size() == 1) {
                    mTvTitle.setText(String.format("%1$s-%2$s", item.getEndDate(), item.getEndDate()));
                } else {
                    mTvTitle.setText(String.format("%1$s-%2$s", item.getBeginDate(), item.getEndDate()));
                }
            }
            mLayoutWrapper.setList(list);
        }
    }

    /**
     * 无自选股
     */
    class EmptyViewHolder extends BaseHolder<WeekDateListBean> {

        private View mLayoutView;
        private TextView mEmptyText;
        private ImageView mIvAdd;
        private TextView mTvAddText;

        EmptyViewHolder(Context context, View itemView) {
            super(context, itemView);
            mLayoutView = itemView;
            mEmptyText = itemView.findViewById(R.id.tv_empty_content);
            mIvAdd = itemView.findViewById(R.id.iv_add);
            mTvAddText = itemView.findViewById(R.id.tv_add_text);

            // The add button opens stock search expecting a result with request code 100, which
            // onActivityResult uses to restart the presenter.
            RxJavaUtils.viewClick(mIvAdd, view -> ARouter.getInstance()
                    .build("/rrphome/stock/search")
                    .navigation(PaperIntroductionActivity.this, 100));
        }

        @Override
        protected void setContent(Context context, WeekDateListBean item) {
            // Visibility is reset at the start of every bind: row shown, add controls hidden. This
            // way a state set by an earlier bind never carries over, including when item is null.
            mLayoutView.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(View.GONE);
            mTvAddText.setVisibility(View.GONE);

            if (item == null) return;

            // Loading text comes first, and a missing stock service falls back to the hint. Only
            // with the service present does the self-stock list decide: a non-empty list hides the
            // whole row, while an empty or null list shows the add controls and the hint.
            if (item.isLoading()) {
                mEmptyText.setText(R.string.loading);
            } else if (mSelfStockService == null) {
                mEmptyText.setText(R.string.paper_introduction_hint7);
            } else {
                List<StockBean> list = mSelfStockService.getSelfStockBeans();
                if (list != null && !list.isEmpty()) {
                    mLayoutView.setVisibility(View.GONE);
                } else {
                    mIvAdd.setVisibility(View.VISIBLE);
                    mTvAddText.setVisibility(View.VISIBLE);
                    mEmptyText.setText(R.string.paper_introduction_hint7);
                }
            }
        }
    }
}
