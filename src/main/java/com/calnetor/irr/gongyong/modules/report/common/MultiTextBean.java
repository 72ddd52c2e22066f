/*
 * Cell bean holding a list of styled StringBean entries for MultiTextViewHolder, which shows at
 * most the first seven, plus a position, an arrow flag and the source object. The second
 * constructor tags it with an EItemType.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

import java.util.List;

public class MultiTextBean extends BaseCellBean {
    private int position;
    /**
     * When null, the holder binds nothing for the row; entries past the seventh are ignored.
     */
    private List<StringBean> contentList;
    private boolean showRightArrow;
    private Object originalBean;

    public MultiTextBean() {
    }

    public MultiTextBean(EItemType itemType) {
        super(itemType);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public Object getOriginalBean() {
        return originalBean;
    }

    public void setOriginalBean(Object originalBean) {
        this.originalBean = originalBean;
    }

    public List<StringBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<StringBean> contentList) {
        this.contentList = contentList;
    }
}
