package com.calnetor.iia.report.ai.cluedetail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the clue detail screen's route extras when ARouter.inject runs: the paper's id (a long),
 * the web domain, the symbol and whether the page is an outer one ("1"), as the route table types
 * them.
 */
public class AiReportClueDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    AiReportClueDetailActivity substitute = (AiReportClueDetailActivity) target;
    substitute.mClueId = substitute.getIntent().getLongExtra("id", substitute.mClueId);
    String domain = substitute.getIntent().getStringExtra("domain");
    if (domain != null) {
      substitute.domain = domain;
    }
    String symbol = substitute.getIntent().getStringExtra("symbol");
    if (symbol != null) {
      substitute.symbol = symbol;
    }
    String isOuter = substitute.getIntent().getStringExtra("isOuter");
    if (isOuter != null) {
      substitute.isOuter = isOuter;
    }
  }
}
