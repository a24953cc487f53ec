package com.torrerix.component.data

/** A page's style: background image or gradient, and theme colour. */
typealias ACommonData = ChouQianBaseData
