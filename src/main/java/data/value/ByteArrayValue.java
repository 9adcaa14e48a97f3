package data.value;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

public final class ByteArrayValue extends AsymmetricKeyParameter {

  public final byte[] value;

  public ByteArrayValue(byte[] value){
    super(false);
    // Stores the result of Arrays.clone rather than the caller's array.
    this.value = Arrays.clone(value);
  }
}
