/*
 * List adapter for recommended news rows, showing the source, a title split over two text views, a
 * relative publish time and an optional feedback icon. Read state lives in a shared string-map
 * cache under ESPCache.NEWS_READ, keyed by infoId. getView colours read titles color_H11 and
 * others color_H9, and a click marks the item read. The click handler either opens the article
 * through an ARouter-provided OuterNewsService or, in checkbox mode, toggles the item in
 * selectedInfos and notifies selectChange_.
 */
package com.calnetor.irr.gongyong.modules.news.news.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.model.cache.SPStringMapCacheContainer;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RecommendAdapter extends ArrayListAdapter<InformationBean, RecommendAdapter.Mode> implements View.OnClickListener {

    /**
     * Controls the feedback icon on every row; a change shows only after rows are bound again, for
     * example after notifyDataSetChanged.
     */
    private boolean mFeedBackEnable = false;

    public void setFeedBackEnable(boolean feedBackEnable) {
        mFeedBackEnable = feedBackEnable;
    }
    /**
     * 是否已经读过
     */
    private SPStringMapCacheContainer mSPTypeDateContainer;

    public RecommendAdapter(Context context){
        super(context);
        mSPTypeDateContainer = SPCacheManager.INSTANCE.getContainer();
    }

    @Override
    public void notifyDataSetChanged(){
        super.notifyDataSetChanged();
    }

    @Override
    protected void getView(int postion, View view, Mode mode, ViewGroup arg2) {
        InformationBean bean = getList().get(postion);
        mode.mSource.setText(bean.getSource());
        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout in both
        // states.
        mode.mImgFeedback.setVisibility(mFeedBackEnable ? View.VISIBLE : View.INVISIBLE);

        // Created on the first bind and reused for all later rows.
        if (mSpannableBuilder_ == null){
            mSpannableBuilder_ = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_H9));
        }
        SpannableStringBuilder spannableText = mSpannableBuilder_.getSpannableText(bean.getTitle());

        // Only the plain text of the spannable is passed on, so no span styling reaches the two
        // title views.
        GlobalUtil.formatTitle(mode.mTvTitleOne, mode.mTvTitleTwo, spannableText.toString());

        mode.mPublishTime.setText(GlobalUtil.getDayFromTodayString(bean.getPublishTime(), true));
        // Recorded so onClick can look up the bean for this row again, since row views are reused
        // for other positions.
        mode.postion = postion;

        // The colour is set in both branches because a reused row view would otherwise keep the
        // previous item's colour.
        if (mSPTypeDateContainer.containsKey(ESPCache.NEWS_READ, String.valueOf(bean.getInfoId()))){
            mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H11));
            mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H11));
        }else {
            mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H9));
        }
        view.setOnClickListener(this);
    }

    private EmSpannableString mSpannableBuilder_;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The clicked view must carry its Mode as tag; the bean is found through the position
        // stored by the last getView for that row.
        Mode mode = (Mode) v.getTag();
        InformationBean bean = getList().get(mode.postion);
        if (!isCheckBoxMode_){
            mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H11));
            mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H11));
            // Recolouring here updates the row at once, and the cache entry keeps it coloured as
            // read on later binds.
            mSPTypeDateContainer.add(ESPCache.NEWS_READ, String.valueOf(bean.getInfoId()), "");

            OuterNewsService outerNewsService = ARouter.getInstance().navigation(OuterNewsService.class);
            // No jump happens when no OuterNewsService is provided.
            if (outerNewsService != null) {
                outerNewsService.adaptNewsJump(bean.getInfoId(), bean.getInfoUrl(), bean.isCopyrightLock());
            }

        }else {
            // contains and remove rely on equals, which InformationBean does not override, so
            // selection is by object identity.
            if (selectedInfos.contains(bean)){
                selectedInfos.remove(bean);
            }else {
                selectedInfos.add(bean);
            }

            if(selectChange_!=null){
                selectChange_.onClicked();
            }
        }
    }


    @Override
    public Mode holderChildView(View arg0) {
        return new Mode(arg0);
    }

    static class Mode {

        TextView mTvTitleOne;
        TextView mTvTitleTwo;
        TextView mSource;
        TextView mPublishTime;
        public int postion = 0;
        ImageView mImgFeedback;
        Mode(View view){
            mTvTitleOne = (TextView) view.findViewById(R.id.tv_title_one);
            mTvTitleTwo = (TextView) view.findViewById(R.id.tv_title_two);
            mSource = (TextView) view.findViewById(R.id.source);
            mPublishTime = (TextView) view.findViewById(R.id.publishTime);
            mImgFeedback = (ImageView) view.findViewById(R.id.img_Feedback);
        }
    }

    @Override
    protected View getConvertView(ViewGroup arg0) {
        return View.inflate(mContext, R.layout.menu_inquity_recommend, null);
    }

}
