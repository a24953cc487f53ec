package com.torrerix.component.view

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.CommonSense

class KnowledgeQuizGeoType : TypeToken<ArrayList<CommonSense>>() {
}
