/*
 * Shows up to three images from a URL list in a GridLayout, plus a count label when more are
 * given. setContainer clears the grid, sizes each cell from the container width and the image
 * count, and adds image views, reusing cached ones when it can. startLoadImage then loads
 * width-limited thumbnails into those views with Glide. The width comes from the last onMeasure,
 * or from the screen width minus padding when the view has not been measured yet. The view starts
 * hidden and is made visible only when a non-empty list arrives.
 */
package com.calnetor.irr.home.homev2.main.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.home.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.LinkedList;
import java.util.List;

public class ImageContainerViewV2 extends RelativeLayout {

    /**
     * Maximum number of cells shown; a longer list shows its first three images plus the count
     * label.
     */
    public static final int MAX_SIZE = 3;
    /**
     * Quality value appended to each thumbnail URL.
     */
    public static final int IMAGE_QUALITY = 75;
    private GridLayout mContainer;
    private TextView mTvMore;
    private List<String> mImgUrls;
    /**
     * Zero until the first measure pass; getImageWidth substitutes an estimate while it stays
     * zero.
     */
    private int mContainerWidth = 0;

    // 保存刷新后4个child的view
    private LinkedList<ImageView> mCachedView = new LinkedList<>();

    public ImageContainerViewV2(Context context) {
        this(context, null);
    }

    public ImageContainerViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageContainerViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
        inflate(context, R.layout.home_card_image_container_v2_view, this);
        mContainer = findViewById(R.id.gl_container);
        mTvMore =  findViewById(R.id.tv_more);
    }

    /**
     * 获取view可以显示的大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mContainerWidth = getMeasuredWidth();
    }

    public int getContainerWidth() {
        return mContainerWidth;
    }

    public void setContainerWidth(int containerWidth) {
        mContainerWidth = containerWidth;
    }

    protected int getImageWidth(int size) {
        int containerWidth = getContainerWidth();
        // Before measuring, assumes the screen width minus 15dp on each side and stores that
        // value, so later calls reuse the estimate until onMeasure overwrites it.
        if (containerWidth <= 0) {
            int dp2px = ScreenUtils.dp2px(15f);
            int padding = dp2px * 2;
            setContainerWidth(ScreenUtils.getScreenWidth(Utils.getContext()) - padding);
        }

        if (size == 1) {
            return getContainerWidth();
        }

        // Multi-image cells take a third of the width, even when there are only two images.
        return getContainerWidth() / 3;
    }


    /**
     * One image: width × 0.7 × 0.75, so a 1000px container gives 525px. Otherwise: a third of the
     * width × 0.625, so 990px gives 330 × 0.625 = 206.25, which the caller's cast cuts to 206.
     */
    protected float getImageHeight(int size) {
        if (size == 1) {
            return getImageWidth(size) * 0.7f * 0.75f;
        }
        return getImageWidth(size) * 0.625F;
    }

    private String getThumbnail(String url, int size) {
        if (!TextUtils.isEmpty(url)) {
            // Appends the requested pixel width and IMAGE_QUALITY as query parameters; a null or
            // empty url is returned unchanged.
            url += "?imageView2/2/w/" + getImageWidth(size) + "/q/" + IMAGE_QUALITY;
        }
        return url;
    }

    public void setContainer(List<String> imgUrls) {
        mImgUrls = imgUrls;
        // Removes all earlier cells and hides the count label before rebuilding; this also
        // detaches the cached image views so they can be added again.
        clear();
        // A null or empty list only clears the grid; the view's visibility is left as it was.
        if (imgUrls != null && imgUrls.size() > 0) {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(this, VISIBLE);
            int childSize = imgUrls.size() > MAX_SIZE ? MAX_SIZE : imgUrls.size();
            int columnCount = getColumnCount(childSize);
            mContainer.setColumnCount(columnCount);
            for (int i = 0; i < childSize; i++) {
                ImageView imageView;
                // Reuses the i-th cached view when one exists; new views join the cache only while
                // it holds fewer than four.
                if (!CollectionUtils.isEmpty(mCachedView) && mCachedView.size() > i) {
                    imageView = mCachedView.get(i);
                } else {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // 缓存起来4个
                    if (mCachedView.size() < 4) {
                        mCachedView.add(imageView);
                    }
                }

                GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                GridLayout.Spec colspec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colspec);
                // Width 0 with a column weight of 1 lets the grid share its width among the
                // columns, while the height is fixed from the image count.
                params.width = 0;
                params.height = (int) getImageHeight(childSize);
                // Margins use the full list size, so only a one-image list gets the single-image
                // margin.
                setMargin(i, columnCount, mImgUrls.size(), params);
                mContainer.addView(imageView, params);
            }

            // With two images, a blank third cell fills the last column, so the row holds three
            // equal cells like the three-image layout.
            if (mImgUrls.size() == 2) {
                GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                GridLayout.Spec colspec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colspec);
                params.width = 0;
                params.height = (int) getImageHeight(childSize);
                mContainer.addView(new View(getContext()), params);
            }

            if (mImgUrls.size() > MAX_SIZE ) {
                // Shows the total number of images, not the number displayed.
                mTvMore.setText(mImgUrls.size() + "图");
                mTvMore.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mTvMore, VISIBLE);
            }

            startLoadImage();
        }
    }


    /**
     * 开始加载图片
     */
    public void startLoadImage() {
        // Skips loading when the hosting activity is finishing.
        Activity activity = (Activity) getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int childCount = mContainer.getChildCount();
        if (childCount <= 0) {
            return;
        }

        if (mImgUrls == null) {
            return;
        }

        int size = mImgUrls.size();
        // Walks the grid's children by index and loads url i into child i; children that are not
        // ImageViews or that lie beyond the list length get no request.
        for (int i = 0; i < childCount; i++) {
            if (mImgUrls.size() > i) {

                String thumbnail = getThumbnail(mImgUrls.get(i), size);
                View imageV = mContainer.getChildAt(i);
                if (imageV instanceof ImageView) {
                    ImageView imageView = (ImageView) imageV;
                    // Center-crops and then rounds the corners by 4dp. The DATA strategy caches
                    // the downloaded source, and a failed load shows the error drawable.
                    Glide.with(getContext()).
                            asBitmap().
                            load(thumbnail)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4)))
                            .error(R.drawable.home_rectangle_solid_h14_stroke_h2_corners_4)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(imageView);
                }
            }
        }
    }
    

    public void clear() {
        mContainer.removeAllViews();
        mTvMore.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvMore, GONE);
    }

    private void setMargin(int i, int columnCount, int size, GridLayout.LayoutParams params) {
        if (size == 1) {
            calculateSingleImageMargin(params);
        } else {
            calculateMarginBetweenImage(i, columnCount, size, params);
        }
    }

    /**
     * 计算多图之间的间隙
     *
     * @param columnCount
     * @param childSize
     * @param params
     */
    protected void calculateMarginBetweenImage(int i, int columnCount, int childSize, GridLayout.LayoutParams params) {
        // Puts 3dp gaps only between cells: with three columns, cell 0 gets a right gap, cell 1
        // gaps on both sides and cell 2 a left gap. Top is 0 on the first row, and bottom is 0 on
        // the row holding the last shown cell. With at most three cells in three columns that is
        // row 0, so the vertical margins stay 0.
        int leftMargin = i % columnCount == 0 ? 0 : ScreenUtils.dp2px(3);
        int rightMargin = (i + 1) % columnCount == 0 ? 0 : ScreenUtils.dp2px(3);
        int topMargin = i / columnCount == 0 ? 0 : ScreenUtils.dp2px(3);
        int bottomMargin = (i / columnCount == (Math.min(childSize, MAX_SIZE) - 1) / columnCount) ? 0 : ScreenUtils.dp2px(3);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * 计算单图的时候设置的宽度
     *
     * @param params
     */
    protected void calculateSingleImageMargin(GridLayout.LayoutParams params) {
        // A right margin of a quarter of the container width narrows the single cell to three
        // quarters. By the time this runs, getImageHeight has already stored the width estimate if
        // the view was not yet measured.
        int width = (int) (mContainerWidth * 0.25f);
        params.setMargins(0, 0, width, 0);
    }

    private static int getColumnCount(int size) {
        return size == 1 ? 1 : 3;
    }
}
