package com.calnetor.irr.home.homev2.main.cardV3.content.report;

import java.util.List;

/**
 * The content of a report-article feed card (JSON in the item's content): the report's id, its
 * title and the lines of its pre-reading.
 */
public class ReportArticleBean {
    private long id;
    private String title;
    private List<String> preReadingList;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPreReadingList() {
        return preReadingList;
    }
}
