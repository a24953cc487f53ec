package com.torrerix.component.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.R
import com.torrerix.component.adapter.DriverPracticeGridAdapter
import com.torrerix.component.data.DriverOneAndFourData
import com.torrerix.component.databinding.ComponentDialogPracticeDetailBinding
import unnamed.StringDecoder

class DriverPracticeDetailDialog(
    context: Context,
    private val practiceList: List<DriverOneAndFourData>,
    private val rightCount: String,
    private val errorCount: String,
    private val callback: OnJumpTitleCallback?
) : BaseDialog<ComponentDialogPracticeDetailBinding>(context) {
    private val gridAdapter by lazy {
        DriverPracticeGridAdapter()
    }

    @SuppressLint("")
    private fun initView() {
        binding.run {
            tvRight.text = rightCount
            tvError.text = errorCount
            tvTitle.text = "${errorCount.toInt() + rightCount.toInt()}${StringDecoder.huren("")}"
            detailRv.layoutManager = GridLayoutManager(context, 6)
            detailRv.adapter = gridAdapter
            gridAdapter.addChildClickViewIds(R.id.gridRoot)
            gridAdapter.setOnItemChildClickListener { _, _, position ->
                callback?.onJump(practiceList[position], position, practiceList)
                dismiss()
            }
            gridAdapter.setList(practiceList)
        }
    }

    override fun onViewInflate() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    override fun createViewBinding(): ComponentDialogPracticeDetailBinding {
        return ComponentDialogPracticeDetailBinding.inflate(layoutInflater)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    interface OnJumpTitleCallback {
        fun onJump(
            data: DriverOneAndFourData,
            index: Int,
            list: List<DriverOneAndFourData>
        )
    }
}
