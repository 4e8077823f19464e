// The start: plays the runner's part under Robolectric, which stands in for the device. Run only
// when named: mvn test -Dtest=RunnerExample
package com.gardaro.imscared;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.Toast;

import com.yoyogames.runner.RunnerJNILib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunnerExample {

	@Test
	public void run() {
		Robolectric.buildActivity(RunnerActivity.class).setup();
		SensorManager sensorManager = (SensorManager) RunnerActivity.CurrentActivity.getSystemService(Context.SENSOR_SERVICE);
		// Only an accelerometer and a light sensor are registered. Of the three availability
		// lines, the gyroscope's is therefore the only kind with no sensor of its type.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		shadowOf(sensorManager).addSensor(accelerometer);
		shadowOf(sensorManager).addSensor(light);

		Sensors sensors = new Sensors();
		ToastMessage toasts = new ToastMessage();
		System.out.println("Accelerometer available: " + sensors.Sensors_Accelerometer_isAvailable());
		System.out.println("Light available: " + sensors.Sensors_Light_isAvailable());
		System.out.println("Gyroscope available: " + sensors.Sensors_Gyroscope_isAvailable());

		// Each reading below reaches only the listeners registered for its sensor, so both kinds
		// are started before anything is sent.
		sensors.Sensors_Accelerometer_Start();
		sensors.Sensors_Light_Start();
		// The accelerometer gets three values and the light sensor one, matching the X, Y, Z and
		// single Value shapes that the tests expect.
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {0.5f, -1.25f, 9.75f}).build(), accelerometer);
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(light, new float[] {320f}).build(), light);
		// Nothing here clears the events list, so it prints the events from both readings along
		// with any posted earlier.
		for (RunnerJNILib.AsyncEvent event : RunnerJNILib.events)
			System.out.println("async event " + event.kind() + ": " + event.map());
		sensors.Sensors_Accelerometer_Stop();
		sensors.Sensors_Light_Stop();
		System.out.println("after Stop, Accelerometer active: " + sensors.Sensors_Accelerometer_isActive()
				+ ", Light active: " + sensors.Sensors_Light_isActive());

		toasts.ToastMessage_Short("Short hello");
		printToast();
		toasts.ToastMessage_Long("Long hello");
		printToast();
		// The print after Stop shows the long toast again; the tests expect Stop to leave that
		// toast cancelled.
		toasts.ToastMessage_Stop();
		printToast();
	}

	private static void printToast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		// Any duration other than LENGTH_LONG is printed as LENGTH_SHORT.
		System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\", duration "
				+ (toast.getDuration() == Toast.LENGTH_LONG ? "LENGTH_LONG" : "LENGTH_SHORT")
				+ ", cancelled: " + shadowOf(toast).isCancelled());
	}
}
