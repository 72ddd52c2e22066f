/*
 * Lists news cells in a recycler with pull-to-refresh and load-more. Each row uses one of three
 * layouts, chosen by how many image URLs the cell has. Holder binds each row: it adds a tag chip
 * and a round avatar, and it picks the title colour from the read state kept by INewsService.
 * Tapping a row opens the article through OuterNewsService, reports the id to the optional
 * ITrackCallback, and marks the item as read. refresh scrolls to the top and starts a pull
 * refresh, and updateCount writes a result count into the update tips view.
 */
package com.calnetor.iia.news.main_v2.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.UpdateCountTextView;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.image.TitleTwoBottomImageHolder;
import com.calnetor.iia.news.R;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsRvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements IView {

    /**
     * View type ids. THREE_PICTURE is 3, the image count at which the three-image layout is
     * chosen.
     */
    private static final int NO_PICTURE = 0;
    private static final int ONE_PICTURE = 1;
    private static final int THREE_PICTURE = 3;
    /**
     * 4 dp converted to pixels once per wrapper. It is the corner radius for every cell image.
     */
    private final int screen4dp = ScreenUtils.dp2px(4);
    private final UpdateCountTextView mTvUpdate;
    private ITrackCallback mTrackCallback;
    /**
     * Found through ARouter in the constructor and may be null. Every use checks for null, and
     * when it is null, items are neither marked as read nor coloured as read.
     */
    INewsService mNewsService;

    public NewsRvWrapper(Context context, View contentView) {
        super(context, contentView, EThemeColor.LIGHT);
        mTvUpdate = contentView.findViewById(R.id.tv_update_tips);
        mNewsService = (INewsService) ARouter.getInstance().navigation(INewsService.class);
    }

    public void setTrackCallback(ITrackCallback trackCallback) {
        mTrackCallback = trackCallback;
    }

    /**
     * Passes data to the adapter and shows the recycler when the list has items. An empty or null
     * list does not hide it here.
     */
    @Override
    public void setList(List<CellBean> list) {
        if(mAdapter != null) {
            mAdapter.setList(list);
        }
        if (mRecyclerView != null && list != null && !list.isEmpty() ){
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseHolder<CellBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder parent) {
        return new Holder(context, view);
    }

    /**
     * The default branch covers ONE_PICTURE and any other type value.
     */
    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case THREE_PICTURE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_threeimage, parent, false);
            case NO_PICTURE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_noimage, parent, false);
            case ONE_PICTURE:
            default:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_main_oneimage, parent, false);
        }
    }

    /**
     * An empty URL list gives NO_PICTURE, three or more URLs give THREE_PICTURE, and one or two
     * give ONE_PICTURE. For example, a cell with two URLs uses the one-image layout.
     */
    @Override
    public int getItemViewType(int position, CellBean data) {
        List<String> imageUrls = data.getImageUrls();
        if(imageUrls.isEmpty()) {
            return NO_PICTURE;
        } else if (imageUrls.size() >= 3) {
            return THREE_PICTURE;
        }
        return ONE_PICTURE;
    }

    class Holder extends TitleTwoBottomImageHolder<CellBean> {

        private final ImageView mIvHeader;
        private final TextView mTvTag;
        private final int mColorY4;
        private final int mColorB14;

        Holder(Context context, View itemView) {
            super(context, itemView, null);

            // A holder with no bean ignores the click. When a service or the callback is missing,
            // only its own step is skipped and the other steps still run.
            itemView.setOnClickListener(v -> {
                CellBean bean = getBean();
                if (bean != null) {
                    OuterNewsService newsService = (OuterNewsService) ARouter.getInstance().navigation(OuterNewsService.class);
                    if (newsService != null) {
                        newsService.adaptNewsJump(String.valueOf(getBean().getId()), getBean().getInfoUrl(), getBean().isCopyrightLock());
                    }
                    if (mTrackCallback != null) {
                        mTrackCallback.onTrack(bean.getId());
                    }
                    String id = String.valueOf(bean.getId());
                    if (mNewsService != null) {
                        mNewsService.setNewsReaded(id);
                    }
                    setBean(bean);
                }
            });

            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            // The colours are resolved once per holder instead of on every bind.
            mColorY4 = ContextCompat.getColor(context, R.color.color_Y4);
            mColorB14 = ContextCompat.getColor(context, R.color.color_B13);
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            // The base holder binds first, so the read-state colour set at the end of this method
            // replaces any title colour the base applied.
            super.setContent(context, bean);
            CellBean.ETag eTag = bean.getTag();
            String headerUrl = bean.getHeaderUrl();
            if (eTag != null) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(eTag.getName());
                // Only the two listed tags set a colour and a background. Any other tag shows its
                // name with the colour and background the view already had.
                switch (eTag) {
                    case IMPORTANT:
                        mTvTag.setTextColor(mColorY4);
                        mTvTag.setBackgroundResource(R.drawable.common_rect_stroke_y4_corners_2);
                        break;
                    case SELF_SELECTED_STOCK:
                        mTvTag.setTextColor(mColorB14);
                        mTvTag.setBackgroundResource(R.drawable.common_rect_stroke_b14_corners_2);
                        break;
                }
            } else {
                mTvTag.setVisibility(View.GONE);
            }
            // When there is no avatar URL, the view is hidden, so a reused row does not show the
            // previous row's avatar.
            if (!TextUtils.isEmpty(headerUrl)) {
                mIvHeader.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(headerUrl)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.common_ic_empty_user_header)
                        .error(R.drawable.common_ic_empty_user_header)
                        .into(mIvHeader);
            } else {
                mIvHeader.setVisibility(View.GONE);
            }

            // The read state is looked up by the id as a string, the same form the click listener
            // stores. A clicked item therefore gets the H5 colour the next time it is bound.
            boolean isReaded = false;

            if (mNewsService != null) {
                isReaded = mNewsService.isNewsReaded(String.valueOf(bean.getId()));
            }
            int color = ContextCompat.getColor(mContext, isReaded ? R.color.color_H5 : R.color.color_H9);
            mTvTitle.setTextColor(color);
        }

        /**
         * Loads the URL at the given index with rounded corners. It returns without loading when
         * there is no bean, no view, or the index is not below the list size, for example index 2
         * for a cell with two URLs.
         */
        @Override
        protected void setImageView(ImageView imageView, int index) {
            if (getBean() == null) {
                return;
            }
            List<String> imageUrls = getBean().getImageUrls();
            if (imageView == null || imageUrls.size() <= index) {
                return;
            }
            Glide.with(mContext)
                    .asBitmap()
                    .load(imageUrls.get(index))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new RoundedCornersTransformation(screen4dp, 0, RoundedCornersTransformation.CornerType.ALL))
                    .error(R.drawable.news_ic_cell_placeholder)
                    .into(imageView);
        }
    }

    /**
     * Does nothing while a refresh is already running. Otherwise it moves the list to the first
     * item with zero offset and then starts the refresh.
     */
    public void refresh() {
        if(getPullToRefresh() != null && !getPullToRefresh().isRefreshing() && getRecyclerView() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)getRecyclerView().getLayoutManager();
            if(layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            getPullToRefresh().autoRefresh();
        }
    }

    /**
     * A zero or negative count shows the no-update message. A positive count is placed inside the
     * update message, so 5 gives "更新了5条新闻". Nothing happens when the content view has no tips
     * view.
     */
    @Override
    public void updateCount(int count) {
        if(mTvUpdate != null) {
            if(count <= 0) {
                mTvUpdate.setUpdateCountTxt("暂无更新哦~");
            } else {
                mTvUpdate.setUpdateCountTxt("更新了" + count + "条新闻");
            }
        }

    }

    /**
     * Receives the id of each tapped cell that has a bean. It runs after the jump request and
     * before the item is marked as read.
     */
    public interface ITrackCallback {
        void onTrack(long id);
    }
}
