package com.calnetor.irr.gongyong.modules.news.detail;

import java.util.List;

/**
 * Reply of NewsRelativeApiService.getRelativeIndicListInfo: the result code and, in
 * rankArticleData, the key words found in one news item, each with the indicator it names
 * (wordInfo). NewsOperatePresenter turns each word into a one-indicator slot for the related-data
 * popup.
 */
public class RelativeIndicatorNetBean {

    private int code;
    private String message;
    private RankArticleDataBean rankArticleData;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RankArticleDataBean getRankArticleData() {
        return rankArticleData;
    }

    public static class RankArticleDataBean {

        private List<KeyWordInfoBean> keyWordInfo;

        public List<KeyWordInfoBean> getKeyWordInfo() {
            return keyWordInfo;
        }

        public static class KeyWordInfoBean {

            private WordInfoBean wordInfo;

            public WordInfoBean getWordInfo() {
                return wordInfo;
            }

            /**
             * The indicator a key word stands for, with the fields of a DataDetailBean.
             */
            public static class WordInfoBean {
                private String id;
                private String name;
                private String frequency;
                private String beginDate;
                private String periodDate;
                private boolean hasPrivilege;
                private String infoSource;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getFrequency() {
                    return frequency;
                }

                public String getBeginDate() {
                    return beginDate;
                }

                public String getPeriodDate() {
                    return periodDate;
                }

                public boolean isHasPrivilege() {
                    return hasPrivilege;
                }

                public String getInfoSource() {
                    return infoSource;
                }
            }
        }
    }
}
