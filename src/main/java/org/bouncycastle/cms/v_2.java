package org.bouncycastle.cms;

/**
 * The tensor data held by a TensorImage (imageio). The image starts without one and nothing reads
 * it, so no member is needed.
 */
public abstract class v_2 {
}
