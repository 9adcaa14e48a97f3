package org.bouncycastle.util;

/**
 * A value handed to a TypedHolder of a caller-chosen kind; no member of it is read there.
 */
public abstract class c_2 {
}
