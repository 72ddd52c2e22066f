/*
 * Carries a single nullable Long id, and no member here assigns it.
 */
package com.calnetor.irr.rrp_api.feed.bean;

public class LecturerBean {
    private Long lecturerId;

    public Long getLecturerId() {
        return lecturerId;
    }
}
