/*
 * Integer ids for data-binding variable names, with _all as zero.
 */
package com.calnetor.iia.video;

public class BR {
  public static final int _all = 0;

  public static final int controller = 1;

  public static final int dehydrationViewModel = 2;

  public static final int model = 3;
}
