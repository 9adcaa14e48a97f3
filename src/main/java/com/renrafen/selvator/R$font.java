/*
 * Gives six Roboto font names fixed identifiers, 0x7f090000 through 0x7f090005, with no value
 * skipped.
 */
package com.renrafen.selvator;

public final class R$font {
  public static final int roboto_black=0x7f090000;

  public static final int roboto_bold=0x7f090001;

  public static final int roboto_condensed_bold=0x7f090002;

  public static final int roboto_light=0x7f090003;

  public static final int roboto_medium=0x7f090004;

  public static final int roboto_regular=0x7f090005;

  private R$font() {}
}
