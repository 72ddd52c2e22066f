package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

import android.content.Intent;
import android.view.View;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

/**
 * Contract between a contact person's detail screen and its presenter.
 */
interface IContract {

    interface IView extends IPageContract.IPageView<PersonCellBean>, ILoadingView {

        /**
         * The person's head: avatar, name, organisation, the star mark, the business card image.
         */
        void setHead(String avatar, String name, String desc, boolean isStar, String imageUrl);

        /**
         * One button at the bottom.
         */
        void setSingleBtn(String text);

        /**
         * Two buttons at the bottom, left and right.
         */
        void setDoubleBtn(String leftText, String rightText);

        /**
         * A text action on the right of the title bar.
         */
        void setRightTitleText(String text, View.OnClickListener listener);

        /**
         * The edit button on the right of the title bar.
         */
        void setRightBtn(View.OnClickListener listener);

        boolean isReady();

        void setResult(int resultCode, Intent data);

        void finish();
    }

    interface IPresenter extends IPageContract.IPagePresenter<PersonCellBean> {

        /**
         * Shows another (or the edited) contact.
         */
        void resetBean(ContactBean contactBean);

        void onSingleBtnClicked(View view);

        void onLeftBtnClicked(View view);

        void onRightBtnClicked(View view);
    }
}
