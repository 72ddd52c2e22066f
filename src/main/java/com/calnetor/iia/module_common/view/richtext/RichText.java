/*
 * Turns an HTML string into styled, tappable text for a TextView. from stores the source, and
 * linkFix and urlClick store optional callbacks, each returning the same object for chaining. into
 * does the work: it swaps each link span for a clickable span whose colour and underline come from
 * a LinkHolder that the fix callback may change. A tap goes first to the click listener and falls
 * back to the link's own action when there is no listener or the listener returns false.
 */
package com.calnetor.iia.module_common.view.richtext;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Rich text from HTML into a TextView: links get the look linkFix gives them (colour, underline)
 * and a tap on one goes to urlClick, which tells whether it handled the link.
 */
public final class RichText {

    /** How a link looks. */
    public static final class LinkHolder {
        /**
         * The link target as parsed from the HTML stays fixed, while the fix callback may change
         * the colour and underline before drawing.
         */
        private final String url;
        private int color;
        private boolean underLine = true;

        LinkHolder(String url, int color) {
            this.url = url;
            this.color = color;
        }

        public String getUrl() {
            return url;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setUnderLine(boolean underLine) {
            this.underLine = underLine;
        }
    }

    public interface LinkFixCallback {
        void fix(LinkHolder holder);
    }

    public interface OnUrlClickListener {
        boolean urlClicked(String url);
    }

    private final String mSource;
    private LinkFixCallback mLinkFix;
    private OnUrlClickListener mUrlClick;

    private RichText(String source) {
        mSource = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText linkFix(LinkFixCallback callback) {
        mLinkFix = callback;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        mUrlClick = listener;
        return this;
    }

    public void into(TextView textView) {
        // A null source is parsed as empty text, so the view is cleared rather than failing.
        Spanned html = Html.fromHtml(mSource == null ? "" : mSource, Html.FROM_HTML_MODE_LEGACY);
        // The text is copied into a builder because the Spanned type offers no way to remove or
        // add spans.
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Each link starts from the view's default link colour, so links keep the usual look
            // when no fix callback is set.
            final LinkHolder holder = new LinkHolder(span.getURL(), textView.getLinkTextColors().getDefaultColor());
            if (mLinkFix != null) {
                mLinkFix.fix(holder);
            }
            // The old span is removed so that only the new span draws the link and handles its
            // tap.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so a listener set with urlClick after into
                    // still applies. A true return skips the URL span's own click, which opens the
                    // link.
                    if (mUrlClick == null || !mUrlClick.urlClicked(holder.url)) {
                        span.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(holder.color);
                    ds.setUnderlineText(holder.underLine);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the clickable spans would still draw but would never receive
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
