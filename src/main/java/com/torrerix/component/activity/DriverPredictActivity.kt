/*
 * Sets the subject on DriverTestViewModel, loads its records, and shows the exams taken, the
 * average, the passes and the pass rate each time the records flow emits.
 */
package com.torrerix.component.activity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.R
import com.torrerix.component.databinding.ActivityDriverPredictBinding
import com.torrerix.component.viewmodel.DriverTestViewModel
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/** Exam analysis of subject sub (Int extra): the mock exams taken, their average, the passes and the pass rate. */
class DriverPredictActivity : BaseActivity<ActivityDriverPredictBinding>() {

    override fun createViewBinding() = ActivityDriverPredictBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val viewModel = ViewModelProvider(this)[DriverTestViewModel::class.java]
        // The subject has to be set before initData loads.
        viewModel.changeSub(intent.getIntExtra(StringDecoder.huren(""), 1))
        viewModel.initData()
        binding.back.setOnClickListener {
            finish()
        }
        lifecycleScope.launch {
            viewModel.records.collect {
                binding.times.text = it.times.toString()
                binding.average.text = it.average.toString()
                binding.pass.text = it.pass.toString()
                // Integer percent: 3 passes of 4 give 75, 2 of 3 give 66 after truncation, and
                // zero exams give 0 instead of dividing by zero.
                binding.passRate.text = getString(R.string.driver_percent, if (it.times == 0) 0 else it.pass * 100 / it.times)
            }
        }
    }
}
