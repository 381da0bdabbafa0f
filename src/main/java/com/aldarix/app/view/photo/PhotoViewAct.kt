/*
 * A screen for viewing and replacing a single photo. At creation it rebuilds its extras bundle
 * from saved state, a one-time pending store or the intent, shows the "url" image circle-cropped
 * and asks for storage permission. A gallery pick comes back through onActivityResult, which
 * rejects bmp files and then passes the URI to launchCrop; the crop result lands in cropLauncher,
 * which stores the file path in photoPath. Many views forward their clicks to one another, so
 * several taps end in the same handler. Back hides the picker panel first, and otherwise refreshes
 * other open screens before finishing with RESULT_OK.
 */
package com.aldarix.app.view.photo

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.aldarix.app.R
import com.aldarix.app.view.main.MainAct
import com.aldarix.app.view.recruit.PopupAct
import com.aldarix.app.view.sub.SubPopupAct
import java.io.File
import java.util.Locale
import config.ServerConfig
import app.ui.dialog.DialogHelper
import app.databinding.ActPhotoView2Binding
import app.analytics.AnalyticsTracker
import app.log.AppUtils
import app.log.ImageUtils
import app.log.Logger2
import app.link.PendingDataStore
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import app.base.BaseAct
import app.photo.listeners.DialogClickListener
import app.photo.listeners.PhotoClickListener
import com.aldarix.app.view.comm.CommAct
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PhotoViewAct : CommAct() {
    /**
     * Assigned in onCreate; the crop callback and every listener read it, so none of them may run
     * before setContentView.
     */
    lateinit var mViewDataBinding: ActPhotoView2Binding
    var pendingTitle: String? = null
    /** Layout the upload task shows its messages on; set while the screen lives. */
    var rootLayout: View? = null
    /** A photo is shown (the "url" extra), so delete asks the server; else the cropped file at photoPath is uploaded. */
    @JvmField var hasPhoto = false
    @JvmField var photoPath: String? = null

    /**
     * Holds the picked URI first, then is replaced by the crop destination URI that launchCrop
     * returns.
     */
    var imageUri: Uri? = null
    private var showExitDialog = false
    var isLoading = false
    private val requestCodeCrop = 5000
    /**
     * onActivityResult treats this code as a gallery pick and reads the image URI from the
     * returned intent's data.
     */
    @JvmField val requestCodePick = 5001
    @JvmField var imageBaseUrl = ""

    /**
     * Whatever the crop result, the picker panel is hidden when it returns; a cropped file is kept in photoPath.
     */
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) photoPath = result.getUriFilePath(this)
            mViewDataBinding.photoPickerBinding.root.visibility = View.GONE
        }

    /**
     * Names the output file in cacheDir by the current time in milliseconds, sends a page view,
     * starts the cropper with that file as its output and returns the destination URI at once,
     * before cropping has finished; the cropped path arrives later through cropLauncher.
     */
    fun launchCrop(uri: Uri): Uri {
        val tempFile = File(cacheDir, "cropped${System.currentTimeMillis()}.jpg")
        // The File object is built before this check; the directory only has to exist by the time
        // the cropper writes its output.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val destinationUri = Uri.fromFile(tempFile)

        val title = getString(R.string.ga_user_image_edit_title)
        val url = getString(R.string.ga_user_image_edit_url)
        AnalyticsTracker.sendPageView(this, title, url)

        // Goes through the launcher registered as a property initializer, because registration has
        // to happen before the activity starts.
        cropLauncher.launch(CropImageContractOptions(uri, CropImageOptions().apply {
                // The output is 400 x 512 with the aspect ratio fixed.
                outputRequestWidth = 400
                outputRequestHeight = 512
                fixAspectRatio = true
                customOutputUri = destinationUri
            }
        ))

        return destinationUri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: rootLayout and every listener below use the binding.
        mViewDataBinding = DataBindingUtil.setContentView(this@PhotoViewAct, R.layout.act_photo_view2)

        rootLayout = mViewDataBinding.container
        // Permission check, rationale query and request all target BaseAct.mActivity rather than
        // this instance; request code 1 is what onRequestPermissionsResult checks for.
        val currentActivity = BaseAct.mActivity

        // Runtime permission requests exist only from API 23, so older devices skip this block.
        if(Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(currentActivity , Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            val shouldProviderRationale = ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val permissions: Array<String?> = arrayOfNulls(1)
            if(shouldProviderRationale){
                permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE
            }else{
                permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            ActivityCompat.requestPermissions(currentActivity, permissions, 1)
        }

        // Extras come from the first source that has them: the saved "restore_bundle", a Bundle
        // handed over through PendingDataStore under the "intent_data_id" key, or else the
        // intent's own extras.
        if (savedInstanceState != null) {
            this.extras = savedInstanceState.getBundle("restore_bundle")
        } else {
            val dataId = this.intent.getStringExtra("intent_data_id")
            if (dataId != null) {
                val value = PendingDataStore.pending[dataId]
                // The entry is removed as soon as it is read, so the bundle is used only once; a
                // value that is not a Bundle is dropped.
                PendingDataStore.pending.remove(dataId)
                if (value != null && value is Bundle) {
                    this.extras = value
                }
            }

            // when extra is null
            if (this.extras == null){
                this.extras = intent.extras
            }
        }

        extras?.run {
            // A missing or blank url leaves hasPhoto false and the icon unchanged.
            getString("url")?.run {
                if (this.isNotBlank()) {
                    Glide.with(this@PhotoViewAct)
                        .load(this)
                        .circleCrop()
                        .into(mViewDataBinding.leftIcon)
                    hasPhoto = true
                    isLoading = false
                }
            }
            getString("headhost")?.run {
                imageBaseUrl = "https://$this.${ServerConfig.domain}"
            }
        }

        val iconView = ImageView(this).apply { setImageResource(R.drawable.interaction_modifyend) }
        // The snackbar is built with an indefinite duration, a transparent background, centred
        // placement and the icon inserted at index 0 of its layout.
        Snackbar.make(mViewDataBinding.root, "", Snackbar.LENGTH_INDEFINITE).apply {
            (this.view as Snackbar.SnackbarLayout).apply {
                setBackgroundColor(Color.TRANSPARENT)
                layoutParams = (this.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER
                }
                addView(iconView, 0)
            }
        }

        // messageText is the end of the forwarding chain set up below, so every link in that chain
        // ends up opening the picker panel.
        mViewDataBinding.messageText.setOnClickListener { mViewDataBinding.photoPickerBinding.root.visibility = View.VISIBLE }

        // Cancel closes the whole activity, not just the panel.
        mViewDataBinding.photoPickerBinding.btnCancel.setOnClickListener { this.finish() }
        mViewDataBinding.photoPickerBinding.btGallery.setOnClickListener(PhotoClickListener(this, 0))
        // A tap on the coordinator toggles the picker panel between visible and gone.
        mViewDataBinding.photoPickerBinding.coordinator.setOnClickListener {
            if (mViewDataBinding.photoPickerBinding.root?.visibility == View.VISIBLE) {
                mViewDataBinding.photoPickerBinding.root?.visibility = View.GONE
            } else {
                mViewDataBinding.photoPickerBinding.root?.visibility = View.VISIBLE
            }
        }

        // titleText deletes the shown photo on the server (or uploads the cropped one). The others
        // forward in a chain: confirmButton, footerText, leftIcon, messageText, which shows the picker panel.
        mViewDataBinding.titleText.setOnClickListener(DialogClickListener(this, mViewDataBinding, 0))
        mViewDataBinding.confirmButton.setOnClickListener { mViewDataBinding.footerText.performClick() }
        mViewDataBinding.footerText.setOnClickListener { mViewDataBinding.leftIcon.performClick() }
        mViewDataBinding.leftIcon.setOnClickListener { mViewDataBinding.messageText.performClick() }

        // The dialog's yes action starts the confirmButton chain, which opens the picker panel;
        // its other action finishes with RESULT_CANCELED.
        mViewDataBinding.detailText.setOnClickListener {
            val actionYes: () -> Unit = {
                mViewDataBinding.confirmButton.performClick()
            }

            DialogHelper.create(actionYes){
                this.finishWithAnim(Activity.RESULT_CANCELED)
            }.show(supportFragmentManager, "JKDialog")
        }

        // subText leads to the same dialog as detailText.
        mViewDataBinding.subText.setOnClickListener { mViewDataBinding.detailText.performClick() }

        with(mViewDataBinding) {
            // The spinner drawable loads with disk caching turned off.
            Glide.with(this@PhotoViewAct)
                .load(R.drawable.spinning)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(rightIcon)
        }

        val title = getString(R.string.ga_user_image_title)
        val url = getString(R.string.ga_user_image_url)
        AnalyticsTracker.sendPageView(this, title, url)
    }

    /**
     * With null extras nothing is stored, and the restore branch in onCreate then sets extras to
     * null without falling back to the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // put value to bundle
        extras?.run {
            outState.putBundle("restore_bundle", this)
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * An empty result array, as when the request is interrupted, is treated like a denial: a toast
     * is shown and the activity finishes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        try {
            if (requestCode == 1) {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(BaseAct.mActivity, getString(R.string.check_permission_storage), Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        } catch (ex: Exception) {
            Logger2.instance.logException(ex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears rootLayout so the destroyed layout is no longer referenced from here.
        rootLayout = null
    }

    companion object {
        const val defaultCode = 0
    }

    override fun onBackPressed() {
        if (mViewDataBinding.photoPickerBinding.root?.visibility == View.VISIBLE) {
            mViewDataBinding.photoPickerBinding.root?.visibility = View.GONE
        } else {
            // When showExitDialog is set, back opens a dialog: yes re-enters detailText's handler,
            // and the other action finishes with RESULT_OK.
            if (showExitDialog) {
                DialogHelper.create(
                    { mViewDataBinding.detailText.performClick() },
                    { finishWithAnim(RESULT_OK) }
                ).show(supportFragmentManager, "JKDialog")

                return
            }

            // Each refresh is skipped when that screen's instance is null.
            MainAct.instance?.postUiRefresh()
            SubPopupAct.instance?.reloadPage()
            PopupAct.instance?.reloadWebView()
            finishWithAnim(RESULT_OK)
        }
    }

    /**
     * Only the pick code updates imageUri; a result with the crop code reuses the previous
     * imageUri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodePick || requestCode == requestCodeCrop) {
            try {
                if (requestCode == requestCodePick) {
                    imageUri = data?.data
                }

                try {
                    // The extension check is case-insensitive, so "IMG.BMP" gives "bmp": a dialog
                    // is shown and no crop starts; if the lookup throws, the error is only printed
                    // and cropping goes ahead.
                    val path = AppUtils.getDataColumn(this@PhotoViewAct, imageUri, null, null)
                    if(path != null) {
                        val ext = AppUtils.getFileExtension(path)
                        if (ext.lowercase(Locale.getDefault()) == "bmp") {
                            val msg = getString(R.string.photo_error_bmp)
                            val cfm = getString(R.string.ok)
                            AlertDialog.Builder(this)
                                .setMessage(msg)
                                .setPositiveButton(cfm) { _: DialogInterface?, _: Int -> }
                                .setCancelable(false)
                                .show()
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // When imageUri is null, nothing is cropped.
                imageUri?.let { uri ->
                    if (uri.toString().startsWith("content://com.google.android.apps.photos.contentprovider") ||
                        uri.toString().startsWith("content://com.miui.gallery.open")) {
                        // URIs from these two providers go to ImageUtils.saveUriToTempFile first,
                        // and the crop runs on the returned URI; a null return shows an upload
                        // error toast instead.
                        var cropped = false
                        val destination = ImageUtils.saveUriToTempFile(BaseAct.mActivity, uri)
                        destination?.let {
                            // imageUri now points at the crop output file rather than the picked
                            // image.
                            imageUri = launchCrop(destination)
                            cropped = true
                        }

                        if (!cropped) {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.photo_upload_error_msg),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        imageUri = launchCrop(uri)
                    }
                }
            } catch (ex: Exception) {
                Logger2.instance.logException(ex)
            }
        }

        // The base handler is called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
