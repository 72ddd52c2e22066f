// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), written for this build from
// the app's calls; the library is not served by Maven Central.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView for content with self links written as [text](target): the text is shown as a
 * clickable link and a click reports (SELF, text, target) to the OnLinkClickListener.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");

    private OnLinkClickListener mLinkClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    public void setContent(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content != null) {
            Matcher matcher = SELF_LINK.matcher(content);
            int last = 0;
            while (matcher.find()) {
                builder.append(content, last, matcher.start());
                final String text = matcher.group(1);
                final String target = matcher.group(2);
                int start = builder.length();
                builder.append(text);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mLinkClickListener != null) {
                            mLinkClickListener.onLinkClickListener(LinkType.SELF, text, target);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = matcher.end();
            }
            builder.append(content, last, content.length());
        }
        setText(builder);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    public interface OnLinkClickListener {
        /** content is the link's text, selfContent its target. */
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }
}
