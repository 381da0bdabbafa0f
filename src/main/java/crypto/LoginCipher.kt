package crypto

import android.content.Context
import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES helper for values the app stores (login id/password, device id, cached menu): AES/CBC whose
 * key and IV are the same 16 bytes of the key text, Base64 text out. The key parts are the ones
 * app/jvm/SignatureUtils.kt holds (that file is fused with library internals and is not built).
 */
object LoginCipher {

    @JvmStatic
    fun getKeySource(): String {
        val encodeData = "a3IuY28uam9ia29yZWE".toByteArray(Charsets.UTF_8)
        val decodeData = Base64.decode(encodeData, Base64.NO_WRAP or Base64.NO_PADDING)
        return String(decodeData, Charsets.UTF_8)
    }

    @JvmStatic
    fun getKeyAlgorithm(): String {
        val encodeData = "QUVT".toByteArray(Charsets.UTF_8)
        val decodeData = Base64.decode(encodeData, Base64.NO_WRAP or Base64.NO_PADDING)
        return String(decodeData, Charsets.UTF_8)
    }

    @JvmStatic
    fun getCipherTransformation(): String {
        val encodeData = "QUVTL0NCQy9QS0NTNVBhZGRpbmc".toByteArray(Charsets.UTF_8)
        val decodeData = Base64.decode(encodeData, Base64.NO_WRAP or Base64.NO_PADDING)
        return String(decodeData, Charsets.UTF_8)
    }

    /** The key text of this app's stored values. */
    @JvmStatic
    fun getKey(context: Context): String = "jk." + getKeySource()

    private fun cipher(mode: Int, key: String): Cipher {
        val cipher = Cipher.getInstance(getCipherTransformation())
        // The same 16 bytes serve as key and IV; a shorter key text is padded with zero bytes.
        val ivAndKey = ByteArray(16)
        val keyBytes = key.toByteArray(Charset.forName("UTF-8"))
        System.arraycopy(keyBytes, 0, ivAndKey, 0, if (keyBytes.size <= 16) keyBytes.size else 16)
        cipher.init(mode, SecretKeySpec(ivAndKey, getKeyAlgorithm()), IvParameterSpec(ivAndKey))
        return cipher
    }

    @JvmStatic
    fun encrypt(key: String, value: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT)

    @JvmStatic
    fun decrypt(key: String, value: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.DEFAULT)), Charset.forName("UTF-8"))
}
