package data.value;

import constant.ConstantValue;

public final class ShortArrayValue extends ConstantValue {

  public final short[] value;

  public ShortArrayValue(short[] value){
    super(true);
    // Cloned, so later changes to the caller's array do not alter this constant.
    this.value = value.clone();
  }
}
