/*
 * Integer ids for data-binding variable names, starting at 0 for _all.
 */
package com.calnetor.irrpro;

public class BR {
  public static final int _all = 0;

  public static final int controller = 1;

  public static final int dehydrationViewModel = 2;

  public static final int model = 3;
}
