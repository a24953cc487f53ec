package com.torrerix.component.view

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.DriverExam

class DriverExamListType : TypeToken<ArrayList<DriverExam>>() {}
