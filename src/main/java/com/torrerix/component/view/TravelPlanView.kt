package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.page_travel.databinding.FragmentTravelBinding
import com.page.travel.activity.AddProjectActivity
import com.page.travel.activity.DetailsActivity
import com.page.travel.adapter.BaggageAdapter
import com.page.travel.adapter.TravelProjectAdapter
import com.page.travel.bean.TravelProjectBean
import com.page.travel.data.TravelTemplate
import com.page.travel.itemdecoration.ItemDecorationBottom
import com.torrerix.component.util.GlideUtils
import com.page.travel.util.LiveEvent
import com.page.travel.util.LuggageUtils
import com.page.travel.util.OtherUtils
import com.page.travel.viewmodel.TravelViewModel
import com.branevan.game.utils.util.KVUtil
import unnamed.DensityUtils
import unnamed.StringDecoder

class TravelPlanView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet),
    ViewModelStoreOwner {
    val binding = FragmentTravelBinding.inflate(LayoutInflater.from(context))
    var adapter: TravelProjectAdapter? = null
    lateinit var luggageAdapter: BaggageAdapter
    var data = TravelTemplate()
    val viewModel: TravelViewModel by lazy {
        ViewModelProvider(this)[TravelViewModel::class.java]
    }

    override fun getViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    override fun onCreate() {
        addView(binding.root)
        binding.btnAddProject.setOnClickListener {
            AddProjectActivity.launch(context, data)
        }
        initData()
    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun onDestroy() {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, TravelTemplate::class.java)
        }
    }

    override fun setViewJson(viewJson: String) {
    }


    override fun setDataListJson(dataListJson: String) {

    }


    private fun initData() {
        binding.run {
            imageBg.visibility = View.GONE
            if (data.bgImgUrl.isNullOrBlank()) {
                if (!data.bgColorStart.isNullOrBlank() && !data.bgColorEnd.isNullOrBlank()) {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(data.bgColorStart),
                            Color.parseColor(data.bgColorEnd)
                        )
                    )
                    binding.root.background = gradientDrawable
                }
            } else {
                GlideUtils.setBackgroundImg(data.bgImgUrl!!, binding.root)
            }
            if (!data.title.isNullOrBlank()) {
                tvTitle.text = data.title
                btnAddProject.text =
                    if (data.type == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
                includedEmpty.tvEmptyView.text =
                    if (data.type == StringDecoder.decode("")) StringDecoder.decode("") else if (data.type == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            }
            if (!data.buttonColor.isNullOrBlank()) {
                val btnBg = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(data.buttonColor),
                        Color.parseColor(data.buttonColor)
                    )
                )
                btnBg.cornerRadius = 40f
                btnAddProject.background = btnBg
            }
            if (data.type == StringDecoder.decode("")) {
                btnAddProject.text = StringDecoder.decode("")
                initLuggageAdapter()
            } else {
                initProjectAdapter()
            }
            if (data.type == StringDecoder.decode("") || data.type == StringDecoder.decode("")) {
                adapter?.setDataTravel(data)
            }

        }
    }

    private fun initLuggageAdapter() {
        luggageAdapter = BaggageAdapter(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.addItemDecoration(ItemDecorationBottom(DensityUtils.dpToPx(12)))
        binding.recyclerview.adapter = luggageAdapter
        setList(luggageAdapter)
        luggageAdapter.setDataTravel(data)
    }

    private fun initProjectAdapter() {
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.addItemDecoration(ItemDecorationBottom(DensityUtils.dpToPx(12)))
        adapter = TravelProjectAdapter()
        binding.recyclerview.adapter = adapter
        adapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as TravelProjectBean
            DetailsActivity.launch(
                context, bean, data, false
            )
        }
        showProjects()
        initView()
    }

    fun initView() {
        if (data.type == StringDecoder.decode("")) {
            LiveEvent.updateHome.observe(this) {
                showProjects()
            }
        }
        if (data.type == StringDecoder.decode("")) {
            LiveEvent.updateProjectListLiveData.observe(this) {
                showProjects()
            }
        }
    }

    private fun showProjects() {
        val travelProjectBeans = OtherUtils.getTravelProjectBeanDataFromList(context)
        var isFirstLaunch = KVUtil.getInstance(context)
            .getBoolean(StringDecoder.decode(""), true);
        // On first launch with no saved projects, seed two sample projects
        if (travelProjectBeans.isEmpty() && isFirstLaunch){
            val currentMMDD = TimeFormatUtils.getFormatMMDDStr(System.currentTimeMillis(), StringDecoder.decode(""))
            val nextMMDD = TimeFormatUtils.getFormatMMDDStr(System.currentTimeMillis()+48*60*60*1000, StringDecoder.decode(""))
            OtherUtils.saveTravelProjectBeanDataToList(
                context, TravelProjectBean(
                    StringDecoder.decode(""), R.mipmap.ic_item_pic_icon1,StringDecoder.decode(""),"${currentMMDD}",
                    "${nextMMDD}"
                ))
            OtherUtils.saveTravelProjectBeanDataToList(
                context, TravelProjectBean(
                    StringDecoder.decode(""), R.mipmap.ic_item_pic_icon2,StringDecoder.decode(""),"${currentMMDD}",
                    "${nextMMDD}"
                ))
            isFirstLaunch = false
        }
        val savedProjects = OtherUtils.getTravelProjectBeanDataFromList(context)
        KVUtil.getInstance(context).putBoolean(StringDecoder.decode(""), isFirstLaunch)

        if (savedProjects.isNotEmpty()) {
            binding.includedEmpty.emptyView.visibility = GONE
            binding.recyclerview.visibility = VISIBLE
        } else {
            binding.recyclerview.visibility = GONE
            binding.includedEmpty.emptyView.visibility = VISIBLE
        }
        adapter?.setNewInstance(savedProjects.toMutableList())
    }

    private fun setList(adapter: BaggageAdapter) {
        var list = LuggageUtils.getIdList(context).map { it.toString() }
        val newList = list.toMutableList()
        val titleList = LuggageUtils.getTitleList(context)

        if (KVUtil.getInstance(context).getBoolean(StringDecoder.decode(""), true) && list.isEmpty()){
            newList.add(StringDecoder.decode(""))
            titleList.add(StringDecoder.decode(""))
            LuggageUtils.replaceTitleList(context, titleList)
            val list = newList.map { it.toInt() }.toMutableList()
            LuggageUtils.saveIdList(context, list)
            adapter.setNewInstance(newList)
            KVUtil.getInstance(context).putBoolean(StringDecoder.decode(""), false)
        } else {
            if (list.isNotEmpty()) {
                binding.includedEmpty.emptyView.visibility = GONE
                binding.recyclerview.visibility = VISIBLE
            } else {
                binding.recyclerview.visibility = GONE
                binding.includedEmpty.emptyView.visibility = VISIBLE
            }
            adapter.setNewInstance(list.toMutableList())
        }

        LiveEvent.updateBaggageListLiveData.observe(this) {
            list = LuggageUtils.getIdList(context).map { it.toString() }

            if (list.isNotEmpty()) {
                binding.includedEmpty.emptyView.visibility = GONE
                binding.recyclerview.visibility = VISIBLE
            } else {
                binding.recyclerview.visibility = GONE
                binding.includedEmpty.emptyView.visibility = VISIBLE
            }
            adapter.setDataTravel(data)
            adapter.setNewInstance(list.toMutableList())
        }
    }
}
