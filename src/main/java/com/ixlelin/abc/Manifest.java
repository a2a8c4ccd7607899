/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.ixlelin.abc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ixlelin.abc.permission.JPUSH_MESSAGE";
  }
}
