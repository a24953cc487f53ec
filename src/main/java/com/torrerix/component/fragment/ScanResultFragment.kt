/*
 * Result page of the scan flow: it shows editedBitmap and starts viewModel.upload once the view is
 * ready. Collectors tied to the view lifecycle render the processing state, the percentage and the
 * final answer. The answer collector gets values only after result is non-null, and then again on
 * every change of state or progress.
 */
package com.torrerix.component.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torrerix.component.databinding.FragmentScanResultBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The scan flow's result page: uploads the cut-out picture and shows the progress, then the answer or the failure. */
class ScanResultFragment : BaseFragment<FragmentScanResultBinding>() {

    val viewModel by activityViewModels<ScanViewModel>()

    override fun createViewBinding() = FragmentScanResultBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        binding.clipImage.setImageBitmap(viewModel.editedBitmap.value)
        binding.button.setOnClickListener {
            // Pops back to the capture destination and keeps it on the stack, so the user can take
            // another picture.
            findNavController().popBackStack(ScanRoute.ScanCapture.destination, false)
        }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { viewModel.processingState.collect(ProcessingStateCollector(this@ScanResultFragment)) }
        scope.launch { viewModel.progress.collect { binding.progressBar.progress = it; binding.progress.text = "$it%" } }
        scope.launch {
            val pairer = ResponseStatePairer()
            val tripler = ResponseStateIndexTripler()
            // filterNotNull holds the chain back until an answer exists. After that, each combine
            // re-emits with the latest values whenever any of the three flows changes.
            viewModel.result.filterNotNull()
                .combine(viewModel.processingState) { response, state -> pairer(response, state) }
                .combine(viewModel.progress) { pair, progress -> tripler(pair, progress) }
                .collect(ProgressCollector(this@ScanResultFragment))
        }
        // upload first clears result and sets the state back to Idle, so a previous scan's answer
        // does not pass through the filterNotNull chain again.
        viewModel.upload()
    }
}
