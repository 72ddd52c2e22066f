/*
 * Lists news, announcement or research items for the economic-data page and handles taps on them.
 * mNewType picks the kind: 0 is news, 1 is announcements and any other value is research. That
 * choice sets which read-ID set in the cache greys titles and which route a tap takes. The adapter
 * is the click listener for every row, and it expects each row's tag to be its Mode. In checkbox
 * mode a tap toggles the item in selectedInfos. Otherwise it records the item as read and opens
 * it: news through OuterNewsService, the other kinds through "/information/detail".
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.comm.model.cache.SPStringMapCacheContainer;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 经济数据页面的新闻公告List Adapter
 */
public class EconomicDataNewsListAdapter extends ArrayListAdapter<InformationBean, EconomicDataNewsListAdapter.Mode> implements View.OnClickListener {
    /**
     * Read-ID sets keyed by ESPCache; fetched once in the constructor and used both to colour
     * titles and to record taps.
     */
    private SPStringMapCacheContainer mSPTypeDateContainer;
    /**
     * Created lazily on the first getView and reused for later rows.
     */
    private EmSpannableString mSpannableBuilder_;
    private int mNewType;
    /**
     * Only controls whether the feedback icon is visible; the change shows on the next bind.
     */
    private boolean mFeedBackEnable = false;

    public void setFeedBackEnable(boolean feedBackEnable) {
        mFeedBackEnable = feedBackEnable;
    }

    public EconomicDataNewsListAdapter(Context context, int newType) {
        super(context);
        this.mNewType = newType;
        mSPTypeDateContainer = SPCacheManager.INSTANCE.getContainer();
    }

    @Override
    public Mode holderChildView(View convertView) {
        return new Mode(convertView);
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        return View.inflate(mContext, R.layout.economic_news_item, null);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    protected void getView(int position, View convertView, Mode mode, ViewGroup parent) {
        InformationBean information = getList().get(position);
        mode.mSource.setText(information.source);
        mode.mImgFeedback.setVisibility(mFeedBackEnable ? View.VISIBLE : View.INVISIBLE);
        // Built once with the H9 colour style.
        if (mSpannableBuilder_ == null) {
            mSpannableBuilder_ = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_H9));
        }
        SpannableStringBuilder stringBuilder = mSpannableBuilder_.getSpannableText(information.title);
        // formatTitle receives the plain string of the builder's result and splits it across the
        // two title views.
        GlobalUtil.formatTitle(mode.mTvTitleOne, mode.mTvTitleTwo, stringBuilder.toString());
        // Publish time is shown as a day string relative to today.
        mode.mPublishTime.setText(GlobalUtil.getDayFromTodayString(information.publishTimestamp, true));
        //已读处理
        mode.position = position;
        // 0: 新闻, 1: 公告, 其他: 研报
        if (mNewType == 0) {
            // Read titles use H11 and unread titles use H9. Both branches set the colour because
            // recycled rows would otherwise keep the previous item's colour.
            if (mSPTypeDateContainer.containsKey(ESPCache.NEWS_READ, information.getInfoId())) {
                mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H11));
                mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H11));
            } else {
                mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H9));
                mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            }
        } else if (mNewType == 1) {
            if (mSPTypeDateContainer.containsKey(ESPCache.ANNOUNCEMENT_READ, information.getInfoId())) {
                mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H11));
                mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H11));
            } else {
                mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H9));
                mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            }
        } else {
            if (mSPTypeDateContainer.containsKey(ESPCache.RESEARCH_READ, information.getInfoId())) {
                mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H11));
                mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H11));
            } else {
                mode.mTvTitleOne.setTextColor(mContext.getResources().getColor(R.color.color_H9));
                mode.mTvTitleTwo.setTextColor(mContext.getResources().getColor(R.color.color_H9));
            }
        }
        // The same adapter instance handles clicks for every row.
        convertView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Mode tag = (Mode) v.getTag();
        // Outside checkbox mode the title is greyed at once, so the row does not have to be bound
        // again to look read.
        if (!isCheckBoxMode_) {
            tag.mTvTitleOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_H11));
            tag.mTvTitleTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_H11));
        } else {
            //多选操作
            InformationBean bean = getList().get(tag.position);
            // Toggles membership, so a second tap on the same item deselects it.
            if (selectedInfos.contains(bean)) {
                selectedInfos.remove(bean);
            } else {
                selectedInfos.add(bean);
            }

            // The selection callback is optional and is skipped when it is not set.
            if (selectChange_ != null) {
                selectChange_.onClicked();
            }

            return;
        }

        // The postcard is built up front, but the news case returns before using it.
        Postcard postcard = ARouter.getInstance().build("/information/detail");
        InformationBean item = getList().get(tag.position);
        String infoId = item.getInfoId();
        switch (mNewType) {
            case 0: {
                // Marks the item read under its infoId with an empty value.
                mSPTypeDateContainer.add(ESPCache.NEWS_READ, infoId, "");
                OuterNewsService adaptService = ARouter.getInstance().navigation(OuterNewsService.class);
                // If no OuterNewsService is registered, nothing opens, but the read mark is
                // already stored.
                if (adaptService != null) {
                    adaptService.adaptNewsJump(infoId, item.getInfoUrl(), item.isCopyrightLock());
                }
                return;
            }
            case 1: {
                mSPTypeDateContainer.add(ESPCache.ANNOUNCEMENT_READ, infoId, "");
                postcard.withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT);
                break;
            }
            default: {
                mSPTypeDateContainer.add(ESPCache.RESEARCH_READ, infoId, "");
                postcard.withSerializable("bundle_info_type", EInfoType.OUTER_RESEARCH_REPORT);
                break;
            }
        }
        // Opens the detail page for result with request code 1, which requires mContext to be an
        // Activity; any other Context fails the cast.
        postcard.withParcelable("bundle_information_bean", getList().get(tag.position))
                //添加咨询
                .withSerializable("bundle_inquiry_form_type", EFromType.INFORMATION_NEWS)
                .navigation((Activity) mContext, 1);
    }

    /**
     * Caches one row's views and the position it was last bound to.
     */
    static class Mode {
        TextView mTvTitleOne;
        TextView mTvTitleTwo;
        TextView mSource;
        TextView mPublishTime;
        ImageView mImgFeedback;
        public int position = 0;

        Mode(View convertView) {
            mTvTitleOne = convertView.findViewById(R.id.tv_title_one);
            mTvTitleTwo = convertView.findViewById(R.id.tv_title_two);
            mSource = convertView.findViewById(R.id.source);
            mPublishTime = convertView.findViewById(R.id.publishTime);
            mImgFeedback = convertView.findViewById(R.id.img_Feedback);
        }
    }
}
