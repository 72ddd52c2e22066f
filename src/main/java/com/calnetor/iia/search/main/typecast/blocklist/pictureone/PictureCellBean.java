package com.calnetor.iia.search.main.typecast.blocklist.pictureone;

/**
 * One picture of the picture box: its address, source and release date, its place among the
 * pictures, and the box's bean that the picture screen pages through.
 */
public class PictureCellBean {

    private String imageUrl;
    private String source;
    private String releaseDate;
    private int index;
    private int totalCount;
    private PictureOneBean rawBean;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public PictureOneBean getRawBean() {
        return rawBean;
    }

    public void setRawBean(PictureOneBean rawBean) {
        this.rawBean = rawBean;
    }
}
