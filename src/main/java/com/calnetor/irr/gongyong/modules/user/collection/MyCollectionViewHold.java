/*
 * Binds one MyCollectionBean to a list row by reading its content entries by position. The size of
 * that list decides the layout: fewer than three entries are shown as a WeChat article, anything
 * else as a file. The constructor looks up the child views and loads the five file-type icons
 * once, so setContent only has to choose among them.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

class MyCollectionViewHold implements IBaseViewHold<MyCollectionBean> {

    TextView mTvTitle;
    ImageView mImgIcon;
    TextView mTvDate;
    TextView mTvFileSize;
    TextView mTvSource;
    private View mRootView;
    Drawable mPptQDraw;
    Drawable mDocQDraw;
    Drawable mPdfQDraw;
    Drawable mTxtQDraw;
    Drawable mExeQDraw;



    MyCollectionViewHold(View itemView) {
        // A null view leaves every field null, so getRootView then returns null.
        if (itemView == null) {
            return;
        }
        mRootView = itemView;
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mImgIcon = mRootView.findViewById(R.id.img_icon);
        mTvDate = mRootView.findViewById(R.id.tv_date);
        mTvFileSize = mRootView.findViewById(R.id.tv_file_size);
        mTvSource = mRootView.findViewById(R.id.tv_source);
        mDocQDraw = ContextCompat.getDrawable(mRootView.getContext(), R.drawable.ic_doc);
        mExeQDraw = ContextCompat.getDrawable(mRootView.getContext(), R.drawable.ic_exe);
        mPdfQDraw = ContextCompat.getDrawable(mRootView.getContext(), R.drawable.ic_pdf);
        mPptQDraw = ContextCompat.getDrawable(mRootView.getContext(), R.drawable.ic_ppt);
        mTxtQDraw = ContextCompat.getDrawable(mRootView.getContext(), R.drawable.ic_txt);
    }

    @Override
    public void setContent(int position, MyCollectionBean bean) {
        // 少于3项为微信资讯，否则为文件
        if (bean.getList()!=null&&bean.getList().size()<3){
            // Entry 0 is the title and entry 1 the date; the source label is fixed and the icon is
            // hidden.
            mTvTitle.setText(bean.getList().get(0).getContent());
            mTvDate.setText(bean.getList().get(1).getContent());
            mTvSource.setText("微信");
            mImgIcon.setVisibility(View.GONE);

        }else {
            // The file layout reads entries 0 to 4 as title, file-type text, date, size and
            // source, so it needs at least five entries.
            mTvTitle.setText(bean.getList().get(0).getContent());
            String fileType=bean.getList().get(1).getContent().toString();
            // Visibility is set back to visible first, because an earlier bind of an unknown type
            // may have hidden the icon.
            mImgIcon.setVisibility(View.VISIBLE);
            // These are substring tests and the first match wins. For example, "a.docx" matches
            // "doc" before any later test, and "b.xlsx" falls into the second test, so
            // spreadsheets share the exe icon.
            if (fileType.contains("docx")||fileType.contains("doc")){
                mImgIcon.setImageDrawable(mDocQDraw);
            }else if(fileType.contains("exe")||fileType.contains("xlsx")||fileType.contains("xls")){
                mImgIcon.setImageDrawable(mExeQDraw);
            } else if(fileType.contains("pdf")){
                mImgIcon.setImageDrawable(mPdfQDraw);
            } else if(fileType.contains("pptx")||fileType.contains("ppt")){
                mImgIcon.setImageDrawable(mPptQDraw);
            } else if(fileType.contains("txt")){
                mImgIcon.setImageDrawable(mTxtQDraw);
            }else {
                // A type that matches none of the tests gets no icon at all, not a default one.
                mImgIcon.setVisibility(View.GONE);
            }
            mTvDate.setText(bean.getList().get(2).getContent());
            mTvFileSize.setText(bean.getList().get(3).getContent());
            mTvSource.setText(bean.getList().get(4).getContent());

        }

    }

    /**
     * Left empty, so the status value has no effect on this row.
     */
    @Override
    public void setBottomLineVisible(int status) {

    }

    @Override
    public View getRootView() {
        return mRootView;
    }
}
