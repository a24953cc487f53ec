/*
 * Keeps travel data as JSON strings in the KVUtil key-value store. Each project's luggage list
 * sits under the project id plus "_luggage". The save and delete methods read that whole list,
 * change it in memory and write the whole list back. Title and id lists are global, stored under
 * "titleList" and "idList". getNewId also keeps an integer counter under "id" and appends each id
 * it issues to the id list.
 */
package com.page.travel.util

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.page.travel.bean.LuggageItemBean
import com.branevan.game.utils.util.KVUtil

object LuggageUtils {

    /**
     * Drops the first stored entry whose luggageName matches and then appends the new item, so an
     * edited item moves to the end. For example, stored [A, B, C] plus a new B gives [A, C, B].
     */
    fun save(context: Context, travelProjectId: String, luggageItemBean: LuggageItemBean) {
        val luggageList =
            KVUtil.getInstance(context).getString(travelProjectId + "_luggage", "")
        // When nothing is stored yet, the saved list holds only this item and no parsing is
        // needed.
        if (TextUtils.isEmpty(luggageList)) {
            KVUtil.getInstance(context)
                .putString(travelProjectId + "_luggage", try {
                    GsonUtils.toJson(mutableListOf(luggageItemBean))
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                })
            return
        }
        // If parsing throws, the cache is null, so the remove and add steps are skipped and an
        // empty list is written back.
        val luggageListCache = try {
            GsonUtils.fromJson<List<LuggageItemBean>>(
                luggageList ?: "",
                object : TypeToken<List<LuggageItemBean>>() {
                }.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.toMutableList()
        // indexOfFirst returns -1 when no name matches; the check below filters that out, so
        // nothing is removed in that case.
        val targetIndex = luggageListCache?.indexOfFirst {
            TextUtils.equals(it.luggageName, luggageItemBean.luggageName)
        }
        // Matching uses luggageName alone, so two items with the same name but different other
        // fields count as the same entry.
        if (targetIndex != null && !luggageListCache.isNullOrEmpty() && targetIndex >= 0) {
            luggageListCache.removeAt(targetIndex)
        }
        luggageListCache?.add(luggageItemBean)
        KVUtil.getInstance(context)
            .putString(travelProjectId + "_luggage", try {
                GsonUtils.toJson(luggageListCache ?: java.util.ArrayList<LuggageItemBean>())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            })
    }

    /**
     * Removes only the first entry with a matching luggageName; the item's other fields play no
     * part. With nothing stored, it writes an empty JSON list.
     */
    fun delete(context: Context, travelProjectId: String, luggageItemBean: LuggageItemBean) {
        val luggageList =
            KVUtil.getInstance(context).getString(travelProjectId + "_luggage", "")
        if (TextUtils.isEmpty(luggageList)) {
            KVUtil.getInstance(context)
                .putString(travelProjectId + "_luggage", try {
                    GsonUtils.toJson(mutableListOf<LuggageItemBean>())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                })
            return
        }
        val luggageListCache = try {
            GsonUtils.fromJson<List<LuggageItemBean>>(
                luggageList ?: "",
                object : TypeToken<List<LuggageItemBean>>() {
                }.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.toMutableList()
        val targetIndex = luggageListCache?.indexOfFirst {
            TextUtils.equals(it.luggageName, luggageItemBean.luggageName)
        }
        if (targetIndex != null && !luggageListCache.isNullOrEmpty() && targetIndex >= 0) {
            luggageListCache.removeAt(targetIndex)
        }
        KVUtil.getInstance(context)
            .putString(travelProjectId + "_luggage", try {
                GsonUtils.toJson(luggageListCache ?: java.util.ArrayList<LuggageItemBean>())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            })
    }

    /**
     * Returns an empty ArrayList both when nothing is stored and when the stored JSON fails to
     * parse.
     */
    fun get(context: Context, travelProjectId: String): List<LuggageItemBean> {
        val luggageList =
            KVUtil.getInstance(context).getString(travelProjectId + "_luggage", "")
        if (TextUtils.isEmpty(luggageList)) {
            return java.util.ArrayList()
        }
        val luggageListCache = try {
            GsonUtils.fromJson<List<LuggageItemBean>>(
                luggageList ?: "",
                object : TypeToken<List<LuggageItemBean>>() {
                }.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.toMutableList()
        return luggageListCache ?: java.util.ArrayList()
    }

    /**
     * A missing or blank value gives a new empty list. Otherwise the value is parsed with a plain
     * Gson call that has no try, so malformed JSON throws to the caller.
     */
    fun getTitleList(context: Context): MutableList<String> {
        val oldTitleList = KVUtil.getInstance(context).getString("titleList", "")
        val titleList: MutableList<String> =
            if (oldTitleList == null || oldTitleList.isBlank())
                mutableListOf()
            else
                Gson().fromJson(
                    oldTitleList,
                    object : TypeToken<MutableList<String>>() {}.type
                )
        return titleList
    }

    /**
     * Reads, appends at the end and rewrites the whole list, so repeated titles are all kept.
     */
    fun saveTitleList(context: Context, title: String) {
        val titleList = getTitleList(context)
        titleList.add(title)
        val newTitleList = Gson().toJson(titleList)
        KVUtil.getInstance(context).putString("titleList", newTitleList)
    }

    /**
     * Overwrites the stored title list with the given list instead of merging it.
     */
    fun replaceTitleList(context: Context, title: List<String>) {
        val newTitleList = Gson().toJson(title)
        KVUtil.getInstance(context).putString("titleList", newTitleList)
    }

    fun getIdList(context: Context): MutableList<Int> {
        val oldIdList = KVUtil.getInstance(context).getString("idList", "")
        val idList: MutableList<Int> =
            if (oldIdList == null || oldIdList.isBlank())
                mutableListOf()
            else
                Gson().fromJson(oldIdList, object : TypeToken<MutableList<Int>>() {}.type)
        return idList
    }

    fun saveIdList(context: Context, idList: List<Int>) {
        val newIdList = Gson().toJson(idList)
        KVUtil.getInstance(context).putString("idList", newIdList)
    }

    /**
     * The counter defaults to -1, so the first call returns 0 and each later call returns the last
     * id plus one. For example, a stored 4 gives 5. The new id goes into idList before the counter
     * itself is saved.
     */
    fun getNewId(context: Context): Int {
        var id = KVUtil.getInstance(context).getInt("id", -1)
        val idList = getIdList(context)
        if (id != -1) {
            id++
        } else {
            id = 0
        }
        idList.add(id)
        val newIdList = Gson().toJson(idList)
        KVUtil.getInstance(context).putString("idList", newIdList)
        KVUtil.getInstance(context).putInt("id", id)
        return id
    }
}
