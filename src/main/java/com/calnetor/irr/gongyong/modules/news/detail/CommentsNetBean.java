package com.calnetor.irr.gongyong.modules.news.detail;

/**
 * Reply of NewsRelativeApiService.getCommentsInfo (the comments of one news item). No caller reads
 * it yet, so it holds only the result code and message every reply of the service carries.
 */
public class CommentsNetBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
