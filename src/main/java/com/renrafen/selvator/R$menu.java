/*
 * Gives two menu names fixed identifiers, 0x7f0f0000 and 0x7f0f0001.
 */
package com.renrafen.selvator;

public final class R$menu {
  public static final int menu_main=0x7f0f0000;

  public static final int menu_scan_result=0x7f0f0001;

  private R$menu() {}
}
