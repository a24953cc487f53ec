/*
 * Holds the search screen's state as LiveData. takePhoto saves a JPEG in the cache directory and
 * publishes its Uri, or null on error, through takePhotoUri. The photo and text entry points wrap
 * their input in a one-field JSONObject and post it through search, whose reply sets
 * searchResultData and failure together. The pages sharing this model pass their widget data
 * through viewDataJson. Every write uses value, which needs the main thread, and the camera
 * callback runs on the main executor.
 */
package com.torrerix.component.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.component.ComponentApi
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.net.NetUtil
import com.torrerix.component.netService.Response
import org.json.JSONObject
import unnamed.StringDecoder
import java.io.File

/**
 * Question search: the photo the camera takes, the answer the host gives to a photo or a text question,
 * and the search widget's data shared by the text-search pages. No answer leaves an empty answer and the failure state.
 */
class SearchViewModel : ViewModel() {

    val takePhotoUri = MutableLiveData<Uri?>()
    val searchResultData = MutableLiveData<String>()
    val failure = MutableLiveData(false)

    private val _viewDataJson = MutableLiveData<SearchQuestionsViewData?>()
    val viewDataJson: LiveData<SearchQuestionsViewData?> = _viewDataJson

    fun setViewDataJson(data: SearchQuestionsViewData?) {
        _viewDataJson.value = data
    }

    fun takePhoto(context: Context, capture: ImageCapture) {
        // The millisecond timestamp in the name gives each capture its own cache file.
        val file = File(context.cacheDir, "search_${System.currentTimeMillis()}.jpg")
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Falls back to the file's own Uri when the saver reports none.
                    takePhotoUri.value = outputFileResults.savedUri ?: Uri.fromFile(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(StringDecoder.huren(""), StringDecoder.huren(""), exception)
                    takePhotoUri.value = null
                }
            })
    }

    fun getPhotoSearchHttpResult(base64: String) {
        search(JSONObject().put(StringDecoder.huren(""), base64))
    }

    fun getTextSearchHttpResult(text: String) {
        search(JSONObject().put(StringDecoder.huren(""), text))
    }

    fun setFailure() {
        failure.value = true
    }

    private fun search(params: JSONObject) {
        NetUtil.postRequest(ComponentApi.host + StringDecoder.huren(""), params, Response::class.java) { response ->
            val answer = (response?.takeIf { it.code == 0 }?.data as? String).orEmpty()
            failure.value = answer.isEmpty()
            searchResultData.value = answer
        }
    }
}
