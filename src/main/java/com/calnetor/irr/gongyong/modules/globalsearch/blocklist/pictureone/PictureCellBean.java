package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

/**
 * One thumbnail of the "one picture" block (PictureOneView builds one per picture URL): the image,
 * its place among the shown thumbnails (index of totalCount), the entity it belongs to, and the
 * source and release date that PictureOneCellViewHolder shows under it when both are set.
 */
public class PictureCellBean {
    private String imageUrl;
    private int index;
    private int totalCount;
    private String entityID;
    private String source;
    private String releaseDate;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getSource() {
        return source;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
