/*
 * Checks the Sensors_<kind>_<method> calls, through reflection, for seven three-axis and six
 * single-value kinds against Robolectric's sensor manager. Each row gives three things: the name
 * used in the method names, the sensor type to register, and the "type" string expected in posted
 * events. Setup builds the activity so its sensor manager can be reached. The tests then register
 * sensors, start and stop kinds, and push readings into the listeners. They compare
 * RunnerJNILib.events, which is cleared before each count.
 */
package com.gardaro.imscared;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.yoyogames.runner.RunnerJNILib;
import com.yoyogames.runner.RunnerJNILib.AsyncEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorsTest {

	/** Each kind: its name in the method names, its sensor type, its "type" in the events. */
	private static final Object[][] THREE_AXIS = {
		{"Accelerometer", Sensor.TYPE_ACCELEROMETER, "Accelerometer"},
		{"Gravity", Sensor.TYPE_GRAVITY, "Gravity"},
		{"Gyroscope", Sensor.TYPE_GYROSCOPE, "Gyroscope"},
		{"LinearAccelearation", Sensor.TYPE_LINEAR_ACCELERATION, "LinearAcceleration"},
		{"MagneticField", Sensor.TYPE_MAGNETIC_FIELD, "MagneticField"},
		{"Orientation", Sensor.TYPE_ORIENTATION, "Orientation"},
		{"RotationVector", Sensor.TYPE_ROTATION_VECTOR, "RotationVector"},
	};
	private static final Object[][] SINGLE_VALUE = {
		{"AmbientTemperature", Sensor.TYPE_AMBIENT_TEMPERATURE, "AmbientTemperature"},
		{"Light", Sensor.TYPE_LIGHT, "Light"},
		{"Pressure", Sensor.TYPE_PRESSURE, "Pressure"},
		{"Proximity", Sensor.TYPE_PROXIMITY, "Proximity"},
		{"RelativeHumidity", Sensor.TYPE_RELATIVE_HUMIDITY, "RelativeHumidity"},
		{"Temperature", Sensor.TYPE_TEMPERATURE, "Temperature"},
	};
	/**
	 * Five values, so each kind is given more than it reads. The three-axis tests expect only the
	 * first three: 1.5, -2.25 and 9.75. These convert to double exactly, so they equal the double
	 * literals in the expected maps.
	 */
	private static final float[] READING = {1.5f, -2.25f, 9.75f, 4f, 5f};

	private ShadowSensorManager device;
	private Sensors sensors;

	@Before
	public void setUp() {
		Robolectric.buildActivity(RunnerActivity.class).setup();
		device = shadowOf((SensorManager) RunnerActivity.CurrentActivity.getSystemService(Context.SENSOR_SERVICE));
		sensors = new Sensors();
		// events is a static list, so clearing it here starts each test empty whatever earlier
		// code posted.
		RunnerJNILib.events.clear();
	}

	private Object call(String kind, String method) throws Exception {
		// Builds the method name from the row and an action, so "Light" and "isAvailable" give
		// Sensors_Light_isAvailable. It returns the boxed result; availability and activity come
		// back as the doubles 0.0 or 1.0.
		return Sensors.class.getMethod("Sensors_" + kind + "_" + method).invoke(sensors);
	}

	private Sensor addSensor(Object[] kind) {
		Sensor sensor = ShadowSensor.newInstance((Integer) kind[1]);
		device.addSensor(sensor);
		return sensor;
	}

	/** Starts the kind, sends it one reading and stops it; returns the events posted. */
	private List<AsyncEvent> readingOf(Object[] kind, float... values) throws Exception {
		RunnerJNILib.events.clear();
		Sensor sensor = addSensor(kind);
		call((String) kind[0], "Start");
		device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
		call((String) kind[0], "Stop");
		// The result is a snapshot, so later clears of the shared list cannot change what the
		// caller compares.
		return List.copyOf(RunnerJNILib.events);
	}

	@Test
	public void eachKindIsAvailableOnlyWithASensorOfItsType() throws Exception {
		for (Object[][] kinds : new Object[][][] {THREE_AXIS, SINGLE_VALUE})
			for (Object[] kind : kinds) {
				// Sensors added for earlier kinds stay registered through this loop. A 0.0 here
				// therefore shows that availability depends on the kind's own sensor type, not on
				// any sensor being present.
				assertEquals(kind[0] + " without its sensor", 0.0, call((String) kind[0], "isAvailable"));
				addSensor(kind);
				assertEquals(kind[0] + " with its sensor", 1.0, call((String) kind[0], "isAvailable"));
			}
	}

	@Test
	public void startMakesAKindActiveAndStopEndsItsEvents() throws Exception {
		for (Object[][] kinds : new Object[][][] {THREE_AXIS, SINGLE_VALUE})
			for (Object[] kind : kinds) {
				String name = (String) kind[0];
				Sensor sensor = addSensor(kind);
				// A Stop before any Start must not throw and must leave the kind inactive.
				call(name, "Stop");
				assertEquals(name + " stopped before a start", 0.0, call(name, "isActive"));
				call(name, "Start");
				call(name, "Start"); // a second Start keeps one listener, and Stop removes it
				assertEquals(name + " started", 1.0, call(name, "isActive"));
				RunnerJNILib.events.clear();
				device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, READING).build(), sensor);
				assertEquals(name + " reading while started", 1, RunnerJNILib.events.size());
				call(name, "Stop");
				assertEquals(name + " stopped", 0.0, call(name, "isActive"));
				// With no target sensor given, the event goes to every registered listener. The
				// count staying at 1 shows that Stop removed this kind's listener.
				device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, READING).build());
				assertEquals(name + " reading after stop", 1, RunnerJNILib.events.size());
			}
	}

	@Test
	public void threeAxisReadingsPostTypeAndXYZOnly() throws Exception {
		// Each kind must post exactly one event of kind 70 carrying only "type" and X, Y, Z; the
		// extra fourth and fifth values must not appear.
		for (Object[] kind : THREE_AXIS)
			assertEquals(List.of(new AsyncEvent(70, Map.of("type", kind[2], "X", 1.5, "Y", -2.25, "Z", 9.75))),
					readingOf(kind, READING));
	}

	@Test
	public void singleValueReadingsPostTypeAndValue() throws Exception {
		// A single reading of 4f must post exactly one event with just "type" and "Value" set to
		// 4.0.
		for (Object[] kind : SINGLE_VALUE)
			assertEquals(List.of(new AsyncEvent(70, Map.of("type", kind[2], "Value", 4.0))),
					readingOf(kind, 4f));
	}
}
