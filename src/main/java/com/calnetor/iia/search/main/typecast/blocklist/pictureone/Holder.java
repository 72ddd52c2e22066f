/*
 * Binds one picture card in a list: a 1-based "n/total" counter, a source and release-date block
 * that shows only when both values exist, and a top-cropped preview image loaded with Glide.
 * setContent is called with the card's PictureCellBean and redraws every view from it. Tapping the
 * image routes to the "/searchv2/pictureone/detail" screen with the card's raw bean and its index,
 * so the detail pager opens on the same picture.
 */
package com.calnetor.iia.search.main.typecast.blocklist.pictureone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R2;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropTransformation;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class Holder extends BaseHolder<PictureCellBean> {

    @BindView(R2.id.tv_cell_index)
    TextView mTvCellIndex;
    @BindView(R2.id.tv_source)
    TextView mTvSource;
    @BindView(R2.id.tv_source_title)
    TextView mTvSourceTitle;
    @BindView(R2.id.tv_release_date_title)
    TextView mTvReleaseDateTitle;
    @BindView(R2.id.tv_release_date)
    TextView mTvReleaseDate;
    @BindView(R2.id.iv_image)
    ImageView mIvImage;

    public Holder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);

        // Clicks are throttled so only the first tap in any 500 ms window navigates. The bean is
        // read when the tap happens, so a recycled holder sends whichever bean it shows now. The
        // "dataInfo" and "index" keys must match the @Autowired names in PictureOneDetailActivity.
        RxView.clicks(mIvImage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/searchv2/pictureone/detail")
                        .withParcelable("dataInfo", getBean().getRawBean())
                        .withInt("index", getBean().getIndex())
                        .navigation());
    }

    @Override
    protected void setContent(Context context, PictureCellBean bean) {
        // A null bean leaves every view as it was last bound.
        if (bean == null) {
            return;
        }

        // With no image URL the image is cleared, and the rest of the card is still updated.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            Glide.with(mContext).clear(mIvImage);
        }

        // Source and date are shown or hidden together; if either is empty, all four views are
        // hidden. Otherwise all four views are shown.
        if (TextUtils.isEmpty(bean.getSource()) || TextUtils.isEmpty(bean.getReleaseDate())) {
            mTvSourceTitle.setVisibility(View.GONE);
            mTvSource.setVisibility(View.GONE);
            mTvReleaseDateTitle.setVisibility(View.GONE);
            mTvReleaseDate.setVisibility(View.GONE);
        } else {
            mTvSourceTitle.setVisibility(View.VISIBLE);
            mTvSource.setVisibility(View.VISIBLE);
            mTvReleaseDateTitle.setVisibility(View.VISIBLE);
            mTvReleaseDate.setVisibility(View.VISIBLE);
            mTvSource.setText(bean.getSource());
            mTvReleaseDate.setText(bean.getReleaseDate());
        }
        // The stored index is zero-based and the label is one-based, so index 0 of 5 cards reads
        // "1/5".
        mTvCellIndex.setText(String.format("%1$s/%2$s", bean.getIndex() + 1, bean.getTotalCount()));

        // The image was already cleared above, so nothing is left to load.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            return;
        }
        // The crop box is the screen width minus 20 dp by 200 dp, keeping the top of the picture.
        // On a 1080 px screen where 1 dp is 3 px, that is 1020 by 600 px. With RESOURCE, Glide
        // caches the cropped result on disk, and dontAnimate drops the fade when a cached image is
        // reused.
        Glide.with(mContext)
                .load(bean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CropTransformation(ScreenUtils.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 20), UIUtil.dip2px(mContext, 200), CropTransformation.CropType.TOP))
                .dontAnimate()
                .into(mIvImage);
    }
}
