package com.calnetor.iia.report.detailv2.graph.preview;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.report.detailv2.graph.common.ReportGraphInfo;
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean;

/**
 * Fills the preview's extras when ARouter.inject runs: the chart list ("graphInfo", passed as a
 * Serializable), the chart to open first ("index") and the reading right ("authInfo", an object
 * extra, through ARouter's serialization service).
 */
public class ReportGraphPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportGraphPreviewActivity substitute = (ReportGraphPreviewActivity) target;
    java.io.Serializable info = substitute.getIntent().getSerializableExtra("graphInfo");
    if (info instanceof ReportGraphInfo) {
      substitute.graphInfo = (ReportGraphInfo) info;
    }
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    if (null != serializationService) {
      substitute.authInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("authInfo"), new TypeWrapper<VipReportCountBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'authInfo' in class 'ReportGraphPreviewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
