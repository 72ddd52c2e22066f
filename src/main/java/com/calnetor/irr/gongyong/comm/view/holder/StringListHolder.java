/*
 * Binds a cell bean, which holds a list of string entries, to a row with up to eight text views,
 * an arrow, a bottom line and a selection icon. The constructor calls init, which looks the views
 * up in the layout; an id that is not found leaves its field null, and every later step skips null
 * views. setContent(CELLBEAN) maps list index i to the view numbered i+1, and setStringBean
 * applies one entry's text, style, click and visibility. Subclasses override init and
 * setStringBean to add views or rendering.
 */
package com.calnetor.irr.gongyong.comm.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

@Deprecated
public class StringListHolder<DATA extends StringBean, CELLBEAN extends CellBean<DATA>> extends BaseHolder<DATA> {
    protected TextView mTvContent1;
    protected TextView mTvContent2;
    protected TextView mTvContent3;
    protected TextView mTvContent4;
    protected TextView mTvContent5;
    protected TextView mTvContent6;
    protected TextView mTvContent7;
    protected TextView mTvContent8;

    protected ImageView mArrowImgView;
    protected View mBottomLine;
    protected View mIconSelect;
    private TextView mTvContent9;

    public StringListHolder(Context context, View view) {
        super(context, view);
        // init runs inside the constructor, so subclass overrides run before the subclass's own
        // field initializers.
        init();
    }

    protected void init(){
        if (getLayoutView() !=null){
            View layoutView =getLayoutView();
            mTvContent1 =layoutView.findViewById(R.id.tv_content1);
            mTvContent2 =layoutView.findViewById(R.id.tv_content2);
            mTvContent3 =layoutView.findViewById(R.id.tv_content3);
            mTvContent4 =layoutView.findViewById(R.id.tv_content4);
            mTvContent5 =layoutView.findViewById(R.id.tv_content5);
            mTvContent6 =layoutView.findViewById(R.id.tv_content6);
            mTvContent7 =layoutView.findViewById(R.id.tv_content7);
            mTvContent8 =layoutView.findViewById(R.id.tv_content8);
            mArrowImgView =layoutView.findViewById(R.id.img_arrow);
            mBottomLine =layoutView.findViewById(R.id.bottom_line);
            mIconSelect = layoutView.findViewById(R.id.icon_select);
        }
    }

    /**
     * Left empty: rendering goes through setContent(CELLBEAN), so BaseHolder.setBean renders
     * nothing in this holder.
     */
    @Override
    protected void setContent(android.content.Context context, DATA bean) {

    }

    public void setContent(CELLBEAN bean){
        if (bean != null){

            List<DATA> list = bean.getList();

            // Entries past the eighth are ignored, and views without an entry are not touched:
            // with three entries, views 4 to 8 keep their earlier text and visibility.
            if (list !=null && !list.isEmpty()){
                int size =list.size();
                if (size >= 1){
                    setStringBean(mTvContent1, list.get(0));
                }

                if (size >= 2){
                    setStringBean(mTvContent2, list.get(1));
                }

                if (size >= 3){
                    setStringBean(mTvContent3, list.get(2));
                }

                if (size >= 4){
                    setStringBean(mTvContent4, list.get(3));
                }

                if (size >= 5){
                    setStringBean(mTvContent5, list.get(4));
                }

                if (size >= 6){
                    setStringBean(mTvContent6, list.get(5));
                }

                if (size >= 7){
                    setStringBean(mTvContent7, list.get(6));
                }

                if (size >= 8){
                    setStringBean(mTvContent8, list.get(7));
                }
            }
            // The arrow is hidden when the bean asks for that and shown again otherwise.
            if (bean.isHideArrow() && mArrowImgView != null){
                mArrowImgView.setVisibility(View.GONE);
            } else if (mArrowImgView != null){
                mArrowImgView.setVisibility(View.VISIBLE);
            }
            if (mBottomLine != null){
                int bottomLineVisibility = bean.isBottomLine() ? View.VISIBLE : View.GONE;
                mBottomLine.setVisibility(bottomLineVisibility);
                // Each visibility change is also passed to VdsAgent, next to the setVisibility
                // call.
                VdsAgent.onSetViewVisibility(mBottomLine, bottomLineVisibility);
            }
            if (mIconSelect != null){
                // The selected state lets the icon's state-list drawable show the checked look.
                mIconSelect.setSelected(bean.isSelect());
            }
        }
    }



    protected  void setStringBean(TextView textView, final DATA bean ){
        if (textView != null && bean != null){

            // Text and styling are applied only to visible entries; a hidden entry leaves the
            // view's earlier text.
            if (bean.getVisible() == View.VISIBLE){
                textView.setText(bean.getContent());
                if (bean.isBold()){
                    // This method only ever turns fake bold on, never off.
                    textView.getPaint().setFakeBoldText(true);
                }
                // A color of 0 means no color, so the current text color stays.
                if (bean.getColor() != 0 ){
                    textView.setTextColor(bean.getColor());
                }
                if (bean.getLeftRes() !=0){
                    Drawable drawable =ContextCompat.getDrawable(mContext, bean.getLeftRes());
                    if (drawable != null ){
                        // setCompoundDrawables needs explicit bounds; the minimum size is used,
                        // with the icon on the left.
                        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
            // The click hands the listener the clicked entry and position -1.
            if (bean instanceof StringClickBean  && ((StringClickBean) bean).getClickListener() != null){
                // The listener is attached only when the entry is a StringClickBean that has one.
                RxJavaUtils.viewClick(textView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ((StringClickBean) bean).getClickListener().onItemClicked(v, bean, -1);
                    }
                });
            }
            // Visibility is applied for every entry, so a GONE or INVISIBLE entry hides its view
            // even though nothing else was set.
            int visible =bean.getVisible();
            textView.setVisibility(visible);
            VdsAgent.onSetViewVisibility(textView, visible);
        }
    }
}
