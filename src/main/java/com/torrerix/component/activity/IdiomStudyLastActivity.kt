package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.data.IdiomStudy
import com.torrerix.component.data.IdiomStudyData
import com.torrerix.component.databinding.IdiomLastActivityBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.dataUtil
import com.tencent.mmkv.MMKV
import unnamed.StringDecoder

class IdiomStudyLastActivity : BaseActivity<IdiomLastActivityBinding>() {
    companion object{
        const val MODEL_RANDOM = 0;
        const val MODEL_LIST=1;
    }
     var position = 0; //位置
    val list: MutableList<IdiomStudy>? = dataUtil.readyDo.value
    var first:Int=1
    fun initView() {
        binding.yes.setOnClickListener {
            //点击了会
            first=1
            if (position >= list!!.size) {
                saveLiveData()
                binding.no.visibility = View.GONE
                Toast.makeText(
                    this@IdiomStudyLastActivity,
                    StringDecoder.huren(""),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return@setOnClickListener
            }
            if(list.isNullOrEmpty()){
                Toast.makeText(
                    this@IdiomStudyLastActivity,
                    StringDecoder.huren(""),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return@setOnClickListener
            }

            if (list!![position].gonggu) {
                //巩固的状态,当前位置巩固完成
                if (position+1>=list!!.size) {
                    dataUtil.needRestudy.value = dataUtil.needRestudy.value!! - 1
                    if (dataUtil.needRestudy.value!! < 0) {
                        dataUtil.needRestudy.value = 0
                    }
                    dataUtil.needRestudy.postValue(dataUtil.needRestudy.value)
                    list.removeAt(position)
                    dataUtil.readyDo.value=list
                    dataUtil.readyDo.postValue(list)
                    val progress = dataUtil.todayRestudy.value ?: 1
                    dataUtil.todayRestudy.value = progress
                    dataUtil.todayRestudy.postValue(progress)
                    dataUtil.readyDo.postValue(list) //刷新
                    saveLiveData()
                    dataUtil.todayRestudy.postValue(dataUtil.todayRestudy.value!! + 1)
                    dataUtil.progress.value = (((dataUtil.counts - list.size).toFloat() * 100 / dataUtil.counts).toInt())
                    return@setOnClickListener
                }
                dataUtil.needRestudy.value = dataUtil.needRestudy.value!! - 1
                if (dataUtil.needRestudy.value!! < 0) {
                    dataUtil.needRestudy.value = 0
                }
                dataUtil.needRestudy.postValue(dataUtil.needRestudy.value)
                list.removeAt(position)
                showItem(list[position])

                //刷新UI
                dataUtil.readyDo.value=list
                dataUtil.readyDo.postValue(list)
                val progress = dataUtil.todayRestudy.value ?: 1
                dataUtil.todayRestudy.value = progress
                dataUtil.todayRestudy.postValue(progress)
                dataUtil.readyDo.postValue(list) //刷新
                saveLiveData()
                dataUtil.todayRestudy.postValue(dataUtil.todayRestudy.value!! + 1)
                dataUtil.progress.value = (((dataUtil.counts - list.size).toFloat() * 100 / dataUtil.counts).toInt())
                return@setOnClickListener
            }
            if (position < list!!.size) {
                if (position + 1 < list!!.size) {
                    list.removeAt(position)
                    showItem(list[position])
                    //刷新
                    dataUtil.readyDo.value=list
                    dataUtil.readyDo.postValue(list)
                    Log.d(StringDecoder.huren(""), "${StringDecoder.huren("")}${position},$list")
                } else {
                    //已经是最后一项
                    Toast.makeText(
                        this@IdiomStudyLastActivity,
                        StringDecoder.huren(""),
                        Toast.LENGTH_SHORT
                    ).show() //标记结束
                    val progress = dataUtil.todayRestudy.value ?: 1
                    list.removeAt(position)
                    position = 0
                    dataUtil.todayRestudy.postValue(progress)
                    dataUtil.readyDo.postValue(list) //刷新
                    dataUtil.readyDo.value=list
                    saveLiveData()
                    dataUtil.todayRestudy.postValue(dataUtil.todayRestudy.value!! + 1)
                    dataUtil.progress.value = (((dataUtil.counts - list.size).toFloat() * 100 / dataUtil.counts).toInt())
                    finish()
                    Log.d(StringDecoder.huren(""), "${StringDecoder.huren("")}${position},$list")
                }
                val progress = dataUtil.todayRestudy.value ?: 1
                dataUtil.todayRestudy.postValue(progress)
                dataUtil.readyDo.postValue(list) //刷新去除当前值

                saveLiveData()
                dataUtil.todayRestudy.postValue(dataUtil.todayRestudy.value!! + 1)
                dataUtil.progress.value = (((dataUtil.counts - list.size).toFloat() * 100 / dataUtil.counts).toInt())
            } else {
                saveLiveData()
                binding.no.visibility = View.GONE
                Toast.makeText(
                    this@IdiomStudyLastActivity,
                    StringDecoder.huren(""),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
        //不会按钮
        binding.no.setOnClickListener {
           if(first!=0){
               //第一次点击不会，显示完整释义
               if (position < list!!.size)
                   showAllItem(list!![position])
               first --
           }
            else{
                //判断是否为巩固状态 是巩固状态就跳到下一项
                first=1
                //说明要创建巩固项
                if(list!!.getOrNull(position)?.gonggu == false){
                    list!![position].gonggu=true//巩固锁定
                    position++
                    //也得判断边界
                    if(position<list.size){
                        showItem(list!![position])
                        dataUtil.needRestudy.postValue(dataUtil.needRestudy.value!!+1)
                    }
                    else{
                        dataUtil.needRestudy.postValue(dataUtil.needRestudy.value!!+1)
                        dataUtil.needRestudy.value=dataUtil.needRestudy.value!!+1
                        Toast.makeText(this@IdiomStudyLastActivity, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()

                        saveLiveData()
                        finish()
                        return@setOnClickListener
                    }
                }
                else{
                    if(position+1<list!!.size) {
                        position++
                        showItem(list[position])
                    }
                    else{
                        Toast.makeText(this@IdiomStudyLastActivity, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                        saveLiveData()
                        finish()
                        return@setOnClickListener
                    }
                }
            }
        }
        binding.back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        saveLiveData()
        super.onBackPressed()
    }

    override fun onViewInflate() {
        val data:IdiomStudyData? =intent.getSerializableExtra(StringDecoder.huren("")) as? IdiomStudyData
        if(data!=null){
            data.let {
                val bgImgUrl=it.bgImgUrl
                if(!bgImgUrl.isNullOrBlank()){
                    binding.root.let {
                        GlideUtils.setBackgroundImg(bgImgUrl,it)
                    }
                }else{
                    val fromColor=Color.parseColor(it.bgColorStart?:StringDecoder.huren(""))
                    val toColor= Color.parseColor(it.bgColorEnd?:StringDecoder.huren(""))
                    val drawable= GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(fromColor,toColor))
                    binding.root.background=drawable
                }
                val title=it.textString?:StringDecoder.huren("")
                binding.theme.text=title
            }
        }
        if(list.isNullOrEmpty()){
            ToastUtils.showShort(StringDecoder.huren(""))
            finish()
            return
        }
        initView()
        if (position < list!!.size) {
            //先显示成语
            showItem(dataUtil.readyDo.value!![position])
        }
    }
    fun parsePinyin(str: String): MutableList<String> {
        val arrays: MutableList<String> = ArrayList()
        val result = str.split(',')
        arrays.addAll(result)
        return arrays
    }
    fun saveLiveData() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(StringDecoder.huren(""), dataUtil.progress.value?:0)
        mmkv.encode(StringDecoder.huren(""), dataUtil.todayStudy.value?:0)
        mmkv.encode(StringDecoder.huren(""), dataUtil.needRestudy.value?:0)
        mmkv.encode(StringDecoder.huren(""), dataUtil.todayRestudy.value?:0)
        mmkv.encode(StringDecoder.huren(""), dataUtil.todayStudyModel.value?:0)
        val data=dataUtil.readyDo.value?.map {it.toJson() }?: listOf()
        mmkv.encode(StringDecoder.huren(""),data.toSet())
        Log.d(StringDecoder.huren(""),StringDecoder.huren("") + data)

    }

    fun showAllItem(idiom: IdiomStudy) {
        val str=parsePinyin(idiom.pinyin)
        val cc1=idiom.phrase[0]
        val cc2=idiom.phrase[1]
        val cc3=idiom.phrase[2]
        val cc4=idiom.phrase[3]
        val pinyin1=str[0]
        val pinyin2=str[1]
        val pinyin3=str[2]
        val pinyin4=str[3]
        val shiyi=idiom.definition
        val liju=idiom.example
        val shili=idiom.origin
        val yufa=idiom.syntax
        binding.let {
            it.text1.text=cc1.toString()
            it.text2.text=cc2.toString()
            it.text3.text=cc3.toString()
            it.text4.text=cc4.toString()
            it.text11.text=pinyin1.toString()
            it.text22.text=pinyin2.toString()
            it.text33.text=pinyin3.toString()
            it.text44.text=pinyin4.toString()

            binding.shiyi.text=shiyi
            binding.shili.text=shili
            it.liju.text=liju
            it.yufa.text=yufa
        }
    }

    fun showItem(idiom: IdiomStudy) {
        val str=parsePinyin(idiom.pinyin)
        val cc1=idiom.phrase[0]
        val cc2=idiom.phrase[1]
        val cc3=idiom.phrase[2]
        val cc4=idiom.phrase[3]
        Log.d(StringDecoder.huren(""), idiom.phrase.toString())
        Log.d(StringDecoder.huren(""),str.size.toString())
        val pinyin1=str[0]
        val pinyin2=str[1]
        val pinyin3=str[2]
        val pinyin4=str[3]
        binding.let {
            it.text1.text=cc1.toString()
            it.text2.text=cc2.toString()
            it.text3.text=cc3.toString()
            it.text4.text=cc4.toString()
            it.text11.text=pinyin1.toString()
            it.text22.text=pinyin2.toString()
            it.text33.text=pinyin3.toString()
            it.text44.text=pinyin4.toString()
            it.shiyi.text=""
            it.shili.text=""
            it.liju.text=""
            it.yufa.text=""
        }

    }

    override fun createViewBinding(): IdiomLastActivityBinding {
        return IdiomLastActivityBinding.inflate(LayoutInflater.from(this))
    }

}
