package com.torrerix.component.netService.scan

import com.torrerix.component.netService.Response
import com.torrerix.component.data.ScanRequest
import com.torrerix.component.data.ScanResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 扫描描述接口
 */
interface ScanService {
    @POST("/callshow-account/openapi/auditPageThirdApi/baiduImageClassify/advancedGeneral")
    suspend fun scanImage(
        @Body request: ScanRequest
    ): Response<ScanResponse>

}
