package com.torrerix.component.activity

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.IdiomAccData
import com.torrerix.component.data.IdiomNoteViewData
import com.torrerix.component.databinding.ComponentActivityIdiomNoteBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.IdiomAccViewModel
import com.branevan.game.utils.util.KVUtil
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class IdiomNoteAddActivity : BaseActivity<ComponentActivityIdiomNoteBinding>() {

    private var isAdd: Boolean = false
    private var itemPosition:Int= 0
    private lateinit var kvUtil:MMKV
    private var viewData: IdiomNoteViewData? = null
    private var itemTitle:String= ""
    private var wordsType:MutableList<String> = mutableListOf()
    private var beSavedIdiomAccList :MutableList<IdiomAccData> = mutableListOf()
    private val viewModel:IdiomAccViewModel by lazy {
        IdiomAccViewModel()
    }

    private fun initView(){
        val data= intent.getSerializableExtra(StringDecoder.decode(""))?: throw NullPointerException(StringDecoder.decode(""))
        viewData = data as IdiomNoteViewData
        isAdd = intent.getBooleanExtra(StringDecoder.decode(""),false)
        itemTitle = intent.getStringExtra(StringDecoder.decode(""))?:""
        wordsType.add(intent.getStringExtra(StringDecoder.decode(""))?:"")
        val accString = kvUtil.getString(StringDecoder.decode(""),"")
        if (!accString.isNullOrEmpty() && accString.isNotEmpty()) {
            beSavedIdiomAccList = Gson().fromJson<List<IdiomAccData>>(
                accString,
                object :
                    TypeToken<List<IdiomAccData>>() {}.type
            ).toMutableList()
        }

        beSavedIdiomAccList.forEachIndexed { index, data ->
            if (data.idiom == itemTitle){
                itemPosition = index
            }
        }

        with(binding) {
            viewData?.let { viewData ->
                if (viewData.bgImgUrl.isNotBlank()){
                    GlideUtils.setBackgroundImg(viewData.bgImgUrl,root)
                }
                else{
                    root.setBackgroundColor(Color.parseColor(viewData.themeColor))
                }
                addSure.setBackgroundColor(Color.parseColor(viewData.themeColor))
                editSure.setBackgroundColor(Color.parseColor(viewData.themeColor))
                if (!isAdd){
                    tvDelete.visibility = View.VISIBLE
                    editSure.visibility = View.VISIBLE
                    addSure.visibility = View.INVISIBLE

                    val idiomAcc = beSavedIdiomAccList[itemPosition]
                    toolbarTitle.text = idiomAcc.idiom
                    edTitle.setText(idiomAcc.idiom)
                    edMean.setText(idiomAcc.mean)
                    edRemark.setText(idiomAcc.scene)

                }
                else{
                    tvDelete.visibility = View.INVISIBLE
                    editSure.visibility = View.INVISIBLE
                    addSure.visibility = View.VISIBLE

                }

                back.setOnClickListener {
                    finish()
                }
                addSure.setOnClickListener {
                    val title = edTitle.text.toString()
                    val mean = edMean.text.toString()
                    val scene = edRemark.text.toString()
                    if (title.isEmpty() && mean.isEmpty() && scene.isEmpty() || title.length != 4){
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                    else {
                        viewModel.saveIdiomAcc(title,mean,scene," ",wordsType,beSavedIdiomAccList)
                    }
                }

                tvDelete.setOnClickListener {
                    viewModel.deleteIdiomItem(itemPosition,beSavedIdiomAccList)
                }
                editSure.setOnClickListener {
                    val title = edTitle.text.toString()
                    val mean = edMean.text.toString()
                    val scene = edRemark.text.toString()
                    if (title.isEmpty() && mean.isEmpty() && scene.isEmpty() || title.length != 4){
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                    else {
                        viewModel.saveEditIdiomItem(title,mean,scene,"",wordsType,beSavedIdiomAccList,itemPosition)

                    }
                }



                viewModel.saveIdiomAccString.observe(this@IdiomNoteAddActivity) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    saveAndPostEvent(it)
                }
                viewModel.editIdiomAccString.observe(this@IdiomNoteAddActivity) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    saveAndPostEvent(it)
                }
                viewModel.deleteIdiomAccString.observe(this@IdiomNoteAddActivity) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    saveAndPostEvent(it)
                }
            }
        }

    }

    private fun saveAndPostEvent(jsonString:String){
        kvUtil.putString(StringDecoder.decode(""),jsonString)
        EventBus.getDefault().post(BaseEventData(StringDecoder.decode("")))
        finish()
    }


    override fun createViewBinding(): ComponentActivityIdiomNoteBinding {
        return ComponentActivityIdiomNoteBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        kvUtil = KVUtil.getInstance(this)
        initView()
    }
}
