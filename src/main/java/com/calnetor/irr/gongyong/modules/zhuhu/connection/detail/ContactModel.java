/*
 * Holds the state of the contact edit screen: the contact bean, the add/edit type, the photo
 * target and the image URL and avatar from the server. It turns that state into network calls.
 * Saving copies the bean's fields and sends an add or modify request through
 * ContactManager.INSTANCE. Photos are uploaded through a UserManager that is created on first use.
 * The edit presenter passed to the constructor is handed to both kinds of request as their
 * callback.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail;

import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.model.bean.PhotoBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;
import com.calnetor.irr.gongyong.modules.user.model.UserManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit.EType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person.EPersonType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;

public class ContactModel extends BaseNetModel implements IContactModel {

    /**
     * Callback target for both save and photo requests.
     */
    private IContract.IContactEditPresenter mEditPresenter;

    private UserManager mUserManager;

    /**
     * Contact being edited. setContactInfo must set it before sendSaveContactRequest, or no
     * request is sent.
     */
    private ContactBean mContactBean;

    private PhotoBean mNetData;
    private EType mType;
    private String mNetImageUrl;
    private String mNetAvatar;
    private EPhotoType mPhotoType;
    private EPersonType mPersonType;
    /**
     * Passed unchanged to the photo upload request.
     */
    private LifecycleProvider lifecycleProvider;
    public ContactModel(IContract.IContactEditPresenter editPresenter, LifecycleProvider provider) {
        this.mEditPresenter = editPresenter;
        this.lifecycleProvider = provider;
    }


    /**
     * 获取个人信息
     */
    @Override
    public ContactBean getPersonData() {
        // Returns the same bean as getContactInfo.
        return mContactBean;
    }

    @Override
    public void setPhotoType(EPhotoType type) {
        this.mPhotoType = type;
    }

    @Override
    public EPhotoType getPhotoType() {
        return mPhotoType;
    }

    /**
     * 获取图片请求 Manager
     */
    private UserManager getPhotoRequestManager() {
        // Created on the first call; later calls reuse the same instance.
        if (mUserManager == null) {
            mUserManager = new UserManager();
        }
        return mUserManager;
    }

    /**
     * 发送保存或者修改请求
     * @param type 新增或修改
     */
    @Override
    public void sendSaveContactRequest(final EType type) {
        // A null contact sends nothing and gives no callback.
        if (mContactBean != null) {
            String cid = mContactBean.getCid();
            // TextUtils.isEmpty is true for null or length zero, so each field below reaches the
            // request as a string, never null. cid is the exception and is passed as it is.
            String name = TextUtils.isEmpty(mContactBean.getName()) ? "" : mContactBean.getName();
            String phoneNumber = TextUtils.isEmpty(mContactBean.getPhoneNumber()) ? "" : mContactBean.getPhoneNumber();
            String email = TextUtils.isEmpty(mContactBean.getEmail()) ? "" : mContactBean.getEmail();
            String orgName = TextUtils.isEmpty(mContactBean.getOrgName()) ? "" : mContactBean.getOrgName();
            String imageUrl = TextUtils.isEmpty(mContactBean.getImageUrl()) ? "" : mContactBean.getImageUrl();
            final String telephone = TextUtils.isEmpty(mContactBean.getTelephone()) ? "" : mContactBean.getTelephone();
            String position = TextUtils.isEmpty(mContactBean.getPosition()) ? "" : mContactBean.getPosition();
            String address = TextUtils.isEmpty(mContactBean.getAddress()) ? "" : mContactBean.getAddress();
            // Birthday is always sent as an empty string.
            String birthday = "";
            String cDescription = TextUtils.isEmpty(mContactBean.getCdescription()) ? "" : mContactBean.getCdescription();
            String avatar = TextUtils.isEmpty(mContactBean.getAvatar()) ? "" : mContactBean.getAvatar();
            // The type must not be null, because a switch on a null enum throws
            // NullPointerException.
            switch (type) {
                case EDIT:
                    // Editing identifies the existing contact by cid; adding sends the same fields
                    // without it.
                    ContactManager.INSTANCE.sendModifyContactRequest(cid,
                            name,
                            phoneNumber,
                            email,
                            orgName,
                            avatar,
                            imageUrl,
                            telephone,
                            position,
                            address,
                            birthday,
                            cDescription,
                            mEditPresenter);
                    break;
                case ADD:
                    ContactManager.INSTANCE.sendAddContactRequest(name,
                            phoneNumber,
                            email,
                            orgName,
                            avatar,
                            imageUrl,
                            telephone,
                            position,
                            address,
                            birthday,
                            cDescription,
                            mEditPresenter);
                    break;
                // Any other EType sends no request.
                default: break;
            }
        }
    }

    /**
     * 发送请求
     *
     * @param file 图片
     */
    @Override
    public void sendPhotoRequest(File file) {
        // This model is passed as the NetCallBack.InitService argument, which it is through
        // IContactModel.
        getPhotoRequestManager().sendPhotoRequest(mEditPresenter, this, file, lifecycleProvider);
    }

    @Override
    public ContactBean getContactInfo() {
        return mContactBean;
    }

    @Override
    public void setContactInfo(ContactBean bean) {
        this.mContactBean = bean;
    }

    @Override
    public EType getType() {
        return mType;
    }

    @Override
    public void setType(EType type) {
        this.mType = type;
    }

    @Override
    public String getNetImageUrl() {
        return mNetImageUrl;
    }

    @Override
    public void setNetImageUrl(String netImageUrl) {
        this.mNetImageUrl = netImageUrl;
    }

    @Override
    public String getNetAvatar() {
        return mNetAvatar;
    }

    @Override
    public void setNetAvatar(String netAvatar) {
        this.mNetAvatar = netAvatar;
    }

    @Override
    public PhotoBean getNetData() {
        return mNetData;
    }
}
