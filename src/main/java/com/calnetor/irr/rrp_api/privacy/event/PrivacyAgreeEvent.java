/*
 * Has no fields; the instance carries no data.
 */
package com.calnetor.irr.rrp_api.privacy.event;

public class PrivacyAgreeEvent {
}
