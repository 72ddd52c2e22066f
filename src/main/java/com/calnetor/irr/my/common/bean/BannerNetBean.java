/*
 * Holds one banner position's response as read-only nested beans: the outer code and message, then
 * data, whose frameAdList pairs each carousel frame's index with the advertisement shown there,
 * with its title, image url and link url. There are no setters, so the values come only from
 * whatever fills the fields from the response.
 */
package com.calnetor.irr.my.common.bean;

import java.util.List;

/**
 * The advertisements of one banner position (whitelist/ads): each frame's place in the carousel
 * and the advertisement it shows.
 */
public class BannerNetBean {

    private int code;
    private String message;
    /**
     * Stays null when the response leaves it out, as do frameAdList and advertisement below, so a
     * reader going down from data to an advertisement can meet null at any level.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FrameAdListBean> frameAdList;

        public List<FrameAdListBean> getFrameAdList() {
            return frameAdList;
        }

        public static class FrameAdListBean {

            private int frameIndex;
            private AdvertisementBean advertisement;

            public int getFrameIndex() {
                return frameIndex;
            }

            public AdvertisementBean getAdvertisement() {
                return advertisement;
            }

            public static class AdvertisementBean {

                private String title;
                private String imgUrl;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
