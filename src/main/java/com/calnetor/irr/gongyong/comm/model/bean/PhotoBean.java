package com.calnetor.irr.gongyong.comm.model.bean;

/**
 * Reply of the attachment upload: data.downloadUrl is where the uploaded picture can be fetched.
 */
public class PhotoBean {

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
