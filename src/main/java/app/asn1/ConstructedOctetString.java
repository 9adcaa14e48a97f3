/*
 * Wraps a byte array, passing false as the superclass's first argument; PrimitiveOctetString is
 * the same class but passes true.
 */
package app.asn1;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
import org.bouncycastle.util.Arrays;

public final class ConstructedOctetString extends SPHINCSKeyParameters
{
    public final byte[] data;

    public ConstructedOctetString(byte[] data, String primitiveRule)
    {
        super(false, primitiveRule);
        this.data = Arrays.clone(data);
    }

    /**
    * @return data
    */
    public byte[] getData()
    {
        // Returns a fresh copy, so changes to the returned array never reach the stored bytes.
        return Arrays.clone(data);
    }
}
