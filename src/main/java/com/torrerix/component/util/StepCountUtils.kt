package com.torrerix.component.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.Toast

import unnamed.StringDecoder

object StepCountUtils {

    private var sensorManager: SensorManager? = null

    private var step: Int = 0

    fun getStep(): Int = step

    private var sensorEventListener: SensorEventListener? = null

    private var totalStepEventListener: SensorEventListener? = null

    fun registerStepListener(
        context: Context,
        currentStep: Int,
        callback: (step: Int) -> Unit
    ) {
        step = currentStep

        sensorEventListener = object : SensorEventListener {

            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
                    // A step is counted when the x-axis acceleration reaches the threshold
                    if (event.values[0] >= 135) {
                        step++
                    }
                    callback.invoke(step)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }

        }

        sensorManager = context.getSystemService(StringDecoder.huren("")) as SensorManager
        val countSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)

        if (countSensor == null) {
            Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        } else {
            sensorManager?.registerListener(
                sensorEventListener,
                countSensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    fun registerTotalStepListener(
        context: Context,
        callback: (step: Int) -> Unit
    ) {
        totalStepEventListener = object : SensorEventListener {

            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                    callback.invoke(event.values[0].toInt())
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }

        }

        sensorManager = context.getSystemService(StringDecoder.huren("")) as SensorManager
        val countSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

        if (countSensor == null) {
            Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        } else {
            sensorManager?.registerListener(
                totalStepEventListener,
                countSensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    fun unregisterListener() {
        sensorEventListener?.run { sensorManager?.unregisterListener(this) }
    }

    fun unregisterTotalStepListener() {
        totalStepEventListener?.run { sensorManager?.unregisterListener(this) }
    }
}
