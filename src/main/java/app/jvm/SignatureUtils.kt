/*
 * Maps Kotlin-metadata enum values to descriptor enums by ordinal, folds failures of
 * undelivered-element handlers into one exception, and encrypts text with a key, IV and cipher
 * settings built from Base64-decoded constants. The same class also resolves host names for OkHttp
 * and builds JVM internal names and member signatures such as "java/lang/String.length()I". The
 * companion's four instances are separate objects of one class that holds no fields, so which one
 * a caller uses changes nothing. The encryption helpers have no shared state and may be called in
 * any order.
 */
package app.jvm

import android.util.Base64
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.Dns
import r9.gb_2
import r9.hb_2
import rk.t0_2
import rk.u0_2
import x9.f2_2

class SignatureUtils : Dns, f2_2, ym.o_2 {

    companion object {

        @JvmField
        val dnsLookup = SignatureUtils()

        @JvmField
        val jvmSignatureMapper = SignatureUtils()

        @JvmField
        val cipherHelper = SignatureUtils()

        @JvmField
        val kotlinTypeMapper = SignatureUtils()

        /**
         * Mapping relies on the declaration order of jl.j_2: ordinal 2 gives ABSTRACT, while a
         * null argument, ordinal 0 or any ordinal above 3 falls through to FINAL.
         */
        @JvmStatic
        fun toModality(modality: jl.j_2?): rk.t_2 {
            return when (modality?.ordinal) {
                1 -> rk.t_2.OPEN
                2 -> rk.t_2.ABSTRACT
                3 -> rk.t_2.SEALED
                else -> rk.t_2.FINAL
            }
        }

        /**
         * Ordinals 1 and above 5, and a null argument, all fall through to t0_2.a.
         */
        @JvmStatic
        fun toVisibility(visibility: jl.w_2?): u0_2 {
            return when (visibility?.ordinal) {
                0 -> t0_2.d
                2 -> t0_2.c
                3 -> t0_2.e
                4 -> t0_2.b
                5 -> t0_2.f
                else -> t0_2.a
            }
        }

        /**
         * A null kind or ordinal 0 yields DECLARATION, as does any ordinal above 3.
         */
        @JvmStatic
        fun toMemberKind(kind: jl.i_2?): rk.b_2.a_2 {
            return when (kind?.ordinal) {
                1 -> rk.b_2.a_2.FAKE_OVERRIDE
                2 -> rk.b_2.a_2.DELEGATION
                3 -> rk.b_2.a_2.SYNTHESIZED
                else -> rk.b_2.a_2.DECLARATION
            }
        }

        /**
         * A successful handler returns the incoming exception unchanged, possibly null. The first
         * failure creates a new wrapper, and later failures passed the same wrapper are added to
         * it as suppressed exceptions, so one call per element gathers every failure.
         */
        @JvmStatic
        fun callUndeliveredElement(
            onUndeliveredElement: (Any?) -> Unit,
            element: Any?,
            undeliveredElementException: u3.c_2?,
        ): u3.c_2? {
            try {
                onUndeliveredElement(element)
            } catch (ex: Throwable) {
                // If the throwable is already the wrapper's cause, a fresh wrapper is returned
                // instead of adding it as suppressed to its own wrapper.
                if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                    return u3.c_2("Exception in undelivered element handler for $element", ex)
                }
                undeliveredElementException.addSuppressed(ex)
            }
            return undeliveredElementException
        }

        /**
         * The flags let the decoder accept input without trailing '=' padding. The result is the
         * key suffix that encryptAes uses.
         */
        @JvmStatic
        fun defaultKeySource(): String {
            val encodeData = "a3IuY28uam9ia29yZWE".toByteArray(Charsets.UTF_8)
            val decodeData = Base64.decode(encodeData, Base64.NO_WRAP or Base64.NO_PADDING)
            return String(decodeData, Charsets.UTF_8)
        }

        /**
         * The result names the key algorithm given to SecretKeySpec.
         */
        @JvmStatic
        fun defaultAlgorithm(): String {
            val encodeData = "QUVT".toByteArray(Charsets.UTF_8)
            val decodeData = Base64.decode(encodeData, Base64.NO_WRAP or Base64.NO_PADDING)
            return String(decodeData, Charsets.UTF_8)
        }

        /**
         * The result is the transformation string given to Cipher.getInstance.
         */
        @JvmStatic
        fun algorithmLetter(): String {
            val encodeData = "QUVTL0NCQy9QS0NTNVBhZGRpbmc".toByteArray(Charsets.UTF_8)
            val decodeData = Base64.decode(encodeData, Base64.NO_WRAP or Base64.NO_PADDING)
            return String(decodeData, Charsets.UTF_8)
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * A new Cipher is created on every call, so calls share no cipher state. The output uses
         * Base64.DEFAULT, which wraps lines at 76 characters and ends with a newline.
         */
        fun encryptAes(value: String): String {
            val cipher = Cipher.getInstance(algorithmLetter())
            // The same 16 bytes serve as key and IV
            val ivAndKey = ByteArray(16)
            val key = "${"jk."}${defaultKeySource()}"
            val keyBytes = key.toByteArray(Charset.forName("UTF-8"))
            // Keys over 16 bytes keep only their first 16, so a 23-byte key is cut to 16. Shorter
            // keys leave the rest of the array as zero bytes.
            System.arraycopy(
                /* src = */ keyBytes,
                /* srcPos = */ 0,
                /* dest = */ ivAndKey,
                /* destPos = */ 0,
                /* length = */ if (keyBytes.size <= 16) keyBytes.size else 16
            )

            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(ivAndKey, defaultAlgorithm()),
                IvParameterSpec(ivAndKey)
            )
            return Base64.encodeToString(
                cipher.doFinal(value.toByteArray(Charset.forName("UTF-8"))),
                Base64.DEFAULT
            )
        }
    }

    /**
     * Only a NullPointerException is turned into an UnknownHostException, with the original set as
     * its cause. An UnknownHostException from getAllByName propagates unchanged.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    override fun e(): Any? {
        // Reading the holder makes sure it is initialised first
        x9.h2_2.c
        // The cast throws ClassCastException if gb_2.b.a is not an hb_2.
        return (gb_2.b.a.e() as hb_2).e()
    }

    /**
     * Internal names use slashes, so "Object" becomes "java/lang/Object".
     */
    fun javaLangInternalName(string: String): String {
        return "java/lang/" + string
    }

    fun javaUtilInternalName(string: String): String {
        return "java/util/" + string
    }

    fun functionInternalName(lastSegment: String): String {
        return "java/util/function/" + lastSegment
    }

    fun joinSignature(internalName: String, jvmDescriptor: String): String {
        return "$internalName.$jvmDescriptor"
    }

    /**
     * The LinkedHashSet keeps argument order and drops duplicates. No signatures gives an empty
     * set.
     */
    fun toMemberSignatures(
        internalName: String,
        vararg signatures: String
    ): LinkedHashSet<String> {
        val set = LinkedHashSet<String>()
        for (signature in signatures) {
            set.add("$internalName.$signature")
        }
        return set
    }

    /**
     * ("String", "length()I") yields {"java/lang/String.length()I"}.
     */
    fun javaLangSignatures(
        ownerLastSegment: String,
        vararg signatures: String
    ): LinkedHashSet<String> {
        return toMemberSignatures(javaLangInternalName(ownerLastSegment), *signatures)
    }

    fun javaUtilSignatures(
        ownerLastSegment: String,
        vararg signatures: String
    ): LinkedHashSet<String> {
        return toMemberSignatures(javaUtilInternalName(ownerLastSegment), *signatures)
    }

    /**
     * Each descriptor is a parameter list without parentheses: "I" becomes "<init>(I)V" and ""
     * becomes "<init>()V".
     */
    fun toConstructorSignatures(vararg descriptors: String): Array<String> {
        return descriptors.map { descriptor -> "<init>($descriptor)V" }.toTypedArray()
    }

    /**
     * If the lookup through qk.c_2.m.l returns null, the name comes from b7.e_2.n instead.
     */
    fun jvmMethodSignature(classDescriptor: rk.e_2, jvmDescriptor: String): String {
        val internalName = qk.c_2.m.l(vl.b_2.h(classDescriptor).j())
            ?.let { wl.a_2.b(it).e() } ?: b7.e_2.n(classDescriptor, c2.j_2.e0_3)
        return joinSignature(internalName, jvmDescriptor)
    }
}
