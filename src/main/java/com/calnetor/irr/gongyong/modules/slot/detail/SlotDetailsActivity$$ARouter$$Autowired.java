/*
 * Copies launch extras from the SlotDetailsActivity Intent into its fields through ARouter's
 * ISyringe hook. The slot id and the user-slot flag are read with the current field values as
 * defaults. The indicator id is read only when the Intent carries an extras Bundle.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SlotDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SlotDetailsActivity substitute = (SlotDetailsActivity)target;
    substitute.mSlotId = substitute.getIntent().getLongExtra("bundle_slot_id", substitute.mSlotId);
    // getExtras() can return null, so this check keeps the existing mIndicId instead of
    // dereferencing a null Bundle. getLongExtra and getBooleanExtra need no guard because they
    // return the given default.
    substitute.mIndicId = substitute.getIntent().getExtras() == null ? substitute.mIndicId : substitute.getIntent().getExtras().getString("indicId", substitute.mIndicId);
    substitute.mIsUserSlot = substitute.getIntent().getBooleanExtra("bundle_slot_is_user", substitute.mIsUserSlot);
  }
}
