/*
 * Reuses the news row holder for VSaidCellBean rows: the same four text views, the same highlight
 * color and the inherited click handler, plus a round author avatar loaded with Glide.
 */
package com.calnetor.iia.news.search.common.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calnetor.iia.module_common.utils.HighlightTextUtils;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.search.common.ISearchBean;
import com.calnetor.iia.news.search.common.beans.VSaidCellBean;

public class VSaidViewHolder extends NewsViewHolder {

    private ImageView mIvHeader;

    public VSaidViewHolder(Context context, View convertView) {
        super(context, convertView);
        mIvHeader = convertView.findViewById(R.id.iv_header);
    }

    @Override
    protected void setContent(Context context, ISearchBean bean) {
        // The parent setContent is not called, so only VSaidCellBean fills the row. Any other
        // bean, a plain NewsCellBean included, makes this method call setVisibility(false).
        if (bean instanceof VSaidCellBean) {
            setVisibility(true);
            mTvTitle.setText(HighlightTextUtils.highlightEmTagText(((VSaidCellBean) bean).getTitle(), mColorR3));
            mTvContent.setText(HighlightTextUtils.highlightEmTagText(((VSaidCellBean) bean).getContent(), mColorR3));
            mTvSource.setText(((VSaidCellBean) bean).getBottomLeft());
            mTvDate.setText(((VSaidCellBean) bean).getBottomRight());
            // Loads the author image URL as a bitmap without the load animation and keeps the
            // fetched source data in the disk cache. It crops the image to a circle and shows the
            // empty-user header both while loading and when the load fails.
            Glide
                    .with(context)
                    .asBitmap()
                    .load(((VSaidCellBean) bean).getAuthorUrl())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.common_ic_empty_user_header)
                    .error(R.drawable.common_ic_empty_user_header)
                    .into(mIvHeader);
        } else {
            setVisibility(false);
        }
    }

}
