/*
 * Read marks are kept per report id; fetches return Observables, while jumps return nothing.
 */
package com.calnetor.irr.rrp_api.report;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.report.bean.AiPaperUpdateBean;
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean;
import com.calnetor.irr.rrp_api.report.bean.StockReportBean;
import io.reactivex.Observable;

/**
 * 研报服务，由 report 模块的 ReportServiceImpl 实现。
 */
public interface IReportService extends IProvider {

    /**
     * setOutReportReaded stores the mark that this call reports for the same id.
     */
    boolean isOutReportReaded(String reportId);

    void setOutReportReaded(String reportId);

    /**
     * stock is varargs, so callers pass zero or more strings, and the method receives them as an
     * array.
     */
    Observable<StockReportBean> getStockReportList(int pageNumber, int pageSize, String... stock);

    Observable<AiPaperUpdateBean> fetchAiPaperUpdateInfo();

    void onJumpDgAiPaper(String id);

    void onJumpDGToolPage();

    /**
     * Returns a String for an id, while onJumpDgAiPaper takes the same id and returns nothing.
     */
    String formatDgAiPaperUrl(String id);

    void onJumpReportProgram(String reportId);

    Observable<AiReportAuthBean> fetchReportV5Auth();

    String getSymbol();
}
