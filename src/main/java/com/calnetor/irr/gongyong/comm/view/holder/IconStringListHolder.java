/*
 * Extends the tags list holder so a row can also show an icon. setContent first binds the text
 * entries through the parent, then puts the first resource id from the bean's icon array into
 * mImageView0. Both that step and setIcon skip silently while the image view is null. setIcon
 * loads the drawable through ContextCompat, using the holder's context.
 */
package com.calnetor.irr.gongyong.comm.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.comm.view.holder.bean.IconCellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;

@Deprecated
public class IconStringListHolder<DATA extends StringTagsBean, CELLBEAN extends IconCellBean<DATA>> extends StringTagsListHolder<DATA,CELLBEAN>{

    protected ImageView mImageView0;
    public IconStringListHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(){
        // This runs from the StringListHolder constructor, so the parent lookup of text views must
        // come first.
        super.init();
        if (getLayoutView() !=null){
            View layoutView =getLayoutView();
        }

    }

    @Override
    public void setContent(CELLBEAN bean) {
        // Text is bound before the null check because the parent handles a null bean itself.
        super.setContent(bean);
        if (bean == null) {
            return;
        }
        int[] iconRes =bean.getIconRes();

        if (iconRes !=null  && iconRes.length >0){
            if (iconRes.length > 0 && mImageView0 !=null){
                setIcon(mImageView0, iconRes[0]);
            }
        }
    }

    protected void setIcon(ImageView imageView, int res){
        if (imageView != null){
            // If no drawable is returned, the image view keeps whatever it showed before.
            Drawable drawable = ContextCompat.getDrawable(mContext, res);

            if (drawable != null ){
                imageView.setImageDrawable(drawable);
            }
        }

    }
}
