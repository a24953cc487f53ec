package com.torrerix.component.util.Ding

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.MutableLiveData
import unnamed.StringDecoder

class CompassHelper(val context:Context) :
    SensorEventListener {

    private val sensorManager =
        context.getSystemService(StringDecoder.huren("")) as SensorManager

    companion object {
        val orientations = MutableLiveData<Float>()
    }

    init {
        sensorManager.registerListener(
            this, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER
            ), SensorManager.SENSOR_DELAY_UI
        )
        sensorManager.registerListener(
            this, sensorManager.getDefaultSensor(
                Sensor.TYPE_MAGNETIC_FIELD
            ), SensorManager.SENSOR_DELAY_UI
        )
    }

    fun closeHelper() {
        sensorManager.unregisterListener(this)
    }

    private var accelerometer: FloatArray? = null
    private var magneticField: FloatArray? = null

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> accelerometer = event.values
            Sensor.TYPE_MAGNETIC_FIELD -> magneticField = event.values
        }

        if (accelerometer != null && magneticField != null) {
            val R = FloatArray(9)
            val I = FloatArray(9)
            SensorManager.getRotationMatrix(R, I, accelerometer, magneticField)
            val orientation = FloatArray(3)
            SensorManager.getOrientation(R, orientation)
            // 将弧度转换为角度
            val degrees = Math.toDegrees(orientation[0].toDouble()).toFloat()
            orientations.value = degrees
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
