/*
 * Loads pages of an analyst's viewpoints, turns each item into a six-line display row, and opens
 * the linked article when a row is tapped. start shows loading and requests the current page. In a
 * map step, the response becomes Bean rows before the results switch to the main thread. The rows
 * then go, with the current list and the server total in maxCount, to the base onSuccess, whose
 * result becomes the view's list. A tap goes to the research report detail route or to the news
 * service, depending on the article type. Request errors hide loading and report no data.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.viewpoint;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.AnalystViewInfoBean;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewpointPresenter extends BasePagePresenter<Bean> implements IContract.IPresenter, NetCallBack, AdapterView.OnItemClickListener {
    private String mAuthorID;
    private IContract.IView mView;
    /**
     * Server total from the last response with code 1; it becomes 0 when that total is missing and
     * is read in onNext for the merge.
     */
    private int maxCount = 0;

    private AppService mAppService = ApiServiceGenerator.INSTANCE.createService(AppService.class);
    private String mType = "";

    public ViewpointPresenter(Context context, IContract.IView view, String analyst, String type) {
        super(context, view);
        this.mView = view;
        this.mAuthorID = analyst;
        this.mType = type;
        // Registers this presenter as the view's item click listener, so onItemClick receives
        // every row tap.
        view.setOnItemClickListener(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        // The first argument carries the current page, which requestViewInfos takes as curPage.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int categoryId, int size) {
        requestViewInfos(categoryId, size);
    }

    private void requestViewInfos(int curPage, int size) {
        String url = CommonConfig.INSTANCE.getRrpInfoSubUrl();
        // Arguments go in the service's order: sub url, type, author id, page size, then page.
        mAppService.fetchAnalystViewInfos(url, mType, mAuthorID, size, curPage)
            .map(baseRrpEntity -> {
                List<Bean> list = new ArrayList<>();
                AnalystViewInfoBean bean = baseRrpEntity.getData();
                // A code other than 1, or missing data, yields an empty list rather than an error
                // and leaves maxCount at its previous value.
                if (baseRrpEntity.getCode() == 1 && bean != null) {
                    if(bean.getTotal() != null) {
                        maxCount = bean.getTotal();
                    } else {
                        maxCount = 0;
                    }

                    List<AnalystViewInfoBean.ItemInfoBean> data = bean.getList();
                    if(data != null &&!data.isEmpty()) {
                        for (AnalystViewInfoBean.ItemInfoBean infoBean : data) {
                            // Null entries are skipped, so a page can hold fewer rows than the
                            // server sent.
                            if(infoBean == null) {
                                continue;
                            }
                            Bean bean1 = new Bean(infoBean);
                            List<StringBean> infoList = new ArrayList<>();
                            // Lines are added in a fixed order: title, two statement lines,
                            // relative publish time, article source, source class.
                            infoList.add(new StringBean(infoBean.getArticleTitle()));

                            // always two statement rows; missing ones are hidden
                            List<AnalystViewInfoBean.ItemInfoBean.Statement> dataList =  infoBean.getStatementList();
                            // When the statement list is null, it is treated as empty so both
                            // statement rows are added hidden and the layout of six stays fixed.
                            if(dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            if(dataList != null) {
                                for (int i = 0; i < 2; i++) {
                                    // Example: a statement list of one entry gives a visible first
                                    // line and a hidden empty second line. A null entry at index 0
                                    // hides only that slot, and index 1 can still show.
                                    if(i >= dataList.size() || dataList.get(i) == null) {
                                        infoList.add(new StringBean("").setVisible(View.GONE));
                                    } else {
                                        AnalystViewInfoBean.ItemInfoBean.Statement statement = dataList.get(i);
                                        // The null check comes first because the boxed type is
                                        // unboxed for the comparison. Type 1 gets the forecast
                                        // label, and any other type, null included, gets the
                                        // unscramble label.
                                        if(statement.getStatementType() != null && statement.getStatementType() == 1) {
                                            infoList.add(new StringBean(getSpannableStringBuilder(mContext.getString(R.string.viewpoint_forecast), statement.getStatement())).setVisible(View.VISIBLE));
                                        } else {
                                            infoList.add(new StringBean(getSpannableStringBuilder(mContext.getString(R.string.viewpoint_unscramble),statement.getStatement())).setVisible(View.VISIBLE));
                                        }
                                    }
                                }
                            }

                            infoList.add(new StringBean(GlobalUtil.getDayFromTodayString(infoBean.getPublishTime(), false)));
                            infoList.add(new StringBean(infoBean.getArticleSource()));
                            // Turns the classification code into a label; see formatSource.
                            String source = formatSource(infoBean.getSourceClassification());
                            infoList.add(new StringBean(source));

                            bean1.setList(infoList);
                            list.add(bean1);
                        }
                    }
                }

                return list;
            })
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(new NextErrorObserver<List<Bean>>() {
                @Override
                public void onNext(List<Bean> list) {
                    mView.hideLoading();
                    // onSuccess gets the rows already shown, the new page and the total, and the
                    // list it returns replaces the view's list.
                    mView.setList(onSuccess(mView.getList(), list, maxCount));
                }

                @Override
                public void onError(Throwable e) {
                    mView.hideLoading();
                    // Errors from the network call and from the map step both arrive here.
                    mPageView.onNoDataFail();
                }
            });
    }

    @Override
    public void onCellClicked(Bean bean) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tap to the GrowingIO agent before handling it.
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Subtracts one from the adapter position, so position 1 maps to the first Bean; for
        // example, position 3 reads index 2.
        Bean bean = mView.getList().get(position -1);
        if(bean != null) {
            AnalystViewInfoBean.ItemInfoBean infoBean = bean.mInfoBean;
            if(infoBean != null) {
                // Without an article id neither route can be opened, so the tap is ignored.
                if(infoBean.getArticleId() == null) {
                    return;
                }
                if("researchreport".equals(infoBean.getArticleType())) {
                    ARouter.getInstance().build("/outreport/detail")
                            .withLong("id", infoBean.getArticleId())
                            .navigation();
                } else if("news".equals(infoBean.getArticleType())){
                    OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                    // The service lookup can return null; the jump is then skipped.
                    if(service != null) {
                        service.adaptNewsJump(String.valueOf(infoBean.getArticleId()), infoBean.getUrl(), infoBean.getCopyrightLock());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int netState, String msg) {

    }

    @Override
    public void onErrorResponse(String tag, String requestParams, String msg, Throwable e) {
        // The Rx request in requestViewInfos reports its errors through its own observer, not
        // through this callback.
        onFail(e);
        mView.hideLoading();
    }

    /**
     * Builds label, full-width colon and value; for example, label L and value V give "L：V", with
     * all three parts in color_H8 and only the label in bold.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String tagName, String value) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString tagSpan = new SpannableString(tagName);
        tagSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_H8)), 0, tagSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tagSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, tagSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString maohao = new SpannableString("：");
        maohao.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_H8)), 0, maohao.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString valueSpan = new SpannableString(value);
        valueSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_H8)), 0, valueSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tagSpan);
        ssb.append(maohao);
        ssb.append(valueSpan);
        return ssb;
    }

    /**
     * Codes 0, 1 and 2 map to three viewpoint source labels. Any other code, for example 5, keeps
     * the no-data string set before the switch.
     */
    private String formatSource(int source) {
        String sourceStr =  mContext.getString(R.string.no_data);
        switch (source) {
            case 0:
                sourceStr = mContext.getString(R.string.analyst_viewpoint_hg);
                break;
            case 1:
                sourceStr = mContext.getString(R.string.analyst_viewpoint_zq);
                break;
            case 2:
                sourceStr = mContext.getString(R.string.analyst_viewpoint_hb);
                break;
            default:
        }
        return sourceStr;
    }

}
