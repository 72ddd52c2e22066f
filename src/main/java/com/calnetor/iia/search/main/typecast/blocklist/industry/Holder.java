/*
 * Binds an IndustryInfoBean into a list row. It sets the topic text, then loads the picture with
 * Glide, cropped to the screen width minus 20dp by 200dp and keeping the top of the image.
 */
package com.calnetor.iia.search.main.typecast.blocklist.industry;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R2;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryInfoBean;

import jp.wasabeef.glide.transformations.CropTransformation;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class Holder extends BaseHolder<IndustryInfoBean> {
    @BindView(R2.id.iv_image)
    ImageView mIvImage;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    public Holder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setContent(Context context, IndustryInfoBean itemBean) {
        // With a null item the row's views keep whatever they showed before.
        if (itemBean == null) {
            return;
        }
        mTvContent.setText(itemBean.getTopicDisplay());

        // This is the total horizontal margin subtracted from the crop width. For example, a
        // 1080px-wide screen at density 3 gives 60px, so the crop is 1020 by 600 pixels.
        float horizontalMargin = UIUtil.dip2px(mContext,20);

        // RESOURCE caches the cropped result on disk, and dontAnimate skips the fade when a row is
        // rebound.
        Glide.with(mContext).load(itemBean.getPicData())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CropTransformation((int)(ScreenUtils.getScreenWidth(mContext)-horizontalMargin), UIUtil.dip2px(mContext,200), CropTransformation.CropType.TOP))
                .dontAnimate()
                .into(mIvImage);
    }
}
