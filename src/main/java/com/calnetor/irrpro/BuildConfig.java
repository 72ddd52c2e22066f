package com.calnetor.irrpro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnetor.irrpro";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEF_HOT_FIX_OPEN = true;
  public static final String ENVIRONMENT = "prd";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "3.154.0.12";
}
