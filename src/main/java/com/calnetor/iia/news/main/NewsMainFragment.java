/*
 * Shows a news list screen. onCreate injects mNewsService, onViewCreated sizes the status bar
 * spacer and wires an RvWrapper and a Presenter to each other, and the first time the page becomes
 * visible the presenter refreshes. RvWrapper picks one of three item layouts from each CellBean's
 * image count, and every row is bound by Holder. Holder switches a title to R.color.color_H5 once
 * mNewsService reports the item as read. Tapping a row asks OuterNewsService to open the item,
 * sends a click-tracking record, stores the item as read and sets the bean again.
 */
package com.calnetor.iia.news.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.image.TitleTwoBottomImageHolder;
import com.calnetor.iia.news.R;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.List;

@PageTracking(moduleId = 4, pageId = 1, pageName = "首页资讯")
public class NewsMainFragment extends BaseFragment {

    private RvWrapper mRvWrapper;
    private Presenter mPresenter;
    @Autowired()
    INewsService mNewsService;
    View mStatusBar;

    public static NewsMainFragment newInstance() {
        Bundle params = new Bundle();
        NewsMainFragment baseFragment = new NewsMainFragment();
        baseFragment.setArguments(params);
        return baseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mNewsService here, before any Holder is bound, because setContent and the click
        // handler both call it without a null check.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onViewCreated(View view) {
        mStatusBar = view.findViewById(R.id.v_statusbar);
        // The spacer takes the status bar height only when an Activity is attached; otherwise it
        // keeps the height from the layout.
        if (getActivity() != null) {
            mStatusBar.getLayoutParams().height = StatusBarStyleUtils.getStatusBarHeight(getActivity());
            // Setting the same params object back makes the view request a new layout; changing
            // the height field alone does not.
            mStatusBar.setLayoutParams(mStatusBar.getLayoutParams());
        }
        // The Presenter is built around the wrapper and then handed back to it, so the two hold
        // references to each other.
        mRvWrapper = new RvWrapper(getActivity(), view, EThemeColor.LIGHT);
        mPresenter = new Presenter(getContext(), mRvWrapper, this.bindToLifecycle());
        this.mRvWrapper.setPresenter(mPresenter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_fragment_main;
    }

    @Override
    protected void onVisible(boolean visible) {
        // mPresenter is null until onViewCreated runs, so a visibility change reported earlier is
        // ignored; isFirstVisible limits the automatic load to one refresh.
        if (visible && mPresenter != null && this.isFirstVisible()) {
            mPresenter.onRefresh();
        }
        super.onVisible(visible);
    }


    class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> {
        /**
         * View types follow the image count: NO_PICTURE for 0 images, ONE_PICTURE for 1 or 2,
         * THREE_PICTURE for 3 or more.
         */
        private static final int NO_PICTURE = 0;

        private static final int ONE_PICTURE = 1;

        private static final int THREE_PICTURE = 3;

        RvWrapper(Context context, View contentView, EThemeColor themeColor) {
            super(context, contentView, themeColor);
        }

        @Override
        protected View createItemView(Context mContext, ViewGroup parent, int viewType) {
            switch (viewType) {
                case THREE_PICTURE:
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_threeimage,
                            parent, false);
                case NO_PICTURE:
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_noimage,
                            parent, false);
                // ONE_PICTURE and any unknown view type use the one-image layout.
                default:
                    return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_oneimage,
                            parent, false);
            }
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context mContext, View view, int viewType,
                                              RecyclerView.ViewHolder holder) {
            // All three layouts share one Holder class; they differ only in the view that
            // createItemView inflates.
            return new Holder(mContext, view);
        }

        @Override
        public int getItemViewType(int position, CellBean bean) {
            // For example, 0 urls gives NO_PICTURE, 2 gives ONE_PICTURE and 5 gives THREE_PICTURE;
            // getImageUrls is expected to return a non-null list.
            List<String> imageUrls = bean.getImageUrls();
            if (imageUrls.isEmpty()) {
                return NO_PICTURE;
            } else if (imageUrls.size() >= 3) {
                return THREE_PICTURE;
            } else {
                return ONE_PICTURE;
            }
        }
    }

    class Holder extends TitleTwoBottomImageHolder<CellBean> {

        Holder(Context context, View parent) {
            super(context, parent, holder -> {
                CellBean bean = holder.getBean();
                if (bean != null) {
                    OuterNewsService newsService = ARouter.getInstance().navigation(OuterNewsService.class);
                    // If the jump service cannot be found nothing opens, but the tracking call and
                    // the read mark below still run.
                    if (newsService != null) {
                        newsService.adaptNewsJump(String.valueOf(bean.getId()),
                                bean.getInfoUrl(), bean.isCopyrightLock());
                    }
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(4)
                            .setPageId(1)
                            .setName("cell点击")
                            .setClickId(1)
                            .build());
                    String id = String.valueOf(holder.getBean().getId());
                    // The read mark is stored before setBean sets the same bean again, so any
                    // rebind it triggers sees the new state in setContent.
                    mNewsService.setNewsReaded(id);
                    holder.setBean(holder.getBean());
                }
            });
        }

        @Override
        protected void setContent(Context context, CellBean data) {
            super.setContent(context, data);
            // Read items get color_H5 and unread ones color_H9. The lookup uses the id as a
            // string, the same key the click handler stores.
            boolean isReaded = mNewsService.isNewsReaded(String.valueOf(data.getId()));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, isReaded ?
                    R.color.color_H5 : R.color.color_H9));
        }
    }

}
