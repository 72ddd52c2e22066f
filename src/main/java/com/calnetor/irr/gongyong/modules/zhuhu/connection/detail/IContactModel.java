/*
 * Contract for the contact edit model. It holds the contact, the add/edit type, the photo target
 * and the image URL and avatar from the server, and it sends save and photo requests. Extending
 * NetCallBack.InitService lets an implementation pass itself to network helpers, as ContactModel
 * does when uploading a photo.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail;

import com.calnetor.irr.gongyong.comm.model.bean.PhotoBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit.EType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

import java.io.File;

public interface IContactModel extends NetCallBack.InitService {

    /**
     * 获取个人信息
     */
    ContactBean getPersonData();

    /**
     * 设置图片请求的目标
     */
    void setPhotoType(EPhotoType type);

    /**
     * 获取图片请求的目标
     */
    EPhotoType getPhotoType();

    /**
     * 修改或增加联系人
     */
    void sendSaveContactRequest(EType type);

    /**
     * 发送头像修改或名片添加的请求
     */
    void sendPhotoRequest(File file);

    ContactBean getContactInfo();

    void setContactInfo(ContactBean bean);

    EType getType();

    void setType(EType type);

    String getNetImageUrl();

    void setNetImageUrl(String netImageUrl);

    String getNetAvatar();

    void setNetAvatar(String netAvatar);

    PhotoBean getNetData();
}
