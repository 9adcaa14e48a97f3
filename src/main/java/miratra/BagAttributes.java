/*
 * Declares keyed storage of ASN.1 attribute values by object identifier: set, get, and an
 * enumeration of the identifiers in use.
 */
package miratra;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface BagAttributes
{
    public void setBagAttribute(ASN1ObjectIdentifier oid, ASN1Encodable attribute);

    public ASN1Encodable getBagAttribute(ASN1ObjectIdentifier oid);

    public Enumeration getBagAttributeKeys();
}
