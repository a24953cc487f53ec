package com.torrerix.component.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.data.ScanMode
import com.torrerix.component.data.ScanResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.otaliastudios.cameraview.PictureResult

/**
 * The scan flow's state, shared by its pages: the chosen mode, the picture taken or picked, the part cut out of it,
 * the upload's state and answer, and the progress shown while it runs (up to 99 until the answer, then 100).
 */
class ScanViewModel : ViewModel() {

    enum class ProcessingState { Idle, Processing, Done, Error }

    private val _mode = MutableStateFlow(List(MODE_COUNT) { ScanMode((it + 1).toString(), it == 0) })
    val mode: StateFlow<List<ScanMode>> = _mode

    val originalBitmap = MutableStateFlow<Bitmap?>(null)
    val editedBitmap = MutableStateFlow<Bitmap?>(null)

    val _processingState = MutableStateFlow(ProcessingState.Idle)
    val processingState: StateFlow<ProcessingState> = _processingState
    val _result = MutableStateFlow<ScanResponse?>(null)
    val result: StateFlow<ScanResponse?> = _result

    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress
    private var progressJob: Job? = null

    fun setMode(index: Int) {
        _mode.value = _mode.value.mapIndexed { i, mode -> mode.copy(isSelected = i == index) }
    }

    fun pickPicture(bytes: ByteArray?) {
        originalBitmap.value = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    fun takePicture(picture: PictureResult) {
        picture.toBitmap { originalBitmap.value = it }
    }

    fun upload() {
        _result.value = null
        _processingState.value = ProcessingState.Idle
        viewModelScope.launch { ScanUploader(this@ScanViewModel).upload() }
    }

    fun startScan() {
        progressJob?.cancel()
        _progress.value = 0
        progressJob = viewModelScope.launch {
            while (_progress.value < 99) {
                delay(30)
                _progress.value = _progress.value + 1
            }
        }
    }

    fun stopScan() {
        progressJob?.cancel()
        _progress.value = 100
    }

    private companion object {
        const val MODE_COUNT = 6
    }
}
