/*
 * Holds a copy of a short array as a private asymmetric key parameter.
 */
package data.value;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class ShortArrayValue extends AsymmetricKeyParameter {

  public final short[] value;

  public ShortArrayValue(short[] value){
    super(true);
    this.value = value.clone();
  }
}
