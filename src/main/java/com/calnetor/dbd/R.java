package com.calnetor.dbd;

public final class R {
    private R() {
    }

    public static final class string{
        public static final int app_name = 0x7f12009a;
        private string(){

        }
    }


}
