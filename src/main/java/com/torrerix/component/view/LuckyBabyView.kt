/*
 * The kept entries are one JSON list in KVUtil, and albums() rereads it on every call. The form
 * edits the entry at editPosition, where -1 means a new one. Save and delete go to
 * LuckyBbViewModel, whose three result strings all reach keep. keep stores the returned JSON,
 * reloads the list and hides the form. setDataJson only hands the style data to the view model; it
 * is applied later, when luckyBbViewData emits to the observer added in onCreate.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.game.utils.util.KVUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.LuckyBBAddData
import com.torrerix.component.data.LuckyBBAlbumData
import com.torrerix.component.data.LuckyBabyViewData
import com.torrerix.component.databinding.LuckyBabyViewBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.LuckyBbViewModel
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * The baby album: the kept entries (title, date, remark, images). The button or an entry opens the form, whose last
 * image cell picks an image; save adds or edits the entry and delete removes it, through LuckyBbViewModel.
 */
class LuckyBabyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = LuckyBabyViewBinding.inflate(LayoutInflater.from(context))
    private val viewModel = LuckyBbViewModel()
    /**
     * -1 opens the form for a new entry. Any other value indexes albums() as it was when the form
     * opened.
     */
    private var editPosition = -1
    /**
     * Registered in onCreate and released in onDestroy.
     */
    private var pickImage: ActivityResultLauncher<String>? = null

    private val albumAdapter = object : BaseQuickAdapter<LuckyBBAlbumData, BaseViewHolder>(R.layout.lucky_item_album) {
        override fun convert(holder: BaseViewHolder, item: LuckyBBAlbumData) {
            holder.setText(R.id.albumTitle, item.title).setText(R.id.albumDate, item.date)
                .setText(R.id.albumRemark, item.remark)
            // Only the first image is shown as the entry's cover.
            Glide.with(context).load(item.imgList.firstOrNull()).into(holder.getView<ImageView>(R.id.albumImg))
        }
    }

    private val imageAdapter = object : BaseQuickAdapter<LuckyBBAddData, BaseViewHolder>(R.layout.lucky_item_image) {
        override fun convert(holder: BaseViewHolder, item: LuckyBBAddData) {
            // The trailing placeholder cell, which has a null uri, shows the plus; real images
            // hide it.
            holder.setGone(R.id.plus, item.uri != null)
            Glide.with(context).load(item.uri).into(holder.getView<ImageView>(R.id.img))
        }
    }

    init {
        addView(binding.root)
    }

    /**
     * Reread from the store on each call, so the list always matches what keep last wrote. Empty
     * or missing JSON gives an empty list.
     */
    private fun albums(): MutableList<LuckyBBAlbumData> {
        val json = KVUtil.getInstance(context).getString(StringDecoder.decode(""), "")
        return if (json.isNullOrEmpty()) mutableListOf()
        else Gson().fromJson(json, object : TypeToken<MutableList<LuckyBBAlbumData>>() {}.type)
    }

    /**
     * Shared by save, edit and delete: whichever JSON the view model returns becomes the store's
     * content, and the form closes.
     */
    private fun keep(albumString: String) {
        KVUtil.getInstance(context).putString(StringDecoder.decode(""), albumString)
        albumAdapter.setList(albums())
        binding.form.visibility = GONE
    }

    private fun openForm(position: Int) {
        editPosition = position
        // getOrNull gives null for -1, so the form starts blank and the delete button is hidden.
        val album = albums().getOrNull(position)
        binding.etTitle.setText(album?.title)
        binding.etDate.setText(album?.date)
        binding.etRemark.setText(album?.remark)
        // Existing images come first and one empty cell always comes last. An entry with two
        // images gives [img1, img2, placeholder].
        imageAdapter.setList(album?.imgList.orEmpty().map { LuckyBBAddData(it) } + LuckyBBAddData())
        binding.delete.visibility = if (album == null) GONE else VISIBLE
        binding.form.visibility = VISIBLE
    }

    override fun onCreate() {
        binding.albumRv.layoutManager = LinearLayoutManager(context)
        binding.albumRv.adapter = albumAdapter
        binding.imgRv.layoutManager = GridLayoutManager(context, 3)
        binding.imgRv.adapter = imageAdapter
        albumAdapter.setList(albums())
        albumAdapter.setOnItemClickListener { _, _, position -> openForm(position) }
        binding.add.setOnClickListener { openForm(-1) }

        // The keyed register with no LifecycleOwner can be called at any point but must be
        // unregistered by hand, which onDestroy does. hashCode keeps the key apart from other
        // instances. Each picked image goes in at size − 1, just before the placeholder, so [a,
        // placeholder] becomes [a, new, placeholder]. A cancelled pick returns a null uri, and
        // nothing is added.
        pickImage = requireActivity().activityResultRegistry
            .register("lucky_baby_${hashCode()}", ActivityResultContracts.GetContent()) { uri ->
                uri?.let { imageAdapter.addData(imageAdapter.data.size - 1, LuckyBBAddData(it.toString())) }
            }
        // Only the placeholder opens the picker; tapping an existing image does nothing.
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (imageAdapter.getItem(position).uri == null) pickImage?.launch("image/*")
        }

        binding.save.setOnClickListener {
            val title = binding.etTitle.text.toString()
            val date = binding.etDate.text.toString()
            val remark = binding.etRemark.text.toString()
            // imageAdapter.data still ends with the empty placeholder cell when it is handed to
            // the view model.
            if (editPosition < 0) viewModel.saveAlbumData(title, date, remark, imageAdapter.data, albums())
            else viewModel.editAlbumData(context, title, date, remark, editPosition, imageAdapter.data)
        }
        // Delete is visible only for an existing entry, so editPosition here is a real index.
        binding.delete.setOnClickListener { viewModel.deleteAlbumData(context, editPosition) }

        // Observed with the view as owner, so results are delivered only while the host is at
        // least started.
        viewModel.saveAlbumString.observe(this) { keep(it) }
        viewModel.editAlbumString.observe(this) { keep(it) }
        viewModel.deleteAlbumString.observe(this) { keep(it) }
        viewModel.luckyBbViewData.observe(this) { data ->
            data.bgImgUrl?.let { GlideUtils.setBackgroundImg(it, binding.root) }
            data.themeColor?.let { binding.add.setBackgroundColor(Color.parseColor(it)) }
        }
    }

    override fun onDestroy() {
        pickImage?.unregister()
    }

    override fun setDataJson(dataJson: String) {
        viewModel.setViewData(Gson().fromJson(dataJson, LuckyBabyViewData::class.java))
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
