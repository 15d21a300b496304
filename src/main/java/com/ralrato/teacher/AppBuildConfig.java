/*
 * Holds fixed build constants: a release build with debug and logging off, plus the application id
 * and version code and name.
 */
package com.ralrato.teacher;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralrato.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 240;
  public static final String VERSION_NAME = "2.4.0";
  public static final boolean ENABLE_LOGGING = false;
}
