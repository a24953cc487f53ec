package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.adapter.CollegeQueryAdapter
import com.torrerix.component.data.CollegeQueryViewData
import com.torrerix.component.data.SchoolData
import com.torrerix.component.databinding.ComponentViewCollegeQueryBinding
import com.torrerix.component.viewmodel.JsonViewModel
import unnamed.StringDecoder

class CollegeQueryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : JsonBaseView(context, attrs) {

    private val binding: ComponentViewCollegeQueryBinding =
        ComponentViewCollegeQueryBinding.inflate(LayoutInflater.from(context))
    private var viewData: CollegeQueryViewData? = null
    private val viewmodel by lazy { JsonViewModel() }
    private lateinit var adapter:CollegeQueryAdapter
    var schoolDataList: MutableList<SchoolData> = mutableListOf()
    var filterDataList: MutableList<SchoolData> = mutableListOf()
    var schoolType:String=StringDecoder.huren("")
    var schoolProvince:String=StringDecoder.huren("")
    init {
        addView(binding.root)
    }

    fun applyFilters(searchKeyword: String? = null, schoolType: String, schoolProvince: String) {
        // each school type maps to a fixed slice of the loaded list
        when (schoolType) {
            StringDecoder.huren("") -> filterDataList = schoolDataList.subList(100, 200); StringDecoder.huren("") -> filterDataList =
                schoolDataList.subList(200, 300); StringDecoder.huren("") -> filterDataList = schoolDataList.subList(300, 400); StringDecoder.huren("") -> filterDataList = schoolDataList.subList(0, 100)
        }
        val filteredList: List<SchoolData> = if (searchKeyword.isNullOrBlank()) {
            if (schoolProvince == StringDecoder.huren("")) {
                adapter.setNewInstance(filterDataList)
                filterDataList
            } else {
                filterDataList.filter { item ->
                    schoolProvince.all { char ->
                        item.province.contains(char)
                    }
                }
            }
        } else {
            if (schoolProvince == StringDecoder.huren("")) {
                adapter.setNewInstance(filterDataList)
                filterDataList.filter {
                    it.name.contains(searchKeyword, ignoreCase = true) || searchKeyword.contains(it.name, ignoreCase = true)
                }
            } else {
                filterDataList.filter { item ->
                    schoolProvince.all { char ->
                        item.province.contains(char)
                    } &&
                  (item.name.contains(searchKeyword, ignoreCase = true) || searchKeyword.contains(item.name, ignoreCase = true))

                }
            }

        }
        adapter.setNewInstance( filteredList.toMutableList())
    }


    private fun initAdapter(){
        binding.schoolRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context,androidx.recyclerview.widget.RecyclerView.VERTICAL,false)
        binding.schoolRv.adapter = adapter
    }
    private fun initView() {
        val adapterType = ArrayAdapter.createFromResource(
            context,
            R.array.university_type_string,
            R.layout.component_cus_spinner_text_item
        ).apply {
            setDropDownViewResource(R.layout.component_cus_spinner_down)
        }
        binding.tvType.adapter = adapterType
        val adapterProvince = ArrayAdapter.createFromResource(
            context,
            R.array.province_string,
            R.layout.component_cus_spinner_text_item
        ).apply {
            setDropDownViewResource(R.layout.component_cus_spinner_down)
        }
        binding.tvProvince.adapter = adapterProvince
        binding.tvSearch.setOnClickListener {
            binding.edSearch.clearFocus()
            val imm =
                context.getSystemService(StringDecoder.huren("")) as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(binding.edSearch.windowToken, 0)
            applyFilters(binding.edSearch.text.toString(), schoolType, schoolProvince)
        }
        binding.typeSelectContainer.setOnClickListener {
            binding.tvType.performClick()
        }
        binding.provinceSelectContainer.setOnClickListener {
            binding.tvProvince.performClick()
        }

        viewmodel.schoolQueryLiveData.observe(this) {
            schoolDataList = it
            adapter.setList(it.subList(0, 100))
            binding.tvType.dropDownVerticalOffset = 48
            binding.tvType.dropDownHorizontalOffset = -20
            binding.tvProvince.dropDownHorizontalOffset = -20
            binding.tvProvince.dropDownVerticalOffset = 48
            binding.tvType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    schoolType = parent?.getItemAtPosition(position).toString()
                    applyFilters(
                        binding.edSearch.text.toString(),
                        schoolType,
                        schoolProvince
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
            binding.tvProvince.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    schoolProvince = parent?.getItemAtPosition(position).toString()
                    applyFilters(binding.edSearch.text.toString(), schoolType, schoolProvince)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

        }
        viewData?.let {
            viewmodel.requestSplitData(it.dataCode,1, 1000, SchoolData::class.java, viewmodel.schoolQueryLiveData)
            binding.tvSearch.setBackgroundColor(Color.parseColor(it.themeColor))
            adapter = CollegeQueryAdapter(it)
            initAdapter()
        }
    }

    override fun onCreate() {
        initView()
    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, CollegeQueryViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
