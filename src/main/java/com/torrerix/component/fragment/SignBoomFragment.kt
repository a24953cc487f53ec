package com.torrerix.component.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.SignBoomLastActivity
import com.torrerix.component.activity.SignBoomSecondActivity
import com.torrerix.component.adapter.SignBoomAdapter
import com.torrerix.component.data.SmallData
import com.torrerix.component.databinding.SignBoomMainLayoutBinding
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.RoundTextView
import com.torrerix.component.view.SpaceItemDecoration

import unnamed.StringDecoder

class SignBoomFragment : BaseFragment<SignBoomMainLayoutBinding>() {
    val url = StringDecoder.huren("")
        val list = listOf(
            R.id.roundTextView1,
            R.id.roundTextView2,
            R.id.roundTextView3,
            R.id.roundTextView4,
            R.id.roundTextView5
        )
        var dataList: MutableList<SmallData> = ArrayList()
        var isSelected = R.id.roundTextView1
        var selectedList = R.id.roundTextView1
        val adapter = SignBoomAdapter()
        fun initAdapter() {
            val layoutManager =
                GridLayoutManager(requireContext(), 3)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(10, 16))
            binding.recyclerView.adapter = adapter
            adapter.setList(dataList)
            adapter.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(requireContext(), SignBoomSecondActivity::class.java)
                intent.putExtra(StringDecoder.huren(""),position)
                val baseList = Gson().toJson(dataList)
                intent.putExtra(StringDecoder.huren(""), baseList)
                startActivity(intent)
            }
        }


        override fun onViewInflate() {
            initView()
            initAdapter()
        }

        override fun createViewBinding(): SignBoomMainLayoutBinding =
            SignBoomMainLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        val bgUrl = StringDecoder.huren("")

        fun initView() {
            GlideUtils.load(requireContext(), binding.cons, url)
            GlideUtils.load(requireContext(), binding.bg, bgUrl)
            for (item in list) {
                this.view?.findViewById<RoundTextView>(item)?.setOnClickListener {
                    isSelected = item
                    when (isSelected) {
                        list[0] -> {
                            dataList.clear()
                            val mJsonStr: String = FileReadUtils.readJsonFromAssets(
                                requireContext(),
                                StringDecoder.huren("")
                            )
                            val type = object : TypeToken<List<SmallData>>() {}.type
                            val cards = Gson().fromJson<List<SmallData>>(mJsonStr, type)
                            dataList.addAll(cards)
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[1] -> {
                            dataList.clear()
                            val mJsonStr: String = FileReadUtils.readJsonFromAssets(
                                requireContext(),
                                StringDecoder.huren("")
                            )
                            val type = object : TypeToken<List<SmallData>>() {}.type
                            val cards = Gson().fromJson<List<SmallData>>(mJsonStr, type)
                            dataList.addAll(cards)
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[2] -> {
                            dataList.clear()
                            val mJsonStr: String = FileReadUtils.readJsonFromAssets(
                                requireContext(),
                                StringDecoder.huren("")
                            )
                            val type = object : TypeToken<List<SmallData>>() {}.type
                            val cards = Gson().fromJson<List<SmallData>>(mJsonStr, type)
                            dataList.addAll(cards)
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[3] -> {
                            dataList.clear()
                            val mJsonStr: String = FileReadUtils.readJsonFromAssets(
                                requireContext(),
                                StringDecoder.huren("")
                            )
                            val type = object : TypeToken<List<SmallData>>() {}.type
                            val cards = Gson().fromJson<List<SmallData>>(mJsonStr, type)
                            dataList.addAll(cards)
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[4] -> {
                            dataList.clear()
                            val mJsonStr: String = FileReadUtils.readJsonFromAssets(
                                requireContext(),
                                StringDecoder.huren("")
                            )
                            val type = object : TypeToken<List<SmallData>>() {}.type
                            val cards = Gson().fromJson<MutableList<SmallData>>(mJsonStr, type)
                            dataList.addAll(cards)
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    for (data in list) {
                        this.view?.findViewById<RoundTextView>(data)?.let {
                            if (data == isSelected) {
                                it.setBackgroundColor(Color.WHITE)
                                it.setTextColor(Color.parseColor(StringDecoder.huren("")))
                            } else {
                                it.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                                it.setTextColor(
                                    Color.parseColor(
                                        StringDecoder.huren("")
                                    )
                                )
                            }
                        }
                    }
                }
            }
            binding.roundTextView1.performClick()
            binding.cons.setOnClickListener {
                val intent = Intent(requireContext(), SignBoomLastActivity::class.java)
                startActivity(intent)
            }
        }

    }
