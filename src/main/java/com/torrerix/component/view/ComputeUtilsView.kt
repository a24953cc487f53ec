package com.torrerix.component.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.ComputeRelationAdapter
import com.torrerix.component.data.RelationData
import com.torrerix.component.databinding.ComponentViewComputeUtilsBinding

/** The relation calculator: a key for each relation of its data list; the keys pressed make the chain shown above. */
class ComputeUtilsView(context: Context) : JsonBaseView(context) {
    val binding = ComponentViewComputeUtilsBinding.inflate(LayoutInflater.from(context))
    private val adapter = ComputeRelationAdapter()
    private val chain = StringBuilder()

    override fun onCreate() {
        addView(binding.root)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            chain.append(adapter.getItem(position).textTv)
            binding.tvList.text = chain
        }
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun setViewJson(viewJson: String) {}
    override fun setDataJson(dataJson: String) {}

    override fun setDataListJson(dataListJson: String) {
        adapter.setList(Gson().fromJson<List<RelationData>>(dataListJson, object : TypeToken<List<RelationData>>() {}.type))
    }
}
