package com.calnetor.irr.rrp_api;

/**
 * Route paths that the parts navigate by; each value is the path of its route in the ARouter
 * tables (com.alibaba.android.arouter.routes).
 */
public final class RoboRouterPath {

    private RoboRouterPath() {
    }

    public static final class Activity {

        private Activity() {
        }

        /** ColumnNumberMainV2Activity: a clue column's home page. */
        public static final String COLUMN_NUMBER_MAIN_ACT = "/news/clue/column/home";

        public static final class Feed {

            private Feed() {
            }

            /** ColumnAudioFreeListActivity: the free audio list of a column. */
            public static final String AUDIO_FREE_LIST_ACT = "/news/clue/column/audio/free/list";
        }
    }
}
