/*
 * Shows the ReadBookManager book list in a three-column grid with an edit toggle. In edit mode
 * each tap flips a book's state, rebinds that cell, saves the entire list and raises
 * ReadBookView.booksChanged.
 */
package com.torrerix.component.activity

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.adapter.ReadBookEditQuickAdapter
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.data.ReadBookManager
import com.torrerix.component.databinding.BoCaiEditActivityBinding
import com.torrerix.component.view.ReadBookView
import unnamed.StringDecoder

/** The reading list's shelf: Edit shows each book's mark, and a tap on a book then flips it and saves the list. */
class BoCaiEditActivity : BaseActivity<BoCaiEditActivityBinding>() {
    private val adapter = ReadBookEditQuickAdapter(false)

    override fun createViewBinding() = BoCaiEditActivityBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val data = intent.getSerializableExtra(StringDecoder.huren("")) as BoCaiData?
        data?.themeColor?.takeIf { it.isNotBlank() }?.let { binding.edit.setTextColor(Color.parseColor(it)) }
        // The manager needs its context before requestData reads the stored list.
        ReadBookManager.setApplicationContext(this)
        binding.recycler.layoutManager = GridLayoutManager(this, 3)
        binding.recycler.adapter = adapter
        adapter.setList(ReadBookManager.requestData())
        binding.edit.setOnClickListener {
            adapter.editing = !adapter.editing
            // Rebinds every cell so they all pick up the new editing flag.
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.editing) return@setOnItemClickListener
            val item = adapter.getItem(position)
            item.state = !item.state
            adapter.notifyItemChanged(position)
            // The whole adapter list is saved on every flip, not just the changed book.
            ReadBookManager.saveDataList(adapter.data)
            ReadBookView.booksChanged = true
        }
        binding.back.setOnClickListener { finish() }
    }
}
