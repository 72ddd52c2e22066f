package com.calnetor.iia.module_common.view.holder.image;

import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A TitleTwoBottomBean with the addresses of the row's pictures (none, one or three are shown).
 */
public class TitleTwoBottomImageBean extends TitleTwoBottomBean {

    private List<String> imageUrls = new ArrayList<>();

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls != null ? imageUrls : new ArrayList<>();
    }
}
