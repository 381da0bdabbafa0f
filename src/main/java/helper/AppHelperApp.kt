/*
 * Keeps the app's settings and login credentials in the preferences PreferenceUtil returns, and
 * applies server responses to AppState and LoginStore. handleLoginResult routes each response by
 * code, and a login goes through saveMember, which writes the id and password encrypted with
 * LoginCipher and sets their "isEncryto" flags. getSecurePref reads those values back, and
 * decryptPref builds the same cipher inline. A plain value left under a login key is encrypted the
 * first time getSecurePref reads it. The JSON map helpers store a whole string map under one key
 * as JSON text.
 */
package helper

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.widget.ImageView
import com.aldarix.app.R
import com.bumptech.glide.Glide
import app.analytics.AnalyticsTracker
import app.link.AppState
import app.link.LoginStore
import app.log.Logger2
import app.prefs.PreferenceUtil
import com.aldarix.app.data.AppData
import com.aldarix.app.data.AutoKeywordInfo
import com.aldarix.app.data.LoginInfo
import com.aldarix.app.data.LoginSocialInfo
import com.aldarix.app.data.MyMenuInfo
import com.aldarix.app.data.RightMenuInfo
import com.aldarix.app.data.RightMenuInterestInfo
import com.aldarix.app.data.SearchList
import com.aldarix.app.data.SimpleSocialInfo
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
        // A missing key reads as false.
        return PreferenceUtil.getPreferences(context).getBoolean(key, false)
    }

    @JvmStatic
    fun loadJsonMap(context: Context, key: String?): Map<String, String?> {
        val prefs = PreferenceUtil.getPreferences(context)
        val result = HashMap<String, String?>()

        try {
            // The default is the text of an empty JsonObject, so a missing key gives an empty map
            // instead of a parse error.
            val jsonStr = prefs.getString(key, JsonObject().toString())
            if (jsonStr != null) {
                val json = JSONObject(jsonStr)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    // A nested object or array comes back as its JSON text, and a JSON null comes
                    // back as the text "null".
                    val v = json.get(k).toString()
                    result[k] = v
                }
            }
        } catch (e: Exception) {
            // Entries read before a parse failure stay in the returned map.
            Logger2.instance.logException(e)
        }

        return result
    }

    /** The member's photo from its URL; an empty URL shows the default profile image. */
    @JvmStatic
    fun loadProfileImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageResource(R.drawable.resume_profile_default)
        } else {
            // The default image also shows while Glide loads the URL.
            Glide.with(view).load(url).placeholder(R.drawable.resume_profile_default).into(view)
        }
    }

    @JvmStatic
    fun decryptPref(context: Context, key: String?): String {
        val prefs = PreferenceUtil.getPreferences(context)
        // A missing key reads as "", so this early return only covers a null result.
        val encrypted = prefs.getString(key, "") ?: return ""

        val cipher = Cipher.getInstance(LoginCipher.getCipherTransformation())
        // This is the same 16-byte key as LoginCipher.getKey gives: the key text's first 16 bytes,
        // zero-padded when shorter, used as both key and IV. Values written by saveMember
        // therefore decrypt here.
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

        // Nothing here catches errors, so a Base64, padding or cipher exception reaches the
        // caller.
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
            // Only Mem_ID and Mem_Passwd have an encryption flag. Other keys go straight to the
            // decryption attempt.
            val flagKey = if ("Mem_ID" == key) {
                "loginId_isEncryto"
            } else if ("Mem_Passwd" == key) {
                "loginPW_isEncryto"
            } else {
                null
            }

            // A login value not yet flagged is stored encrypted and returned as read
            if (flagKey != null && !getBooleanPref(context, flagKey)) {
                // The flag is set before encrypting. For example, with "abc" stored and the flag
                // false, the first call stores the encrypted text and returns "abc". The second
                // call sees the flag, decrypts, and returns "abc" again.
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
                    // When encryption fails, the plain value is written back unchanged. The flag
                    // is already true, so later reads try to decrypt it and fall back to the plain
                    // text.
                    editor.putString(key, storedValue)
                    editor.apply()
                    storedValue
                }
            }

            try {
                // When decryption fails, the stored text is returned as it is.
                storedValue = LoginCipher.decrypt(LoginCipher.getKey(context), storedValue)
            } catch (e: Exception) {
            }
        }

        // A blank stored value is returned unchanged, without any cipher work.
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
        // The elvis covers a null result, so defaultValue comes back either way.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun saveJsonMap(context: Context, key: String?, map: Map<String?, String?>) {
        val prefs = PreferenceUtil.getPreferences(context)
        // The map becomes a single JSON object text, which loadJsonMap reads back.
        val jsonString = JSONObject(map).toString()
        val editor = prefs.edit()
        // The removal is applied on its own before the put. The key ends up holding the new text.
        editor.remove(key).apply()
        editor.putString(key, jsonString)
        editor.apply()
    }

    @JvmStatic
    fun setDefaultMainTab(context: Context) {
        val prefs = PreferenceUtil.getPreferences(context)
        val editor = prefs.edit()
        // This overwrites any tab choice stored under current_main_tab with 1.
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

    /**
     * Applies a server response to the app's state, by code: 0 start data (AppData; rc "1" is a
     * logged-in member), 1 id/password login (LoginInfo), 2 social login (LoginSocialInfo, first
     * item), 6 related keywords and 7 popular keywords (SearchList), 10 social link state, 13
     * right menu, 14 interest menus, 16 my menu, 3 logout done (the stored login is cleared), 9 auto-login
     * setting saved (the flag flips). A login keeps the member in LoginStore and the credentials in
     * the secure preferences read at the next start. Other codes (-1 failures, 4) change nothing here.
     */
    @JvmStatic
    fun handleLoginResult(act: Activity, code: Int, data: Any?) {
        // Each branch casts data to the type its code expects, so a mismatched type throws
        // ClassCastException. Codes not listed do nothing.
        when (code) {
            0 -> {
                val appData = data as AppData
                // A null list becomes an empty list.
                AppState.urlItems = ArrayList(appData.urlList ?: emptyList())
                AppState.etcLinks = appData.ectLinks
                AppState.bannerLinks = appData.bannerLinks
                // Only the first update entry is kept. A null or empty list leaves the previous
                // value in place.
                appData.data_updates?.firstOrNull()?.let { AppState.updataData = it }
                // Only a response with rc "1" saves the member. Link and banner data are applied
                // either way.
                if (appData.rc == "1") {
                    // Null id, id_normal or pass fields are passed on as "".
                    saveMember(act, appData.id ?: "", appData.id_normal ?: "", appData.pass ?: "", appData.mem_property)
                    LoginStore.loginInfo.companyLoginInfo = appData.companyLoginInfo
                    LoginStore.loginInfo.repManager = appData.repManager
                    AnalyticsTracker.saveCustomDimensions(act, appData.gaCustom)
                }
            }
            1 -> {
                val info = data as LoginInfo
                saveMember(act, info.id, info.id_normal, info.pass, info.mem_property)
                LoginStore.loginInfo.name = info.name
                LoginStore.loginInfo.photo = info.photo
                LoginStore.loginInfo.companyLoginInfo = info.companyLoginInfo
                LoginStore.loginInfo.repManager = info.repManager
                AnalyticsTracker.saveCustomDimensions(act, info.gaCustom)
            }
            2 -> {
                // A null or empty item list returns without changing anything.
                val item = (data as LoginSocialInfo).item?.firstOrNull() ?: return
                saveMember(act, item.id, item.id_normal, item.pass, item.mem_property)
                LoginStore.loginInfo.name = item.name
                LoginStore.loginInfo.photo = item.photo
                AnalyticsTracker.saveCustomDimensions(act, item.gaCustom)
            }
            6 -> {
                val list = data as SearchList
                AppState.keywordData = list.keyword
                // Each keyword item becomes an AutoKeywordInfo with 0 as its first argument.
                AppState.autoKeywords = ArrayList(list.items.orEmpty().map { AutoKeywordInfo(0, it.keyword, it.url) })
            }
            3 -> LoginStore.instance.logout(act)
            // The flag flips instead of being read from the response, so two code-9 responses
            // bring back the original value.
            9 -> LoginStore.loginInfo.autoLogin = !LoginStore.loginInfo.autoLogin
            7 -> AppState.keywordSuggestions = ArrayList((data as SearchList).items.orEmpty().map { it.name })
            10 -> (data as SimpleSocialInfo).items?.firstOrNull()?.let { AppState.simpleSocialItem = it }
            13 -> AppState.rightMenuItems = ArrayList((data as RightMenuInfo).cate.orEmpty())
            14 -> AppState.rightMenuInterests = ArrayList((data as RightMenuInterestInfo).items.orEmpty())
            16 -> (data as MyMenuInfo).items?.firstOrNull()?.let { AppState.myMenuItem = it }
        }
    }

    /**
     * Marks the member logged in and stores id and password encrypted (the server's password data
     * when it sends one, else the entered password), with type and gubun as entered.
     */
    private fun saveMember(context: Context, id: String, idNormal: String, pass: String, property: String?) {
        val store = LoginStore.loginInfo
        store.id = id
        store.id_normal = idNormal
        // A blank pass keeps the pw and pEncryptLogin that LoginStore already holds.
        if (pass.isNotBlank()) {
            store.pw = pass
            store.pEncryptLogin = true
        }
        store.mem_property = property
        store.isLogin = true
        val key = LoginCipher.getKey(context)
        putStringPref(context, "Mem_ID", LoginCipher.encrypt(key, store.id))
        // store.pw may be the value from an earlier login when this response carried no password.
        putStringPref(context, "Mem_Passwd", LoginCipher.encrypt(key, store.pw))
        // Setting both flags makes getSecurePref decrypt these values instead of encrypting them a
        // second time.
        putBooleanPref(context, "loginId_isEncryto", true)
        putBooleanPref(context, "loginPW_isEncryto", true)
        // Type and gubun are not set by this method. Whatever LoginStore holds for them is what
        // gets saved.
        putStringPref(context, "Mem_Type", store.type)
        putStringPref(context, "Mem_Gubun", store.gubun)
        putBooleanPref(context, "PData_Login", store.pEncryptLogin)
        // Every save through here records NoCrypt_Login as false.
        putBooleanPref(context, "NoCrypt_Login", false)
    }
}
