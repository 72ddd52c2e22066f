/*
 * Copies the optional "eventCategories" string extra from the launching intent onto a
 * CalendarActivity when ARouter injects it. The field keeps its current value when the intent has
 * no extras or lacks that key. It first fetches the router's SerializationService.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalendarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalendarActivity substitute = (CalendarActivity) target;
    substitute.eventCategories = substitute.getIntent().getExtras() == null ? substitute.eventCategories : substitute.getIntent().getExtras().getString("eventCategories", substitute.eventCategories);
  }
}
