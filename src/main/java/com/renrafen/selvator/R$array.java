/*
 * Holds one array resource ID, type byte 0x03, which is resolved through the app resources.
 */
package com.renrafen.selvator;

public final class R$array {
  public static final int colors=0x7f030000;

  private R$array() {}
}
