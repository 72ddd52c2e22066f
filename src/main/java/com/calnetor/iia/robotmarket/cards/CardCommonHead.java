/*
 * Compound header view for cards. It inflates its layout directly into itself and reads an
 * optional icon and title from XML attributes. It exposes setters for the title, a circular title
 * icon, an elapsed-time line and a bottom line of text or clickable tags. The bottom line stays
 * hidden until setContent or setContentTag is called.
 */
package com.calnetor.iia.robotmarket.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.TagsTextView;
import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardCommonHead extends RelativeLayout {

    private String mTopTitle;
    private TagsTextView mTvBottomContent;
    private TextView mTvCenterContent;
    private TextView mTvTitle;
    private CircleImageView  titleIconView;
    private ImageView smallImageView;
    private int mIconRes;

    public CardCommonHead(Context context) {
        this(context, null);
    }

    public CardCommonHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCommonHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflation because initView uses mIconRes and mTopTitle.
        initAttrs(context, attrs);
        initView(context);
    }

    public CardCommonHead(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardCommonHead);
        // A missing icon attribute yields -1, which initView's positive check treats as no icon.
        mIconRes = typedArray.getResourceId(R.styleable.CardCommonHead_left_top_icon, -1);
        mTopTitle = typedArray.getString(R.styleable.CardCommonHead_top_title);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // With attachToRoot set to true the children are added to this layout and the returned
        // view is this view, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.robotmarket_view_top_icon_title_bottom_text, CardCommonHead.this, true);
        mTvTitle = view.findViewById(R.id.tv_top_title);
        mTvCenterContent = view.findViewById(R.id.tv_center_content);
        mTvBottomContent = view.findViewById(R.id.tv_bottom_content);
        titleIconView = view.findViewById(R.id.title_icon);
        smallImageView = view.findViewById(R.id.small_image);

        // Without an icon attribute, the small image keeps whatever visibility the layout gives
        // it.
        if (mIconRes > 0) {
            smallImageView.setVisibility(View.VISIBLE);
            smallImageView.setImageResource(mIconRes);
        }
        setTopTitle(mTopTitle);
        mTvBottomContent.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTvBottomContent, GONE);
    }

    public void setTopTitle(String title) {
        mTopTitle = title;
        // The title is stored even when empty, but in that case the text view keeps its previous
        // text.
        if (!TextUtils.isEmpty(mTopTitle)) {
            mTvTitle.setText(mTopTitle);
        }
    }

    protected void setTitleIcon(int resId) {
        // Non-positive ids are ignored; otherwise the circle icon replaces the small image, which
        // is hidden.
        if(resId<=0) return;
        titleIconView.setImageResource(resId);
        titleIconView.setVisibility(VISIBLE);
        smallImageView.setVisibility(GONE);
    }

    public void setTime(long time) {
        // time goes through TimeUtils.getTimeElapse, and its elapsed-time text is shown.
        mTvCenterContent.setText(TimeUtils.getTimeElapse(time));
    }

    public CardCommonHead setContent(String text) {
        mTvBottomContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvBottomContent, VISIBLE);
        mTvBottomContent.setSpannableText(text);
        return this;
    }

    public CardCommonHead setContentTag(TagsTextView.TagBinder[] binders) {
        // Setting tags also reveals the bottom line; the single-binder overload below wraps its
        // binder in a one-element array.
        mTvBottomContent.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvBottomContent, VISIBLE);
        mTvBottomContent.setClickableTags(binders);
        return this;
    }

    public CardCommonHead setContentTag(TagsTextView.TagBinder binder) {
        return setContentTag(new TagsTextView.TagBinder[]{binder});
    }

    public TextView getTvBottom() {
        return mTvBottomContent;
    }

    public void setOnIconClickListener(View.OnClickListener listener) {
        // Only the circle title icon gets the listener, not the small image.
        titleIconView.setOnClickListener(listener);
    }
}
