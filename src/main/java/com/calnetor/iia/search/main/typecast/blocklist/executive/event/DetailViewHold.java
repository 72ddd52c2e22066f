/*
 * Shows one event row from an array of Info entries read by position: a hold-change label, a share
 * name, a talk text, a long text split over two views, and the id of the original announcement.
 * setContent fills each part only when the array is long enough for that index. formatTitle uses
 * CurStringToTwoPartByTextPaint to put as much of the long text as fits on one line into the first
 * view and the rest into the second. A throttled button opens the announcement route with the id
 * kept in its tag.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.event;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DetailViewHold extends BaseHolder<TitleListBean.Info[]> {

    @BindView(R2.id.tv_hold_change)
    TextView tvHoldChange;
    @BindView(R2.id.tv_share_name)
    ExpandableTextView tvShareName;
    @BindView(R2.id.tv_talk)
    ExpandableTextView tvTalk;
    @BindView(R2.id.tv_content_one)
    TextView tvContentOne;
    @BindView(R2.id.tv_content_two)
    TextView tvContentTwo;
    @BindView(R2.id.btn_go_original)
    TextView btnGoOriginal;
    private TitleListBean.Info[] mItemData;

    public DetailViewHold(Context context, View itemView) {
        // With a null itemView the holder inflates its own event-item layout. The event list
        // Holder creates it this way.
        super(context, (null==itemView)?View.inflate(context, R.layout.global_search_part_event_item, null):itemView);
        ButterKnife.bind(this, getLayoutView());

        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap navigates once.
        RxView.clicks(btnGoOriginal).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if(null != o){
                            // The id comes from the button's tag. setContent sets that tag only
                            // when bean[4] is non-empty and hides the button otherwise.
                            ARouter.getInstance()
                                    .build("/announce/detail")
                                    .withString("id", (String) btnGoOriginal.getTag())
                                    .navigation();
                        }
                    }
                });
    }

    @Override
    protected void setContent(@NonNull Context context, @Nullable TitleListBean.Info[] bean) {
        // Indexes past the array's length are skipped, so the matching views keep whatever text,
        // tag or visibility they held before.
        if(null != bean){
            if(bean.length > 0){
                String holdChangeText = bean[0].getContent();
                tvHoldChange.setText(holdChangeText);
                // The background is chosen by comparing the label with two string resources. A
                // match with search_zengchi gives the r1 background, a match with search_jianchi
                // gives the g2 one, and any other text gives h10.
                if(context.getString(R.string.search_zengchi).equals(holdChangeText)){
                    ContextCompat.getDrawable(context, R.drawable.search_ic_arrow_btn);
                    tvHoldChange.setBackground(ContextCompat.getDrawable(context, R.drawable.search_rectangle_solid_r1_corner_3));
                }else if(context.getString(R.string.search_jianchi).equals(holdChangeText)){
                    tvHoldChange.setBackground(ContextCompat.getDrawable(context, R.drawable.search_rectangle_solid_g2_corner_3));
                }else {
                    tvHoldChange.setBackground(ContextCompat.getDrawable(context, R.drawable.search_rectangle_solid_h10_corner_3));
                }
            }
            if(bean.length > 1){
                String shareName = bean[1].getContent();
                tvShareName.setValue(shareName);
            }
            if(bean.length > 2){
                String talkText = bean[2].getContent();
                tvTalk.setValue(talkText);
            }
            if(bean.length > 3){
                String elseText = bean[3].getContent();
                formatTitle(tvContentOne, tvContentTwo,elseText);
            }
            if(bean.length > 4){
                String orignialId = bean[4].getContent();
                if(null != orignialId && orignialId.length() > 0){
                    btnGoOriginal.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(btnGoOriginal, View.VISIBLE);
                    btnGoOriginal.setTag(orignialId);
                }else {
                    btnGoOriginal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(btnGoOriginal, View.GONE);
                }
            }
        }
    }

    /**
     * 画两个TextView
     */
    void formatTitle(TextView title, TextView content, String allText){
        String[] tempText = CurStringToTwoPartByTextPaint(allText, title, title.getPaint());
        // Because of trim, a remainder of only whitespace counts as empty. In that case the second
        // view is hidden and cleared instead of being shown blank.
        if(TextUtils.isEmpty(tempText[1].trim())){ // 长度不够
            title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(title, View.VISIBLE);
            content.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(content, View.GONE);
            title.setText(tempText[0]);
            content.setText("");
        }else{
            title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(title, View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(content, View.VISIBLE);
            title.setText(tempText[0]);
            content.setText(tempText[1]);
        }
    }

    /**
     *  返回长度为2的，数组的0 是单行能显示的字符串，1 是超行能显示的字符串
     */
    String[] CurStringToTwoPartByTextPaint(String strSource, TextView textView, TextPaint textPaint){
        // The cast requires the view's layout params to carry margins. The width is the full
        // screen width minus those two margins, not the view's measured width, so it does not
        // depend on a layout pass having run.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        int tvWidth = ScreenUtils.getScreenWidth(mContext) - mlp.leftMargin - mlp.rightMargin;  // 应用程序面板的宽度
        if(null != strSource && strSource.length() > 0 && null != textPaint){
            String[] strs =new String[2] ;
            // breakText measures from the start of the string and returns how many characters fit
            // in tvWidth. For a 30-character string where 18 fit, part 0 is the first 18
            // characters and part 1 the last 12. If all 30 fit, part 1 is "".
            int curLongNum = textPaint.breakText(strSource,true,tvWidth,null); // 能放置下 的字数

            strs[0]=strSource.substring(0, curLongNum);
            if(curLongNum<strSource.length()){
                strs[1]=strSource.substring(curLongNum, strSource.length());
            }else {
                strs[1] = "";
            }
            return strs;
        }else {
            // Null or empty text, or a null paint, yields two empty strings. formatTitle then
            // shows an empty first view and hides the second.
            String[] strs =new String[2] ;
            strs[0] = "";
            strs[1] = "";
            return strs;

        }
    }
}
