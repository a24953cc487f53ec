/*
 * Requests one page of a server data list by data code and posts it, typed as clazz, to the given
 * LiveData; the two LiveData fields are the targets for rule and school lists.
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.ComponentApi
import com.torrerix.component.data.DriverTypeRuleFetchData
import com.torrerix.component.data.SchoolData
import com.torrerix.component.net.NetUtil
import com.torrerix.component.netService.Response
import org.json.JSONObject

/** Lists that JSON widgets fetch from the server by data code, a page at a time. */
class JsonViewModel : ViewModel() {
    val driverRuleLiveData = MutableLiveData<MutableList<DriverTypeRuleFetchData>>()
    val schoolQueryLiveData = MutableLiveData<MutableList<SchoolData>>()

    /** Posts the page's items to [liveData]; posts nothing when the request fails. */
    fun <T> requestSplitData(
        dataCode: String, pageNum: Int, pageSize: Int, clazz: Class<T>, liveData: MutableLiveData<MutableList<T>>
    ) {
        val params = JSONObject().put("dataCode", dataCode).put("pageNum", pageNum).put("pageSize", pageSize)
        NetUtil.getRequest(ComponentApi.host, params, Response::class.java) { response ->
            val data = response?.data ?: return@getRequest
            val gson = Gson()
            // The response's data is turned back into a JSON tree and parsed as a list of clazz,
            // since the TypeToken keeps the element type that generics erase.
            val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
            // postValue may be called from any thread and delivers on the main thread.
            liveData.postValue(gson.fromJson<MutableList<T>>(gson.toJsonTree(data), type))
        }
    }
}
