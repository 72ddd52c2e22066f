/*
 * Fills the injected fields of a HoldCompanyActivity when ARouter.inject is called on it. The
 * table service comes from ARouter's service lookup, and the selected index comes from the
 * "position" int extra, keeping the field's current value when that extra is absent. The block
 * info is parsed from the "blockInfo" string extra by a SerializationService; without that service
 * the field is left untouched and only an error is logged.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class HoldCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HoldCompanyActivity substitute = (HoldCompanyActivity)target;
    substitute.mTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelectedIndex = substitute.getIntent().getIntExtra("position", substitute.mSelectedIndex);
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the generic BlockBean type to the parser.
      substitute.mBlockInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("blockInfo"), new TypeWrapper<ComplexSearchBean.KMapBasicInfo.BlockBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mBlockInfo' in class 'HoldCompanyActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
