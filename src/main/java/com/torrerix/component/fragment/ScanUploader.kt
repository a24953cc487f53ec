package com.torrerix.component.fragment

import android.util.Log

import com.torrerix.component.ComponentApi
import com.torrerix.component.data.ScanRequest
import com.torrerix.component.netService.scan.ScanService
import com.torrerix.component.util.NetWorkUtil
import com.torrerix.component.util.toScaledBase64String
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil

import unnamed.StringDecoder

/**
 * ScanUploader：处理图片上传和API请求逻辑
 */
class ScanUploader(private val model: ScanViewModel) {
    suspend fun upload() {
        model._processingState.value = ScanViewModel.ProcessingState.Processing

        try {
            // 检查是否是新的一天，若是则重置上传次数
            if (!DateTimeUtil.isToday(KVUtil.getInstance().getLong(StringDecoder.huren(""), 0))) {
                KVUtil.getInstance().putInt(StringDecoder.huren(""), 0)
            }
            val currentCount = KVUtil.getInstance().getInt(StringDecoder.huren(""), 0)
            val maxCount = KVUtil.getInstance().getInt(StringDecoder.huren(""), 3)

            // 超过上限则直接终止并报错
            if (currentCount >= maxCount) {
                model._processingState.value = ScanViewModel.ProcessingState.Error
                return
            }

            // 上传次数+1，更新时间戳
            KVUtil.getInstance().putInt(StringDecoder.huren(""), currentCount + 1)
            KVUtil.getInstance().putLong(StringDecoder.huren(""), System.currentTimeMillis())

            // 初始化网络请求API
            NetWorkUtil.setBaseUrl(ComponentApi.host)
            val api = NetWorkUtil.create<ScanService>(ScanService::class.java)

            // 获取图片Base64字符串
            val base64 = model.editedBitmap.value?.toScaledBase64String() ?: ""

            // 设置请求参数
            val scanRequest = ScanRequest(
                base64,
                ComponentApi.deviceId,
                ComponentApi.productId
            )

            // 发起网络请求
            val response = api.scanImage(scanRequest)
            model._result.value = response.data

            // 日志输出
            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + response)

            // 根据响应结果更新状态
            if (response.code == 0) model._processingState.value = ScanViewModel.ProcessingState.Done
            else model._processingState.value = ScanViewModel.ProcessingState.Error

        } catch (e: Exception) {
            // 异常处理
            Log.e(StringDecoder.huren(""), StringDecoder.huren(""), e)
            model._processingState.value = ScanViewModel.ProcessingState.Error
        }
    }
}
