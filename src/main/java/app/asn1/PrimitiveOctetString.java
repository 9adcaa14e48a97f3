package app.asn1;

import arrays.ArrayUtils;

import tagged.TaggedObject;

public final class PrimitiveOctetString extends TaggedObject
{
    public final byte[] data;

    public PrimitiveOctetString(byte[] data, String primitiveRule)
    {
        super(true, primitiveRule, 1);
        this.data = ArrayUtils.copy(data);
    }

    /**
    * @return data
    */
    public byte[] getData()
    {
        return ArrayUtils.copy(data);
    }
}
