package com.torrerix.component.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.R
import com.torrerix.component.adapter.CommonAdapter
import com.torrerix.component.adapter.SizeType
import com.torrerix.component.adapter.TextItemDelegate
import com.torrerix.component.data.ScanMode
import com.torrerix.component.data.TextParams
import com.torrerix.component.databinding.FragmentScanCaptureBinding
import com.torrerix.component.util.Animation
import com.torrerix.component.util.BackGroundGenerateUtils
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.util.fileSelection.SelectPicture
import com.torrerix.component.view.HorizontalSpacingItemDecoration
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import kotlinx.coroutines.flow.map
import unnamed.StringDecoder

class ScanCaptureFragment : BaseFragment<FragmentScanCaptureBinding>() {

    private val viewModel by activityViewModels<ScanViewModel>()

    private val picLauncher: ActivityResultLauncher<Unit?> =
        registerForActivityResult(SelectPicture()) {
            if (it.isSuccess && it.uri != null) {
                val uriToByteArray =
                    FileReadUtils.uriToByteArray(requireContext(), it.uri)
                viewModel.pickPicture(uriToByteArray)
                findNavController().navigate(
                    ScanRoute.ScanClip.destination,
                    null,
                    Animation.navOptions
                )
            }
        }

    private fun getModeName(index: Int) = when (index) {
        0 -> StringDecoder.huren("")
        1 -> StringDecoder.huren("")
        2 -> StringDecoder.huren("")
        3 -> StringDecoder.huren("")
        4 -> StringDecoder.huren("")
        5 -> StringDecoder.huren("")
        else -> StringDecoder.huren("")
    }

    private fun initView() {
        setupModeSelector()
        setupCamera()
        setupUI()
    }


    private fun pickPicture() {
        PermissionUtil.requestPermission(
            requireActivity(),
            StringDecoder.huren(""),
            StringDecoder.huren("")
        ) {
            picLauncher.launch(null)
        }
    }

    private fun setupCamera() {
        binding.camera.apply {
            facing = Facing.BACK
            flash = Flash.OFF
            mode = Mode.PICTURE
            audio = Audio.OFF
            addCameraListener(object : CameraListener() {

                override fun onCameraError(exception: CameraException) {
                    super.onCameraError(exception)
                    Log.e(StringDecoder.huren(""), StringDecoder.huren("") + exception.message, exception)
                    Toast.makeText(
                        requireContext(),
                        StringDecoder.huren("") + exception.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onPictureTaken(result: PictureResult) {
                    super.onPictureTaken(result)
                    viewModel.takePicture(result)
                    findNavController().navigate(
                        ScanRoute.ScanClip.destination,
                        null,
                        Animation.navOptions
                    )
                }
            })
        }
    }

    private fun setupModeSelector() {
        viewModel.mode.value.forEachIndexed { index, scanMode ->
            if (scanMode.isSelected) {
                binding.topText.text =
                    StringDecoder.huren("") + getModeName(index) + StringDecoder.huren("")
            }
        }
        val adapter =
            CommonAdapter.Builder().withContext(requireContext())
                .withLifecycle(viewLifecycleOwner.lifecycleScope)
                .addDelegate(
                    TextItemDelegate(
                        widthType = SizeType.MATCH_PARENT,
                        heightType = SizeType.WRAP_CONTENT,
                        commonParams = TextParams(
                            StringDecoder.huren(""),
                            SizeUtils.sp2px(12f)
                        ),
                        selectParams = TextParams(
                            StringDecoder.huren(""),
                            SizeUtils.sp2px(12f)
                        ),
                    )
                )
                .withData(viewModel.mode.map { modes ->
                    modes.map { Pair(it.name, it.isSelected) }
                })
                .withClick {
                    it as Pair<String, Boolean>
                    val indexOf =
                        viewModel.mode.value.indexOf(ScanMode(it.first, it.second))
                    if (indexOf != -1) {
                        viewModel.setMode(indexOf)
                        binding.topText.text =
                            StringDecoder.huren("") + getModeName(indexOf) + StringDecoder.huren("")
                    }
                }.build()
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(
                HorizontalSpacingItemDecoration(
                    SizeUtils.dp2px(28f),
                    false
                )
            )
        }
    }

    private fun setupUI() {
        binding.back.setOnClickListener {
            requireActivity().finish()
        }
        binding.topBar.background =
            BackGroundGenerateUtils.generateGradientBackGround(
                intArrayOf(
                    Color.parseColor(StringDecoder.huren("")),
                    Color.parseColor(StringDecoder.huren(""))
                ),
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )

        // 设置拍照按钮事件
        binding.takePhoto.setOnClickListener {
            try {
                if (binding.camera.isTakingPicture) {
                    return@setOnClickListener
                }
                binding.camera.takePicture()
            } catch (e: Exception) {
                Log.e(StringDecoder.huren(""), StringDecoder.huren(""), e)
                Toast.makeText(requireContext(), StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
            }
        }

        // 设置闪光灯事件
        binding.flash.setOnClickListener {
            val flash = binding.camera.flash
            if (flash == Flash.ON) {
                binding.flash.setImageResource(R.mipmap.ic_flash_off)
                binding.camera.flash = Flash.OFF
            } else {
                binding.flash.setImageResource(R.mipmap.ic_flash)
                binding.camera.flash = Flash.ON
            }
        }
        binding.photoGraph.setOnClickListener {
            pickPicture()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.camera.destroy()
        } catch (e: Exception) {
            Log.e(StringDecoder.huren(""), StringDecoder.huren(""), e)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            binding.camera.close()
        } catch (e: Exception) {
            Log.e(StringDecoder.huren(""), StringDecoder.huren(""), e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (!binding.camera.isOpened) {
                binding.camera.open()
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.huren(""), StringDecoder.huren(""), e)
            Toast.makeText(requireContext(), StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewInflate() {
        PermissionUtil.requestPermission(
            requireActivity(),
            StringDecoder.huren(""),
            StringDecoder.huren("")
        ) {
            initView()
        }
    }

    override fun createViewBinding(): FragmentScanCaptureBinding {
        return FragmentScanCaptureBinding.inflate(layoutInflater)
    }
}
