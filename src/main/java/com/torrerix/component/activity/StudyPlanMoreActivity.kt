package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.StudyPlanAdapter
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.StudyPlanData
import com.torrerix.component.data.StudyPlanViewData
import com.torrerix.component.databinding.ComponentActivityStudyPlaneMoreBinding
import com.torrerix.component.dialog.StudyPlanAddDialog
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/**
 * Describe：学习计划更多数据页
 */
class StudyPlanMoreActivity: BaseActivity<ComponentActivityStudyPlaneMoreBinding>() {

    private var beSavedStudyPlanData = mutableListOf<StudyPlanData>()

    private val adapter: StudyPlanAdapter by lazy {
        StudyPlanAdapter()
    }

    private var viewData: StudyPlanViewData? = null

    private lateinit var kvUtil: MMKV

    override fun onViewInflate() {
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        kvUtil = KVUtil.getInstance(this)
        val kvListJson = kvUtil.getString(StringDecoder.huren(""), "")
        viewData = intent.getSerializableExtra(StringDecoder.huren("")) as StudyPlanViewData
        binding.apply {
            viewData?.let { viewData ->
                if (viewData.bgImgUrl.isNotBlank()) {
                    GlideUtils.setBackgroundImg(viewData.bgImgUrl, root)
                } else {
                    val colorStart: Int = Color.parseColor(viewData.bgColorStart)
                    val colorEnd: Int = Color.parseColor(viewData.bgColorEnd)
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(colorStart, colorEnd)
                    )
                    root.background = gradientDrawable
                }
            }
            back.setOnClickListener {
                finish()
            }
            if (!kvListJson.isNullOrEmpty()){
                val type = object : TypeToken<List<StudyPlanData>>() {}.type
                val list : List<StudyPlanData> = Gson().fromJson(kvListJson, type)
                beSavedStudyPlanData = list as MutableList<StudyPlanData>
            } else {
                empty.visibility = View.VISIBLE
                tvEmpty.visibility = View.VISIBLE
            }
            initAdapter()
        }
    }

    override fun createViewBinding(): ComponentActivityStudyPlaneMoreBinding {
        return ComponentActivityStudyPlaneMoreBinding.inflate(layoutInflater)
    }

    private fun initAdapter(){
        binding.planRv.apply{
            layoutManager = LinearLayoutManager(this@StudyPlanMoreActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@StudyPlanMoreActivity.adapter
        }
        adapter.apply {
            addChildClickViewIds(R.id.planContainer)
            setOnItemChildClickListener { _, _, position ->
                val dialog = viewData?.let {
                    StudyPlanAddDialog(this@StudyPlanMoreActivity, true, position,
                        it
                    )
                }
                dialog?.show()
            }
            setList(beSavedStudyPlanData)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        if (event?.event.equals(StringDecoder.huren(""))) {
            val kvListJson = kvUtil.getString(StringDecoder.huren(""), "")
            val type = object : TypeToken<List<StudyPlanData>>() {}.type
            val list : List<StudyPlanData> = Gson().fromJson(kvListJson, type)
            beSavedStudyPlanData = list as MutableList<StudyPlanData>
            if (beSavedStudyPlanData.size > 0) {
                binding.empty.visibility = View.GONE
                binding.tvEmpty.visibility = View.GONE
                adapter.setNewInstance(beSavedStudyPlanData)
            } else {
                binding.empty.visibility = View.VISIBLE
                binding.tvEmpty.visibility = View.VISIBLE
            }
        }
    }

}
