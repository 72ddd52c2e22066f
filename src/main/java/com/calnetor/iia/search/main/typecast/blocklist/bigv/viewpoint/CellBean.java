package com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto.KMapExternalReportArticleItem;

/**
 * A selected viewpoint of an analyst as its row shows it: the article's title, its viewpoints,
 * the time and the source; with the article a tap opens.
 */
public class CellBean {

    private final KMapExternalReportArticleItem mItem;
    private CharSequence mTitle;
    private CharSequence mStatements;
    private CharSequence mTime;
    private CharSequence mSource;

    public CellBean(KMapExternalReportArticleItem item) {
        mItem = item;
    }

    public KMapExternalReportArticleItem getItem() {
        return mItem;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CellBean setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CharSequence getStatements() {
        return mStatements;
    }

    public CellBean setStatements(CharSequence statements) {
        mStatements = statements;
        return this;
    }

    public CharSequence getTime() {
        return mTime;
    }

    public CellBean setTime(CharSequence time) {
        mTime = time;
        return this;
    }

    public CharSequence getSource() {
        return mSource;
    }

    public CellBean setSource(CharSequence source) {
        mSource = source;
        return this;
    }
}
