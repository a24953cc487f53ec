package com.torrerix.component.util.fileSelection

import android.net.Uri

import unnamed.StringDecoder

data class DocumentResult(val uri: Uri?, val isSuccess:Boolean)
{
    override fun toString(): String {
        return "${StringDecoder.huren("")}$uri${StringDecoder.huren("")}$isSuccess)"
    }
}
