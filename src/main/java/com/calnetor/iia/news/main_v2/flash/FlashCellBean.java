package com.calnetor.iia.news.main_v2.flash;

import com.calnetor.iia.news.common.bean.NewsFlashBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a flash list: either a day's header (header, with its date; id -1) or an item with
 * its time, title, summary, related stocks, themes or board tags, and the item it came from.
 */
public class FlashCellBean {

    /**
     * The one field fixed at construction and never changed.
     */
    private final long id;
    /**
     * False until setHeader(true), so a new row counts as an item row.
     */
    private boolean header;
    /**
     * The row stays pinned at the top while its day's items scroll under it (the sticky header
     * decoration reads it).
     */
    public boolean sticky;
    private String date;
    private String time;
    private String title;
    private String content;
    private String newsUrl;
    private String newsSource;
    /**
     * Defaults to false, like share.
     */
    private boolean copyrightLock;
    private boolean share;
    /**
     * Untyped so any source bean fits; readers must cast it back to the type that was stored.
     */
    private Object object;
    /**
     * The three lists start empty, so their getters return non-null lists until a setter passes
     * null.
     */
    private List<TagBean> tags = new ArrayList<>();
    private List<NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean> stockList = new ArrayList<>();
    private List<NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean> themeList = new ArrayList<>();

    public FlashCellBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isSticky() {
        // Reads the public sticky field, which other code may also set directly without setSticky.
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public List<TagBean> getTags() {
        // Returns the live list, so adding to it changes this row.
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        // Stores the given list itself, not a copy; later changes to it show in this row.
        this.tags = tags;
    }

    public List<NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean> stockList) {
        // Like setTags, keeps the caller's list as it is.
        this.stockList = stockList;
    }

    public List<NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean> themeList) {
        this.themeList = themeList;
    }
}
