package miratra;

import java.util.Enumeration;

import r7.ASN1ObjectIdentifier;
import r7.e;

/**
 * Attributes attached to a bag, stored and looked up by object identifier.
 */
public interface BagAttributes
{
    public void setBagAttribute(ASN1ObjectIdentifier oid, e attribute);

    public e getBagAttribute(ASN1ObjectIdentifier oid);

    public Enumeration getBagAttributeKeys();
}
