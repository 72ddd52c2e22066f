// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
package com.tencent.matrix.report;

import org.json.JSONObject;

/** A finding of a plugin: a tag naming its kind and its details. */
public class Issue {

    private final String tag;
    private final JSONObject content;

    public Issue(String tag, JSONObject content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Issue{tag=" + tag + ", content=" + content + "}";
    }
}
