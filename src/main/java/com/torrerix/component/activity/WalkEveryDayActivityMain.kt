/*
 * Shows a month calendar of daily walking records in a seven-column grid, with five month buttons
 * to switch months and a panel of stats for a tapped day. onViewInflate reads the intent data and
 * then runs the init steps in order: day list and month labels, the chooseMonth observer, the
 * buttons, the adapter, and finally a click on the last month button. A month click writes the
 * shared WalkEveryDayObj.chooseMonth and chooseYear values. The observer then rebuilds numberList,
 * padding its start with blank days and blanking days past the month's end. Tapping a day cell
 * passes its record to initSport.
 */
package com.torrerix.component.activity

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.adapter.WalkEveryDayAdapter
import com.torrerix.component.data.EveryDayTraget
import com.torrerix.component.data.WalkCalendarDay
import com.torrerix.component.data.WalkEveryDayDataManager
import com.torrerix.component.data.WalkViewData
import com.torrerix.component.databinding.WalkEverydayBinding
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.Ding.WalkEveryDayObj
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.GraphView
import com.torrerix.component.view.RoundTextView
import com.torrerix.component.view.SpaceItemDecoration
import java.time.LocalDate
import kotlin.random.Random
import unnamed.StringDecoder

class WalkEveryDayActivityMain : BaseActivity<WalkEverydayBinding>(){
     /**
      * Grid cells in display order, where item 0 marks a blank cell and 1 to 31 a day number; it
      * is changed in place and handed to the adapter again after each rebuild.
      */
     val numberList = mutableListOf<WalkCalendarDay>()//第一层RecyclerView的数据
    var adapter:WalkEveryDayAdapter? = null
    private var monthList:MutableList<Int>?=null//存储前5个月的数字
    private var selectedView: RoundTextView? = null//当前选中的月份
    /**
     * Current month and year, set in initDataList and used to decide whether a chosen month
     * belongs to the previous year.
     */
    var thisMonth=0
    var thisYear=0
    var color:String=""
    fun initRecycler(){
        // The adapter reports a tapped day's record; a null record is ignored, so the stat panel
        // keeps its previous values.
        adapter = WalkEveryDayAdapter {traget->
            if (traget!=null){
                initSport(traget)
            }
        }
        // Seven columns make each row one week, so the leading blanks from addToListBasedOnInput
        // shift day 1 under its weekday.
        binding.recyclerView.layoutManager = GridLayoutManager(this,7)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(16, 16))
        binding.recyclerView.adapter = adapter
        adapter?.setList(numberList)
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun initDataList(){

        for (i in 1..31) {
            numberList.add(WalkCalendarDay(i))
        }

        // Appends every stored record to the list held in the shared WalkEveryDayObj object, which
        // outlives this screen.
        WalkEveryDayObj.dataListAll.addAll(WalkEveryDayDataManager.getAllData())
        val dateInfo = DateUtils.getDateTimeAndMonth()
       val today = LocalDate.now()
         thisMonth= today.monthValue
        thisYear=today.year
        //列表第一个天对齐
        addToListBasedOnInput(dateInfo.dayOfWeek,numberList)
        Log.d(StringDecoder.huren(""),StringDecoder.huren("") + numberList + StringDecoder.huren(""))
        monthList=dateInfo.previousMonths.toMutableList()
        Log.d(StringDecoder.huren(""),StringDecoder.huren("") + monthList)
    }
    @SuppressLint("")
    @RequiresApi(Build.VERSION_CODES.O)
    fun initTheme(){
        // The five labels read indexes 0 to 4, so monthList needs at least five entries, and index
        // 0 goes to roundTextView1.
        if (monthList!=null && monthList!!.isNotEmpty()){
            binding.roundTextView1.text="${monthList?.get(0)}月"
            binding.roundTextView2.text="${monthList?.get(1)}月"
            binding.roundTextView3.text="${monthList?.get(2)}月"
            binding.roundTextView4.text="${monthList?.get(3)}月"
            binding.roundTextView5.text="${monthList?.get(4)}月"
        }
        // Runs on each chooseMonth change, including the posted repeat from a button click, and
        // rebuilds the grid for the chosen year and month.
        WalkEveryDayObj.chooseMonth.observe(this, Observer {

            // Year and month text are joined without a separator, and this displayed text is also
            // the input to getFirstDayOfWeek.
            binding.themeYear.text="${WalkEveryDayObj.chooseYear.value}"+"${WalkEveryDayObj.chooseMonth.value}"
            val dataInfo = DateUtils.getFirstDayOfWeek(binding.themeYear.text.toString())
            numberList.clear()
            for (i in 1..31) {
                numberList.add(WalkCalendarDay(i))
            }
            numberList.removeAll { it.item==0 }
            addToListBasedOnInput(dataInfo,numberList)

            // Days past the month's length become blank cells: for a 28-day month, items 29, 30
            // and 31 are set to 0 but their cells stay in the grid.
            val number=extractNumber(WalkEveryDayObj.chooseMonth.value!!)
            val monthDay=DateUtils.getDaysInCurrentMonth(number)
            numberList.forEach {
                if (it.item > monthDay) {
                    it.item = 0
                }
            }
            adapter?.setList(numberList)
            adapter?.notifyDataSetChanged()
            Unit
        })

    }

    /**
     * Inserts input blank cells at the front, one at a time at index 0; input 3 puts day 1 in the
     * fourth column. Values outside 1 to 6, such as 0 or 7, add nothing, so day 1 stays in the
     * first column.
     */
    fun addToListBasedOnInput(input: Int, list: MutableList<WalkCalendarDay>) {
        if (input in 1..6) {
            // 在列表前面补空白天数
            for (i in 0 until input) {
                list.add(0, WalkCalendarDay(0))
            }
            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + list)
        }
    }

    /**
     * Returns the first match of the pattern in input as an Int, or 0 when nothing matches; it is
     * used on the month labels.
     */
    fun extractNumber(input: String): Int {
        val regex = Regex(StringDecoder.huren(""))
        return regex.find(input)?.value?.toInt() ?: 0
    }

    fun initSport(data: EveryDayTraget) {

        // playTime is divided by 60 for display, and calorie is 28 per 100 of targetMiles, so 500
        // gives 140.0.
        val time=data.playTime/60
        val distance=data.targetMiles
        val calorie=(28 * distance).toFloat()/100
        val layers=(data.targetMiles/100)
        binding.tvTimeValue.text = time.toString()
        binding.tvCalorieValue.text = calorie.toString()
        binding.tvDistanceValue.text = distance.toString()
        binding.tvLayersValue.text = layers.toString()
    }
    fun initButton(){
        // 设置默认选中的 RoundTextView
        setSelectedState(binding.roundTextView5)
        selectView(binding.roundTextView5)

        binding.roundTextView1.setOnClickListener{
            selectView(binding.roundTextView1)
            WalkEveryDayObj.chooseMonth.value="${binding.roundTextView1.text.toString()}"
            // setValue notifies the observer at once, while the posted copy reaches it later on
            // the main thread, after chooseYear below has been assigned.
            WalkEveryDayObj.chooseMonth.postValue(WalkEveryDayObj.chooseMonth.value)

           val month=extractNumber(WalkEveryDayObj.chooseMonth.value!!)
           // A label month later than the current month is taken as last year: in month 2,
           // clicking the label for month 12 sets chooseYear to thisYear - 1.
           if (month>thisMonth){
               WalkEveryDayObj.chooseYear.value=thisYear-1
           }else{
               WalkEveryDayObj.chooseYear.value=thisYear
           }

        }
        binding.roundTextView2.setOnClickListener{
            selectView(binding.roundTextView2)
            WalkEveryDayObj.chooseMonth.value="${binding.roundTextView2.text.toString()}"
            WalkEveryDayObj.chooseMonth.postValue(WalkEveryDayObj.chooseMonth.value)
            val month=extractNumber(WalkEveryDayObj.chooseMonth.value!!)
            if (month>thisMonth){
                WalkEveryDayObj.chooseYear.value=thisYear-1
            }else{
                WalkEveryDayObj.chooseYear.value=thisYear
            }
        }
        binding.roundTextView3.setOnClickListener{
            selectView(binding.roundTextView3)
            WalkEveryDayObj.chooseMonth.value="${binding.roundTextView3.text.toString()}"
            WalkEveryDayObj.chooseMonth.postValue(WalkEveryDayObj.chooseMonth.value)
            val month=extractNumber(WalkEveryDayObj.chooseMonth.value!!)
            if (month>thisMonth){
                WalkEveryDayObj.chooseYear.value=thisYear-1
            }else{
                WalkEveryDayObj.chooseYear.value=thisYear
            }
        }
        binding.roundTextView4.setOnClickListener{
            selectView(binding.roundTextView4)
            WalkEveryDayObj.chooseMonth.value="${binding.roundTextView4.text.toString()}"
            WalkEveryDayObj.chooseMonth.postValue(WalkEveryDayObj.chooseMonth.value)
            val month=extractNumber(WalkEveryDayObj.chooseMonth.value!!)
            if (month>thisMonth){
                WalkEveryDayObj.chooseYear.value=thisYear-1
            }else{
                WalkEveryDayObj.chooseYear.value=thisYear
            }

        }
        binding.roundTextView5.setOnClickListener{
            selectView(binding.roundTextView5)
            WalkEveryDayObj.chooseMonth.value="${binding.roundTextView5.text.toString()}"
            WalkEveryDayObj.chooseMonth.postValue(WalkEveryDayObj.chooseMonth.value)
            val month=extractNumber(WalkEveryDayObj.chooseMonth.value!!)
            if (month>thisMonth){
                WalkEveryDayObj.chooseYear.value=thisYear-1
            }else{
                WalkEveryDayObj.chooseYear.value=thisYear
            }

        }
    }
    /**
     * Clicking the already selected button changes nothing; otherwise the previously selected
     * button gets the default colours back.
     */
    private fun selectView(view: RoundTextView) {
        if (selectedView != view) {
            // 恢复之前选中的文本框状态
            selectedView?.let { resetState(it) }
            // 设置当前选中的文本框样式
            setSelectedState(view)
            // 更新当前选中的文本框
            selectedView = view
        }
    }
    fun setView() {

    }

    override fun createViewBinding(): WalkEverydayBinding=WalkEverydayBinding.inflate(LayoutInflater.from(this))
    /**
     * Builds numDots dots, each 100 wide, separated by random gaps of 20 to 49 and given values
     * from 20 to 498; a gap of 30 puts the second dot at 130 to 230.
     */
    fun generateRandomDots(numDots: Int): ArrayList<GraphView.Dots> {
        val dotsList = arrayListOf<GraphView.Dots>()
        var start = 0f

        for (i in 0 until numDots) {
            val end = start + 100f
            dotsList.add(GraphView.Dots(start, end, Random.nextInt(20, 499)))
            start = end + Random.nextInt(20, 50)
        }

        return dotsList
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewInflate() {
        // The intent extra may be absent, and then both the background URL and the colour fall
        // back to a fixed string.
        val data = (intent.getSerializableExtra(StringDecoder.huren("")) as WalkViewData?)
        val bgUrl = data?.secondBackground ?: StringDecoder.huren("")
        color = data?.mainColor ?: StringDecoder.huren("")
        GlideUtils.load(this, binding.bg, bgUrl)//加载背景
        // Order matters here. initDataList fills monthList before initTheme labels the buttons,
        // and the click listeners and adapter must exist before performClick loads the last month
        // into the grid.
        initDataList()
        initTheme()
        initView()
        setView()
        initRecycler()
        binding.roundTextView5.performClick()

    }

    fun initView(){

        initButton()
        binding.image.setOnClickListener {
            onBackPressed()
        }

    }

}
/**
 * Default colours for an unselected month button, applied by selectView to the previously selected
 * one.
 */
private fun resetState(view: RoundTextView) {
    // 恢复默认样式
    view.setBackgroundColor(android.graphics.Color.parseColor(StringDecoder.huren("")))
    view.setTextColor(android.graphics.Color.parseColor(StringDecoder.huren("")))
}

/**
 * Selected month button style, with a fixed background colour and white text.
 */
private fun setSelectedState(view: RoundTextView) {
    // 设置为选中样式
    view.setBackgroundColor(android.graphics.Color.parseColor(StringDecoder.huren("")))
    view.setTextColor(android.graphics.Color.WHITE)
}
