package com.torrerix.component.viewmodel

data class FoodType(
    val vegetable: List<String> = listOf(),
    val meat: List<String> = listOf(),
    val fruit: List<String> = listOf(),
    val seaFood: List<String> = listOf(),
    val other: List<String> = listOf()
)
