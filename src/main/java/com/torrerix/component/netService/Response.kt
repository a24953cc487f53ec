package com.torrerix.component.netService

data class Response<T>(
    val code: Int,
    val message: String,
    val data: T
)
