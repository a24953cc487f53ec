/*
 * Shows a saved list of idiom entries, read as JSON from MMKV storage, with three tag toggles and
 * a keyword search that filter the list in memory. The host passes the config to setDataJson and
 * then calls onCreate, which registers for EventBus events and runs initView. initView sets up
 * storage, colors and listeners, and ends with initAdapter, which loads and shows the list.
 * Tapping a row opens IdiomAccAddActivity to edit it, and the add button opens it for a new entry.
 * The delete icon opens IdiomDeleteDialog, whose onDelete callback goes through IdiomAccViewModel
 * and its LiveData back to storage and updateList.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.IdiomAccAddActivity
import com.torrerix.component.adapter.IdiomAccAdapter
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomAccViewData
import com.torrerix.component.databinding.ComponentViewIdiomAccBinding
import com.torrerix.component.dialog.IdiomDeleteDialog
import com.torrerix.component.viewmodel.IdiomAccViewModel
import com.qmuiteam.qmui.kotlin.onClick
import com.branevan.game.utils.util.KVUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class IdiomAccView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs), IdiomDeleteDialog.DeleteCallback {

    /**
     * Parsed from setDataJson; it supplies the theme color and is passed on to the add activity
     * and the delete dialog. While it is null, theme setup and the delete dialog are skipped.
     */
    private var viewData: IdiomAccViewData? = null

    private val binding = ComponentViewIdiomAccBinding.inflate(LayoutInflater.from(context))
    /**
     * Full list as last read from storage. Filtering never changes it, so indexes taken from it
     * match stored positions.
     */
    private var beSavedIdiomData: MutableList<IdiomAccData> = mutableListOf()

    /**
     * One flag per tag toggle; each one tracks whether its tag is currently in selectUseType.
     */
    private var isLikeType = false

    private var isUseType = false

    private var isRawType = false


    private val viewModel: IdiomAccViewModel by lazy {
        IdiomAccViewModel()
    }
    private lateinit var idiomAccAdapter: IdiomAccAdapter

    private lateinit var kvUtil: MMKV

    init {
        addView(binding.root)
    }

    /**
     * Selected tags, combined with AND in applyFilters. The toggles add and remove them, and the
     * event handler clears them.
     */
    private var selectUseType: MutableList<String> = mutableListOf()

    /**
     * 应用筛选和搜索条件的通用方法
     */
    private fun applyFilters(searchKeyword: String? = null) {
        // With no tags and a blank search the full list is shown. Otherwise an item must contain
        // every selected tag and, if a keyword is given, contain it ignoring case. Example: tags
        // [a, b] keep an item whose useType contains both and drop one with only a. all() on an
        // empty tag list is true, so the search alone still filters.
        if (selectUseType.isEmpty() && searchKeyword.isNullOrBlank()) {
            idiomAccAdapter.setNewInstance(beSavedIdiomData)
        } else {
            val filteredData = beSavedIdiomData.filter { data ->
                val matchesUseType = selectUseType.all {data.useType.contains(it) }
                val matchesIdiom = if (searchKeyword == null) true else {
                    data.idiom.contains(searchKeyword, ignoreCase = true)
                }
                matchesUseType && matchesIdiom
            }
            // The filtered result is a new list, which leaves beSavedIdiomData untouched.
            idiomAccAdapter.setNewInstance(filteredData.toMutableList())
        }
    }

    private fun initAdapter() {
        // Reads stored JSON under a decoded key. The empty default means nothing is stored, so the
        // initial empty list is kept and the empty state is shown.
        val json = kvUtil.getString(StringDecoder.decode(""), "")
        if (json != "") {
            val type = object : TypeToken<List<IdiomAccData>>() {
            }.type
            beSavedIdiomData = Gson().fromJson(json, type)
        }
        // The empty image and text take the place of the RecyclerView when there are no entries.
        if (beSavedIdiomData.size <= 0) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.ivEmpty.visibility = View.VISIBLE
            binding.IdiomRv.visibility = View.GONE
        } else {
            idiomAccAdapter.setList(beSavedIdiomData)
            binding.ivEmpty.visibility = View.GONE
            binding.tvEmpty.visibility = View.GONE
            binding.IdiomRv.visibility = View.VISIBLE
        }

        binding.IdiomRv.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.IdiomRv.adapter = idiomAccAdapter
        // Registers both the row root and the delete icon for child clicks, so the listener below
        // can tell them apart by view id.
        idiomAccAdapter.addChildClickViewIds(R.id.idiomAccRoot, R.id.ivDelete)
        idiomAccAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.idiomAccRoot -> {
                    val idiomAccData: IdiomAccData = adapter.getItem(position) as IdiomAccData
                    val intent = Intent(context, IdiomAccAddActivity::class.java)
                    intent.putExtra(StringDecoder.decode(""), true)
                    intent.putExtra(StringDecoder.decode(""), idiomAccData)
                    // The index comes from the full saved list, not the adapter position, because
                    // filtering may hide rows: with saved [A, B, C] and only C shown at position
                    // 0, indexOf gives 2.
                    intent.putExtra(StringDecoder.decode(""), beSavedIdiomData.indexOf(idiomAccData))
                    intent.putExtra(StringDecoder.decode(""), viewData)
                    context.startActivity(intent)
                }

                R.id.ivDelete -> {
                    val data = adapter.getItem(position) as IdiomAccData
                    // The dialog needs viewData, so with no config a delete tap does nothing. The
                    // dialog's callback reaches onDelete with the index from the full list.
                    viewData?.let { vd ->
                        val dialog = IdiomDeleteDialog(
                            context, beSavedIdiomData.indexOf(data), data.idiom, vd,
                            this
                        )
                        dialog.show()
                    }
                }
            }
        }
    }

    private fun initView() {
        // Storage must be set before initAdapter reads from it at the end of this method.
        kvUtil = KVUtil.getInstance(context)
        viewData?.let {
            // themeColor must be a string that Color.parseColor accepts, or the call throws
            // IllegalArgumentException.
            binding.idiomAccIvAdd.setBgColor(Color.parseColor(it.themeColor))
            binding.tvSearch.setBackgroundColor(Color.parseColor(it.themeColor))
            binding.viewLike.setBackgroundColor(Color.parseColor(it.themeColor))
            binding.viewUse.setBackgroundColor(Color.parseColor(it.themeColor))
            binding.viewRaw.setBackgroundColor(Color.parseColor(it.themeColor))
            // The adapter is created only here, from viewData, and initAdapter below depends on
            // it.
            idiomAccAdapter = IdiomAccAdapter(it)
        }
        binding.edSearch.setHint(StringDecoder.decode(""))
        binding.edSearch.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.edSearch.setTextSize(14f)
        binding.idiomAccIvAdd.onClick {
            val intent = Intent(context, IdiomAccAddActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), false)
            context.startActivity(intent)
        }

        binding.tvLike.setOnClickListener {
            // Each toggle flips its flag, adds or removes its tag, restyles its label and
            // indicator view, and reapplies the filter with the current search text.
            isLikeType = !isLikeType
            if (isLikeType) {
                selectUseType.add(StringDecoder.decode(""))
                binding.tvLike.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.viewLike.visibility = View.VISIBLE
            } else {
                selectUseType.remove(StringDecoder.decode(""))
                binding.tvLike.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.viewLike.visibility = View.GONE
            }
            applyFilters(binding.edSearch.editText.text.toString())
        }

        binding.tvUse.setOnClickListener {
            isUseType = !isUseType
            if (isUseType) {
                selectUseType.add(StringDecoder.decode(""))
                binding.tvUse.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.viewUse.visibility = View.VISIBLE

            } else {
                selectUseType.remove(StringDecoder.decode(""))
                binding.tvUse.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.viewUse.visibility = View.GONE
            }
            applyFilters(binding.edSearch.editText.text.toString())
        }

        binding.tvRaw.setOnClickListener {
            isRawType = !isRawType
            if (isRawType) {
                selectUseType.add(StringDecoder.decode(""))
                binding.tvRaw.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.viewRaw.visibility = View.VISIBLE
            } else {
                selectUseType.remove(StringDecoder.decode(""))
                binding.tvRaw.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.viewRaw.visibility = View.GONE
            }
            applyFilters(binding.edSearch.editText.text.toString())
        }

        binding.tvSearch.setOnClickListener {
            applyFilters(binding.edSearch.editText.text.toString())
        }

        // Returning true marks Enter key events as handled; the search itself runs from tvSearch
        // and the toggles.
        binding.edSearch.editText.setOnEditorActionListener { _, _, event ->
            event != null &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        // After a delete the ViewModel publishes the updated list string. It is written back under
        // a decoded key, a toast is shown, and the list is reloaded from storage.
        viewModel.deleteIdiomAccString.observe(this) {
            kvUtil.putString(StringDecoder.decode(""), it)
            ToastUtils.showShort(StringDecoder.decode(""))
            updateList()
        }
        initAdapter()
    }

    /**
     * Re-reads the stored list and shows it in full, without reapplying tags or search text.
     */
    private fun updateList() {
        val storeJson = kvUtil.getString(StringDecoder.decode(""), "")
        val type = object : TypeToken<List<IdiomAccData>>() {
        }.type
        beSavedIdiomData = Gson().fromJson(storeJson, type)
        if (beSavedIdiomData.size <= 0) {
            binding.ivEmpty.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.VISIBLE
            binding.IdiomRv.visibility = View.GONE
        } else {
            idiomAccAdapter.setList(beSavedIdiomData)
            binding.ivEmpty.visibility = View.GONE
            binding.tvEmpty.visibility = View.GONE
            binding.IdiomRv.visibility = View.VISIBLE
        }
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {
        // Must run before onCreate, because initView reads viewData.
        viewData = Gson().fromJson(dataJson, IdiomAccViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun onCreate() {
        // Pairs with the unregister in onDestroy; without this registration onMessageEvent is
        // never called.
        EventBus.getDefault().register(this)
        initView()
    }

    override fun onResume() {}

    override fun onPause() {}

    /**
     * position is the index into the full saved list that IdiomDeleteDialog passes back. The
     * ViewModel's result arrives through deleteIdiomAccString.
     */
    override fun onDelete(position: Int) {
        viewModel.deleteIdiomItem(position, beSavedIdiomData)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views. A matching event name resets all tag
     * toggles and their styles, then reloads the full list; other events and null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMsg: BaseEventData?) {
        val eventName = eventMsg?.event
        if (eventName == StringDecoder.decode("")) {
            selectUseType.clear()
            isLikeType = false
            isUseType = false
            isRawType = false
            binding.tvLike.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.viewLike.visibility = View.GONE
            binding.tvRaw.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.viewRaw.visibility = View.GONE
            binding.tvUse.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.viewUse.visibility = View.GONE
            updateList()
        }
    }
}
