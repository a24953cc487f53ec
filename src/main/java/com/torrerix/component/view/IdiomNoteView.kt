/*
 * The notes live as one JSON list in KVUtil. refresh rereads that list and replaces the adapter's
 * items whenever it runs. It runs once in onCreate and again whenever a matching EventBus event
 * arrives, so edits made in IdiomNoteAddActivity appear on return. The view registers with
 * EventBus in onCreate and unregisters in onDestroy, which JsonBaseView calls on the host's
 * ON_DESTROY. setDataJson must run before attach, because onCreate reads the theme colour once.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.IdiomNoteAddActivity
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomNoteViewData
import com.torrerix.component.databinding.IdiomNoteViewBinding
import com.branevan.game.utils.util.KVUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecoder

/** The saved idiom notes; a note opens in IdiomNoteAddActivity to be edited or deleted, the button adds one. */
class IdiomNoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = IdiomNoteViewBinding.inflate(LayoutInflater.from(context))
    private var viewData: IdiomNoteViewData? = null
    /**
     * Each row shows only the idiom text, reusing the learn-list item layout.
     */
    private val adapter = object : BaseQuickAdapter<IdiomAccData, BaseViewHolder>(R.layout.idiom_item_learn) {
        override fun convert(holder: BaseViewHolder, item: IdiomAccData) {
            holder.setText(R.id.idiom, item.idiom)
        }
    }

    init {
        addView(binding.root)
    }

    /**
     * The same launcher serves both cases: isAdd true with an empty title for a new note, and
     * false with the note's idiom for an existing one. viewData always goes along as well.
     */
    private fun openNote(isAdd: Boolean, title: String) {
        context.startActivity(Intent(context, IdiomNoteAddActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), viewData)
            putExtra(StringDecoder.decode(""), isAdd)
            putExtra(StringDecoder.decode(""), title)
        })
    }

    /**
     * Missing or empty JSON gives an empty list. Every call replaces all rows, so there is no
     * per-item update.
     */
    private fun refresh() {
        val json = KVUtil.getInstance(context).getString(StringDecoder.decode(""), "")
        adapter.setList(if (json.isNullOrEmpty()) listOf()
        else Gson().fromJson<List<IdiomAccData>>(json, object : TypeToken<List<IdiomAccData>>() {}.type))
    }

    override fun onCreate() {
        // JsonBaseView calls onCreate only once per instance, so this never registers twice, which
        // EventBus rejects.
        EventBus.getDefault().register(this)
        // Skipped when setDataJson never ran, so the button keeps its layout colour.
        viewData?.let { binding.add.setBackgroundColor(Color.parseColor(it.themeColor)) }
        binding.noteRv.layoutManager = LinearLayoutManager(context)
        binding.noteRv.adapter = adapter
        // The note is identified to the editor by its idiom text alone.
        adapter.setOnItemClickListener { _, _, position -> openNote(false, adapter.getItem(position).idiom) }
        binding.add.setOnClickListener { openNote(true, "") }
        refresh()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        if (event?.event == StringDecoder.decode("")) refresh()
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, IdiomNoteViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
