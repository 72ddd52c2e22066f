/*
 * Renders the picture box as a list of preview cells in a LinearLayout. setBoxBean turns each
 * non-empty URL of the bean's limited list into a PictureCellBean and a PictureOneCellViewHolder,
 * and adds that holder's content view to the container. A cell tap routes to /search/picture_one
 * with the tapped index and the whole bean.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

public class PictureOneView extends BaseView implements IBoxViewInterfaces.IBoxBeanView<PictureOneBean>, PictureOneCellViewHolder.OnPictureCellClickListener {
    LinearLayout mLlPictureContainer;
    private PictureOneBean mPictureOneBean;

    public PictureOneView(final Context context) {
        super(context);
        setContentView(R.layout.layout_picture_one);
        if (getLayoutView() != null) {
            mLlPictureContainer = getLayoutView().findViewById(R.id.ll_picture_container);
        }
    }


    @Override
    public void setBoxBean(final PictureOneBean pictureOneBean) {
        int size;
        // A null bean leaves mPictureOneBean and the container unchanged.
        if (pictureOneBean != null) {
            mPictureOneBean = pictureOneBean;
            List<String> list = mPictureOneBean.getLimitPicStoreUrl();
            if (!GlobalUtil.checkListEmpty(list)) {
                size = list.size();
                // Cells are appended to whatever the container already holds; the index is the
                // position in the list, so an empty URL leaves a gap: for ["a", "", "c"] the cells
                // show 1/3 and 3/3.
                for (int i = 0; i < list.size(); i++) {
                    String url = list.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        PictureCellBean bean = new PictureCellBean();
                        bean.setImageUrl(url);
                        bean.setIndex(i);
                        bean.setTotalCount(size);
                        bean.setEntityID(String.valueOf(pictureOneBean.getEntityId()));
                        PictureOneCellViewHolder viewHolder = new PictureOneCellViewHolder(mContext);
                        viewHolder.bindViewData(bean);
                        viewHolder.setOnPictureCellClickListener(this);
                        View contentView = viewHolder.getContentView();
                        if (contentView != null) {
                            mLlPictureContainer.addView(contentView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPictureCellClick(PictureCellBean pictureCellBean) {
        if (pictureCellBean != null) {
            // The index is a position in the limited list, which the model builds as a prefix of
            // the full list, so it points to the same picture for a receiver that pages through
            // the full picStoreUrl, as PictureOneActivity does.
            ARouter.getInstance().build("/search/picture_one")
                    .withInt("bundle_picture_index", pictureCellBean.getIndex())
                    .withParcelable("bundle_picture_info", mPictureOneBean).navigation();
        }
    }
}
