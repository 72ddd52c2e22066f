/*
 * Maps each latest-idea article kind to an index, a type string and the item layout resource that
 * LatestIdeasView inflates for cells of that kind.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas;

import com.calnetor.irr.gongyong.R;

public enum ELatestIdeasType {

    NEWS(0, "news", R.layout.item_analyst_news),
    WECHAT(1, "wechat", R.layout.item_analyst_official_account),
    /**
     * Both research-report spellings resolve to this constant in LatestIdeasView, so they share
     * one layout.
     */
    RESEARCHREPORT(2, "researchreport", R.layout.item_broker_report);

    private int index;
    private String name;
    private int layout;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getLayout() {
        return layout;
    }

    private ELatestIdeasType(int index, String name, int layout) {
        this.index = index;
        this.name = name;
        this.layout = layout;
    }
}
