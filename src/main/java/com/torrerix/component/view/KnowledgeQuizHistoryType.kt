package com.torrerix.component.view

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.CommonSense

class KnowledgeQuizHistoryType : TypeToken<ArrayList<CommonSense>>() {
}
