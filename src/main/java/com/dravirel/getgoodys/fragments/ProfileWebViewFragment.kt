/*
 * Shows a web page in a WebView, loading the url argument or the saved url with the user's token
 * and any current store label added as query parameters. Back presses step back through the
 * WebView history first. When the page asks for a file, onShowFileChooser checks storage and
 * camera permissions, prepares camera intents that write into new app files, and starts a chooser
 * with request code 1. onActivityResult then passes the picked or captured Uris to the callback it
 * kept and clears it. photoPath, videoPath and filePathCallback carry state between those two
 * steps.
 */
package com.dravirel.getgoodys.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.UserInfo
import logging.AnalyticsLogger
import app.checkout2.Screen
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ProfileWebViewFragment : MainFragment(Screen.WEB_VIEW, true) {

    /**
     * Assigned in onViewCreated and written to the state bundle, so a recreated fragment without
     * arguments can load the same page.
     */
    private lateinit var url: String
    /**
     * A "file:" Uri string for the file a camera photo is written to, set per chooser request;
     * capturedPath reads it when the result has no data.
     */
    private var photoPath: String? = null
    private var videoPath: String? = null
    /**
     * Kept from onShowFileChooser until onActivityResult delivers a result to it, after which it
     * is set back to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Used as the type of the document picker, so browsing offers images whatever accept types the
     * page gave.
     */
    private val mimeType = "image/*"

    /**
     * With history, goes back one page and returns false; with none, returns true so the caller
     * can handle the press.
     */
    override fun shouldHandleBackPress(): Boolean {
        val webView: WebView = requireView().findViewById(R.id.webView)
        return if (webView.canGoBack()) {
            webView.goBack()
            false
        } else {
            true
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        var results: Array<Uri> = emptyArray()

        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
            filePathCallback?.onReceiveValue(null)
            return
        }
        // Clip data wins over a data string. The captured file is used only when the intent
        // carries neither, as when the camera returns no data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (null == filePathCallback) return
            var clipData: ClipData? = null
            var stringData: String? = null
            try {
                // A null intent throws here and is caught, leaving both values null, so the
                // captured file path is used.
                clipData = intent!!.clipData
                stringData = intent.dataString
            } catch (e: Exception) {
                // An unreadable result is treated as having no clip data.
                clipData = null
            }
            val captured = capturedPath()
            if (clipData == null && stringData == null && captured != null) {
                results = arrayOf(Uri.parse(captured))
            } else if (clipData != null) {
                // checking if multiple files selected or not
                val numSelectedFiles = clipData.itemCount
                // Sized to the item count and filled slot by slot, so no null is left in it.
                results = arrayOfNulls<Uri>(numSelectedFiles) as Array<Uri>
                for (i in 0 until clipData.itemCount) {
                    results[i] = clipData.getItemAt(i).uri
                }
            } else if (stringData != null) {
                results = arrayOf(Uri.parse(stringData))
            }
        }

        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_webview_activity, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("url", url)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments come before saved state; with neither, the method returns and no page is
        // loaded.
        url = arguments?.getString("url") ?:
        savedInstanceState?.getString("url") ?: return
        // For a url "a/b", token T and store label L, this gives "a/b?jwt=T&store=L"; without a
        // current store the last part is left off.
        var loadUrl = "$url?jwt=${UserInfo.jwtToken}"
        StoreSelection.current()?.let {
            loadUrl = "$loadUrl&store=${it.label}"
        }
        val webView: WebView = requireView().findViewById(R.id.webView)

        // JavaScript, window opening and DOM storage let the page run as a web app; file and
        // content access are on, and mixed HTTP content is always blocked.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Links the page follows stay in this WebView instead of opening elsewhere.
        webView.webViewClient = UrlOverrideWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            // Returning false tells the WebView no chooser was shown, and the callback is not
            // kept.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams): Boolean {
                var checkPermission = false
                // Permissions are checked only while isUnavailable() is false; otherwise
                // checkPermission stays false and the request is turned down.
                if (!isUnavailable()) {
                    val writeExtStoragePermission = context?.let {
                        val writeExtStorage = "android.permission.WRITE_EXTERNAL_STORAGE"
                        ContextCompat.checkSelfPermission(it, writeExtStorage)
                    }
                    val camPermission = "android.permission.CAMERA"
                    // 0 means granted, and both permissions are needed. If either is missing, a
                    // request for both is made and this attempt returns false, so the page has to
                    // ask again.
                    if (writeExtStoragePermission != null && writeExtStoragePermission == 0 &&
                        0 == ContextCompat.checkSelfPermission(context!!, camPermission)
                    ) {
                        checkPermission = true
                    } else {
                        ActivityCompat.requestPermissions(
                            activity!!,
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA"
                            ),
                            1
                        )
                    }
                }
                if (!checkPermission) {
                    return false
                }
                // Qualified because the parameter hides the field; onActivityResult reads the
                // field.
                this@ProfileWebViewFragment.filePathCallback = filePathCallback
                // Cleared so a path from an earlier request can't be taken as this request's
                // capture.
                photoPath = null
                videoPath = null
                var imageIntent: Intent? = null
                var videoIntent: Intent? = null
                var saveImageFile = false
                var saveVideoFile = false
                acceptTypes@ for (acceptableType in fileChooserParams.acceptTypes) {
                    val splitTypes = acceptableType.split(Regex(", ?+")).toTypedArray()
                    for (fileType in splitTypes) {
                        when (fileType) {
                            "*/*" -> {
                                saveImageFile = true
                                saveVideoFile = true
                                break@acceptTypes
                            }
                            "image/*", "image/jpeg", "image/PNG" -> {
                                saveImageFile = true
                            }
                            "video/*" -> {
                                saveVideoFile = true
                            }
                        }
                    }
                }
                // A page that names no types gets both camera options.
                if (0 == fileChooserParams.acceptTypes.size) {
                    saveImageFile = true
                    saveVideoFile = true
                }
                // The capture intent is set up only when an app can handle it. If the output file
                // can't be created, the intent is dropped and the path cleared.
                if (saveImageFile) {
                    imageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    var photoFile: File? = null
                    val packageManager = context?.packageManager
                    if (packageManager != null && imageIntent.resolveActivity(packageManager) != null) {
                        try {
                            photoFile = createImageFile()
                            imageIntent.putExtra("PhotoPath", photoPath)
                        } catch (ex: IOException) {
                            AnalyticsLogger.logException(ex)
                        }
                        if (photoFile != null) {
                            // The "file:" prefix lets capturedPath read the path back through
                            // Uri.parse.
                            photoPath = "file:" + photoFile.absolutePath
                            imageIntent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile)
                            )
                        } else {
                            photoPath = null
                            imageIntent = null
                        }
                    }
                }
                if (saveVideoFile) {
                    videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    var videoFile: File? = null
                    val packageManager = context?.packageManager
                    if (packageManager != null && videoIntent.resolveActivity(packageManager) != null) {
                        try {
                            videoFile = createVideoFile()
                        } catch (ex: IOException) {
                            AnalyticsLogger.logException(ex)
                        }
                        if (videoFile != null) {
                            videoPath = "file:" + videoFile.absolutePath
                            videoIntent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(videoFile)
                            )
                        } else {
                            videoPath = null
                            videoIntent = null
                        }
                    }
                }
                // The picker opens openable images, one at a time; the camera intents are added to
                // the chooser as extra options.
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = mimeType
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                var intentArray: Array<Intent> = emptyArray()
                if (imageIntent != null && videoIntent != null) {
                    intentArray = arrayOf(imageIntent, videoIntent)
                } else if (imageIntent != null) {
                    intentArray = arrayOf(imageIntent)
                } else if (videoIntent != null) {
                    intentArray = arrayOf(videoIntent)
                }
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                // Request code 1 is the one onActivityResult handles.
                startActivityForResult(chooserIntent, 1)
                return true
            }
        }
        webView.loadUrl(loadUrl)
    }

    override val label: String get() {
        return "WebView"
    }

    /**
     * The photo path wins when its file has data. For example, an empty photo file and a set video
     * path give the video path; if neither is set, the result is null.
     */
    private fun capturedPath(): String? {
        val photo = photoPath
        if (photo != null && (Uri.parse(photo).path?.let { File(it).length() } ?: 0L) > 0L) return photo
        return videoPath ?: photo
    }

    /**
     * The file is made in the app's external Movies folder. createTempFile adds a unique part
     * after the prefix, so names don't clash.
     */
    @Throws(IOException::class)
    private fun createVideoFile(): File {
        // Create a video file name.
        val timeStamp: String = SimpleDateFormat("yyyy_mm_ss").format(Date())
        val imageFileName = "file_" + timeStamp + "_"
        val storageDir: File = context!!.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.absoluteFile
        return File.createTempFile(imageFileName, ".3gp", storageDir)
    }

    /**
     * The file is made in the app's external Pictures folder with a ".jpg" suffix; a null context
     * or folder throws here.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_" + timeStamp + "_"
        val storageDir: File =
            context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absoluteFile
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        return image
    }

    companion object {
        const val NONE = 0
    }
}
