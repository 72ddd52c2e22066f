/*
 * Reads the info id from the intent's "id" string extra instead of the parcelable used by the
 * parent page, and drops any ".0" from it.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

public class AnnounceWebViewActivity extends InquiryWebViewActivity {
    @Override
    protected void getIntentInfo() {
        if(getIntent().hasExtra("id")){
            mInfoId = getIntent().getStringExtra("id");
            // For example, an id of "123.0" becomes "123". Every ".0" in the string is removed,
            // not only a trailing one.
            if(mInfoId.contains(".0")){
                mInfoId = mInfoId.replace(".0","");
            }
        }
    }
}
