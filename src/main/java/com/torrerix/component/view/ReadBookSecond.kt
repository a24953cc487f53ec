/*
 * Lists the books ReadBookManager returns whose state is true, and shows the empty hint when there
 * are none. The list is rebuilt in onCreate and again on every onResume, so a change made on the
 * opened page shows on return. A tapped item starts BoCaiReadActivity with two extras: the book at
 * that position and the parsed widget data.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.activity.BoCaiReadActivity
import com.torrerix.component.adapter.ReadBookQuickAdapter
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.databinding.BoCaiReadBookSecondBinding
import unnamed.StringDecoder

/** The books of the reading list that are marked read; a book opens its page (BoCaiReadActivity), as in ReadBookView. */
class ReadBookSecond @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    val binding = BoCaiReadBookSecondBinding.inflate(LayoutInflater.from(context))
    val adapter = ReadBookQuickAdapter()
    private var data: BoCaiData? = null

    init {
        addView(binding.root)
        // ReadBookManager receives the context here, before onCreate or onResume asks it for data.
        ReadBookManager.setApplicationContext(context)
    }

    private fun showBooks() {
        val books = ReadBookManager.requestData().filter { it.state }
        adapter.setList(books)
        binding.readEmpty.visibility = if (books.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(VerticalSpacingItemDecoration(12, false))
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, BoCaiReadActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), adapter.getItem(position))
            // data is null unless setDataJson received non-blank JSON beforehand.
            intent.putExtra(StringDecoder.huren(""), data)
            context.startActivity(intent)
        }
        showBooks()
    }

    override fun onResume() {
        showBooks()
    }

    override fun onPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Blank JSON leaves the earlier data in place.
        if (dataJson.isNotBlank()) data = Gson().fromJson(dataJson, BoCaiData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
