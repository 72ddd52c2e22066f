/*
 * A read-only holder with private fields, getters and no setters or constructor, so its values
 * arrive only by reflective deserialization. It nests three levels: the reply, its data, and the
 * AI read count inside the data.
 */
package com.calnetor.iia.report.common.bean;

import java.util.List;

/**
 * The newest AI paper (`mobile/whitelist/ai/paper/latest`): code (0 or more is success), its id,
 * time, title and picture, how much the AI read for it and the lead-in lines.
 */
public class AiReportLatestBean {

    private int code;
    private String message;
    /**
     * Java's default leaves it null when the reply has no data, so readers check it even after a
     * success code.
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
        private long id;
        private long publishTimestamp;
        private String title;
        private String imgUrl;
        private AiReadCountBean aiReadCount;
        /**
         * Null when the reply leaves it out, like every reference field in this holder.
         */
        private List<String> preReadingList;

        public long getId() {
            return id;
        }

        public long getPublishTimestamp() {
            return publishTimestamp;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public AiReadCountBean getAiReadCount() {
            return aiReadCount;
        }

        public List<String> getPreReadingList() {
            return preReadingList;
        }

        /**
         * Both counts stay 0 when the reply lacks them, since int fields default to 0.
         */
        public static class AiReadCountBean {
            private int reportCount;
            private int wordTotalCount;

            public int getReportCount() {
                return reportCount;
            }

            public int getWordTotalCount() {
                return wordTotalCount;
            }
        }
    }
}
