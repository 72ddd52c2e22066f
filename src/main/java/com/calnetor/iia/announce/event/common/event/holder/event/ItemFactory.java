/*
 * Maps an announcement event type to the creator that renders it, choosing between two layout
 * sets: the v2 package or the same-named classes in the item package. Both public entry points go
 * through one switch, passing 1 or 2 as the version, and every case picks its class with the same
 * version test. Types without a case give null, so callers must check the result before calling
 * create().
 */
package com.calnetor.iia.announce.event.common.event.holder.event;

import android.content.Context;

import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.BlockTradingItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.BoardNoticeItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.EquDivItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.ExecutiveChangesItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.ImportantContractItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.ImportantTradingItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.PerformanceNoticeItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.RationedSharesItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.RegularAccountingItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.RightsChangeItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.ShareFloatingItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.SharePledgeItem;
import com.calnetor.iia.announce.event.common.event.holder.event.item.v2.VequSpoItem;
import com.calnetor.irr.rrp_api.announce.event.EType;

public class ItemFactory {

    /**
     * Passes version 1, which takes the item-package branch in every case.
     */
    public static ItemCreator createItem(Context context, EType eType) {
        return createItemByVersion(context, eType, 1);
    }

    /**
     * Passes version 2, which takes the v2-package branch in every case.
     */
    public static ItemCreator createV2Item(Context context, EType eType) {
        return createItemByVersion(context, eType, 2);
    }

    /**
     * Any version other than 2 selects the item-package class, so only 2 is special. A null eType
     * throws NullPointerException at the switch, as Java does when switching on a null enum.
     */
    private static ItemCreator createItemByVersion(Context context, EType eType, int version) {
        switch (eType) {
            case IMPORTANT_TRADING:
                // Each call builds a new creator instance; nothing is cached or shared between
                // calls.
                return version == 2 ? new ImportantTradingItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.ImportantTradingItem(context);

            case PERFORMANCE_NOTICE:
                return version == 2 ? new PerformanceNoticeItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.PerformanceNoticeItem(context);

            case VEQUSPO:
                return version == 2 ? new VequSpoItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.VequSpoItem(context);

            // Two event types share the dividend layout, and the two share-floating types below
            // also share one, so each pair renders the same way.
            case EQUDIV:
            case T_DIVIDEND_TRANSFER:
                return version == 2 ? new EquDivItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.EquDivItem(context);

            case SHARE_FLOATING_NEW:
            case T_SHARE_FLOATING:
                return version == 2 ? new ShareFloatingItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.ShareFloatingItem(context);

            case BLOCK_TRADING:
                return version == 2 ? new BlockTradingItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.BlockTradingItem(context);

            case EXECUTIVE_CHANGES:
                return version == 2 ? new ExecutiveChangesItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.ExecutiveChangesItem(context);

            case RIGHTS_CHANGE:
                return version == 2 ? new RightsChangeItem(context) :  new com.calnetor.iia.announce.event.common.event.holder.event.item.RightsChangeItem(context);

            case IMPORTANT_CONTRACT:
                return version == 2 ? new ImportantContractItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.ImportantContractItem(context);

            case REGULAR_ACCOUNTING:
                return version == 2 ? new RegularAccountingItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.RegularAccountingItem(context);

            case BOARD_NOTICE:
                return version == 2 ? new BoardNoticeItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.BoardNoticeItem(context);

            case RATIONED_SHARES:
                return version == 2 ? new RationedSharesItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.RationedSharesItem(context);

            case SHARE_PLEDGE:
                return version == 2 ? new SharePledgeItem(context) : new com.calnetor.iia.announce.event.common.event.holder.event.item.SharePledgeItem(context);

            // Event types not listed here return null rather than a default layout. A new creator
            // needs a case here that covers both versions.
            default:
                return null;
        }
    }
}
