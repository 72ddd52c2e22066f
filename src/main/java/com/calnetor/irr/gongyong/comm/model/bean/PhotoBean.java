package com.calnetor.irr.gongyong.comm.model.bean;

import com.calnetor.irr.gongyong.comm.model.network.BaseResponseBean;

/**
 * Reply of the attachment upload: data.downloadUrl is where the uploaded picture can be fetched.
 */
public class PhotoBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
