/*
 * Uploads an image file to a server as a multipart POST and returns the response body as text. It
 * first reads only the image bounds. If the image is wider than 400 or taller than 512, it decodes
 * the image at half resolution, stretches it to exactly 400 by 512 and overwrites the same file as
 * JPEG. It then streams that file and the login form fields over an HttpURLConnection that carries
 * the WebView cookie for the URL. Any exception in the outer block turns the result into
 * {"rc":-2}, and the finally block releases whatever the *ToClose variables hold.
 */
package app.photo.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.CookieManager
import app.link.LoginStore
import app.log.Logger2
import app.net.errors.ErrorHelper
import app.prefs.PreferenceUtil
import com.aldarix.app.view.photo.PhotoViewAct
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object PhotoUploader {
    fun upload(filename: String, uploadurl: String, act: PhotoViewAct?, isCudurl: Boolean): String? {
        var resultMsg: String? = "";
        // A null act throws here, before the try, so the exception reaches the caller instead of
        // becoming rc -2.
        val context = act?.applicationContext!!

        val pref = PreferenceUtil.getPreferences(context)
        // A missing or null stored value becomes an empty string, so the TS_No field is always
        // written.
        var TS_No = pref.getString("TS_No", "") ?: ""

        var id = LoginStore.loginInfo.id_normal
        var pw = LoginStore.loginInfo.pw
        var Idata = LoginStore.loginInfo.id
        var pData = LoginStore.loginInfo.pw
        // Decides at the credential step whether Idata/PData or M_ID/M_Passwd is sent.
        var cudencode = LoginStore.loginInfo.pEncryptLogin

        if (filename != null) {
            var fisToClose: FileInputStream? = null
            var dosToClose: DataOutputStream? = null
            var connToClose: HttpURLConnection? = null
            try {
                // 원본 이미지가 400 * 512 보다 클경우 원하는 작은 크기로 작업
                val fileName = File(filename)
                val bmpFactoryOptions = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels; an undecodable file leaves them at -1, so no resize
                // happens.
                bmpFactoryOptions.inJustDecodeBounds = true
                BitmapFactory.decodeFile(fileName.absolutePath, bmpFactoryOptions)
                val originalWidth = bmpFactoryOptions.outWidth
                val originalHeight = bmpFactoryOptions.outHeight

                // For example, 800x600 is resized because its width exceeds 400, while exactly
                // 400x512 is uploaded as is.
                if (originalWidth > 400 || originalHeight > 512) {
                    try {
                        var options = BitmapFactory.Options();
                        // 축소 비율 설정 2의 비율로 축소 시킨다.
                        options.inSampleSize = 2;
                        // 이미지를 불러오자 => 대신 작게해서 불러와서 메모리 부담을 줄인다.
                        options.inJustDecodeBounds = false;
                        // 이미지 Bitmap로 가져오기
                        var bitmap = BitmapFactory.decodeFile(filename, options);

                        // 비율에 맞추지않고 400, 512로 변경한다.
                        var bitmapScaled  = Bitmap.createScaledBitmap(bitmap,
                                                                  400,
                                                             512,
                                                                        true);
                        // Overwrites the source file at JPEG quality 100, so the FileInputStream
                        // opened below reads the resized version.
                        FileOutputStream(filename).use { fos -> bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 100, fos) }

                        bitmap.recycle() // 메모리 해제
                        bitmapScaled.recycle() // 메모리 해제
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    } catch (e: OutOfMemoryError) {
                        Logger2.logException(e)
                    }
                }


                val fileInputStream = FileInputStream(filename)
                fisToClose = fileInputStream
                val connectUrl = URL(uploadurl)
// open connection
                val sCookie = CookieManager.getInstance().getCookie(uploadurl)

                val conn = connectUrl.openConnection() as HttpURLConnection
                connToClose = conn
                conn.setDoInput(true)
                conn.setDoOutput(true)
                conn.setUseCaches(false)
                conn.setRequestMethod("POST")
                conn.setRequestProperty("Connection", "Keep-Alive")
                conn.setRequestProperty("Accept-Charset", "UTF-8")
                // The boundary ***** here must match the closing marker written after the last
                // field.
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
                conn.setRequestProperty("Cookie", sCookie)
// write data
                val dos = DataOutputStream(conn.getOutputStream())
                dosToClose = dos
                // isCudurl only changes the MIME type declared for the file part.
                if (isCudurl == true) {
                    ErrorHelper.formWriter.apply { writeFilePart(dos, "FileName", filename, "image/jpg", fileInputStream) }

                } else {
                    ErrorHelper.formWriter.apply { writeFilePart(dos, "FileName", filename, "application/octet-stream", fileInputStream) }
                }

                // The form fields follow the file part in the body, all written through the same
                // formWriter.
                ErrorHelper.formWriter.apply { writeFormField(dos, "apiKey", "YOUR_API_KEY") }
                ErrorHelper.formWriter.apply { writeFormField(dos, "App_Div", "10") }
                ErrorHelper.formWriter.apply { writeFormField(dos, "TS_No", TS_No) }

                if (cudencode == true) {
                    ErrorHelper.formWriter.apply { writeFormField(dos, "Idata", Idata) }
                    ErrorHelper.formWriter.apply { writeFormField(dos, "PData", pData) }
                } else {
                    ErrorHelper.formWriter.apply { writeFormField(dos, "M_ID", id) }
                    ErrorHelper.formWriter.apply { writeFormField(dos, "M_Passwd", pw) }
                }
                ErrorHelper.formWriter.apply { writeFormField(dos, "Edit_Stat", "1") }

                // The closing boundary ends the multipart body, so it must be the last thing
                // written before flush.
                dos.writeBytes("--*****--\r\n")
                // Closing here and again in finally is harmless, because the second close is
                // wrapped in runCatching.
                fileInputStream.close()
                dos.flush()

// read response

                var inputStream = conn.getInputStream()

                if (inputStream != null) {
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    val lines = bufferedReader.lineSequence()
                    val buf = StringBuffer()

                    // Each line is re-appended with a newline, so the result always ends with one
                    // and uses a single line terminator.
                    for (line in lines) {
                        buf.append(line + "\n")
                    }
                    val result = buf.toString()
                    resultMsg=result
                    inputStream.close()
                }

                dos.close()
            } catch (e: Exception) {
                Logger2.logException(e)

                resultMsg = "{\"rc\":-2}"
            } finally {
                // runCatching keeps a failing close from hiding the result or skipping disconnect.
                runCatching { fisToClose?.close() }
                runCatching { dosToClose?.close() }
                connToClose?.disconnect()
            }
        }

        return resultMsg

    }
}
