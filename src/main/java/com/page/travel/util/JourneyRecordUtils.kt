/*
 * Stores one record per travel project as JSON in key-value storage, under the key
 * "<projectId>_journey_record". get reads that record or hands back a fresh one. save either
 * creates it or merges a budget and an entry into it. delete drops entries by recordId. Every call
 * reloads and rewrites the whole JSON, so no state is held between calls.
 */
package com.page.travel.util

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.GsonUtils
import com.page.travel.bean.LocalSaveItemJourneyMoneyRecordBean
import com.page.travel.bean.LocalSaveJourneyMoneyRecordBean
import com.branevan.game.utils.util.KVUtil

object JourneyRecordUtils {
    fun get(context: Context, travelProjectId: String): LocalSaveJourneyMoneyRecordBean {
        val journeyRecordJson =
            KVUtil.getInstance(context).getString("${travelProjectId}_journey_record", "")
        // Missing or blank storage yields a new bean carrying only the project id. Nothing is
        // written in this case.
        return if (journeyRecordJson.isNullOrBlank()) {
            LocalSaveJourneyMoneyRecordBean(travelProjectId)
        } else {
            GsonUtils.fromJson(
                journeyRecordJson,
                LocalSaveJourneyMoneyRecordBean::class.java
            )
        }
    }

    /**
     * A null budget keeps the stored one, and a null item appends nothing. So save(ctx, id, null,
     * item) only adds an entry, and save(ctx, id, budget, null) only updates the budget.
     */
    fun save(
        context: Context,
        travelProjectId: String,
        journeyAllBudget: String?,
        localSaveItemJourneyMoneyRecordBean: LocalSaveItemJourneyMoneyRecordBean?
    ) {
        val journeyRecordJson =
            KVUtil.getInstance(context).getString("${travelProjectId}_journey_record", "")
        if (journeyRecordJson.isNullOrBlank()) {
            // On the first save, the list holds just the given item, or is empty when the item is
            // null.
            KVUtil.getInstance(context).putString(
                "${travelProjectId}_journey_record",
                GsonUtils.toJson(
                    LocalSaveJourneyMoneyRecordBean(
                        travelProjectId,
                        journeyAllBudget,
                        localSaveItemJourneyMoneyRecordBean?.let { arrayListOf(it) }
                            ?: arrayListOf()
                    )
                )
            )
        } else {
            val fromJson = GsonUtils.fromJson(
                journeyRecordJson, LocalSaveJourneyMoneyRecordBean::class.java
            )
            journeyAllBudget?.let {
                fromJson.journeyAllBudget = it
            }
            localSaveItemJourneyMoneyRecordBean?.let {
                // No recordId check is made, so saving the same item twice stores two entries.
                fromJson.journeyMoneyRecordList.add(it)
            }
            KVUtil.getInstance(context)
                .putString("${travelProjectId}_journey_record", GsonUtils.toJson(fromJson))
        }
    }

    /**
     * removeIf needs API 24, so callers must guard this on older devices.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun delete(context: Context, travelProjectId: String, recordId: String) {
        val journeyRecordJson =
            KVUtil.getInstance(context).getString("${travelProjectId}_journey_record", "")
        if (journeyRecordJson.isNullOrBlank()) {
            return
        }
        val fromJson = GsonUtils.fromJson(
            journeyRecordJson, LocalSaveJourneyMoneyRecordBean::class.java
        )
        // Every entry whose recordId matches is removed. If none match, the unchanged record is
        // still written back.
        fromJson.journeyMoneyRecordList.removeIf { recordId == it.recordId }
        KVUtil.getInstance(context)
            .putString("${travelProjectId}_journey_record", GsonUtils.toJson(fromJson))
    }
}
