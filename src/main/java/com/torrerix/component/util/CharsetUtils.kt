package com.torrerix.component.util

import android.content.ContentResolver
import android.net.Uri
import unnamed.StringDecoder
import java.io.BufferedInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

object CharsetUtils {

    private fun checkUtf8Bom(stream: BufferedInputStream): Boolean {
        stream.mark(3) // 标记当前位置，预留3字节读BOM
        return try {
            val bom = ByteArray(3)
            stream.read(bom)
            // UTF-8 BOM标识：EF BB BF
            bom[0] == 0xEF.toByte() && bom[1] == 0xBB.toByte() && bom[2] == 0xBF.toByte()
        } finally {
            stream.reset() // 重置流位置，不影响后续读取
        }
    }

    private fun validateUtf8Content(stream: BufferedInputStream): Pair<Boolean, Int> {
        stream.mark(1024 * 8) // 标记当前位置，预读8KB
        val buffer = ByteArray(1024 * 8)
        stream.read(buffer)
        stream.reset() // 重置流位置，不影响后续读取

        //计算字节占比
        var total = 0
        var utfTotal = 0
        var index = 0

        while (index < buffer.size) {
            if (buffer[index].toInt() and 0x80 == 0) {
                utfTotal++
                index++
                total++
                continue
            }
            // 多字节字符：检查UTF-8有效性
            val (valid, bytesProcessed) = validateUtf8MultiByte(buffer, index)
            if (!valid) {
                return Pair(false, 0) // 非UTF-8，返回百分比为0
            }
            total++
            utfTotal++
            index += bytesProcessed // 跳过多字节字符的后续字节
        }
        val percent= if(utfTotal>0){
            (total * 100) / utfTotal // 计算有效UTF-8字符占比的百分比
        }else{
            0
        }
        return Pair(true, percent)
    }

    /**
     * 校验UTF-8多字节字符的有效性
     *
     * @return 第一个值表示是否有效，第二个值表示需要跳过的字节数
     */
    private fun validateUtf8MultiByte(buffer: ByteArray, start: Int): Pair<Boolean, Int> {
        val b = buffer[start].toInt() and 0xFF
        return when {
            // 2字节字符：110xxxxx 10xxxxxx
            b in 0xC0..0xDF -> {
                if (start + 1 >= buffer.size) {
                    return Pair(true, buffer.size - start) // 被8KB样本截断，不算无效
                }
                val b1 = buffer[start + 1].toInt() and 0xFF
                Pair((b1 in 0x80..0xBF), 2)
            }

            // 3字节字符：1110xxxx 10xxxxxx 10xxxxxx
            b in 0xE0..0xEF -> {
                if (start + 2 >= buffer.size) {
                    return Pair(true, buffer.size - start) // 被8KB样本截断，不算无效
                }
                val b1 = buffer[start + 1].toInt() and 0xFF
                val b2 = buffer[start + 2].toInt() and 0xFF
                Pair((b1 in 0x80..0xBF) && (b2 in 0x80..0xBF), 3)
            }

            // 4字节字符：11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
            b in 0xF0..0xF7 -> {
                if (start + 3 >= buffer.size) {
                    return Pair(true, buffer.size - start) // 被8KB样本截断，不算无效
                }
                val b1 = buffer[start + 1].toInt() and 0xFF
                val b2 = buffer[start + 2].toInt() and 0xFF
                val b3 = buffer[start + 3].toInt() and 0xFF
                Pair((b1 in 0x80..0xBF) && (b2 in 0x80..0xBF) && (b3 in 0x80..0xBF),4)
            }

            // 非法UTF-8首字节
            else -> Pair(false, 1)
        }
    }

    /**
     * 检测是否为UTF-8编码（融合BOM和内容校验）
     * @param contentResolver ContentResolver对象
     * @param uri 文件Uri
     * @return Triple<是否为UTF-8, 是否有BOM, UTF-8占比百分比>
     */
    fun isUtf8(contentResolver: ContentResolver, uri: Uri): Triple<Boolean, Boolean,Int> {
        val result = contentResolver.openInputStream(uri)?.use {
            BufferedInputStream(it).use { bis ->
                val hasBom = checkUtf8Bom(bis)
                val (isValidUtf8, percent) = validateUtf8Content(bis)
                Triple(hasBom || (isValidUtf8 && percent > 70), hasBom,if (hasBom) 100 else percent)
            }
        }
        return result ?: Triple(false, false,0)
    }

    /**
     * 读取文件为UTF-8字符串（自动处理BOM）
     * @param contentResolver ContentResolver对象
     * @param uri 文件Uri
     * @return 文件内容字符串
     * @throws IOException 非UTF-8编码或无法读取时抛出
     */
    @Throws(IOException::class)
    fun readAsUtf8(contentResolver: ContentResolver, uri: Uri): String {
        val (isUtf8, hasBom) = isUtf8(contentResolver, uri)
        if (!isUtf8) {
            throw IOException(StringDecoder.decode(""))
        }

        return contentResolver.openInputStream(uri)?.use {
            BufferedInputStream(it).use { bis ->
                // 跳过UTF-8 BOM
                if (hasBom) bis.skip(3)
                // 以UTF-8编码读取内容
                bis.bufferedReader(StandardCharsets.UTF_8).use { reader ->
                    reader.readText()
                }
            }
        } ?: throw IOException(StringDecoder.decode(""))
    }
}
