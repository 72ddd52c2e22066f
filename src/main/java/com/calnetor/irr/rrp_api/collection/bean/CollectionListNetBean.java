package com.calnetor.irr.rrp_api.collection.bean;

public class CollectionListNetBean {
    public static class ListBean {
        public static class ValueBean {
        }
    }
}
