package com.calnetor.iia.report;

/**
 * Data binding variable ids of the report module; the same numbers as the app's BR
 * (com.calnetor.irrpro.BR), 0 meaning all bindings.
 */
public class BR {
  public static final int _all = 0;

  public static final int controller = 1;

  public static final int dehydrationViewModel = 2;

  public static final int model = 3;
}
