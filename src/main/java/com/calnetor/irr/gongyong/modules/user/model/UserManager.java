/*
 * Uploads an image file as a multipart request through the AppService that JsonRequestManager is
 * built with. sendPhotoRequest wraps the file as a JPEG part and passes the upload call, the
 * request path and the callbacks to the inherited start.
 */
package com.calnetor.irr.gongyong.modules.user.model;

import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.JsonRequestManager;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户链接管理类
 */
public class UserManager extends JsonRequestManager<AppService> {

    public UserManager() {
        super(AppService.class);
    }


    /**
     * A missing file makes this do nothing, so neither the request nor callBack runs. The part is
     * named "attachment" and keeps the file's own name.
     */
    public void sendPhotoRequest(NetCallBack callBack, NetCallBack.InitService initService, File file, LifecycleProvider provider) {
        if (file.exists()) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("attachment", file.getName(), requestFile);
            start("/ira/web/attachment", callBack, initService, getService()
                    .uploadNoteImage(body), provider);
        }
    }
}
