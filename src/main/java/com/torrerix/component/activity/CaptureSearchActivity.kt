package com.torrerix.component.activity

import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentFragmentCaptureSearchBinding
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.fileSelection.SelectPicture
import com.torrerix.component.viewmodel.SearchViewModel

import com.google.common.util.concurrent.ListenableFuture
import unnamed.StringDecoder

class CaptureSearchActivity: BaseActivity<ComponentFragmentCaptureSearchBinding>() {

    private val TAG = CaptureSearchActivity::class.java.simpleName
    internal val viewModel by lazy {
        ViewModelProvider(this@CaptureSearchActivity).get(SearchViewModel::class.java)
    }
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var cameraProvider: ProcessCameraProvider? = null
    internal var imageCapture: ImageCapture? = null

    private var searchQuestionsViewData: SearchQuestionsViewData? = null
    private var isTaking: Boolean = false

    private val searchPicLauncher = registerForActivityResult(SelectPicture()) {
        if (it.isSuccess && it.uri != null) {
            openClip(it.uri)
        }
    }

    private fun openClip(uri: Uri) {
        if (searchQuestionsViewData != null) {
            val intent = Intent(this@CaptureSearchActivity, SearchClipActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), uri.toString())
            intent.putExtra(StringDecoder.huren(""), searchQuestionsViewData)
            startActivity(intent)
            isTaking = false
        }
    }

    private fun initView() {
        binding.close.setOnClickListener {
            finish()
        }
        binding.search.setOnClickListener {
            if (isTaking) return@setOnClickListener
            PermissionUtil.requestPermission(
                this,
                StringDecoder.huren(""),
                StringDecoder.huren("")
            ) {
                imageCapture?.let { isTaking = true; viewModel.takePhoto(this, it) }
            }
        }
        binding.photoGraph.setOnClickListener {
            searchPickPicture()
        }
        viewModel.takePhotoUri.observe(this) { data ->
            data?.let {
                openClip(it)
            } ?: run { isTaking = false }
        }
    }

    private fun searchPickPicture() {
        PermissionUtil.requestPermission(
            this,
            StringDecoder.huren(""),
            StringDecoder.huren("")
        ) {
            searchPicLauncher.launch(null)
        }
    }

    private fun setUpSearchCamera() {
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder()
                    .build()
                    .also {
                        it.setSurfaceProvider(binding.camera.surfaceProvider)
                    }
                imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    cameraProvider?.unbindAll()
                    cameraProvider?.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageCapture
                    )
                } catch (e: Exception) {
                    Log.e(TAG, StringDecoder.huren(""), e)
                }
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    override fun onViewInflate() {
        val getIntentData = intent.getSerializableExtra(StringDecoder.huren(""))?: throw NullPointerException(StringDecoder.huren(""))
        searchQuestionsViewData = getIntentData as SearchQuestionsViewData
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        setUpSearchCamera()
        initView()
    }

    override fun createViewBinding(): ComponentFragmentCaptureSearchBinding {
        return ComponentFragmentCaptureSearchBinding.inflate(this.layoutInflater)
    }
}
