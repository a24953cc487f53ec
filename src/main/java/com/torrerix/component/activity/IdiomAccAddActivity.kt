/*
 * Loads the saved notebook list from key-value storage, then fills the form for editing or leaves
 * it empty for adding, as the intent says. Each of the save, edit and delete buttons hands the
 * form values and savedList to IdiomAccViewModel, which posts a resulting string on one of three
 * LiveData values. Every observer writes that string back to storage, posts an event on EventBus
 * and closes the page.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomAccViewData
import com.torrerix.component.databinding.ComponentActivityIdiomNoteBinding
import com.torrerix.component.viewmodel.IdiomAccViewModel
import com.branevan.game.utils.util.KVUtil
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/** Adds an idiom to the notebook, or edits or deletes the one the notebook hands over. */
class IdiomAccAddActivity : BaseActivity<ComponentActivityIdiomNoteBinding>() {

    private val viewModel: IdiomAccViewModel by lazy { IdiomAccViewModel() }
    /**
     * The stored notebook, decoded once on entry and passed to every view-model call; it stays
     * empty when nothing is stored yet.
     */
    private var savedList: MutableList<IdiomAccData> = mutableListOf()

    override fun onViewInflate() {
        val isEdit = intent.getBooleanExtra(StringDecoder.decode(""), false)
        val item = intent.getSerializableExtra(StringDecoder.decode("")) as? IdiomAccData
        val position = intent.getIntExtra(StringDecoder.decode(""), 0)
        val viewData = intent.getSerializableExtra(StringDecoder.decode("")) as? IdiomAccViewData
        val kvUtil = KVUtil.getInstance(this)
        val json = kvUtil.getString(StringDecoder.decode(""), "")
        if (!json.isNullOrEmpty()) {
            savedList = Gson().fromJson<List<IdiomAccData>>(json, object : TypeToken<List<IdiomAccData>>() {}.type)
                .toMutableList()
        }
        with(binding) {
            viewData?.let {
                addSure.setBackgroundColor(Color.parseColor(it.themeColor))
                editSure.setBackgroundColor(Color.parseColor(it.themeColor))
            }
            // Edit mode needs both the flag and an item; a flag without an item falls back to the
            // add form.
            val editing = isEdit && item != null
            tvDelete.visibility = if (editing) View.VISIBLE else View.INVISIBLE
            editSure.visibility = if (editing) View.VISIBLE else View.INVISIBLE
            addSure.visibility = if (editing) View.INVISIBLE else View.VISIBLE
            item?.takeIf { editing }?.let {
                toolbarTitle.text = it.idiom
                edTitle.setText(it.idiom)
                edMean.setText(it.mean)
                edRemark.setText(it.scene)
            }
            back.setOnClickListener { finish() }
            addSure.setOnClickListener {
                // The title must be exactly four characters long; any other length only shows a
                // toast and saves nothing.
                if (edTitle.text.length != 4) ToastUtils.showShort(StringDecoder.decode(""))
                else viewModel.saveIdiomAcc(edTitle.text.toString(), edMean.text.toString(),
                    edRemark.text.toString(), "", listOf(), savedList)
            }
            // The non-null assertion holds because this button is visible only in edit mode, which
            // requires an item. apperception and useType are carried over unchanged from that
            // item.
            editSure.setOnClickListener {
                if (edTitle.text.length != 4) ToastUtils.showShort(StringDecoder.decode(""))
                else viewModel.saveEditIdiomItem(edTitle.text.toString(), edMean.text.toString(),
                    edRemark.text.toString(), item!!.apperception, item.useType, savedList, position)
            }
            tvDelete.setOnClickListener { viewModel.deleteIdiomItem(position, savedList) }
        }
        // All three results are handled alike: whichever operation finishes, storage and listeners
        // are updated before the page closes.
        listOf(viewModel.saveIdiomAccString, viewModel.editIdiomAccString, viewModel.deleteIdiomAccString).forEach {
            it.observe(this) { saved ->
                kvUtil.putString(StringDecoder.decode(""), saved)
                EventBus.getDefault().post(BaseEventData(StringDecoder.decode("")))
                finish()
            }
        }
    }

    override fun createViewBinding(): ComponentActivityIdiomNoteBinding =
        ComponentActivityIdiomNoteBinding.inflate(layoutInflater)
}
