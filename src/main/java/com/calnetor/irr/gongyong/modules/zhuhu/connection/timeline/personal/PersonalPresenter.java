/*
 * Loads one account's contact, feeds it to the view, and routes icon clicks to the contact detail
 * page. A cached contact is used at once; otherwise all contacts are requested and the lookup is
 * repeated in the callback. Either way the view gets setHeader before setFragment.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

class PersonalPresenter implements IPersonalContract.IPresenter {

    // 没有数据时，先请求一次所有的 contact 数据

    private String mAccount;

    private IPersonalContract.IView mPersonalView;
    private Context mContext;


    PersonalPresenter(Context context, IPersonalContract.IView view, String account) {
        mContext = context;
        mPersonalView = view;
        mAccount = account;
    }

    @Override
    public void start() {
        startRequest();
    }

    public void startRequest() {
        ContactBean bean = ContactManager.INSTANCE.getContactBean(mAccount);
        if (bean != null) {
            mPersonalView.setHeader(bean);
            mPersonalView.setFragment();
        } else {
            // The callback acts only on a non-null result; the repeated lookup can still return
            // null, which setHeader accepts by falling back to the intent values.
            ContactManager.INSTANCE.requestContactAllByTimestamp(new CallBackListener() {
                        @Override
                        public void callbackMethod(Object o) {
                            if (o != null) {
                                ContactBean bean = ContactManager.INSTANCE.getContactBean(mAccount);
                                mPersonalView.setHeader(bean);
                                mPersonalView.setFragment();
                            }
                        }
                    });
        }
    }

    @Override
    public void openDetail(ContactBean bean) {
        // Passes the bean as a parcelable extra and navigates using the context given to the
        // constructor.
        ARouter.getInstance().build("/contact/person/detail")
                .withParcelable("bundle_contact_bean", bean)
                .navigation(mContext);
    }
}
