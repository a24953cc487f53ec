/*
 * Stores travel plans as JSON text in the KVUtil key-value store and offers date helpers for the
 * same screens. All projects are kept as one TravelProjectBean list under the fixed key
 * "project_bean_List", while each project's days are a separate ProjectDayItemBean list stored
 * under that project's travelProjectId. Every write follows the same steps: read the whole stored
 * string, parse it with fromJson, change the list in memory, then serialize it with toJson and
 * write the whole string back. Days are matched by their day field, journeys by journeyProjectId
 * or equality, and projects by travelProjectId. The date helpers all use the "yyyy.MM.dd" pattern
 * in the default locale and time zone.
 */
package com.page.travel.util

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.page.travel.bean.JourneyItemBean
import com.page.travel.bean.ProjectDayItemBean
import com.page.travel.bean.TravelProjectBean
import com.branevan.game.utils.util.KVUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Keeps no state of its own; every stored value is read through KVUtil.getInstance(context) on
 * each call, so results always reflect the last write-back.
 */
object OtherUtils {

    /**
     * 获取UUID
     */
    fun getUUID(): String {
        // UUID.randomUUID gives a random version 4 UUID in its 36-character hyphenated form, so
        // separate calls practically never return the same id.
        return UUID.randomUUID().toString()
    }

    /**
     * 将字符串解析为 List<T>
     * @param jsonString JSON 格式的字符串
     * @return 解析成功返回 List<T>，失败返回 null
     */
    inline fun <reified T> fromJson(jsonString: String): List<T>? {
        return try {
            // The function is inline with reified T so that this anonymous TypeToken records the
            // real element type; with an erased List type Gson would not know which bean class to
            // build for each element.
            val type = object : TypeToken<List<T>>() {}.type
            GsonUtils.fromJson<List<T>>(jsonString, type) // 解析 JSON 字符串
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 将 List<T> 序列化为 JSON 字符串
     *
     * 注意：
     * - 如果使用的是ProGuard等代码混淆器，请确保 T 类型的字段名称和结构在混淆后保持一致，或者在proguard-rules.pro文件中为相关类添加keep规则，避免字段名被混淆导致解析错误。
     */
    fun <T> toJson(list: List<T>): String? {
        return try {
            // On failure this returns null, and callers pass that result to putString unchanged.
            GsonUtils.toJson(list)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取全部的
     */
    fun getProjectDayItemBeanList(context: Context, travelProjectId: String): MutableList<ProjectDayItemBean> {
        // The day list of a project is keyed by the bare travelProjectId, with "" as the default
        // when nothing is stored. The returned list is a fresh mutable copy, so edits to it
        // persist only once written back.
        val jsonString = KVUtil.getInstance(context).getString(travelProjectId, "")
        if (!jsonString.isNullOrEmpty()) {
            return (fromJson<ProjectDayItemBean>(jsonString).orEmpty().toMutableList())
        }
        return mutableListOf()
    }

    /**
     * 设置
     * @param isAdjustSort 是不是调整
     */
    fun setProjectDayItemBean(
        context: Context,
        projectDayItemBean: ProjectDayItemBean,
        isAdjustSort: Boolean = false
    ) {

        // A null travelProjectId is read and written under the key "".
        val projectDayItemBeanList: MutableList<ProjectDayItemBean> = getProjectDayItemBeanList(
            context,
            travelProjectId = projectDayItemBean.travelProjectId ?: ""
        )
        // With nothing stored yet, the incoming day becomes the only entry.
        if (projectDayItemBeanList.isEmpty()) {
            projectDayItemBeanList.add(projectDayItemBean)
            KVUtil.getInstance(context)
                .putString(
                    projectDayItemBean.travelProjectId ?: "",
                    toJson(arrayListOf(projectDayItemBean))
                )
        } else {
            var isExist: Boolean = false
            var foundIndex: Int = -1
            // Only the first entry with the same day is taken. For days [1, 2, 1] and an incoming
            // day 1, foundIndex is 0 and the later duplicate is left as it is.
            projectDayItemBeanList.forEachIndexed { index, projectDayItemBeanItem ->
                if (!isExist && projectDayItemBeanItem.day == projectDayItemBean.day) {
                    isExist = true
                    foundIndex = index
                }
            }

            if (isExist) {

                // With isAdjustSort the stored entry's old journey list is emptied first; the next
                // line then points the entry at the incoming list, and that list is what gets
                // serialized.
                if (isAdjustSort) {
                    projectDayItemBeanList[foundIndex].journeyItemList?.clear()
                }
                // Only journeyItemList is taken from the incoming bean; every other field of the
                // stored day entry is kept.
                projectDayItemBeanList[foundIndex].journeyItemList = projectDayItemBean.journeyItemList
                KVUtil.getInstance(context)
                    .putString(
                        projectDayItemBean.travelProjectId ?: "",
                        toJson(projectDayItemBeanList)
                    )
            } else {
                // A new day is appended, so the stored order is insertion order rather than day
                // order. For example, saving days 3 and then 1 stores [3, 1].
                projectDayItemBeanList.add(projectDayItemBean)
                KVUtil.getInstance(context)
                    .putString(
                        projectDayItemBean.travelProjectId ?: "",
                        toJson(projectDayItemBeanList)
                    )
            }
        }
    }


    /**
     * 根据Day 来获取ProjectDayItemBean
     */
    fun getProjectDayItemBean(
        context: Context,
        travelProjectId: String,
        currentDayPosition: Int,
        journeyPosition: Int
    ): ProjectDayItemBean? {
        // Returns the first entry whose day equals currentDayPosition, or null when the project
        // has no stored days or no day matches; journeyPosition plays no part in the lookup.
        val projectDayItemBeanList: MutableList<ProjectDayItemBean> =
            getProjectDayItemBeanList(context, travelProjectId = travelProjectId)
        if (projectDayItemBeanList.isNotEmpty()) {
            projectDayItemBeanList.forEach {

                if (it.day == currentDayPosition) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * 根据Day 来增加行程
     */
    fun setAddAndEdtProjectDayItemBean(
        context: Context, projectDayItemBean: ProjectDayItemBean, journeyPosition: Int,
        isAdd: Boolean
    ) {

        val projectDayItemBeanList: MutableList<ProjectDayItemBean> = getProjectDayItemBeanList(
            context,
            travelProjectId = projectDayItemBean.travelProjectId ?: ""
        )
        if (projectDayItemBeanList.isEmpty()) {
            projectDayItemBeanList.add(projectDayItemBean)
            KVUtil.getInstance(context)
                .putString(
                    projectDayItemBean.travelProjectId ?: "",
                    toJson(arrayListOf(projectDayItemBean))
                )
        } else {

            // An unknown day is stored whole, with all of its journeys, just as
            // setProjectDayItemBean does.
            val existItem: ProjectDayItemBean? =
                projectDayItemBeanList.firstOrNull { it.day == projectDayItemBean.day }
            if (existItem == null) {
                projectDayItemBeanList.add(projectDayItemBean)
                KVUtil.getInstance(context)
                    .putString(
                        projectDayItemBean.travelProjectId ?: "",
                        toJson(projectDayItemBeanList)
                    )
            } else {

                // This finds the same first match as existItem, now by index so that the entry can
                // be changed in place.
                val foundIndex: Int = projectDayItemBeanList.indexOfFirst {
                    it.day == projectDayItemBean.day
                }

                // journeyPosition must be a valid index into the incoming day's journeyItemList.
                // If that list is null, or the element at that index is null, an empty
                // JourneyItemBean is appended instead.
                if (isAdd) {
                    projectDayItemBeanList[foundIndex].journeyItemList?.add(
                        projectDayItemBean.journeyItemList?.get(journeyPosition)
                            ?: JourneyItemBean()
                    )
                } else {

                    // TextUtils.equals treats two null journeyProjectId values as equal, so a
                    // stored journey without an id matches an incoming one without an id.
                    var locationIndex = projectDayItemBeanList[foundIndex].journeyItemList?.indexOfFirst {
                        TextUtils.equals(
                            it.journeyProjectId,
                            projectDayItemBean.journeyItemList?.get(journeyPosition)?.journeyProjectId
                        )
                    }

                    // An edit removes the matched journey and appends its replacement at the end,
                    // so the edited journey moves last. For example, [A, B, C] with A edited
                    // becomes [B, C, A'].
                    projectDayItemBeanList[foundIndex].journeyItemList?.removeAt(locationIndex!!)
                    projectDayItemBeanList[foundIndex].journeyItemList?.add(
                        projectDayItemBean.journeyItemList?.get(journeyPosition)
                            ?: JourneyItemBean()
                    )
                }

                // The whole day list of the project is written back, not just the changed day.
                KVUtil.getInstance(context)
                    .putString(
                        projectDayItemBean.travelProjectId ?: "",
                        toJson(projectDayItemBeanList)
                    )
            }
        }
    }


    /**
     * 删除某条行程
     */
    fun deleteOneProjectItemBean(context: Context,
        travelProjectId: String,
        currentDayPosition: Int,
        journeyItemBean: JourneyItemBean
    ) {

            // The day is looked up by currentDayPosition, and remove drops the first journey equal
            // to journeyItemBean under that class's equals; if none is equal, the list is left
            // unchanged.
            val projectDayItemBeanList: MutableList<ProjectDayItemBean> = getProjectDayItemBeanList(context,
                travelProjectId = travelProjectId
            )
            if (projectDayItemBeanList.isEmpty()) {
                return
            } else {
               var dayItemBean: ProjectDayItemBean? = null
                projectDayItemBeanList.find {
                    it.day ==currentDayPosition
                }?.let {
                    dayItemBean = it
                }
                if (dayItemBean != null){
                    dayItemBean?.journeyItemList?.remove(journeyItemBean)
                }
                // The list is written back even when no day matched or nothing was removed.
                KVUtil.getInstance(context).putString(travelProjectId,
                    toJson(projectDayItemBeanList)
                )
            }
    }


    /**
     * 设置
     *
     */
    fun saveTravelProjectBeanData(
        context: Context,
        travelProjectBean: TravelProjectBean
    ) {

        // Every project shares this single stored string, so each save rewrites the full project
        // list.
        val localProjectData: String? = KVUtil.getInstance(context).getString("project_bean_List", "")

        // Empty or whitespace-only stored text starts a new one-element list; a null result goes
        // to the else branch instead.
        if (localProjectData != null && localProjectData.isBlank()) {

            val travelProjectBeanList: MutableList<TravelProjectBean> = mutableListOf()
            travelProjectBeanList.add(travelProjectBean)

            KVUtil.getInstance(context)
                .putString(
                    "project_bean_List",
                    toJson(
                        travelProjectBeanList.toList()
                    )
                )
        } else {
            // fromJson returns null when the stored text cannot be parsed.
            val travelProjectBeanList: MutableList<TravelProjectBean>? =
                fromJson<TravelProjectBean>(localProjectData ?: "")?.toMutableList()

            // Stored text that parses to an empty list, such as "[]", also ends with the new
            // project as the only element.
            if (travelProjectBeanList != null && travelProjectBeanList.isEmpty()) {

                travelProjectBeanList.add(travelProjectBean)

                KVUtil.getInstance(context)
                    .putString(
                        "project_bean_List",
                        toJson(
                            travelProjectBeanList.toList()
                        )
                    )
            } else {
                // 如果存在，则替换
                var isExist: Boolean = false
                var foundIndex: Int = -1
                // Only the first project with the same travelProjectId is found; any later
                // duplicate with that id is left as it is.
                travelProjectBeanList!!.forEachIndexed { index, travelProjectBeanItem ->
                    if (!isExist && travelProjectBeanItem.travelProjectId == travelProjectBean.travelProjectId) {
                        isExist = true
                        foundIndex = index
                    }
                }
                // A project whose id is already stored is replaced in place; a new id is added at
                // the end.
                if (isExist) {
                    travelProjectBeanList[foundIndex] = travelProjectBean
                    KVUtil.getInstance(context)
                        .putString(
                            "project_bean_List",
                            toJson(
                                travelProjectBeanList.toList()
                            )
                        )

                } else {
                    travelProjectBeanList.add(travelProjectBean)
                    KVUtil.getInstance(context)
                        .putString(
                            "project_bean_List",
                            toJson(travelProjectBeanList.toList())
                        )
                }
            }
        }
    }

    /**
     * 设置
     *
     */
    fun saveReplaceTravelProjectBeanDataToList(
        context: Context,
        travelProjectBeanList: MutableList<TravelProjectBean>
    ) {

        // Overwrites the stored project list with the given one and does no merging, so the order
        // of the given list becomes the stored order.
        KVUtil.getInstance(context)
            .putString(
                "project_bean_List",
                toJson(
                    travelProjectBeanList.toList()
                )
            )
    }


    /**
     * 设置
     *
     */
    fun saveTravelProjectBeanDataToList(
        context: Context,
        projectBean: TravelProjectBean,
    ) {

        // Unlike saveTravelProjectBeanData, this function never compares travelProjectId values,
        // so saving the same project twice stores two entries.
        val localProjectData: String? = KVUtil.getInstance(context).getString("project_bean_List", "")

        if (localProjectData != null && localProjectData.isBlank()) {

            val travelProjectBeanList: MutableList<TravelProjectBean> = mutableListOf()
            travelProjectBeanList.add(projectBean)

            KVUtil.getInstance(context)
                .putString(
                    "project_bean_List",
                    toJson(
                        travelProjectBeanList.toList()
                    )
                )
        } else {
            val travelProjectBeanList: MutableList<TravelProjectBean>? =
                fromJson<TravelProjectBean>(localProjectData ?: "")?.toMutableList()

            // 解析失败时保存空列表
            travelProjectBeanList?.add(projectBean)

            KVUtil.getInstance(context)
                .putString(
                    "project_bean_List",
                    toJson(
                        travelProjectBeanList?.toList() ?: arrayListOf()
                    )
                )
        }
    }

    /**
     * 获取本地保存的全部行程项目
     *
     */
    fun getTravelProjectBeanDataFromList(context: Context): MutableList<TravelProjectBean> {
        // Only null and the exact empty string are treated as no data here. Any other text,
        // including whitespace-only text, goes through fromJson, and a failed parse also ends in
        // an empty list through orEmpty.
        val travelProjectBeanList: MutableList<TravelProjectBean> =
            when (val localProjectData: String? = KVUtil.getInstance(context).getString("project_bean_List", "")) {
                null -> {
                    mutableListOf()
                }

                "" -> {
                    mutableListOf()
                }

                else -> {
                    fromJson<TravelProjectBean>(localProjectData).orEmpty().toMutableList()
                }
            }

        return travelProjectBeanList
    }


    /**
     * 获取当前日期并格式化为字符串
     * @return 格式化后的当前日期（例如：2024.11.22）
     */
    fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        // A new SimpleDateFormat is built on each call, so concurrent callers never share one
        // instance of that class, which is not thread-safe.
        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * 根据字符串为时间戳：1732270430429 进行格式化
     * @return 格式化后的当前日期（例如：2024.11.22）
     */
    fun getFormatDate(longString: String): String {
        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        // longString must hold decimal epoch milliseconds; toLong throws NumberFormatException for
        // any other text, and the date is taken in the default time zone.
        return sdf.format(Date(longString.toLong()))
    }

    /**
     * 计算两个日期之间的天数（包括头尾两天）
     * @param dateStr1 日期字符串1（格式为 "yyyy.MM.dd"）
     * @param dateStr2 日期字符串2（格式为 "yyyy.MM.dd"）
     * @return 两个日期之间的天数，包括头尾两天
     * @throws IllegalArgumentException 当日期格式无效时抛出异常
     */
    fun calculateDaysBetween(dateStr1: String, dateStr2: String): Int {
        // SimpleDateFormat is lenient by default, so an out-of-range field rolls over instead of
        // failing. For example, "2024.13.01" parses as 2025.01.01.
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        // Argument order does not matter because the difference is taken as an absolute value. The
        // same date twice gives a difference of 0 and a result of 1, and 2024.11.22 with
        // 2024.11.20 gives 3.
        return try {
            // 将字符串解析为Date对象
            val date1: Date = format.parse(dateStr1)
            // parse reads from the start of the string and ignores trailing characters, so
            // "2024.11.22abc" is accepted as 2024.11.22.
            val date2: Date = format.parse(dateStr2)

            // 创建Calendar对象并设置时间为date1和date2
            val calendar1 = Calendar.getInstance()
            // Both calendars use the default time zone, the same one the formatter parsed in, so
            // the midnight set below is local midnight.
            val calendar2 = Calendar.getInstance()

            calendar1.time = date1
            calendar2.time = date2

            // 清除时间部分，只保留年月日，设置为0时0分0秒
            calendar1.set(Calendar.HOUR_OF_DAY, 0)
            // Zeroing each time field places both calendars on their day's local midnight, so the
            // millisecond difference counts whole days only, give or take a daylight-saving hour.
            calendar1.set(Calendar.MINUTE, 0)
            calendar1.set(Calendar.SECOND, 0)
            calendar1.set(Calendar.MILLISECOND, 0)

            calendar2.set(Calendar.HOUR_OF_DAY, 0)
            calendar2.set(Calendar.MINUTE, 0)
            calendar2.set(Calendar.SECOND, 0)
            calendar2.set(Calendar.MILLISECOND, 0)

            // 计算两个日期之间的天数差（不区分先后）
            val diffInMillis = Math.abs(calendar2.timeInMillis - calendar1.timeInMillis)
            // The millisecond gap is divided by 86,400,000 and rounded, so a daylight-saving hour
            // in between loses no day. For example, 2024.11.20 and 2024.11.22 are 172,800,000 ms
            // apart, which gives 2 days and a result of 3.
            val dayDiff = Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)).toInt()

            // 包括头尾两天，总天数需要加上1
            if (dayDiff != 0) dayDiff + 1 else 1
        } catch (e: ParseException) {
            // 日期格式不正确，抛出异常
            throw IllegalArgumentException("无效的日期格式：请确保日期格式为 yyyy.MM.dd")
        }
    }



}
