package com.calnetor.iia.announce.event;

import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.irr.rrp_api.announce.event.EType;

import java.util.ArrayList;
import java.util.List;

/**
 * Names, order and colours of the announcement event types (the numbers of EType).
 */
public class AnnounceEventUtils {

    /**
     * The order in which the event types are listed and charted.
     */
    public static final int[] SEQUENCE_OF_EVENT_TYPE = {
            EType.IMPORTANT_TRADING.getType(),
            EType.PERFORMANCE_NOTICE.getType(),
            EType.VEQUSPO.getType(),
            EType.EQUDIV.getType(),
            EType.BLOCK_TRADING.getType(),
            EType.EXECUTIVE_CHANGES.getType(),
            EType.RIGHTS_CHANGE.getType(),
            EType.IMPORTANT_CONTRACT.getType(),
            EType.REGULAR_ACCOUNTING.getType(),
            EType.BOARD_NOTICE.getType(),
            EType.RATIONED_SHARES.getType(),
            EType.SHARE_FLOATING_NEW.getType(),
            EType.SHARE_PLEDGE.getType()
    };

    /**
     * One colour per entry of SEQUENCE_OF_EVENT_TYPE.
     */
    private static final int[] EVENT_COLORS = {
            0xFFE6190D, 0xFFF5A623, 0xFF3961B1, 0xFF17B449, 0xFF9B59B6, 0xFF1ABC9C, 0xFFE67E22,
            0xFF2E86DE, 0xFFC0392B, 0xFF7F8C8D, 0xFF16A085, 0xFFD35400, 0xFF8E44AD
    };

    private static final int OTHER_EVENT_COLOR = 0xFF999999;

    /**
     * Alpha of the four colour levels, strongest first.
     */
    private static final int[] LEVEL_ALPHA = {0xFF, 0xCC, 0x99, 0x66};

    private AnnounceEventUtils() {
    }

    /**
     * The title of the event type of that number; "--" for a number that is no event type.
     */
    public static String getEventNameByType(int type) {
        for (EType eType : EType.values()) {
            if (eType.getType() == type) {
                return eType.getTitle();
            }
        }
        return "--";
    }

    public static List<EType> getSequenceEventList() {
        List<EType> list = new ArrayList<>(SEQUENCE_OF_EVENT_TYPE.length);
        for (int type : SEQUENCE_OF_EVENT_TYPE) {
            list.add(EventItemUtils.getType(type));
        }
        return list;
    }

    /**
     * The colour (ARGB) of an event type in the lists and charts.
     */
    public static int getEventColor(int type) {
        for (int i = 0; i < SEQUENCE_OF_EVENT_TYPE.length; i++) {
            if (SEQUENCE_OF_EVENT_TYPE[i] == type) {
                return EVENT_COLORS[i];
            }
        }
        return OTHER_EVENT_COLOR;
    }

    /**
     * The colour 0xRRGGBB with the alpha of level 1 (strongest) to 4 (palest); levels past 4 take
     * the palest.
     */
    public static int getColorByLevel(int level, int color) {
        int index = Math.max(0, Math.min(level, LEVEL_ALPHA.length) - 1);
        return (LEVEL_ALPHA[index] << 24) | (color & 0x00FFFFFF);
    }
}
