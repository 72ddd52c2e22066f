package com.calnetor.irr.gongyong.comm.activity.searchhistroy;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p/> searchhistory card style.
 *
 * @see BaseSearchHistroyActivity
 * @deprecated
 */
@Deprecated
class AutoHolder {
    /**
     * View references for one history row, kept by the adapter so rows can be reused.
     */
    public TextView content;
    public ImageView mImageView_dele;
}
