/*
 * Content view contract whose bound data is a list of report DataBean entries.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.report;

import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.irr.home.homev2.main.cardV3.content.IContent;

import java.util.List;

public interface IReportListContent extends IContent<List<ReportNetBean.DataBean>> {
}
