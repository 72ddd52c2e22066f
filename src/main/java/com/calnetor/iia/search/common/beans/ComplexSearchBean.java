/*
 * Holds the complex search reply as a read-only tree. The root's single field leads to
 * KMapBasicInfo, which holds the entity fields, the keyword entities, a works list and the blocks,
 * each block with its own flat Properties. Every class offers getters only and implements
 * Serializable, so the whole tree can be written by Java serialization. None declares a
 * serialVersionUID, so the default one follows the fields and changes when they change. Wrapper
 * types (Boolean, Integer) stay null for a missing key, while primitives fall back to false.
 */
package com.calnetor.iia.search.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the complex search ("{subServer}/mobile/whitelist/kmap/init"): the entity the input was
 * recognised as (kMapBasicInfo) with the blocks (special result boxes) to show for it. Gson fills
 * the fields by their names; any key the server leaves out stays null.
 */
public class ComplexSearchBean implements Serializable {
    /**
     * Null when the reply has no kMapBasicInfo key, so callers check getKMapBasicInfo before
     * reading anything below it.
     */
    private KMapBasicInfo kMapBasicInfo;

    public KMapBasicInfo getKMapBasicInfo() {
        return kMapBasicInfo;
    }

    /**
     * The recognised entity: its type, id (partyID), ticker and display name (fixedString); for a
     * keyword search the keywords' own entities; and the list of blocks to build.
     */
    public static class KMapBasicInfo implements Serializable {
        private String type;
        private String partyID;
        private String ticker;
        private String secShortName;
        private String fixedString;
        /**
         * A Boolean, so a missing key gives null, which isKeyword returns as is. Writing if
         * (info.isKeyword()) unboxes it and throws NullPointerException on null, whereas
         * Boolean.TRUE.equals(info.isKeyword()) reads null as false.
         */
        private Boolean keyword;
        private List<KeywordsInfoBean> keywordsInfo;
        private PropertiesBean properties;
        /**
         * The blocks in the order of the reply's array; null when the key is missing, so iterate
         * only after a null check.
         */
        private List<BlockBean> blockList;

        public String getType() {
            return type;
        }

        public String getPartyID() {
            return partyID;
        }

        public String getTicker() {
            return ticker;
        }

        public String getSecShortName() {
            return secShortName;
        }

        public String getFixedString() {
            return fixedString;
        }

        public Boolean isKeyword() {
            return keyword;
        }

        public List<KeywordsInfoBean> getKeywordsInfo() {
            return keywordsInfo;
        }

        public PropertiesBean getProperties() {
            return properties;
        }

        public List<BlockBean> getBlockList() {
            return blockList;
        }

        /**
         * One block (special result box): its type names an EGlobalSearchTypeCast constant, input is
         * the text the block searches with, vrResultSize how many rows it shows.
         */
        public static class BlockBean implements Serializable {
            private String type;
            private String title;
            private String input;
            /**
             * Integer rather than int, so a missing size is null, not 0; unboxing it without a
             * check throws NullPointerException.
             */
            private Integer vrResultSize;
            /**
             * One flat set of optional fields for every block; any field the reply leaves out is
             * null.
             */
            private Properties properties;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getInput() {
                return input;
            }

            public Integer getVrResultSize() {
                return vrResultSize;
            }

            public Properties getProperties() {
                return properties;
            }

            /**
             * Inside this file the simple name Properties means this nested class, not
             * java.util.Properties. KeywordsInfoBean has a different class with the same simple
             * name, so code elsewhere must write BlockBean.Properties or
             * KeywordsInfoBean.Properties.
             */
            public static class Properties implements Serializable {
                private String ticker;
                private String name;
                private String stock;
                private String entityId;
                private String authorId;
                private String wechatPubId;
                private String indicName;
                private String indicType;
                private String market;
                private String categoryEntityId;
                private String subCategoryEntityId;
                /**
                 * Null when the block has no subCompany key; an empty array gives an empty list.
                 */
                private List<SubCompanyInfo> subCompany;
                private String categoryName;
                private String subCategoryName;
                private String airlineCompany;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getSubCategoryName() {
                    return subCategoryName;
                }

                public String getAirlineCompany() {
                    return airlineCompany;
                }

                public String getTicker() {
                    return ticker;
                }

                public String getName() {
                    return name;
                }

                public String getStock() {
                    return stock;
                }

                public String getEntityId() {
                    return entityId;
                }

                public String getAuthorId() {
                    return authorId;
                }

                public String getWechatPubId() {
                    return wechatPubId;
                }

                public String getIndicName() {
                    return indicName;
                }

                public String getIndicType() {
                    return indicType;
                }

                public String getMarket() {
                    return market;
                }

                public String getCategoryEntityId() {
                    return categoryEntityId;
                }

                public String getSubCategoryEntityId() {
                    return subCategoryEntityId;
                }

                public List<SubCompanyInfo> getSubCompany() {
                    return subCompany;
                }

                public static class SubCompanyInfo implements Serializable {
                    private String companyName;
                    private String entityId;
                    /**
                     * A primitive boolean, so a missing key reads as false and
                     * getUniversalLifeData can never return null.
                     */
                    private boolean universalLifeData;

                    public String getCompanyName() {
                        return companyName;
                    }

                    public String getEntityId() {
                        return entityId;
                    }

                    public boolean getUniversalLifeData() {
                        return universalLifeData;
                    }
                }
            }
        }

        /**
         * One entity a keyword search matched: searchType ("media", ...) and type ("mediaPerson", ...)
         * tell what it is.
         */
        public static class KeywordsInfoBean implements Serializable {
            private String type;
            private String searchType;
            private String entityID;
            private String companyName;
            /**
             * Distinct from BlockBean.Properties: it holds two flags and two string lists rather
             * than entity ids.
             */
            private Properties properties;

            public String getType() {
                return type;
            }

            public String getSearchType() {
                return searchType;
            }

            public String getEntityID() {
                return entityID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public Properties getProperties() {
                return properties;
            }

            public static class Properties implements Serializable {
                /**
                 * Both flags are Boolean wrappers, null when absent, and need the same care before
                 * unboxing as keyword.
                 */
                private Boolean baiduIndex;
                private Boolean movieBox;
                private List<String> place;
                private List<String> works;

                public Boolean getBaiduIndex() {
                    return baiduIndex;
                }

                public Boolean getMovieBox() {
                    return movieBox;
                }

                public List<String> getPlace() {
                    return place;
                }

                public List<String> getWorks() {
                    return works;
                }
            }
        }

        public static class PropertiesBean implements Serializable {
            /**
             * The same kind of works list as KeywordsInfoBean.Properties.works, but in a class of
             * its own, so the two types are not interchangeable.
             */
            private List<String> works;

            public List<String> getWorks() {
                return works;
            }
        }
    }
}
