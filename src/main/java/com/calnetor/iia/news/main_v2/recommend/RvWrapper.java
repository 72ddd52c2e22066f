/*
 * Extends the shared news list wrapper with two extra row kinds: a tap-to-refresh button row and a
 * banner row. Each row kind gets its own view type. The three overrides must agree on these
 * constants: getItemViewType maps a bean class to a type, createItemView inflates that type's
 * layout, and createItemHolder builds its holder. Any other bean or type falls through to the base
 * class, so ordinary news cells keep their default layout and binding.
 */
package com.calnetor.iia.news.main_v2.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.common.bean.RecommendBannerBean;
import com.calnetor.iia.news.main_v2.common.BannerView;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.common.NewsRvWrapper;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RvWrapper extends NewsRvWrapper {
    /**
     * Both types are checked before the base class is consulted, so they win over any base mapping
     * for these bean classes. The base class's own types must not reuse these values.
     */
    private static final int REFRESH_BTN_TYPE = 9999;
    private static final int BANNER_TYPE = 100;

    public RvWrapper(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public int getItemViewType(int position, CellBean bean) {
        int type;
        if (bean instanceof RefreshBtnBean) {
            type = REFRESH_BTN_TYPE;
        } else if (bean instanceof RecommendBannerBean) {
            type = BANNER_TYPE;
        } else {
            type = super.getItemViewType(position, bean);
        }
        return type;
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
        View itemView;
        if (REFRESH_BTN_TYPE == viewType) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_main_recommon_refresh_btn, viewGroup, false);
        } else if (BANNER_TYPE == viewType) {
            itemView = LayoutInflater.from(context).inflate(R.layout.news_item_banner, viewGroup, false);
        } else {
            itemView = super.createItemView(context, viewGroup, viewType);
        }
        return itemView;
    }

    @Override
    protected BaseHolder<CellBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
        BaseHolder<CellBean> baseHolder;
        if (REFRESH_BTN_TYPE == viewType) {
            baseHolder = new RefreshBtnHolder(context, itemView);
        } else if (BANNER_TYPE == viewType) {
            baseHolder = new BannerViewHolder(context, itemView);
        } else {
            baseHolder = super.createItemHolder(context, itemView, viewType, holder);
        }
        return baseHolder;
    }

    /**
     * The holder is inner rather than static so a tap can call refresh on the enclosing wrapper.
     * The button binds no data, so setContent does nothing.
     */
    class RefreshBtnHolder extends BaseHolder<CellBean> {
        RefreshBtnHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            // The click goes through the app's view-click helper and is reported to the analytics
            // agent before the list refreshes.
            RxJavaUtils.viewClick(itemView, view -> {
                VdsAgent.lambdaOnClick(view);
                RvWrapper.this.refresh();
            });
        }

        @Override
        protected void setContent(Context context, CellBean bean) {

        }
    }

    static class BannerViewHolder extends BaseHolder<CellBean> {
        private BannerView mBannerView;
        BannerViewHolder(Context context, @NonNull View itemView) {
            super(context, itemView);
            mBannerView = itemView.findViewById(R.id.banner_view);
        }

        @Override
        protected void setContent(Context context, CellBean bean) {
            // Only banner beans fill the banner view; any other bean leaves it unchanged.
            if (bean instanceof RecommendBannerBean) {
                mBannerView.setList(((RecommendBannerBean) bean).getBannerList());
            }
        }
    }
}
