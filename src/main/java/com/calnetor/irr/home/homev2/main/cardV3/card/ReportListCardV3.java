/*
 * Home feed card that lists research reports. onViewCreated calls compose, which creates only the
 * report list content, adds it to the container and keeps it in mContent. setBean decodes the
 * item's JSON content with Gson into a list of report data beans, stores it in mReportList and
 * calls refreshView. refreshView shows the no-data state for an empty list and hands a non-empty
 * list to the content. Content equal to the last decoded string is skipped, and a null decode
 * result leaves the view unchanged.
 */
package com.calnetor.irr.home.homev2.main.cardV3.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.ICardFactory;
import com.calnetor.irr.home.homev2.main.cardV3.content.report.IReportListContent;
import com.calnetor.irr.home.homev2.main.cardV3.content.report.ReportListContent;
import com.calnetor.irr.home.homev2.main.cardV3.footer.IFooter;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.homev2.main.cardV3.header.IHeader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class ReportListCardV3 extends BaseHomeCard implements ICardFactory {

    private ReportListContent mContent;

    public ReportListCardV3(Context context) {
        super(context);
    }

    public ReportListCardV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportListCardV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        LinearLayout llContainer = view.findViewById(R.id.ll_container);
        compose(llContainer);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_card_v3_base;
    }

    @Override
    public IHeader getHeader() {
        return null;
    }

    @Override
    public IReportListContent getContent() {
        ReportListContent reportListContent = new ReportListContent(getContext());
        // The module type is forwarded only if needTrack is already true when the content is
        // created. Setting it later does not reach a content that already exists. When it is
        // forwarded, getBean() must be non-null at that moment.
        if (needTrack)
            reportListContent.setModuleType(getBean().getModuleType());
        return reportListContent;
    }

    @Override
    public IFooter getFooter() {
        return new V3Footer(getContext());
    }

    @Override
    public void compose(ViewGroup viewGroup) {
        // The cast relies on getContent returning a ReportListContent.
        mContent = (ReportListContent) getContent();
        viewGroup.addView(mContent.getContentView());
    }

    /**
     * Last content string handed to Gson. It starts as "", so the first non-empty content is
     * always decoded.
     */
    private String mReportData = "";
    public boolean needTrack = false;

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);
        // Empty content, or the same content as last time, keeps the current list on screen.
        if (!TextUtils.isEmpty(bean.getContent()) && !bean.getContent().equals(mReportData)) {
            mReportData = bean.getContent();

            Observable.just(bean.getContent())
                    .map(new Function<String, List<ReportNetBean.DataBean>>() {
                        @Override
                        public List<ReportNetBean.DataBean> apply(String string) throws Exception {
                            // Gson returns null for JSON null, and refreshView then does nothing.
                            // Malformed JSON throws before onNext, and mReportData is already
                            // updated, so that content is not retried.
                            return new Gson().fromJson(string, new TypeToken<List<ReportNetBean.DataBean>>() {
                            }.getType());
                        }
                    })
                    .compose(RxJavaUtils.<List<ReportNetBean.DataBean>>observableIoToMain())
                    .subscribe(new NextObserver<List<ReportNetBean.DataBean>>() {
                        @Override
                        public void onNext(List<ReportNetBean.DataBean> list) {
                            mReportList = list;
                            refreshView();
                        }
                    });
        }
    }


    /**
     * Most recently decoded list; it stays null until a decode succeeds.
     */
    private List<ReportNetBean.DataBean> mReportList;

    /**
     * Uses mContent, so compose must have run first. An empty list calls noDataFail instead of
     * setData.
     */
    private void refreshView() {
        if (mReportList != null) {
            if (mReportList.isEmpty()) {
                mContent.noDataFail();
            } else {
                mContent.setData(mReportList);
            }
        }
    }
}
