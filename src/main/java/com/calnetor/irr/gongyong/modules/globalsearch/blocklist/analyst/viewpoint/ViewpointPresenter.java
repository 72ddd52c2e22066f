/*
 * Loads an analyst's viewpoint articles for the global-search block and shows them as a card.
 * startRequest runs on start and on every visibility change, fetching by the author id in the
 * block's properties, turning each item into a ViewpointBean with six display rows, then storing
 * the list in ViewpointModel and either showing the card or hiding the box when nothing came back.
 * Cell clicks open the article through OuterNewsService, and "more" opens the full viewpoint list
 * route for the same author.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.AnalystViewInfoBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewpointPresenter extends BaseBoxClickListPresenter<ViewpointBean, ViewpointView, ViewpointModel>{
    /**
     * Network service created once in the constructor and reused for every reload.
     */
    private AppService mAppService;

    public ViewpointPresenter(Context context, Class<? extends IRequestManager> cls) {
        super(context, cls);
        mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        startRequest();
    }


    @Override
    public void onVisible() {
        startRequest();
    }

    private void startRequest(){
        // Without an author id no request is made, so the box keeps whatever it showed before.
        String id = getId();
        if(id != null) {
            // Arguments are the configured sub URL, an empty string, the author id, the model's
            // cell count and 1.
            mAppService.fetchAnalystViewInfos(CommonConfig.INSTANCE.getRrpInfoSubUrl(),
                    "",getId(),mModel.getCellViewCount(),1)
            .map(bean -> {
                List<ViewpointBean> result = new ArrayList<>();
                AnalystViewInfoBean analystViewInfoBean = bean.getData();
                // Only code 1 with non-null data yields rows; any other response maps to an empty
                // list, which hides the box in onNext.
                if(bean.getCode() == 1 && analystViewInfoBean != null){
                    List<AnalystViewInfoBean.ItemInfoBean> itemInfoBeans = analystViewInfoBean.getList();
                    if(itemInfoBeans != null && !itemInfoBeans.isEmpty()){
                        // Null items are skipped, so there can be fewer cells than entries in the
                        // response list.
                        for (AnalystViewInfoBean.ItemInfoBean itemInfoBean : itemInfoBeans) {
                            if(itemInfoBean != null){
                                ViewpointBean newBean = new ViewpointBean(itemInfoBean);
                                List<StringBean> stringBeans = new ArrayList<>();
                                stringBeans.add(new StringBean(itemInfoBean.getArticleTitle()));
                                List<AnalystViewInfoBean.ItemInfoBean.Statement> statementList = itemInfoBean.getStatementList();
                                // Exactly two statement rows are always added, so row positions
                                // stay fixed: missing or null entries, or no list at all, become
                                // hidden empty rows.
                                if(statementList == null){
                                    statementList = new ArrayList<>();
                                }
                                if(statementList != null){
                                    // Any statement type other than 1 gets the unscramble label;
                                    // e.g. a single type-1 statement gives a visible
                                    // forecast-labelled row followed by a hidden empty row.
                                    for(int i = 0; i < 2; i++) {
                                        if (i < statementList.size() && statementList.get(i) != null) {
                                            AnalystViewInfoBean.ItemInfoBean.Statement statement = statementList.get(i);
                                            if (statement.getStatementType() == 1) {
                                                stringBeans.add(new StringBean(getSpannableStringBuilder(mContext.getString(R.string.viewpoint_forecast), statement.getStatement())).setVisible(View.VISIBLE));
                                            } else {
                                                stringBeans.add(new StringBean(getSpannableStringBuilder(mContext.getString(R.string.viewpoint_unscramble), statement.getStatement())).setVisible(View.VISIBLE));
                                            }
                                        } else {
                                            stringBeans.add(new StringBean("").setVisible(View.GONE));
                                        }
                                    }
                                }
                                // After the statements come the relative publish date, the article
                                // source and the category label, so every cell holds six rows:
                                // title, two statement rows, date, source, category.
                                stringBeans.add(new StringBean(GlobalUtil.getDayFromTodayString(itemInfoBean.getPublishTime(),false)));
                                stringBeans.add(new StringBean(itemInfoBean.getArticleSource()));
                                stringBeans.add(new StringBean(formatSource(itemInfoBean.getSourceClassification())));
                                newBean.setList(stringBeans);
                                result.add(newBean);
                            }
                        }
                    }
                }
                return result;
            }).compose(RxJavaUtils.observableIoToMain())
            .subscribe(new NextErrorObserver<List<ViewpointBean>>() {
                @Override
                public void onNext(final List<ViewpointBean> bean) {
                    // The list is replaced even when empty, so rows from an earlier response never
                    // linger.
                    mModel.mInfoList = bean;
                    if(!bean.isEmpty()) {
                        showCard();
                    }else{
                        // An empty result hides the whole box; VdsAgent is notified after the
                        // change is made.
                        View boxView = mView.getBoxView();
                        boxView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(boxView,View.GONE);
                    }
                }

                @Override
                public void onError(final Throwable t) {
                }
            });
        }
    }

    /**
     * Returns the author id only when the model, fragment, block item and its properties all
     * exist; otherwise null, which stops startRequest and is passed on as-is by onMoreClicked.
     */
    private String getId(){
        if(mModel != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = mModel.getBlockItem();
            if (mFragment != null && blockBean != null && blockBean.getProperties()!=null) {
                return blockBean.getProperties().getAuthorId();
            }
        }
        return  null;
    }

    @Override
    public void onCellClicked(View view, ViewpointBean itemData, int position) {
        // Only cells built from an AnalystViewInfoBean item can be opened, and the jump happens
        // only if the router supplies an OuterNewsService.
        if(itemData != null){
            AnalystViewInfoBean.ItemInfoBean beans = itemData.mInfoBean;
            if(beans != null) {
                // The article id is sent as a string together with the URL and getCopyrightLock().
                String articleId = String.valueOf(beans.getArticleId());
                OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                if(service != null) {
                    service.adaptNewsJump(articleId, beans.getUrl(), beans.getCopyrightLock());
                }
            }
        }
    }

    @Override
    public void onMoreClicked(View view) {
        // The extra key matches the "authorId" that ViewpointActivity reads.
        ARouter.getInstance().build("/search/analyst/viewpoint/list")
               .withString("authorId",getId())
               .navigation();
    }

    /**
     * Joins a label and text as the label, a full-width colon and the text, e.g. the forecast
     * label and "X" give label + "：" + "X". All three pieces take color_H8 and only the label is
     * bold; each span covers its whole piece before appending, so the styling carries into the
     * builder.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String leftStr, String rightStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(leftStr);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_H8));
        spannableString.setSpan(textColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString sp = new SpannableString("：");
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_H8)), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spbuilder = new SpannableString(rightStr);
        spbuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_H8)), 0, spbuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(sp);
        builder.append(spbuilder);
        return builder;
    }

    /**
     * Maps category codes 0, 1 and 2 to the same three strings ViewpointActivity uses as tab
     * titles; any other value falls back to the no-data text.
     */
    private String formatSource(int source){
        String result = mContext.getString(R.string.no_data);
        switch (source){
            case 0:
                result = mContext.getString(R.string.analyst_viewpoint_hg);
                break;

            case 1:
                result = mContext.getString(R.string.analyst_viewpoint_zq);
                break;

            case 2:
                result = mContext.getString(R.string.analyst_viewpoint_hb);
                break;
        }
        return result;
    }
}
