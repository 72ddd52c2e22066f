/*
 * On injection, sets InstitutionDetailActivity.mOrgName from the "insName" extra. The field is
 * left unchanged when the intent has no extras bundle or no such key. InstitutionViewHolder passes
 * this key when it opens the detail route.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InstitutionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InstitutionDetailActivity substitute = (InstitutionDetailActivity)target;
    substitute.mOrgName = substitute.getIntent().getExtras() == null ? substitute.mOrgName : substitute.getIntent().getExtras().getString("insName", substitute.mOrgName);
  }
}
