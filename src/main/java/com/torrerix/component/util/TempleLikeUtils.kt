package com.torrerix.component.util

import android.content.Context

import com.branevan.game.utils.util.KVUtil

import unnamed.StringDecoder

object TempleLikeUtils {

     //想游连接  移出或加入
     fun addWantToVisit(
        context: Context,
        wantToVisit: String
    ) {
        var list = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")!!.split(
            StringDecoder.huren("")
        ).toMutableList()
        if (!list.contains(wantToVisit))
            list.add(0, wantToVisit)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringUtils.listToString(list,
            StringDecoder.huren(""))
        )
    }

    fun removeWantToVisit(
        context: Context,
        wantToVisit: String
    ) {

        var list = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")!!.split(
            StringDecoder.huren("")
        ).toMutableList()
        if (list.contains(wantToVisit)){
            list.remove(wantToVisit)
        }
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringUtils.listToString(list,
            StringDecoder.huren(""))
        )
    }

    fun getWantToVisit(
        context: Context
    ):List<String>{
        return KVUtil.getInstance(context).getString(
            StringDecoder.huren(""),
            ""
        )!!.split(
            StringDecoder.huren("")
        )
    }

    //想吃连接  移出或加入
    fun addWantToEat(
        context: Context,
        wantToEat:String
    ){
        var list = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")!!.split(
            StringDecoder.huren("")
        ).toMutableList()
        if (!list.contains(wantToEat))
            list.add(0, wantToEat)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringUtils.listToString(list,
            StringDecoder.huren(""))
        )
    }

    fun removeWantToEat(
        context: Context,
        wantToEat: String
    ) {

        var list = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")!!.split(
            StringDecoder.huren("")
        ).toMutableList()
        if (list.contains(wantToEat)){
            list.remove(wantToEat)
        }
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringUtils.listToString(list,
            StringDecoder.huren(""))
        )
    }

    fun getWantToEat(
        context: Context
    ):List<String>{
        return KVUtil.getInstance(context).getString(
            StringDecoder.huren(""),
            ""
        )!!.split(
            StringDecoder.huren("")
        )
    }

    //已吃连接  移出或加入
    fun addHaveEaten(
        context: Context,
        haveEaten:String
    ){
        var list = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")!!.split(
            StringDecoder.huren("")
        ).toMutableList()

        if (!list.contains(haveEaten))
            list.add(0, haveEaten)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringUtils.listToString(list,
            StringDecoder.huren(""))
        )

    }

    fun removeHaveEaten(
        context: Context,
        haveEaten: String
    ) {

        var list = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")!!.split(
            StringDecoder.huren("")
        ).toMutableList()
        if (list.contains(haveEaten)){
            list.remove(haveEaten)
        }
        KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringUtils.listToString(list,
            StringDecoder.huren(""))
        )
    }

    fun getHaveEaten(
        context: Context
    ):List<String>{
        return KVUtil.getInstance(context).getString(
            StringDecoder.huren(""),
            ""
        )!!.split(
            StringDecoder.huren("")
        )

    }

    //添加吃过什么的感想 随便写一段   初次写入或者修改
    fun addOrUpdateEatenSense(foodName:String,context: Context,sense:String){
        KVUtil.getInstance(context).putString(StringDecoder.huren("")+foodName,sense)
    }

    fun getEatenSense(foodName: String,context: Context):String{
        return KVUtil.getInstance(context).getString(StringDecoder.huren("")+foodName,"")!!
    }

    //添加对吃过食物的评价    初次写入或者修改
    fun addOrUpdateEatenRating(foodName:String,context: Context,ratingValue:Float){
        KVUtil.getInstance(context).putFloat(StringDecoder.huren("")+foodName,ratingValue)
    }

    fun getEatenRating(foodName: String,context: Context):Float{
        return KVUtil.getInstance(context).getFloat(StringDecoder.huren("")+foodName,0f)
    }
}
