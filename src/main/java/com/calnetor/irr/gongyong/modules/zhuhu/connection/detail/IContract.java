/*
 * Groups the view and presenter contracts for the contact edit screen. The view shows icon and
 * card bitmaps, error and success messages, and the page for an add or edit EType. It also enables
 * or disables the save button and removes the card view. The presenter takes lifecycle calls from
 * the screen, handles icon and card changes and checks and saves contact data.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit.EType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

public interface IContract {
    interface IContactEditView extends ILoadingView {

        void showChangeIconPopView();

        void showChangeContactView();

        void showUserIcon(Bitmap bitmap);

        void showUserCard(Bitmap bitmap);

        void showErrorView(String msg);

        void showSuccessView(String msg);

        void updatePageView(EType type, ContactBean contactBean);

        void setSaveButtonClickable(boolean clickable);
        void deleteContactCardView();
    }

    /**
     * Extends NetCallBack and CallBackListener so ContactModel can hand this presenter to its save
     * and photo requests as the callback.
     */
    interface IContactEditPresenter extends NetCallBack, CallBackListener {

        void changeUserIcon();

        void addOrChangeContactCard();

        void finishActivity(BaseActivity activity);

        /**
         * Receives the request code and data intent, without a result code.
         */
        void onActivityResult(int requestCode, Intent data);
        void onCreate(Context context, Intent intent);
        void saveContactInfo(ContactBean bean);
        boolean checkUserInfo(ContactBean bean);

        void onResume();

        void onDestroy();
    }
}
