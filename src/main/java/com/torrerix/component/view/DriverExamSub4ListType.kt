package com.torrerix.component.view

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.DriverExam

class DriverExamSub4ListType : TypeToken<ArrayList<DriverExam>>() {}
