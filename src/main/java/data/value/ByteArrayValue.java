package data.value;

import constant.ConstantValue;
import util.ArrayUtils;

public final class ByteArrayValue extends ConstantValue {

  public final byte[] value;

  public ByteArrayValue(byte[] value){
    super(false);
    // Stores the result of ArrayUtils.copy rather than the caller's array.
    this.value = ArrayUtils.copy(value);
  }
}
