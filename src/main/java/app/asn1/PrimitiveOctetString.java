/*
 * Wraps a byte array, passing true as the superclass's first argument; ConstructedOctetString is
 * the same class but passes false.
 */
package app.asn1;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
import org.bouncycastle.util.Arrays;

public final class PrimitiveOctetString extends SPHINCSKeyParameters
{
    public final byte[] data;

    public PrimitiveOctetString(byte[] data, String primitiveRule)
    {
        super(true, primitiveRule);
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
