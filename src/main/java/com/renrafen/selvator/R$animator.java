/*
 * Holds one animator resource ID, type byte 0x02, as a compile-time constant.
 */
package com.renrafen.selvator;

public final class R$animator {
  public static final int alpha=0x7f020000;

  private R$animator() {}
}
