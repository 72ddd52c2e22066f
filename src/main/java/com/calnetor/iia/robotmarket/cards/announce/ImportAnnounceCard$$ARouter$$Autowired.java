/*
 * Fills ImportAnnounceCard's autowired stock-table service when ARouter injects the card. inject
 * casts the target, so any other type throws ClassCastException, and assigns whatever service
 * ARouter's navigation returns; it also looks up a serialization service into its own field.
 */
package com.calnetor.iia.robotmarket.cards.announce;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class ImportAnnounceCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImportAnnounceCard substitute = (ImportAnnounceCard)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
