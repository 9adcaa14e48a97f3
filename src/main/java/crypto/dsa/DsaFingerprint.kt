/*
 * Builds a fingerprint of a DSA public key by hashing the key and its p, q and g parameters with
 * SHAKE and writing the result as colon-separated lowercase hex. It also converts JCA DSAParams
 * into BouncyCastle DSAParameters.
 */
package crypto.dsa

import digest.SHAKEDigest
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.util.Arrays
import java.math.BigInteger
import java.security.interfaces.DSAParams
import org.bouncycastle.crypto.params.DSAParameters

abstract class DsaFingerprint {
  companion object {
    init {
      // Reading the OID holders initialises their classes.
      val dsaOid = X9ObjectIdentifiers.id_dsa
      val registryOid = OIWObjectIdentifiers.dsaWithSHA1
      val dsaOidAgain = X9ObjectIdentifiers.id_dsa_with_sha1
    }

    @JvmStatic
    fun fingerprint(publicKey: BigInteger, params: DSAParams): String {
      // The bytes are joined in the order key, p, q, g. BigInteger.toByteArray gives big-endian
      // two's complement, which adds a leading zero byte when the top bit is set.
      val sum = Arrays.concatenate(
        publicKey.toByteArray(),
        params.p.toByteArray(),
        params.q.toByteArray(),
        params.g.toByteArray()
      )
      if (160 % 8 != 0) {
        throw IllegalArgumentException("bitLength must be a multiple of 8")
      }
      // The output is 160 bits, or 20 bytes.
      val fp = ByteArray(160 / 8)
      SHAKEDigest(256).apply {
        update(sum, 0, sum.size)
        squeezeOutput(0, fp.size, fp)
      }

      val hex = StringBuffer()
      for (i in fp.indices) {
        if (i > 0) {
          hex.append(":")
        }
        // The high nibble comes first, and masking removes sign extension. For example, byte 0xff
        // becomes int -1, then ushr 4 and 0xf gives 15, or "f". Twenty bytes give a 59-character
        // string.
        hex.append("0123456789abcdef"[(fp[i].toInt().ushr(4)) and 0xf])
        hex.append("0123456789abcdef"[fp[i].toInt() and 0xf])
      }
      return hex.toString()
    }

    @JvmStatic
    fun toDsaParameters(params: DSAParams?): DSAParameters? =
      params?.let {
        DSAParameters(it.p, it.q, it.g)
      }
  }
}
