package com.calnetor.iia.report.detailv2.graph.preview;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.calnetor.iia.report.detailv2.graph.common.ReportGraphInfo;

/**
 * Fills the preview's extras when ARouter.inject runs: the chart list ("graphInfo", passed as a
 * Serializable) and the chart to open first ("index"). The reading right ("authInfo") is an object
 * extra that needs ARouter's serialization service, which the app does not register, so it stays
 * as it is.
 */
public class ReportGraphPreviewActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ReportGraphPreviewActivity substitute = (ReportGraphPreviewActivity) target;
    java.io.Serializable info = substitute.getIntent().getSerializableExtra("graphInfo");
    if (info instanceof ReportGraphInfo) {
      substitute.graphInfo = (ReportGraphInfo) info;
    }
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
