/*
 * Maps an integer index to one of the fourteen Brainpool curve identifiers and builds that curve's
 * parameters from the TeleTrusT named-curve table. The holder superclass calls createParameters
 * when the parameters are first needed, so the constructor does no curve work.
 */
package curveparams;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;

/**
 * Lazily built Brainpool curve parameters. The index tells the curves apart: 11 to 19 are
 * brainpoolP160r1 to brainpoolP320r1, 6 to 10 are brainpoolP320t1 to brainpoolP512t1.
 */
public final class CurveParams extends X9ECParametersHolder
{
    /**
     * Ordered by size, with each r1 curve followed by its t1 twin, so even slots hold r1 curves
     * and odd slots hold t1 curves.
     */
    private static final ASN1ObjectIdentifier[] CURVES = {
        TeleTrusTObjectIdentifiers.brainpoolP160r1, TeleTrusTObjectIdentifiers.brainpoolP160t1,
        TeleTrusTObjectIdentifiers.brainpoolP192r1, TeleTrusTObjectIdentifiers.brainpoolP192t1,
        TeleTrusTObjectIdentifiers.brainpoolP224r1, TeleTrusTObjectIdentifiers.brainpoolP224t1,
        TeleTrusTObjectIdentifiers.brainpoolP256r1, TeleTrusTObjectIdentifiers.brainpoolP256t1,
        TeleTrusTObjectIdentifiers.brainpoolP320r1, TeleTrusTObjectIdentifiers.brainpoolP320t1,
        TeleTrusTObjectIdentifiers.brainpoolP384r1, TeleTrusTObjectIdentifiers.brainpoolP384t1,
        TeleTrusTObjectIdentifiers.brainpoolP512r1, TeleTrusTObjectIdentifiers.brainpoolP512t1 };

    public final int index;

    public CurveParams( int index )
    {
        this.index = index;
    }

    @Override
    protected X9ECParameters createParameters()
    {
        // Indexes from 11 up shift down by 11 and lower ones shift up by 3: index 14 reads slot 3
        // (brainpoolP192t1), and index 7 reads slot 10 (brainpoolP384r1). Results outside slots 0
        // to 13 throw ArrayIndexOutOfBoundsException.
        return TeleTrusTNamedCurves.getByOID( CURVES[index >= 11 ? index - 11 : index + 3] );
    }
}
