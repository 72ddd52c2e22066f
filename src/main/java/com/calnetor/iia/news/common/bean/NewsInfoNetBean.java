package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * A page of news for one subscription (by id when signed in, by keywords otherwise): a code
 * below 0 is a failure, infoNewsPage carries the items and the total.
 */
public class NewsInfoNetBean {
    private int code;
    private String message;
    private InfoNewsPageBean infoNewsPage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoNewsPageBean getInfoNewsPage() {
        return infoNewsPage;
    }

    public void setInfoNewsPage(InfoNewsPageBean infoNewsPage) {
        this.infoNewsPage = infoNewsPage;
    }

    /**
     * The items of the page and how many there are in all.
     */
    public static class InfoNewsPageBean {
        private int total;
        private List<NewsInfoBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<NewsInfoBean> getList() {
            return list;
        }

        public void setList(List<NewsInfoBean> list) {
            this.list = list;
        }

    }
}
