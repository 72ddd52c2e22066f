/*
 * Fills a title-and-two-bottom-texts row, then its picture views. The constructor looks up all
 * three ids. A layout that lacks one leaves a null slot, which setContent skips. Each view that is
 * present gets the bean's picture address at its own index.
 */
package com.calnetor.iia.module_common.view.holder.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomHolder;

import java.util.List;

/**
 * A TitleTwoBottomHolder row with up to three pictures (iv_image_0 to iv_image_2, whichever the
 * row's layout holds); each is filled through setImageView, which loads the bean's picture address
 * of that index.
 */
public class TitleTwoBottomImageHolder<T extends TitleTwoBottomImageBean> extends TitleTwoBottomHolder<T> {

    private static final int[] IMAGE_IDS = {R.id.iv_image_0, R.id.iv_image_1, R.id.iv_image_2};

    protected ImageView[] mImageViews = new ImageView[IMAGE_IDS.length];

    public TitleTwoBottomImageHolder(Context context, View itemView, IClickListener<T> listener) {
        super(context, itemView, listener);
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            mImageViews[i] = itemView.findViewById(IMAGE_IDS[i]);
        }
    }

    @Override
    protected void setContent(Context context, T bean) {
        super.setContent(context, bean);
        if (bean == null) {
            return;
        }
        for (int i = 0; i < mImageViews.length; i++) {
            if (mImageViews[i] != null) {
                setImageView(mImageViews[i], i);
            }
        }
    }

    /**
     * With fewer addresses than views, e.g. one address and three views, the url for indexes 1 and
     * 2 stays null. Glide then shows the placeholder drawable, which is also the error drawable,
     * so a reused view does not keep an older picture.
     */
    protected void setImageView(ImageView imageView, int index) {
        T bean = getBean();
        if (imageView == null || bean == null) {
            return;
        }
        List<String> urls = bean.getImageUrls();
        String url = null;
        if (urls != null && urls.size() > index) {
            url = urls.get(index);
        }
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.common_ic_banner_placeholder)
                .error(R.drawable.common_ic_banner_placeholder)
                .into(imageView);
    }
}
