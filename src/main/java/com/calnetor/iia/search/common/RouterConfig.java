package com.calnetor.iia.search.common;

/**
 * Routes of the search module named by constant, with their extras' keys (as the searchv2 route
 * table writes them).
 */
public class RouterConfig {

    /**
     * The industry's main pictures, one page each (extras entityId, id, dimension).
     */
    public static final String SEARCH_INDUSTRY_MAIN_PICTURE_DETAILS = "/searchv2/industry/data/picture/detail";

    /**
     * The industry entity whose pictures are asked for.
     */
    public static final String PARAM_ENTITY_ID = "entityId";

    /**
     * The id of the picture (topic) to open first.
     */
    public static final String PARAM_TOPIC_ID = "id";

    /**
     * The dimension of the pictures asked for.
     */
    public static final String PARAM_SHARE_COLLECT_DIMENSION = "dimension";
}
