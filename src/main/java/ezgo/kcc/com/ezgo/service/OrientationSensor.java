/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it to
 * an OrientationListener at most once every 2.5 seconds. startListening registers this object for
 * both sensors and records the start time. Each event overwrites that sensor's last three values;
 * once both sets look populated, they are combined into a rotation matrix whose azimuth is
 * reported. The listener must be set before startListening, because it is called without a null
 * check.
 */
package ezgo.kcc.com.ezgo.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class OrientationSensor implements SensorEventListener {

    private float azimuth = 0;
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    private SensorManager sensorManager;
    private Sensor accelerometer, magnetometer;
    private Context context;
    /**
     * Time in milliseconds of the last report, or of startListening, so the first heading arrives
     * no sooner than 2.5 seconds after starting.
     */
    private long lastUpdate;
    private OrientationListener listener;

    public OrientationSensor(Context context) {
        this.context = context;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void startListening() {
        try {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
            lastUpdate = System.currentTimeMillis();
        } catch (Exception ignored) {
        }
    }

    public void setListener (OrientationListener ol) {
        this.listener = ol;
    }

    public void stopListening() {
        try {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager.unregisterListener(this, magnetometer);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();

        // same clock as lastUpdate, in milliseconds
        long curTime = System.currentTimeMillis();

        if (type==Sensor.TYPE_ACCELEROMETER) {
            for (int i = 0; i < 3; i++) {
                accelerometerValues[i] = event.values[i];
            }
        }
        if (type==Sensor.TYPE_MAGNETIC_FIELD) {
            for (int i = 0; i < 3; i++) {
                magnetometerValues[i] = event.values[i];
            }
        }

        String error = null;
        // Both arrays start at zero, so until each sensor has sent a reading this logs "Sensor Not
        // Stable"; a reading of exactly zero in either checked component also lands there.
        if (magnetometerValues[2] != 0 && accelerometerValues[0] != 0) {
            float R[] = new float[9];
            float I[] = new float[9];
            boolean success = SensorManager.getRotationMatrix(R, I, accelerometerValues, magnetometerValues);
            if (success) {
                // Throttled events return without logging. Example: after a report at 0 ms, events
                // at 1000, 2000 and 3600 ms give one report, at 3600.
                if ((curTime - lastUpdate) > 2500) {
                    lastUpdate = curTime;
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(R, orientation);
                    float azim = orientation[0]; // orientation contains: azimuth, pitch and roll
                    // Converts radians to degrees with the sign flipped. Example: orientation[0]
                    // of 1.5708 gives about -90.0.
                    azim = -azim * 180 / 3.14159f; // *180/3.14 gives value in degrees
                    azimuth = azim;
                    listener.onOrientationChanged(azimuth);
                    return;
                } else {
                    return;
                }
            } else {
                error = "RotationMatrix Error";
            }
        } else {
            error = "Sensor Not Stable";
        }
        Log.i("kcc", error);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
