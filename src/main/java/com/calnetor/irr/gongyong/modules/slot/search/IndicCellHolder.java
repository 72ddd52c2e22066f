/*
 * Binds one indicator search result into a list row: the name with highlighted matches, the latest
 * value or a mask when data privilege is lacking, frequency, source, period, a monitor button and,
 * for logged-in users, the groups already holding the indicator. The constructor caches the views,
 * listener, page type and slot bean, and setContent fills the row each time it is bound. The
 * button's text and style come from updateMonitorBtn or updateSearchResultListBtn, chosen by page
 * type and user kind. A click is forwarded through IIndicCellAddListener with the bound bean and
 * this holder.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 搜索结果指标条目
 */
public class IndicCellHolder extends StringListHolder<StringBean, IndicatorBean> {

    /**
     * Receives monitor-button clicks; when null, clicks are ignored.
     */
    private IIndicCellAddListener mAddBtnLister;

    TextView mTvIndicatorName;
    TextView mTvLastValue;
    TextView mTvFreqValue;
    TextView mTvSourceValue;
    TextView mTvUpdateValue;
    //添加到组合
    LinearLayout mLlGroupLayout;
    TextView mTvGroupNames;

    //监控按钮
    TextView mTvMonitorBtn;
    /**
     * Bean of the latest bind. The click handler reads it at click time, so it acts on whatever
     * bean was bound last.
     */
    private IndicatorBean mBean;

    /**
     * Page type 103 checks membership against the slot bean's indicators, and the button reads add
     * or delete instead of the monitor labels.
     */
    private int mPageType;

    private DataSlotBean mSlotBean;

    //保存指标id 的集合
    private Set<String> mIndicIdSet;

    public IndicCellHolder(Context context, View itemView, IIndicCellAddListener listener, int pageType, DataSlotBean bean) {
        super(context, itemView);
        mTvIndicatorName = itemView.findViewById(R.id.tv_indicatorName);
        mTvMonitorBtn = itemView.findViewById(R.id.tv_monitorBtn);
        mTvLastValue = itemView.findViewById(R.id.tv_lastValue);
        mTvSourceValue = itemView.findViewById(R.id.tv_sourceValue);
        mTvFreqValue = itemView.findViewById(R.id.tv_freqValue);
        mTvUpdateValue = itemView.findViewById(R.id.tv_updateValue);

        mLlGroupLayout = itemView.findViewById(R.id.ll_groupLayout);
        mTvGroupNames = itemView.findViewById(R.id.tv_groupNames);

        mAddBtnLister = listener;

        mPageType = pageType;
        mSlotBean = bean;
    }

    @Override
    public void setContent(IndicatorBean bean) {
        mBean = bean;
        if (mBean == null) {
            return;
        }

        // In page type 103 the id set is rebuilt from the slot bean's indicators on every bind, so
        // the button reflects the slot's contents at bind time.
        if (mPageType == 103) {
            //初始化指标id集合
            if (mSlotBean != null) {
                mIndicIdSet = new HashSet<>();
                ArrayList<DataDetailBean> detailBeans = mSlotBean.getIndics();
                if (detailBeans != null) {
                    for (DataDetailBean dataDetailBean : detailBeans) {
                        mIndicIdSet.add(dataDetailBean.getIndicID());
                    }
                }
            }
        }
        //指标值
        String dataValue = bean.getDataValue();


        //最新值
        StringBuilder lastValue = new StringBuilder();

        //判断是否有数据权限
        if (bean.isHasPrivilege()) {
            String value;
            // A privileged value is parsed to a number, formatted by GlobalUtil.dF and suffixed
            // with the unit. An empty value shows as -- and a missing privilege as ***.
            if (!TextUtils.isEmpty(dataValue)) {
                value = GlobalUtil.dF(StringUtil.sToD(dataValue)) + bean.getUnit();
            } else {
                value = "--";
            }
            lastValue.append(value);
        } else {
            //无数据权限
            lastValue.append("***");
        }


        //指标名称高亮适配
        if (!TextUtils.isEmpty(bean.getTitleWithHighlightTag())) {
            // Text carrying highlight tags is rendered as spans in color R1; without it the plain
            // name is shown.
            EmSpannableString spannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_R1));
            mTvIndicatorName.setText(spannableString.getSpannableText(bean.getTitleWithHighlightTag()));
        } else {
            mTvIndicatorName.setText(bean.getName());
        }

        //添加监控按钮
        if (mPageType != 103) {
            // Outside page 103, when User.INSTANCE.isZuHu() is true the button shows whether
            // DataGroupManager already holds the indicator. Otherwise it reflects main-indicator
            // group membership.
            if (User.INSTANCE.isZuHu()) {
                boolean isContain = DataGroupManager.INSTANCE.indicContains(mBean.getIndicID());
                updateMonitorBtn(isContain, mTvMonitorBtn);
            } else {
                //查看搜索结果
                updateSearchResultListBtn(bean.getIndicID(), mTvMonitorBtn);
            }
        } else {
            boolean isContain = mIndicIdSet.contains(bean.getIndicID());
            updateMonitorBtn(isContain, mTvMonitorBtn);
        }

        // Latest value and frequency go into string-resource templates; source and period are set
        // as given.
        mTvLastValue.setText(String.format(mContext.getString(R.string.latest_place_holder), lastValue.toString()));
        mTvFreqValue.setText(String.format(mContext.getString(R.string.freq_place_holder), bean.getFrequency()));
        mTvSourceValue.setText(bean.getInfoSource());
        mTvUpdateValue.setText(bean.getPeriodDate());


        //监控按钮点击事件
        RxView.clicks(mTvMonitorBtn).throttleFirst(1, TimeUnit.SECONDS).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                if (mBean == null || mAddBtnLister == null) {
                    return;
                }
                mBean.setShowCurve(true);
                mAddBtnLister.onIndicAddClick(mBean, IndicCellHolder.this);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        //添加组合文字的更新（无数据时隐藏，存在数据时显示）
        if (User.INSTANCE.isLogin() && !User.INSTANCE.isZuHu()) {
            // Groups are looked up by indicator id; a null or empty list hides the whole group
            // row.
            List<DataGroupBean> groupList = DataGroupManager.INSTANCE.getMainIndicGroupList(bean.getIndicID());

            if (groupList == null || groupList.isEmpty()) {
                mLlGroupLayout.setVisibility(View.GONE);
            } else {
                mLlGroupLayout.setVisibility(View.VISIBLE);
                //组合名称去重
                Set<String> groupNameSet = new LinkedHashSet<>();
                // The LinkedHashSet drops repeated group names but keeps them in first-seen order.
                for (int i = 0; i < groupList.size(); i++) {
                    groupNameSet.add(groupList.get(i).getName());
                }
                //数据最多只显示3个
                int showMaxSize = 3;
                StringBuilder groupNames = new StringBuilder();
                int i = 0;
                for (String groupName : groupNameSet) {
                    if (i == 0) {
                        groupNames.append(groupName);
                    } else {
                        groupNames.append("、").append(groupName);
                    }
                    //超过最大显示数量时追加“等”并跳出循环
                    if (i >= showMaxSize - 1 && groupNameSet.size() > showMaxSize) {
                        groupNames.append("等");
                        break;
                    }
                    i++;
                }
                mTvGroupNames.setText(String.format("已在：%s中", groupNames.toString()));
            }
        }

    }

    /**
     * A contained indicator shows added, or delete on page 103, in H5 with the transparent
     * outline. Otherwise the button shows add on page 103 or add-monitor elsewhere, in B1 with the
     * B14 outline.
     */
    private void updateMonitorBtn(boolean isContain, TextView view) {
        if (isContain) {
            if (mPageType != 103) {
                view.setText(R.string.added_already);
            } else {
                view.setText("删 除");
            }
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_H5));
            view.setBackgroundResource(R.drawable.rectangle_solid_transparent_stroke_h2_1px_corner_2_size);
        } else {
            if (mPageType == 103) {
                view.setText(R.string.add_);
            } else {
                view.setText(R.string.add_monitor);
            }
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
            view.setBackgroundResource(R.drawable.rectangle_stroke_b14_1px_corner_2_size);
        }
    }

    /**
     * There are three outcomes. A main indicator in the current group shows as followed. A main
     * indicator elsewhere offers adding to the current group. Any other indicator offers
     * monitor-and-follow.
     */
    private void updateSearchResultListBtn(String indicId, TextView view) {
        //渠道主指标按钮逻辑统一
        if (DataGroupManager.INSTANCE.containsAsMainIndic(indicId)) {
            //是主指标
            //如果在当前主指标组合中
            if (DataGroupManager.INSTANCE.existCurGroup(indicId)) {
                //在主指标中为已关注
                view.setTextColor(ConstantUtils.getColor(R.color.color_H5));
                view.setBackgroundResource(R.drawable.rectangle_solid_transparent_stroke_h2_1px_corner_2_size);
                view.setText(R.string.has_attention);
            } else {
                //点进去支持添加到当前组合
                view.setTextColor(ConstantUtils.getColor(R.color.color_B1));
                view.setBackgroundResource(R.drawable.rectangle_stroke_b14_1px_corner_2_size);
                view.setText(R.string.addToCurGroup);
            }
        } else {
            //点进去支持监控加关注
            view.setTextColor(ConstantUtils.getColor(R.color.color_B1));
            view.setBackgroundResource(R.drawable.rectangle_stroke_b14_1px_corner_2_size);
            view.setText(R.string.monitor_attention);
        }
    }

    public interface IIndicCellAddListener {
        void onIndicAddClick(IndicatorBean bean, IndicCellHolder holder);
    }
}
