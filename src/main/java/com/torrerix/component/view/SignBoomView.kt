package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.SignBoomSecondActivity
import com.torrerix.component.adapter.SignBoomAdapter
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.data.SmallData
import com.torrerix.component.databinding.SignBoomViewLayoutBinding
import com.torrerix.component.util.FileReadUtils

import com.chad.library.adapter.base.listener.OnItemClickListener
import unnamed.StringDecoder

class SignBoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding = SignBoomViewLayoutBinding.inflate(LayoutInflater.from(context))
    private var data: ChouQianBaseData? = null
    val url = StringDecoder.huren("")
    val bgUrl = StringDecoder.huren("")
    var item : Int = 0

    override fun onCreate() {
        initView()
        initAdapter()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    val list = listOf(
        R.id.roundTextView1,
        R.id.roundTextView2,
        R.id.roundTextView3,
        R.id.roundTextView4,
        R.id.roundTextView5
    )

    var dataList : MutableList<SmallData> = mutableListOf<SmallData>()
    var isSelected = R.id.roundTextView1

    init {
        addView(binding.root)

    }

    override fun setViewJson(viewJson: String) {
    }

    var selectedList : Int = R.id.roundTextView1

    override fun setDataJson(dataJson: String) {
        this.data = Gson().fromJson(dataJson, ChouQianBaseData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setBackground(background: Drawable?) {
        binding.root.setBackground(background)
    }

    override fun setBackgroundColor(color: Int) {
        binding.root.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resid: Int) {
        binding.root.setBackgroundResource(resid)
    }

    val adapter = SignBoomAdapter()

    fun initAdapter() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(10,16))
        binding.recyclerView.adapter = adapter
        adapter.setList(dataList)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val intent = Intent(context, SignBoomSecondActivity::class.java)
                intent.putExtra(StringDecoder.huren(""), data?.bgImgUrl)
                intent.putExtra(StringDecoder.huren(""), data?.themeColor)
                intent.putExtra(StringDecoder.huren(""), position)
                val json = Gson().toJson(dataList)
                intent.putExtra(StringDecoder.huren(""), json)
                context.startActivity(intent)
            }
        })
    }

    fun initView() {
        val binding = this.binding

        for (index in list) {
            binding.root?.findViewById<RoundTextView>(index)?.setOnClickListener { view ->
                val current = index
                isSelected = current
                when (isSelected) {
                    list[0] -> {
                        dataList.clear()
                        val s = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
                        val cards = Gson().fromJson<List<SmallData>>(
                            s, object : TypeToken<List<SmallData>>() {}.type
                        )
                        dataList.addAll(cards)
                        adapter.setList(dataList)
                        adapter.notifyDataSetChanged()
                    }
                    list[1] -> {
                        dataList.clear()
                        val s = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
                        val cards = Gson().fromJson<List<SmallData>>(
                            s, object : TypeToken<List<SmallData>>() {}.type
                        )
                        dataList.addAll(cards)
                        adapter.setList(dataList)
                        adapter.notifyDataSetChanged()
                    }
                    list[2] -> {
                        dataList.clear()
                        val s = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
                        val cards = Gson().fromJson<List<SmallData>>(
                            s, object : TypeToken<List<SmallData>>() {}.type
                        )
                        dataList.addAll(cards)
                        adapter.setList(dataList)
                        adapter.notifyDataSetChanged()
                    }
                    list[3] -> {
                        dataList.clear()
                        val s = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
                        val cards = Gson().fromJson<List<SmallData>>(
                            s, object : TypeToken<List<SmallData>>() {}.type
                        )
                        dataList.addAll(cards)
                        adapter.setList(dataList)
                        adapter.notifyDataSetChanged()
                    }
                    list[4] -> {
                        dataList.clear()
                        val s = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
                        val cards = Gson().fromJson<List<SmallData>>(
                            s, object : TypeToken<List<SmallData>>() {}.type
                        )
                        dataList.addAll(cards)
                        adapter.setList(dataList)
                        adapter.notifyDataSetChanged()
                    }
                }

                // 动态更新所有 RoundTextView 背景色
                val color = data?.themeColor ?: StringDecoder.huren("")
                for (id in list) {
                    binding.root?.findViewById<RoundTextView>(id)?.apply {
                        binding.linearLayout15.setBackgroundColor(Color.parseColor(color))
                        if (id == this@SignBoomView.isSelected) {
                            setBackgroundColor(Color.WHITE) // 选中样式
                            setTextColor(Color.parseColor(color))
                        } else {
                            setBackgroundColor(Color.parseColor(color)) // 未选中样式
                            setTextColor(Color.BLACK)
                        }
                    }
                }
            }
        }
        binding.roundTextView1.performClick()

    }
}
