/*
 * Adapter wrapper for the list, built on BaseLoadMoreWrapper around the pull-to-refresh view. It
 * inflates item_v_said for every view type and binds each row through VSaidViewHolder. The holder
 * shows the avatar, author, time and content, and colours the content by whether the news id is in
 * the NEWS_READ cache. Tapping a row opens the article through the routed OuterNewsService and
 * records it as read, so the row turns the read colour at once and stays that way on later binds.
 */
package com.calnetor.irr.gongyong.modules.vsaid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.pulltorefresh.BaseLoadMoreWrapper;
import com.calnetor.irr.gongyong.utils.GlideUtils;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class VSaidRecyclerWrapper extends BaseLoadMoreWrapper<VSaidBean> {
    VSaidRecyclerWrapper(Context context, View targetView) {
        super(context, targetView);
    }

    @Override
    protected BaseHolder<VSaidBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder parent) {
        return new VSaidViewHolder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params and the RecyclerView attaches it itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v_said, parent, false);
    }

    static class VSaidViewHolder extends BaseHolder<VSaidBean> {
        CircleImageView mCivImage;
        TextView mTvAuthor;
        TextView mTvPublishTime;
        TextView mTvNewsContent;
        /**
         * Both colours are resolved once per holder: H9 marks unread content text and H11 marks
         * read content text.
         */
        int mH9Color;
        int mH11Color;

        VSaidViewHolder(Context context, View itemView) {
            super(context, itemView);

            mCivImage = itemView.findViewById(R.id.civ_image);
            mTvAuthor = itemView.findViewById(R.id.tv_author);
            mTvPublishTime = itemView.findViewById(R.id.tv_publishTime);
            mTvNewsContent = itemView.findViewById(R.id.tv_newsContent);
            mH9Color = ContextCompat.getColor(itemView.getContext(), R.color.color_H9);
            mH11Color = ContextCompat.getColor(itemView.getContext(), R.color.color_H11);

            // The listener is set once per holder, but it reads getBean at click time, so on a
            // recycled holder it acts on whichever bean is bound now.
            RxJavaUtils.viewClick(itemView, view -> {
                VdsAgent.lambdaOnClick(view);
                VSaidBean vSaidBean = getBean();
                if (vSaidBean != null) {
                    // If the router lookup returns null, no navigation happens, but the row is
                    // still recolored and marked as read.
                    OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                    if (service != null) {
                        service.adaptNewsJump(String.valueOf(vSaidBean.getNewsId()),
                                vSaidBean.getInfoUrl(), vSaidBean.isCopyrightLock());
                    }

                    mTvNewsContent.setTextColor(mH11Color);
                    // The news id is stored as a key with an empty value; setContent checks only
                    // whether the key is present.
                    SPCacheManager.INSTANCE.getContainer().add(ESPCache.NEWS_READ,
                            String.valueOf(getBean().getNewsId()),"");
                }
            });
        }

        @Override
        protected void setContent(Context context, VSaidBean vSaidBean) {
            if (vSaidBean != null) {
                GlideUtils.displayAvatar(context, mCivImage,vSaidBean.getImageUrl());
                mTvAuthor.setText(vSaidBean.getAuthorName());
                mTvPublishTime.setText(vSaidBean.getPublishTime());
                mTvNewsContent.setText(vSaidBean.getNewsContent());

                // The colour is set in both branches because holders are reused. Without the else
                // branch, a recycled read row would keep the read colour for an unread item.
                if (SPCacheManager.INSTANCE.getContainer().containsKey(ESPCache.NEWS_READ,
                        String.valueOf(vSaidBean.getNewsId()))) {
                    mTvNewsContent.setTextColor(mH11Color);
                } else {
                    mTvNewsContent.setTextColor(mH9Color);
                }
            }
        }
    }
}
