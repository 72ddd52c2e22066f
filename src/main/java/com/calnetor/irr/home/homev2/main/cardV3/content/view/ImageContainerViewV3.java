/*
 * Grid image container that overrides the parent's sizing and spacing hooks: images are a third of
 * the container width and 0.625 as tall, a lone image is 110dp wide or the full container width
 * with a settable height ratio, and gaps appear only between cells.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.home.homev2.main.view.ImageContainerViewV2;

public class ImageContainerViewV3 extends ImageContainerViewV2 {

    private float mSingleImageRatio = (float)7/11;
    private boolean mIsSingleImageContainerWidth = false;

    public ImageContainerViewV3(Context context) {
        super(context);
    }

    public ImageContainerViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageContainerViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void calculateMarginBetweenImage(int index, int columnCount, int imgSize, GridLayout.LayoutParams params) {
        // Gaps go only on inner edges; with columnCount 3, index 4 sits at column 1, row 1, so it
        // gets 2dp left and right and 3dp on top.
        int left = index % columnCount == 0 ? 0 : ScreenUtils.dp2px(2f);
        int right = (index + 1) % columnCount == 0 ? 0 : ScreenUtils.dp2px(2f);
        int top = index / columnCount == 0 ? 0 : ScreenUtils.dp2px(3f);
        // Uses integer division: (shown images - 1) / columnCount is the row of the last shown
        // image (imgSize is the full URL count, at most MAX_SIZE are shown), so the last row gets
        // no bottom gap.
        int bottom = index / columnCount == (Math.min(imgSize, MAX_SIZE) - 1) / columnCount ? 0 : ScreenUtils.dp2px(3f);
        params.setMargins(left, top, right, bottom);
    }

    @Override
    protected void calculateSingleImageMargin(GridLayout.LayoutParams params) {
        // 单张图片时不使用父类的边距计算
    }

    public void setmSingleImageRatio(float mSingleImageRatio) {
        this.mSingleImageRatio = mSingleImageRatio;
    }

    public void setIsSingleImageContainerWidth(boolean mIsSingleImageContainerWidth) {
        this.mIsSingleImageContainerWidth = mIsSingleImageContainerWidth;
    }

    @Override
    protected int getImageWidth(int imgSize) {
        // 如果没有指定容器宽度，则使用屏幕宽度减去两侧边距
        if (getContainerWidth() <= 0) {
            int margin = ScreenUtils.dp2px(15f) * 2;
            // The computed width is stored back, so later calls reuse it; if dp2px(15f) gives 45px
            // on a 1080px screen, the container is 990px and each image 330px.
            setContainerWidth(ScreenUtils.getScreenWidth(Utils.getContext()) - margin);
        }

        int imageWidth = getContainerWidth() / 3;
        if (imgSize == 1) {
            if (mIsSingleImageContainerWidth){
                imageWidth = getContainerWidth();
            }else{
                imageWidth = ScreenUtils.dp2px(110f);
            }

        }
        return imageWidth;
    }

    @Override
    protected float getImageHeight(int imgSize){
        // getImageWidth runs again here, so a missing container width is filled in before the
        // height is derived; a 110dp single image at the default 7/11 ratio is 70dp tall.
        float imageHeight = getImageWidth(imgSize) * 0.625f;
        if (imgSize == 1) {
            imageHeight = getImageWidth(imgSize) *  mSingleImageRatio;
        }
        return imageHeight;
    }
}
