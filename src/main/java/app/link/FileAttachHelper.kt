package app.link

import android.content.DialogInterface
import app.base.BaseAct

/**
 * toapp://attachphoto and toapp://commonfileattach: keeps the upload URL, the page's callback
 * script, the type and the position the page asked for, and opens the picker; the picked file is
 * uploaded to the URL and the script called with the result (DownloadHelper, UploadPhotoTask).
 */
object FileAttachHelper {
    @JvmStatic var uploadUrl: String? = null
    @JvmStatic var script: String? = null
    @JvmStatic var type: String? = null
    @JvmStatic var positionX: Int = 0
    @JvmStatic var positionY: Int = 0
    /** commonfileattach: the picked file is uploaded as it is; attachphoto's image is cropped first. */
    @JvmStatic var isFile: Boolean = false

    @JvmStatic
    fun openPicker(act: BaseAct, onCancel: DialogInterface.OnCancelListener?, isFile: Boolean = false): Boolean {
        DownloadHelper.pageTitle = uploadUrl
        DownloadHelper.referer = script
        DownloadHelper.mimeType = type
        FileAttachHelper.isFile = isFile
        return DownloadHelper.showMediaPickerDialog(act, onCancel, false, isFile)
    }

    fun clear() {
        uploadUrl = null
        script = null
        type = null
        positionX = 0
        positionY = 0
        isFile = false
    }
}
