package com.torrerix.component.netService

import com.torrerix.component.data.ChouData

import retrofit2.Call
import retrofit2.http.GET

/**
 * 抽 接口
 */
interface ChouApiService {
    @GET("api/wenchangdijunrandom")
    fun getChouData(): Call<ChouData>

}
