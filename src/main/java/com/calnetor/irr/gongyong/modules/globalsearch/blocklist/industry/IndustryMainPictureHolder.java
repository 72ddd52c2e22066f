/*
 * Shows one industry picture row. init inflates the layout once, binds the image and caption, and
 * makes both views clickable. setContent stores the bean, shows its display topic as the caption
 * and loads its picture data as a cropped image. A click on either view routes to the picture
 * detail screen, passing the entity id as a String, the dimension, and the picture id as a long
 * under the detail activity's extra keys.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseView;
import com.calnetor.irr.gongyong.utils.GlideUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class IndustryMainPictureHolder extends BaseView implements IBaseViewHold<IndustryInfoBean>, View.OnClickListener {
    ImageView mIvImage;
    TextView mTvContent;

    private IndustryInfoBean mBean;

    public IndustryMainPictureHolder(Context context) {
        super(context);
    }

    /**
     * Must run before setContent. It inflates only when no layout exists, but it rebinds the views
     * and listeners on every call.
     */
    public void init() {
        if (getLayoutView() == null) {
            setContentView(R.layout.item_industry_main_pictrue);
        }

        mIvImage = getLayoutView().findViewById(R.id.iv_image);
        mTvContent = getLayoutView().findViewById(R.id.tv_content);
        mIvImage.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

    @Override
    public void setContent(int dataType, IndustryInfoBean bean) {
        // The bean is stored even when it is null, so a later click on that row does nothing.
        mBean = bean;
        if (bean == null) {
            return;
        }

        mTvContent.setText(bean.getTopicDisplay());
        GlideUtils.displayCrop(mContext, mIvImage, bean.getPicData());
    }

    @Override
    public View getRootView() {
        return getLayoutView();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mBean != null) {
            // The detail screen sends its request only when the entity id is non-empty, and it
            // uses the picture id to choose its opening page.
            ARouter.getInstance().build("/search/industry/data/picture/detail")
                    .withString(IndustryMainPictureDetailsActivity.INDUSTRY_MAIN_PIC_ENTITY_ID, String.valueOf(mBean.getEntityId()))
                    .withString(IndustryMainPictureDetailsActivity.INDUSTRY_MAIN_PIC_DIMENSION, mBean.getDimension())
                    .withLong(IndustryMainPictureDetailsActivity.INDUSTRY_MAIN_PIC_ID, mBean.getId())
                    .navigation();
        }
    }
}
