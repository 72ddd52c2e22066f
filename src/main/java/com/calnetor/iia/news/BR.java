package com.calnetor.iia.news;

/**
 * Data binding variable ids of the news module's layouts; 0 means all bindings.
 */
public class BR {
  public static final int _all = 0;

  public static final int controller = 1;

  public static final int model = 2;
}
