package com.torrerix.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import androidx.core.content.FileProvider
import unnamed.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.File

object BitmapUtil {

    /**
     * 将 Bitmap 转换为纯 Base64 字符串
     * @param bitmap 要转换的图片
     * @param format 格式（PNG/JPEG），默认 JPEG（体积更小）
     * @param quality 压缩质量（0-100），默认 90（平衡清晰度和体积）
     * @return 纯 Base64 字符串（无换行）
     */
    fun bitmapToCleanBase64(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 90
    ): String {
        // 1. 将 Bitmap 压缩为字节流
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(format, quality, outputStream)

        // 2. 字节流转 Base64（禁用换行）
        val base64 = Base64.encodeToString(
            outputStream.toByteArray(),
            Base64.NO_WRAP // 禁止换行
        )

        // 3. 清除转义字符
        return removeEscapeChars(base64)
    }

    /**
     * 计算采样率，减少内存占用
     * @param options BitmapFactory.Options 配置对象
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样率（2的整数次幂）
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // 原始图片的宽高
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // 当图片宽高大于目标宽高时，计算采样率
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // 计算满足采样率的最大值（2的整数次幂）
            while ((halfHeight / inSampleSize) >= reqHeight &&
                (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 压缩 Bitmap 大小（通过质量压缩）
     * @param bitmap 待压缩的图片
     * @param quality 压缩质量（0-100，100为原质量）
     * @return 压缩后的 Bitmap
     */
    private fun compressBitmap(bitmap: Bitmap, quality: Int): Bitmap {
        return try {
            val outputStream = ByteArrayOutputStream()
            // 压缩为JPEG格式（压缩率高，体积小）
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            val byteArray = outputStream.toByteArray()
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap // 压缩失败返回原图
        }
    }

    private fun removeEscapeChars(input: String): String {
        return input
            .replace(StringDecoder.decode(""), "")
            .replace(StringDecoder.decode(""), "")
            .replace(StringDecoder.decode(""), StringDecoder.decode(""))
            .replace(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    fun bitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        return try {
            val cacheDir = context.cacheDir
            val file = File(cacheDir, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
            file.outputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + StringDecoder.decode(""),
                    file
                )

            } else {
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.message)
            null
        }
    }

    fun createBitmap(bitMap: Bitmap): Bitmap {
        // 原图分辨率（宽 x 高）
        val width = bitMap.width   // 宽度（像素）
        val height = bitMap.height // 高度（像素）

        val scale = 360f
        val scaleX = scale * (width.toFloat() / height)
        return Bitmap.createScaledBitmap(bitMap,scaleX.toInt(),scale.toInt(),true)
    }

    fun getVideoThumbnail(videoPath: String?): Bitmap? {
        if (videoPath == null || videoPath.isEmpty()) {
            return null
        }

        val retriever = MediaMetadataRetriever()
        try {
            // 兼容不同Android版本的设置数据源方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上，使用文件描述符
                val parcelFD = ParcelFileDescriptor.open(File(videoPath), ParcelFileDescriptor.MODE_READ_ONLY)
                retriever.setDataSource(parcelFD.fileDescriptor)
                parcelFD.close()
            } else {
                // 低版本直接使用文件路径
                retriever.setDataSource(videoPath)
            }

            // 获取最接近起始位置的视频帧
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.message)
            return null
        } finally {
            retriever.release()
        }
    }


    fun uriToBitmap (context: Context, stringUri:String): Bitmap?{
        var bitmap: Bitmap?=null
        try {
            // 1. 通过 ContentResolver 打开输入流
            val uri = Uri.parse(stringUri)
            val inputStream = context.contentResolver.openInputStream(uri)

            // 2. 解码配置（优化内存占用）
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true // 仅解析尺寸，不加载到内存
            }
            BitmapFactory.decodeStream(inputStream,null,options)
            inputStream?.close()

            // 3. 计算采样率（根据目标尺寸缩放，避免大图OOM）
            // 目标最大尺寸：1024x1024
            val targetWidth = 1024
            val targetHeight = 1024
            options.inSampleSize = calculateInSampleSize(options,targetWidth,targetHeight)

            // 4. 实际加载 Bitmap（根据采样率缩放）
            options.inJustDecodeBounds = false
            bitmap = context.contentResolver.openInputStream(uri).use { stream ->
                BitmapFactory.decodeStream(stream, null, options)
            }?.let { originalBitmap ->
                // 5. 压缩 Bitmap 大小
                compressBitmap(originalBitmap, 80)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
        return bitmap
    }
}
