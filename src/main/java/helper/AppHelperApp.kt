package helper

import android.content.Context
import android.util.Base64
import app.log.Logger2
import app.prefs.PreferenceUtil
import com.google.gson.JsonObject
import crypto.LoginCipher
import org.json.JSONObject
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's AppHelper: stored settings and credentials. helper/AppHelper.kt is fused with library
 * internals (kotlin-reflect metadata, coroutine job helpers) and is not built; its app-side members
 * are this copy.
 */
object AppHelper {

    @JvmField
    val instance: AppHelper = this

    @JvmStatic
    fun getBooleanPref(context: Context, key: String?): Boolean {
        return PreferenceUtil.getPreferences(context).getBoolean(key, false)
    }

    @JvmStatic
    fun loadJsonMap(context: Context, key: String?): Map<String, String?> {
        val prefs = PreferenceUtil.getPreferences(context)
        val result = HashMap<String, String?>()

        try {
            // A missing key reads as an empty JSON object, giving an empty map.
            val jsonStr = prefs.getString(key, JsonObject().toString())
            if (jsonStr != null) {
                val json = JSONObject(jsonStr)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    // Values become their string form, so nested objects are stored as JSON
                    // text and JSON null as the text null.
                    val v = json.get(k).toString()
                    result[k] = v
                }
            }
        } catch (e: Exception) {
            // On a parse error the entries read so far are returned.
            Logger2.instance.logException(e)
        }

        return result
    }

    @JvmStatic
    fun decryptPref(context: Context, key: String?): String {
        val prefs = PreferenceUtil.getPreferences(context)
        val encrypted = prefs.getString(key, "") ?: return ""

        val cipher = Cipher.getInstance(LoginCipher.getCipherTransformation())
        // The key is the first 16 UTF-8 bytes of keySource, padded with zero bytes when the
        // source is shorter.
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
        // The IV is built from the same 16 bytes as the key.
        val iv = IvParameterSpec(secretKeyBytes)

        // Exceptions from cipher setup, Base64 decoding or doFinal are not caught and reach
        // the caller.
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

        if (!storedValue.isBlank()) {
            val flagKey = if ("Mem_ID" == key) {
                "loginId_isEncryto"
            } else if ("Mem_Passwd" == key) {
                "loginPW_isEncryto"
            } else {
                null
            }

            // A login value not yet flagged is stored encrypted and returned as read
            if (flagKey != null && !getBooleanPref(context, flagKey)) {
                // The flag is set before encrypting, so a failed encryption is not retried on
                // later reads and the value stays stored as plain text.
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
                    // On failure the original value is written back unchanged.
                    editor.putString(key, storedValue)
                    editor.apply()
                    storedValue
                }
            }

            // Every other key reaches this point too; if decryption throws, the stored value
            // is returned as read.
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
        return prefs.getString("splash_url", "") ?: ""
    }

    @JvmStatic
    fun getStringPref(context: Context, key: String?, defaultValue: String?): String? {
        val prefs = PreferenceUtil.getPreferences(context)
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun saveJsonMap(context: Context, key: String?, map: Map<String?, String?>) {
        val prefs = PreferenceUtil.getPreferences(context)
        val jsonString = JSONObject(map).toString()
        val editor = prefs.edit()
        // The removal is applied on its own before the new string is written and applied on
        // the same editor.
        editor.remove(key).apply()
        editor.putString(key, jsonString)
        editor.apply()
    }

    @JvmStatic
    fun setDefaultMainTab(context: Context) {
        val prefs = PreferenceUtil.getPreferences(context)
        val editor = prefs.edit()
        editor.putInt("current_main_tab", 1)
        editor.apply()
    }

    @JvmStatic
    fun putStringPref(context: Context, key: String?, value: String?) {
        val prefs = PreferenceUtil.getPreferences(context)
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
}
