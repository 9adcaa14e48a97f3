package app.asn1;

import arrays.ArrayUtils;

import tagged.TaggedObject;

public final class ConstructedOctetString extends TaggedObject
{
    public final byte[] data;

    public ConstructedOctetString(byte[] data, String primitiveRule)
    {
        super(false, primitiveRule, 1);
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
