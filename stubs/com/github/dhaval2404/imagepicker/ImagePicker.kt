// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (not served here): with(fragment)...start(handler)
// opens the system picker (ACTION_GET_CONTENT, image/*), copies the picked image into the cache folder and hands
// the result code and an intent with the copy's file Uri and EXTRA_FILE_PATH to the handler, as the library does
// (RESULT_ERROR with EXTRA_ERROR when the copy fails). compress() and maxResultSize() are accepted; the stand-in
// keeps the image as picked.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

open class ImagePicker {

    companion object {
        private const val RESULT_ERROR = 64
        private const val EXTRA_ERROR = "extra.error"
        private const val EXTRA_FILE_PATH = "extra.file_path"

        private val nextKey = AtomicInteger()

        fun with(fragment: Fragment): Builder = Builder(fragment)
    }

    class Builder(private val fragment: Fragment) {

        fun compress(maxSize: Int): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        fun start(completionHandler: (resultCode: Int, data: Intent?) -> Unit) {
            val activity = fragment.requireActivity()
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = activity.activityResultRegistry.register(
                "ImagePicker#" + nextKey.incrementAndGet(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher.unregister()
                val picked = result.data?.data
                if (result.resultCode != Activity.RESULT_OK || picked == null) {
                    completionHandler(result.resultCode, result.data)
                    return@register
                }
                try {
                    val file = copy(activity, picked)
                    val data = Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_FILE_PATH, file.absolutePath)
                    completionHandler(Activity.RESULT_OK, data)
                } catch (e: IOException) {
                    completionHandler(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, e.message))
                }
            }
            launcher.launch(intent)
        }

        private fun copy(activity: Activity, uri: Uri): File {
            val dir = File(activity.cacheDir, "image_picker")
            dir.mkdirs()
            val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
            val input = activity.contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            return file
        }
    }
}
