package crypto.dsa

import arrays.ArrayUtils
import digest.t_2
import constants.OidConstants
import java.math.BigInteger
import java.security.interfaces.DSAParams
import kotlin.jvm.internal.k_2
import params.DsaParameters
import registry.OidRegistry

abstract class DsaFingerprint {
  companion object {
    init {
      // Reading the OID holders initialises their classes.
      val dsaOid = OidConstants.dsaOid
      val registryOid = OidRegistry.dsaOid
      val dsaOidAgain = OidConstants.dsaOid
    }

    @JvmStatic
    fun fingerprint(publicKey: BigInteger, params: DSAParams): String {
      val sum = ArrayUtils.concatenate(
        publicKey.toByteArray(),
        params.p.toByteArray(),
        params.q.toByteArray(),
        params.g.toByteArray()
      )
      if (160 % 8 != 0) {
        throw IllegalArgumentException("bitLength must be a multiple of 8")
      }
      val fp = ByteArray(160 / 8)
      t_2(256).apply {
        b(sum, 0, sum.size)
        m(0, fp.size, fp)
      }

      val hex = StringBuffer()
      for (i in fp.indices) {
        if (i > 0) {
          hex.append(":")
        }
        hex.append(k_2.d[(fp[i].toInt().ushr(4)) and 0xf])
        hex.append(k_2.d[fp[i].toInt() and 0xf])
      }
      return hex.toString()
    }

    @JvmStatic
    fun toDsaParameters(params: DSAParams?): DsaParameters? =
      params?.let {
        DsaParameters(it.p, it.q, it.g)
      }
  }
}
