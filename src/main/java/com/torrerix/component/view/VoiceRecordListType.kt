package com.torrerix.component.view

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.VoiceRecordInfo

class VoiceRecordListType: TypeToken<List<VoiceRecordInfo>>()
