package com.torrerix.component.jsonview.bean

/** One widget of a JSON page: its type (a WidgetType value or a class name), its properties and its children. */
data class WidgetBean(
    val widget: String = "",
    val properties: List<PropertyBean> = emptyList(),
    val children: List<WidgetBean> = emptyList()
)
