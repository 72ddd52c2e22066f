/*
 * Binds one institution row: the name, a logo loaded with Glide, a button whose click is forwarded
 * to a listener stored on the bean, and a row click that opens the detail route with the name as
 * "insName". Both clicks go through RxJavaUtils.viewClick. The views are looked up once in the
 * constructor, and every use of them is null-checked.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class InstitutionViewHolder extends BaseHolder<InstitutionItemBean> {
    ImageView mIvImage;
    TextView mTvContent0;
    TextView mTvBtn0;

    public InstitutionViewHolder(Context context, View convertView) {
        super(context, convertView);
        mIvImage = convertView.findViewById(R.id.iv_image_0);
        mTvContent0 = convertView.findViewById(R.id.txt_content0);
        mTvBtn0 = convertView.findViewById(R.id.tv_btn_0);
    }

    @Override
    protected void setContent(Context context, InstitutionItemBean bean) {
        if (bean == null) {
            return;
        }
        if (mTvContent0 != null) {
            mTvContent0.setText(bean.getOrgName());
        }
        if (mIvImage != null){
            // The placeholder shows while loading and again if loading fails; dontAnimate turns
            // off Glide's transition.
            Glide.with(context)
                    .load(bean.getOrgPictureUrl())
                    .placeholder(R.drawable.ic_org_bg)
                    .error(R.drawable.ic_org_bg)
                    .dontAnimate()
                    .into(mIvImage);
        }

        if (mTvBtn0 != null){
            RxJavaUtils.viewClick(mTvBtn0, new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the bean through getBean at click time, so the listener comes from
                    // whichever bean is bound at that moment.
                    if (getBean().getOnClickListener() != null) {
                        getBean().getOnClickListener().onClick(v);
                    }
                }
            });

        }

        View view = getLayoutView();
        if (view != null){
            RxJavaUtils.viewClick(view, new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Uses the bean captured from this call. The "insName" key matches what the
                    // detail activity's injector reads.
                    ARouter.getInstance()
                            .build("/research/institution/detail")
                            .withString("insName", bean.getOrgName())
                            .navigation();
                }
            });
        }
    }
}
