/*
 * Fixed integer keys, zero through three, for four named fields.
 */
package com.calnetor.iia.paper;

public class BR {
  public static final int _all = 0;

  public static final int controller = 1;

  public static final int dehydrationViewModel = 2;

  public static final int model = 3;
}
