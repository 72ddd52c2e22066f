/*
 * Binds a DataListBean row to a rank badge, a line of clickable author-name tags and the
 * organization name. Tapping an author tag opens that author's analyst detail when the matching id
 * is non-empty. Tapping the organization text opens the institution detail for that name.
 * setContent stores the bean in mBean, and both click paths read it, so they act on the last bound
 * item.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.DataListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class NewFortuneAnalystViewHolder extends BaseHolder<BaseCellBean> implements View.OnClickListener {

    TextView mTxtContent1;

    TagsTextView mTxtContent2;

    TextView mTxtContent3;

    private DataListBean mBean;

    public NewFortuneAnalystViewHolder(Context context, View view) {
        super(context, view);
        mTxtContent1 = view.findViewById(R.id.txt_content_1);
        mTxtContent2 = view.findViewById(R.id.txt_content_2);
        mTxtContent3 = view.findViewById(R.id.txt_content_3);
        // The click is wired only when the layout has this view. setContent still writes to it
        // without a check, so any layout bound to a DataListBean must include it.
        if (mTxtContent3 != null) {
            RxJavaUtils.viewClick(mTxtContent3, this);
        }
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
        // Other bean types bind nothing, so recycled views keep the previous row's text.
        if (baseCellBean instanceof DataListBean) {
            mBean = (DataListBean) baseCellBean;

            setRank(mBean.getRank());
            setTextTags();
            mTxtContent3.setText(mBean.getOrgName());
        }
    }

    /**
     * The top three ranks get a separate badge background. A rank that is not an integer makes
     * parseInt throw. An empty rank clears the badge text and background and returns early.
     */
    private void setRank(String rankStr) {
        if (TextUtils.isEmpty(rankStr)) {
            mTxtContent1.setText("");
            mTxtContent1.setBackground(null);
            return;
        }
        if (Integer.parseInt(rankStr) <= 3) {
            mTxtContent1.setBackground(ContextCompat.getDrawable(Utils.getContext(), R.drawable.rectangle_solid_r2_corner_3));
        } else {
            mTxtContent1.setBackground(ContextCompat.getDrawable(Utils.getContext(), R.drawable.rectangle_solid_h5_corner_3));
        }
        mTxtContent1.setText(rankStr);
    }

    private void setTextTags() {
        StringBuilder builder = new StringBuilder();
        final List<String> list = mBean.getAuthorName();
        // Sized to the author-name list, so each index i gets exactly one binder. getAuthorName()
        // must be non-null.
        TagsTextView.TagBinder tagBinder[] = new TagsTextView.TagBinder[mBean.getAuthorName().size()];
        for (int i = 0; i < list.size(); i++) {
            // A final copy of i is captured so each tag's listener looks up its own position.
            final int index = i;
            String authorName = list.get(i);
            // For example, the names A and B build "A,B," here, which the trim below turns into
            // "A,B".
            builder.append(authorName).append(",");
            TagsTextView.TagBinder binder = new TagsTextView.TagBinder();
            binder.setTag(authorName);
            binder.setClickListener(new TagsTextView.OnTagClickListener() {
                @Override
                public void onTagClick(String tag) {
                    // The id is read from mBean at click time and must have an entry at this
                    // index. An empty id makes the tap do nothing.
                    if (!TextUtils.isEmpty(mBean.getAuthorId().get(index))) {
                        ARouter.getInstance().build("/contact/analyst/detail")
                                .withString("authorName", list.get(index))
                                .withString("authorId", mBean.getAuthorId().get(index))
                                .navigation();
                    }
                }
            });
            tagBinder[i] = binder;
        }
        // Strips the trailing comma. With no authors the tag view is cleared.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            mTxtContent2.setSpannableText(builder.toString());
            mTxtContent2.setClickableTags(tagBinder);
        } else {
            mTxtContent2.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Needs a DataListBean to have been bound first, since mBean is read directly.
        ARouter.getInstance().build("/research/institution/detail").withString("insName", mBean.getOrgName()).navigation();
    }
}
