/*
 * Shows frame advertisements as a banner pager with a pill-shaped page indicator. setList gives
 * the items to the base wrapper and then picks a mode from the list size. A single item gets a
 * static page with no indicator. Any other list gets auto-scroll, infinite looping and a newly
 * built indicator. ViewHolder binds each page: it loads the image, shows or hides the title, and
 * sends a tap to the advertisement's URL through ARouter.
 */
package com.calnetor.iia.news.main_v2.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.BitmapUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseUltraViewPagerWrapper;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager;
import com.calnetor.iia.news.R;
import com.calnetor.irr.my.common.bean.BannerNetBean.DataBean.FrameAdListBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BannerView extends BaseUltraViewPagerWrapper<FrameAdListBean> {


    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Makes the pager advance on its own with an auto-scroll interval of 3500 and wrap from the
     * last page back to the first. setList calls this for every list that is not exactly one item.
     */
    private void initAutoLoop() {
        setAutoScroll(3500);
        setInfiniteLoop(true);
    }

    /**
     * Builds two bitmaps of the same height: a wide white one for the current page and a
     * half-width translucent one for the other pages. Example at density 3: width is 30 px, height
     * is 9 px, the corner is 9 / 2 = 4 px by integer division, and the normal icon is 15 px wide.
     */
    protected void createIndicator() {
        int width = UIUtil.dip2px(getContext(), 10);
        int height = UIUtil.dip2px(getContext(), 3);
        int corner = height / 2;
        Bitmap focusIcon = BitmapUtils.createRoundedCornerBitmap(width, height, Color.WHITE, corner);
        Bitmap normalIcon = BitmapUtils.createRoundedCornerBitmap(width / 2, height, ContextCompat.getColor(getContext(), R.color.color_50W1), corner);

        // initIndicator runs before getIndicator so that the chained settings go to an indicator
        // that exists. build() at the end of the chain applies them.
        initIndicator();
        setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusIcon(focusIcon)
                .setNormalIcon(normalIcon)
                .setMargin(0, 0, width, width)
                .setIndicatorPadding(UIUtil.dip2px(getContext(), 5))
                .setGravity(Gravity.RIGHT | Gravity.BOTTOM)
                .build();
    }

    /**
     * The base list is replaced first, and then the mode is chosen from the new size. A null list
     * skips both branches and keeps the previous mode. An empty list takes the multi-item branch.
     */
    @Override
    public void setList(List<FrameAdListBean> datas) {
        super.setList(datas);
        if (datas != null) {
            if (datas.size() == 1) {
                disableAutoScroll();
                setInfiniteLoop(false);
                disableIndicator();
            } else {
                initAutoLoop();
                createIndicator();
            }
        }
    }


    @Override
    protected BaseHolder<FrameAdListBean> createItemHolder(Context context, View view, int viewType) {
        return new ViewHolder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.news_item_banner_page, parent, false);
    }

    /**
     * The click listener is set once per holder and reads the bean at click time, so a reused
     * holder opens the advertisement it currently shows.
     */
    static class ViewHolder extends BaseHolder<FrameAdListBean> {

        private TextView mTvTitle;
        private ImageView mIvBanner;
        private View mConvertView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvBanner = itemView.findViewById(R.id.iv_banner);
            mConvertView = itemView.findViewById(R.id.convert_view);

            RxJavaUtils.viewClick(itemView, v -> {
                FrameAdListBean bean = getBean();
                if (bean != null && bean.getAdvertisement() != null) {
                    ARouter.getInstance()
                            .build(Uri.parse(bean.getAdvertisement().getUrl()))
                            .navigation();
                }
            });
        }

        @Override
        protected void setContent(Context context, FrameAdListBean bean) {
            // When the bean or its advertisement is null, nothing is bound, and the views keep
            // their previous content.
            if (bean != null && bean.getAdvertisement() != null) {
                String title = bean.getAdvertisement().getTitle();
                // An empty title hides both the title and its backing view. The non-empty branch
                // shows both again, so a reused holder gets its backing view back.
                if (TextUtils.isEmpty(title)) {
                    mTvTitle.setVisibility(View.GONE);
                    mConvertView.setVisibility(View.GONE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mConvertView.setVisibility(View.VISIBLE);
                    mTvTitle.setText(title);
                }
                // Stores the transformed image in the disk cache, not the source data. The same
                // empty-banner drawable appears while the image loads and when loading fails.
                Glide.with(context).load(bean.getAdvertisement().getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.news_ic_banner_empty)
                        .placeholder(R.drawable.news_ic_banner_empty)
                        .centerCrop()
                        .into(mIvBanner);
            }
        }
    }
}
