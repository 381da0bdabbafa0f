/*
 * Collects static helpers used across the app: type lookups over ProtoBuf-style messages through
 * an `ll.e_2` table, SharedPreferences reads and writes through `PreferenceUtil` (some values pass
 * through `LoginCipher` or a javax.crypto `Cipher`), view-tree walks for labels and lifecycle
 * owners, lookups of a `b1_2` element in a `tj.f_2` context, and integer arithmetic. The view
 * helpers guard themselves with `n7.a_2.b` and send any Throwable to `n7.a_2.a`, returning null or
 * false instead of throwing. `getSecurePref` relies on `getBooleanPref` and `putBooleanPref` for
 * its per-key flags. `findViewLifecycleOwner` reads the tag that `setViewLifecycleOwner` writes.
 * The static `collectTextsExcludingSelf` recurses through the instance method `collectTexts` on
 * `primary`.
 */
package helper

import android.content.Context
import android.content.res.Resources
import android.os.IBinder
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.aldarix.app.R
import crypto.LoginCipher
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jl.t_2
import kb.a0_2
import org.json.JSONObject
import app.prefs.PreferenceUtil
import qm.b1_2
import qm.e1_2
import r9.z9_2
import x9.f2_2
import x9.g2
import x9.t3_2

/**
 * Instances implement the five interfaces through the overrides `b`, `e`, `a`, `d` and `w`, plus
 * `collectTexts`; everything else lives in the companion.
 */
class AppHelper : di.a_2, kb.f_2, i7.s_2.a_2, f2_2, on.f_2 {

    companion object {
        /**
         * Five separate instances exposed to Java as static fields; `primary` is the one that
         * `matchesAnyIndicator` and `collectTextsExcludingSelf` go through.
         */
        @JvmField
        val primary = AppHelper()
        @JvmField
        val secondary = AppHelper()
        @JvmField
        val tertiary = AppHelper()
        @JvmField
        val quaternary = AppHelper()
        @JvmField
        val quinary = AppHelper()

        /**
         * True as soon as any indicator and any key satisfy `pm.p_2.O0(indicator, key, false)`;
         * `any` stops at the first hit, and an empty indicators or keys list gives false.
         */
        @JvmStatic
        fun matchesAnyIndicator(indicators: List<String>, keys: List<String>): Boolean {
            // When `n7.a_2.b` reports true for the class, the method answers false without
            // comparing anything.
            if (n7.a_2.b(AppHelper::class.java)) return false

            return try {
                indicators.any { indicator ->
                    var matched = false
                    // If `n7.a_2.b(primary)` is true, or the comparison throws, this indicator
                    // counts as unmatched and the scan moves on.
                    if (!n7.a_2.b(primary)) {
                        try {
                            matched = keys.any { key ->
                                pm.p_2.O0(indicator, key, false)
                            }
                        } catch (e: Throwable) {
                            n7.a_2.a(e, primary)
                        }
                    }
                    matched
                }
            } catch (e: Throwable) {
                n7.a_2.a(e, AppHelper::class.java)
                false
            }
        }

        /**
         * Prefers the inline type when `t()` is true. Otherwise, if bit 0x200 of `c` is set, it
         * looks up id `I` in the table. With neither present it returns null.
         */
        @JvmStatic
        fun resolveOuterType(outerType: jl.p_2, table: ll.e_2): jl.p_2? {
            return when {
                outerType.t() -> outerType.H
                (outerType.c and 0x200) == 0x200 -> table.a(outerType.I)
                else -> null
            }
        }

        /**
         * Same two-way choice for the receiver: inline `j` when `q()` is true, else table id `k`
         * when `r()` is true, else null.
         */
        @JvmStatic
        fun resolveReceiverType(receiverType: jl.h_2, table: ll.e_2): jl.p_2? {
            return when {
                receiverType.q() -> receiverType.j
                receiverType.r() -> table.a(receiverType.k)
                else -> null
            }
        }

        /**
         * Unlike the nullable resolvers, this one treats a missing return type as an error: inline
         * `g`, else table id `h` when bit 0x10 of `c` is set, else IllegalStateException.
         */
        @JvmStatic
        fun resolveFunctionReturnType(returnType: jl.h_2, table: ll.e_2): jl.p_2 {
            return when {
                returnType.s() -> returnType.g
                (returnType.c and 0x10) == 0x10 -> table.a(returnType.h)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
            }
        }

        /**
         * Mirrors `resolveFunctionReturnType` for `jl.m_2`, using the same bit 0x10 and the same
         * fields `g` and `h`.
         */
        @JvmStatic
        fun resolvePropertyReturnType(returnType: jl.m_2, table: ll.e_2): jl.p_2 {
            return when {
                returnType.s() -> returnType.g
                (returnType.c and 0x10) == 0x10 -> table.a(returnType.h)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
            }
        }

        /**
         * Uses bit 8 of `c` for the table form, falling back from inline `f` to table id `g`;
         * throws when both are absent.
         */
        @JvmStatic
        fun resolveValueParameterType(valueParameter: t_2, table: ll.e_2): jl.p_2 {
            return when {
                valueParameter.q() -> valueParameter.f
                (valueParameter.c and 8) == 8 -> table.a(valueParameter.g)
                else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
            }
        }

        /**
         * A null context fails at `requireNonNull` with an NPE carrying "null reference". The
         * result is null when `getIdentifier` returns 0 or `getString` raises NotFoundException.
         */
        @JvmStatic
        fun readGoogleAppId(
            context: Context?,
            packageName: String?
        ): String? {
            Objects.requireNonNull(context, "null reference")
            val resources = context!!.resources
            val resourceId = resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(packageName)) t3_2.a(context) else packageName
            )
            if (resourceId != 0) {
                try {
                    return resources.getString(resourceId)
                } catch (e: Resources.NotFoundException) {
                    return null
                }
            }
            return null
        }

        // Last value of the progression from start towards end with the given step
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            // Example with a positive step: start=0, end=10, step=3 gives remainder 1,
            // startAdjusted 0, diff 1, so the result is 9 (0, 3, 6, 9). A range with start >= end
            // returns end unchanged.
            if (step > 0) {
                if (start < end) {
                    var remainder = end % step
                    if (remainder < 0) remainder += step  // floorMod adjust

                    val startRem = start % step
                    val startAdjusted = if (startRem < 0) startRem + step else startRem

                    // diff is (end mod step − start mod step) mod step. This is how far end lies
                    // past the last reachable value.
                    val diff = (remainder - startAdjusted) % step
                    val adjustedEnd = if (diff < 0) diff + step else diff

                    return end - adjustedEnd
                }
            } else {
                // The else branch covers step <= 0, so only step == 0 reaches the throw.
                if (step >= 0) throw IllegalArgumentException("Step is zero.")
                // Example: start=10, end=0, step=-3 gives startAdjusted 1, endAdjusted 0,
                // adjustedDiff 1, so the result is 1 (10, 7, 4, 1).
                if (start > end) {
                    val absStep = -step

                    val startRem = start % absStep
                    val startAdjusted = if (startRem < 0) startRem + absStep else startRem

                    val endRem = end % absStep
                    val endAdjusted = if (endRem < 0) endRem + absStep else endRem

                    val diff = (startAdjusted - endAdjusted) % absStep
                    val adjustedDiff = if (diff < 0) diff + absStep else diff

                    return end + adjustedDiff
                }
            }
            return end
        }

        @JvmStatic
        fun createDefaultScope(): qm.p_2 {
            return e1_2(null)
        }

        // Returns -1 when value is 0
        @JvmStatic
        fun numberOfTrailingZeros(value: Long): Int {
            // n starts at 32 on the assumption that the low 32 bits are all zero. If they are not,
            // n resets to 0 and the low half is searched instead.
            var current = value
            var n = 32

            if ((0xffffffffL and current) == 0L) {
                current = current shr 32
            } else {
                n = 0
            }

            // Each step tests a window half the previous size. Example: 256 gives n=0, then
            // 0xff&256 is 0, so n=8 and current=1. Bit 0 is then set, and the result is 8.
            if ((0xffffL and current) == 0L) {
                n += 16
                current = current shr 16
            }

            if ((0xffL and current) == 0L) {
                n += 8
                current = current shr 8
            }

            if ((0xfL and current) == 0L) {
                n += 4
                current = current shr 4
            }

            // Only the lowest four bits remain to be checked. All four can be clear only when
            // every bit was zero, since 0 adds 32+16+8+4 and then lands in the -1 branch.
            if ((1L and current) == 0L) {
                if ((2L and current) != 0L) {
                    n++
                } else if ((4L and current) != 0L) {
                    n += 2
                } else if ((current and 8L) != 0L) {
                    n += 3
                } else {
                    n = -1
                }
            }

            return n
        }


        @JvmStatic
        fun binarySearchIndex(array: IntArray, targetIndex: Int): Int {
            var low = 0
            var high = array.size - 1

            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = array[mid]

                when {
                    targetIndex > midVal -> low = mid + 1
                    targetIndex < midVal -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun isJobActive(coroutineContext: tj.f_2): Boolean {
            val job: b1_2? = coroutineContext.get(b1_2.b_2.a)
            return job != null && job.b()
        }

        @JvmStatic
        fun cancelJobWithCause(coroutineContext: tj.f_2, cause: CancellationException?) {
            val job: b1_2? = coroutineContext.get(b1_2.b_2.a)
            job?.a(cause)
        }

        @JvmStatic
        fun cancelJob(cancellable: tj.f_2) {
            val job: b1_2? = cancellable.get(b1_2.b_2.a)
            job?.a(null)
        }

        @JvmStatic
        fun combineContexts(left: sk.h_2, right: sk.h_2): sk.h_2 =
            when {
                left.isEmpty() -> right
                right.isEmpty() -> left
                else -> sk.k_2(left, right)
            }

        @JvmStatic
        fun rethrowJobException(job: b1_2) {
            if (!job.b()) {
                throw job.N()
            }
        }

        @JvmStatic
        fun rethrowIfJobFailed(coroutineContext: tj.f_2) {
            val job: b1_2? = coroutineContext.get(b1_2.b_2.a)
            job?.let {
                rethrowJobException(it)
            }
        }

        @JvmStatic
        fun findViewLifecycleOwner(view: View): LifecycleOwner? {
            var current = view
            var lifecycleOwner = current.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?

            while (lifecycleOwner == null && current.parent is View) {
                current = current.parent as View
                lifecycleOwner = current.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
            }

            return lifecycleOwner
        }

        @JvmStatic
        fun collectTextsExcludingSelf(target: View): List<String>? {
            if (n7.a_2.b(AppHelper::class.java)) return null

            return try {
                val texts = ArrayList<String>()
                val parent = x6.e_2.h(target)

                parent?.let {
                    for (child in x6.e_2.a(it)) {
                        if (child !== target) {
                            texts.addAll(primary.collectTexts(child)!!)
                        }
                    }
                }

                texts
            } catch (e: Throwable) {
                n7.a_2.a(e, AppHelper::class.java)
                null
            }
        }

        @JvmStatic
        fun getBooleanPref(context: Context, key: String?): Boolean {
            return PreferenceUtil.getPreferences(context).getBoolean(key, false)
        }

        @JvmStatic
        fun collectViewLabels(view: View): List<String>? {
            if (n7.a_2.b(AppHelper::class.java)) return null

            return try {
                val candidates = ArrayList<String>()

                candidates.add(x6.e_2.g(view))

                view.tag?.let { candidates.add(it.toString()) }

                view.contentDescription?.let { candidates.add(it.toString()) }

                try {
                    // Views with NO_ID are skipped, and ids not backed by a resource raise
                    // NotFoundException, which is ignored. Only a result of exactly two parts adds
                    // the second part.
                    if (view.id != View.NO_ID) {
                        val resName = view.resources.getResourceName(view.id)
                        val parts = pm.d_2("/").c(resName).toTypedArray()
                        if (parts.size == 2) candidates.add(parts[1])
                    }
                } catch (_: Resources.NotFoundException) {
                    // ignore
                }

                val results = candidates
                    .filter { it.isNotEmpty() && it.length <= 100 }
                    .map { it.lowercase(Locale.getDefault()) }

                results
            } catch (e: Throwable) {
                n7.a_2.a(e, AppHelper::class.java)
                null
            }
        }

        @JvmStatic
        fun loadJsonMap(context: Context, key: String?): Map<String, String?> {
            val prefs = PreferenceUtil.getPreferences(context)
            val result = HashMap<String, String?>()

            try {
                // A missing key defaults to the text of an empty Gson JsonObject, which yields an
                // empty map.
                val jsonStr = prefs.getString(key, JsonObject().toString())
                if (jsonStr != null) {
                    val json = JSONObject(jsonStr)
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val k = keys.next()
                        val v = json.get(k).toString()
                        result[k] = v
                    }
                }
            } catch (e: Exception) {
                pg.b_2.a.e(e)
            }

            return result
        }

        @JvmStatic
        fun decryptPref(context: Context, key: String?): String {
            val prefs = PreferenceUtil.getPreferences(context)
            val encrypted = prefs.getString(key, "") ?: return ""

            val cipher = Cipher.getInstance(LoginCipher.getCipherTransformation())
            // The key is the first 16 UTF-8 bytes of "jk." plus `getKeySource()`, left zero-padded
            // when the source is shorter. The same array is also passed as the IV.
            val secretKeyBytes = ByteArray(16)
            val keySource = "jk." + LoginCipher.getKeySource()
            val sourceBytes = keySource.toByteArray(Charset.forName("UTF-8"))
            System.arraycopy(
                sourceBytes,
                0,
                secretKeyBytes,
                0,
                if (sourceBytes.size > 16) 16 else sourceBytes.size
            )

            val secretKey = SecretKeySpec(secretKeyBytes, LoginCipher.getKeyAlgorithm())
            val iv = IvParameterSpec(secretKeyBytes)

            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
            val decodedBytes = Base64.decode(encrypted, Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(decodedBytes)

            return String(decryptedBytes, Charset.forName("UTF-8"))
        }

        @JvmStatic
        fun getSecurePref(context: Context, key: String?): String {
            val prefs = PreferenceUtil.getPreferences(context)
            val editor = prefs.edit()

            var storedValue = prefs.getString(key, "") ?: ""

            if (!pm.l_2.G0(storedValue)) {
                val flagKey = if ("Mem_ID" == key) {
                    "loginId_isEncryto"
                } else if ("Mem_Passwd" == key) {
                    "loginPW_isEncryto"
                } else {
                    null
                }

                // A login value not yet flagged is stored encrypted and returned as read
                if (flagKey != null && !getBooleanPref(context, flagKey)) {
                    // The flag is set before encrypting. A failed encryption therefore rewrites
                    // the plaintext but still marks the key, so later reads try to decrypt
                    // plaintext.
                    putBooleanPref(context, flagKey, true)

                    return try {
                        val encryptedValue = LoginCipher.encrypt(
                            LoginCipher.getKey(context),
                            storedValue
                        )
                        editor.putString(key, encryptedValue)
                        editor.apply()
                        storedValue
                    } catch (e: Exception) {
                        editor.putString(key, storedValue)
                        editor.apply()
                        storedValue
                    }
                }

                // If decryption fails, the stored value is returned exactly as read.
                try {
                    storedValue = LoginCipher.decrypt(LoginCipher.getKey(context), storedValue)
                } catch (e: Exception) {
                }
            }

            return storedValue
        }

        @JvmStatic
        fun getSplashUrl(context: Context): String {
            val prefs = PreferenceUtil.getPreferences(context)
            // An absent splash_url yields an empty string.
            return prefs.getString("splash_url", "") ?: ""
        }

        @JvmStatic
        fun getStringPref(context: Context, key: String?, defaultValue: String?): String? {
            val prefs = PreferenceUtil.getPreferences(context)
            // Both a missing key and a stored null produce defaultValue.
            return prefs.getString(key, defaultValue) ?: defaultValue
        }

        @JvmStatic
        fun saveJsonMap(context: Context, key: String?, map: Map<String?, String?>) {
            val prefs = PreferenceUtil.getPreferences(context)
            val jsonString = JSONObject(map).toString()
            val editor = prefs.edit()
            editor.remove(key).apply()
            editor.putString(key, jsonString)
            editor.apply()
        }

        @JvmStatic
        fun setDefaultMainTab(context: Context) {
            val prefs = PreferenceUtil.getPreferences(context)
            val editor = prefs.edit()
            // Writes the fixed value 1 under current_main_tab.
            editor.putInt("current_main_tab", 1)
            editor.apply()
        }


        @JvmStatic
        fun putStringPref(context: Context, key: String?, value: String?) {
            val prefs = PreferenceUtil.getPreferences(context)
            // A null value is saved as an empty string.
            prefs.edit()
                .putString(key, value ?: "")
                .apply()
        }

        @JvmStatic
        fun putBooleanPref(context: Context, key: String?, value: Boolean) {
            val prefs = PreferenceUtil.getPreferences(context)
            prefs.edit()
                .putBoolean(key, value)
                .apply()
        }

        @JvmStatic
        fun setViewLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
            // Writes the tag that `findViewLifecycleOwner` reads, and a null owner clears it.
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        fun lookupPairedValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            val size = minOf(keys.size, values.size)
            for (i in 0 until size) {
                if ((key == null && keys[i] == null) || (key != null && key == keys[i])) {
                    return values[i]
                }
            }
            return null
        }

        @JvmStatic
        fun hasExtensionReceiver(descriptor: jl.h_2): Boolean {
            return descriptor.q() || descriptor.r()
        }

        @JvmStatic
        fun hasPropertyReceiver(property: jl.m_2): Boolean {
            return property.q() || property.r()
        }
    }


    /**
     * Produces the MD5 of the UTF-8 bytes, read as a signed BigInteger and written as its absolute
     * value in base 36. A null input fails the first `!!`. A NoSuchAlgorithmException goes to
     * `c2.j_2.A` and then fails at `md5!!`.
     */
    override fun b(hashString: String?): String? {
        val bytes = hashString!!.toByteArray()
        var md5: ByteArray? = null
        try {
            val md5Hash = MessageDigest.getInstance("MD5")
            md5Hash.update(bytes)
            md5 = md5Hash.digest()
        } catch (e: NoSuchAlgorithmException) {
            c2.j_2.A(e)
        }
        return BigInteger(md5!!).abs().toString(36)
    }

    override fun e(): Any? {
        val flag: g2 = x9.h2_2.c
        return z9_2.b.e().E()
    }

    override fun a(obj: IBinder?): Any? {
        return a0_2.i(obj)
    }

    override fun d(obj: Any): Any? {
        return wg.e_2.b.b(obj)
    }

    /**
     * Only true does anything. Unless `n7.a_2.b` reports true for `y6.a_2`, it sets `y6.a_2.a` to
     * true and calls `y6.a_2.d.a()`.
     */
    override fun w(enabled: Boolean) {
        if (enabled) {
            val instance = y6.a_2.a
            if (n7.a_2.b(y6.a_2::class.java)) {
                return
            }
            try {
                y6.a_2.a = true
                y6.a_2.d.a()
            } catch (th: Throwable) {
                n7.a_2.a(th, y6.a_2::class.java)
            }
        }
    }

    /**
     * Recurses over `x6.e_2.a` children. EditText is tested before TextView because it is a
     * TextView subclass, so input fields add nothing. Other text views add their lowercased text
     * only when it has 1 to 99 characters. A null from any child makes `!!` throw, and the catch
     * then returns null for the whole call.
     */
    fun collectTexts(referencedViews: View): List<String>? {
        if (n7.a_2.b(this)) {
            return null
        }
        try {
            val list = ArrayList<String>()
            if (referencedViews is EditText) {
                return list
            }
            if (referencedViews is TextView) {
                val text = referencedViews.getText().toString()
                if (text.length > 0 && text.length < 100) {
                    list.add(text.lowercase(Locale.getDefault()))
                }
                return list
            }
            val iterator = x6.e_2.a(referencedViews).iterator()
            while (iterator.hasNext()) {
                list.addAll(collectTexts(iterator.next())!!)
            }
            return list
        } catch (th: Throwable) {
            n7.a_2.a(th, this)
            return null
        }
    }
}
