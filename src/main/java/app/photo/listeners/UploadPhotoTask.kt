/*
 * Runs a profile photo upload for PhotoViewAct and applies the server's answer to the UI and the
 * login state. It picks one of two endpoints from the activity's imageBaseUrl and shows the
 * progress container. It then runs PhotoUploader.upload on the IO dispatcher and parses the
 * returned JSON by its rc code. rc 1 installs the new photo URL everywhere and finishes the
 * activity, rc -2 shows an image error dialog, and any other code shows the server's msg.
 * Afterwards the temporary file named by pendingTitle is deleted.
 */
package app.photo.listeners

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.base.SettingDialogClickListener
import app.config.UrlConfig
import app.dialog.DialogClickListener
import app.link.AppState
import app.link.LoginStore
import app.log.ImageUtils
import app.log.Logger2
import app.login.LoginHistory
import com.aldarix.app.R
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.photo.PhotoViewAct
import com.aldarix.app.view.recruit.PopupAct
import com.aldarix.app.view.sub.SubPopupAct
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.squareup.picasso.Picasso
import org.json.JSONObject

suspend fun uploadPhotoTask(path: String, act: PhotoViewAct?) {

    // An empty path closes the activity without any network call.
    if (path.isEmpty()) {
        act?.finish()
        return
    }

    val urlString: String
    val isCudurl: Boolean
    // A null or blank imageBaseUrl selects the fixed endpoint with the octet-stream file type;
    // otherwise the activity's host is used with image/jpg.
    if (act?.imageBaseUrl.isNullOrBlank()) {
        // jk
        urlString = UrlConfig.aldarix() + "User_Photo/App_M_Photo_Ok.asp"
        isCudurl = false

    } else {
        //cud
        urlString = act?.imageBaseUrl + "/net/UserPhoto/AppMUpload"
        isCudurl = true

    }
    var result: String? = ""

    act?.mViewDataBinding?.container?.setVisibility(View.VISIBLE)

    // Only the upload runs on IO; the code after it resumes on the caller's dispatcher, where the
    // views are touched.
    result = withContext(Dispatchers.IO) { PhotoUploader.upload(path, urlString, act, isCudurl) }

    try {
        // A null act fails this !! and lands in the outer catch, which only logs it.
        act?.mViewDataBinding!!.container!!.visibility = View.GONE
        //데이터가 넘어오면
        if(result != null)
        {
            // An empty or non-JSON result throws here, which skips the dialogs and the file
            // deletion below.
            val json = JSONObject(result)

            if (json.getInt("rc") == 1) {
                act?.mViewDataBinding!!.leftIcon.setImageResource(android.R.color.transparent)
                act?.mViewDataBinding!!.leftIcon.setBackgroundResource(R.drawable.resume_profile_default)

                act?.isLoading = true
                // Sleeping inside withContext(IO) waits one second without blocking the caller's
                // thread.
                withContext(Dispatchers.IO) { Thread.sleep(1000) }

                // Only the first element of items is read; an empty array throws into the outer
                // catch.
                val aData = json.getJSONArray("items")
                val thisData = aData.getJSONObject(0)
                val sPhoto = thisData.getString("photo")

                // An empty photo URL leaves the activity open with the default icon.
                if (sPhoto != null && sPhoto.isNotEmpty()) {
                    Picasso.get().load(sPhoto).apply {
                        fit()
                        transform(ImageUtils.CircleCropTransformation())
                        placeholder(R.drawable.resume_profile_default)
                    }.into(act?.mViewDataBinding!!.leftIcon, null)
                    act?.isLoading = false
                    // Storing the URL in LoginStore lets the other screens refreshed below read
                    // the new photo.
                    LoginStore.loginInfo.photo = sPhoto

                    act?.setResult(0)
                    LoginHistory.updateEntryLabel(act!!.applicationContext, LoginStore.loginInfo.id_normal, sPhoto, LoginStore.loginInfo.gubun)

                    // Each instance reference is null-checked, so screens that are not alive are
                    // simply skipped.
                    MainAct.instance?.postUiRefresh()

                    SubPopupAct.instance?.reloadPage()

                    PopupAct.instance?.reloadWebView()

                    act?.finishWithAnim(Activity.RESULT_OK)


                }

            } else if (json.getInt("rc") == -2) {
                // rc -2 also comes from PhotoUploader whenever its upload throws, so this dialog
                // covers local failures too.
                val msg = act?.getString(R.string.photo_error_bmp)
                val buttonText = act?.getString(R.string.ok)
                val listener = DialogClickListener(act, 1)
                AlertDialog.Builder(act!!).apply { setTitle(null); setCancelable(false); setMessage(msg!!); setPositiveButton(buttonText, listener); setNeutralButton(null, null); setNegativeButton(null, null); show() }
            } else {
                // getString throws if msg is absent, which skips the file deletion through the
                // outer catch.
                val msg = json.getString("msg")

                if (msg != null && msg != "") {
                    val bt = act?.getString(R.string.ok)
                    val listener = SettingDialogClickListener(act, 2)
                    AlertDialog.Builder(act!!).apply { setTitle(null); setCancelable(false); setMessage(msg); setPositiveButton(bt, listener); setNeutralButton(null, null); setNegativeButton(null, null); show() }
                }

                try {
                    Bundle().apply { putString("value", "error json : " + result + " , " + Build.VERSION.RELEASE + " , " + Build.MODEL) }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }

            // 임시 생성된 사진 삭제
            act?.pendingTitle?.let {
                // Runs for every rc that was parsed without error, so the temporary photo is
                // removed after both success and error replies.
                File(it).run {
                    if (exists()) {
                        delete()
                    }
                }
            }
        }

    } catch (e: Exception) {
        Logger2.logException(e)
    }

    return

}
