package com.calnetor.iia.module_common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.R;

/**
 * A screen with the app's title bar (mTitleBar, id common_title_bar): a content layout that holds
 * no title bar of its own is put below one; a layout (or content the screen sets itself) that
 * holds one, or a search bar's (whose bar the screen takes as its title bar), keeps it. The bar's
 * left button goes back: a bar that the layout leaves without it (DYTitleBar hides its side buttons
 * unless the layout shows them) gets it, with the back arrow.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected DYTitleBar mTitleBar;

    @Override
    protected ViewGroup inflateContentView(int layoutRes) {
        ViewGroup content = super.inflateContentView(layoutRes);
        if (content.findViewById(R.id.common_title_bar) != null || content.findViewById(R.id.dy_search_bar_title_bar) != null) {
            return content;
        }
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_activity_base_title, null);
        ViewGroup container = root.findViewById(R.id.common_title_content);
        container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        DYTitleBar titleBar = findViewById(R.id.common_title_bar);
        if (titleBar == null) {
            titleBar = findViewById(R.id.dy_search_bar_title_bar);
        }
        if (titleBar != null && titleBar != mTitleBar) {
            mTitleBar = titleBar;
            if (mTitleBar.getLeftButton().getVisibility() != View.VISIBLE) {
                mTitleBar.setLeftButtonVisible(true);
                mTitleBar.setLeftButtonResource(R.drawable.cloud_ic_back);
            }
            mTitleBar.setLeftButtonClickListener(v -> goBack());
        }
    }

    /** What the title bar's left button does: leave the screen as the back key does. */
    protected void goBack() {
        onBackPressed();
    }

    public String getTitleStr() {
        return mTitleBar != null ? String.valueOf(mTitleBar.getTitleTextView().getText()) : null;
    }

    public void setTitleStr(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(title);
        }
    }
}
