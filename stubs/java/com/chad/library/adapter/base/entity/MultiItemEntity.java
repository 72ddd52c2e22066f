// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this build from
// the app's calls; the 2.x API is not served by Maven Central.
package com.chad.library.adapter.base.entity;

/** An item that tells a multi-type adapter which of its layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
