package com.torrerix.component.view

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.IdiomTestData

class IdiomTestListType : TypeToken<List<IdiomTestData>>() {
}
