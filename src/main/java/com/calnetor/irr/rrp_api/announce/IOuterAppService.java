package com.calnetor.irr.rrp_api.announce;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Jumps from the announce screens into pages of the app shell.
 */
public interface IOuterAppService extends IProvider {

    /** Opens the announcements of the self-selected stocks. */
    void jumpSelfStockAnnounce();
}
