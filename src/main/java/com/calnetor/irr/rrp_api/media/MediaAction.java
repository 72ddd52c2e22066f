package com.calnetor.irr.rrp_api.media;

public class MediaAction {
}
