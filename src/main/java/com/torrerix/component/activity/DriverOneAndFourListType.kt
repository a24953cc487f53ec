package com.torrerix.component.activity

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.DriverOneAndFourData

class DriverOneAndFourListType : TypeToken<List<DriverOneAndFourData>>() {}
