/*
 * Fills ColumnNumberMainActivity's mTagId, mTargetKeyword and mName from the intent extras "id",
 * "keyword" and "name" when ARouter injects it. A field keeps its current value when the intent
 * has no extras bundle or the key is absent, because getString is given the field itself as the
 * default.
 */
package com.calnetor.irr.home.homev2.column;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ColumnNumberMainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a ColumnNumberMainActivity, since the cast throws otherwise.
        ColumnNumberMainActivity substitute = (ColumnNumberMainActivity)target;
        substitute.mTagId = substitute.getIntent().getExtras() == null ? substitute.mTagId : substitute.getIntent().getExtras().getString("id", substitute.mTagId);
        substitute.mTargetKeyword = substitute.getIntent().getExtras() == null ? substitute.mTargetKeyword : substitute.getIntent().getExtras().getString("keyword", substitute.mTargetKeyword);
        substitute.mName = substitute.getIntent().getExtras() == null ? substitute.mName : substitute.getIntent().getExtras().getString("name", substitute.mName);
    }
}
