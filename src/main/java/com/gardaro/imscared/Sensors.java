/*
 * Lets the game runner check for, start and stop thirteen Android sensors, and turns each reading
 * into a runner map that is sent as an asynchronous event. Each sensor type has four methods.
 * isAvailable asks the SensorManager for a default sensor of that type. Start drops any listener
 * held for that type and registers a new mySensorObj at the fastest rate. Stop unregisters that
 * listener and clears its field, and isActive reports whether the field is set. Results go back as
 * 1.0 or 0.0 doubles, and the per-type listener fields are the only state the methods share.
 */
package com.gardaro.imscared;

import java.util.List;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.yoyogames.runner.RunnerJNILib;

public class Sensors {

	/**
	 * Event kind passed with every reading map in onSensorChanged; the inner listener reads it
	 * from this enclosing instance.
	 */
	int EVENT_OTHER_SOCIAL = 70;

	/**
	 * One listener field per sensor type; it is non-null exactly while that type is started
	 * through this class, which is all the matching isActive method checks.
	 */
	private mySensorObj mSensor_ACCELEROMETER = null;
	private mySensorObj mSensor_AMBIENT_TEMPERATURE = null;
	private mySensorObj mSensor_GRAVITY = null;
	private mySensorObj mSensor_GYROSCOPE = null;
	private mySensorObj mSensor_LIGHT = null;
	private mySensorObj mSensor_LINEAR_ACCELERATION = null;
	private mySensorObj mSensor_MAGNETIC_FIELD = null;
	private mySensorObj mSensor_ORIENTATION = null;
	private mySensorObj mSensor_PRESSURE = null;
	private mySensorObj mSensor_PROXIMITY = null;
	private mySensorObj mSensor_RELATIVE_HUMIDITY = null;
	private mySensorObj mSensor_ROTATION_VECTOR = null;
	private mySensorObj mSensor_TEMPERATURE = null;
	
	
	/**
	 * Looked up from RunnerActivity.CurrentActivity when the instance is built, so that activity
	 * must already be set by then; every availability check, registration and unregistration goes
	 * through this manager.
	 */
	private SensorManager mSensorManager = (SensorManager) RunnerActivity.CurrentActivity.getSystemService(Context.SENSOR_SERVICE); 


	//-------------------------------------------------
	//Accelerometer [1]
	
	public double Sensors_Accelerometer_isAvailable() {
		// Gives 1.0 when the manager has a default sensor of this type, else 0.0; every
		// isAvailable method below follows the same pattern.
		if(Sensor_Exists(Sensor.TYPE_ACCELEROMETER))
			return 1.0;
		else
			return 0.0;
	}	
	
	/**
	 * Reads only the stored listener, so it tells whether Start has run since the last Stop, not
	 * whether events are actually arriving.
	 */
	public double Sensors_Accelerometer_isActive() {
		if(mSensor_ACCELEROMETER != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Accelerometer_Start() {
		// Stopping first means a repeated Start unregisters the old listener before the new one
		// replaces the field, so this field never leaves an earlier listener registered and
		// unreachable.
		Sensors_Accelerometer_Stop();
		mSensor_ACCELEROMETER = Sensor_Start(Sensor.TYPE_ACCELEROMETER);
	}	
	
	public void Sensors_Accelerometer_Stop() {
		// Unregistering by listener alone removes it from every sensor it was registered for,
		// which here is just the accelerometer it was built with.
		mSensorManager.unregisterListener(mSensor_ACCELEROMETER);
		// Cleared after unregistering so isActive drops back to 0.0.
		mSensor_ACCELEROMETER = null;
	}	
	//-------------------------------------------------
	

	
	
	
	//-------------------------------------------------
	//Ambient Temperature [13]
	
	public double Sensors_AmbientTemperature_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_AMBIENT_TEMPERATURE))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_AmbientTemperature_isActive() {
		if(mSensor_AMBIENT_TEMPERATURE != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_AmbientTemperature_Start() {
		Sensors_AmbientTemperature_Stop();
		// Ambient temperature reaches the runner as a single Value, in degrees Celsius.
		mSensor_AMBIENT_TEMPERATURE = Sensor_Start(Sensor.TYPE_AMBIENT_TEMPERATURE);
	}	
	
	public void Sensors_AmbientTemperature_Stop() {
		mSensorManager.unregisterListener(mSensor_AMBIENT_TEMPERATURE);
		mSensor_AMBIENT_TEMPERATURE = null;
	}	
	//-------------------------------------------------

	
	
	//-------------------------------------------------
	//Gravity [9]
	
	public double Sensors_Gravity_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_GRAVITY))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Gravity_isActive() {
		if(mSensor_GRAVITY != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Gravity_Start() {
		Sensors_Gravity_Stop();
		// Gravity readings are sent as X, Y and Z.
		mSensor_GRAVITY = Sensor_Start(Sensor.TYPE_GRAVITY);
	}	
	
	public void Sensors_Gravity_Stop() {
		mSensorManager.unregisterListener(mSensor_GRAVITY);
		mSensor_GRAVITY = null;
	}	
	//-------------------------------------------------
		
	
	
	//-------------------------------------------------
	//Gyroscope [4]
	
	public double Sensors_Gyroscope_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_GYROSCOPE))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Gyroscope_isActive() {
		if(mSensor_GYROSCOPE != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Gyroscope_Start() {
		Sensors_Gyroscope_Stop();
		// Gyroscope readings are sent as X, Y and Z rates of rotation in radians per second.
		mSensor_GYROSCOPE = Sensor_Start(Sensor.TYPE_GYROSCOPE);
	}	
	
	public void Sensors_Gyroscope_Stop() {
		mSensorManager.unregisterListener(mSensor_GYROSCOPE);
		mSensor_GYROSCOPE = null;
	}	
	//-------------------------------------------------
	

	
	//-------------------------------------------------
	//Light [5]
	
	public double Sensors_Light_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_LIGHT))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Light_isActive() {
		if(mSensor_LIGHT != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Light_Start() {
		Sensors_Light_Stop();
		// Light is sent as a single Value in lux.
		mSensor_LIGHT = Sensor_Start(Sensor.TYPE_LIGHT);
	}	
	
	public void Sensors_Light_Stop() {
		mSensorManager.unregisterListener(mSensor_LIGHT);
		mSensor_LIGHT = null;
	}	
	//-------------------------------------------------	
	
	
	
	//-------------------------------------------------
	//Linear Acceleration [10]
	
	public double Sensors_LinearAccelearation_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_LINEAR_ACCELERATION))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_LinearAccelearation_isActive() {
		if(mSensor_LINEAR_ACCELERATION != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_LinearAccelearation_Start() {
		Sensors_LinearAccelearation_Stop();
		// Unlike the accelerometer, linear acceleration excludes gravity; it is sent as X, Y and
		// Z.
		mSensor_LINEAR_ACCELERATION = Sensor_Start(Sensor.TYPE_LINEAR_ACCELERATION);
	}	
	
	public void Sensors_LinearAccelearation_Stop() {
		mSensorManager.unregisterListener(mSensor_LINEAR_ACCELERATION);
		mSensor_LINEAR_ACCELERATION = null;
	}	
	//-------------------------------------------------	
	
	
	
	//-------------------------------------------------
	//Magnetic Field [2]
	
	public double Sensors_MagneticField_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_MAGNETIC_FIELD))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_MagneticField_isActive() {
		if(mSensor_MAGNETIC_FIELD != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_MagneticField_Start() {
		Sensors_MagneticField_Stop();
		// Magnetic field strength is sent as X, Y and Z in microtesla.
		mSensor_MAGNETIC_FIELD = Sensor_Start(Sensor.TYPE_MAGNETIC_FIELD);
	}	
	
	public void Sensors_MagneticField_Stop() {
		mSensorManager.unregisterListener(mSensor_MAGNETIC_FIELD);
		mSensor_MAGNETIC_FIELD = null;
	}	
	//-------------------------------------------------	
	
	
	
	//-------------------------------------------------
	//Orientation [3]
	
	public double Sensors_Orientation_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_ORIENTATION))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Orientation_isActive() {
		if(mSensor_ORIENTATION != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Orientation_Start() {
		Sensors_Orientation_Stop();
		// Orientation is sent as X, Y and Z holding azimuth, pitch and roll in degrees.
		mSensor_ORIENTATION = Sensor_Start(Sensor.TYPE_ORIENTATION);
	}	
	
	public void Sensors_Orientation_Stop() {
		mSensorManager.unregisterListener(mSensor_ORIENTATION);
		mSensor_ORIENTATION = null;
	}	
	//-------------------------------------------------	
	
	
	
	//-------------------------------------------------
	//Pressure [6]
	
	public double Sensors_Pressure_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_PRESSURE))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Pressure_isActive() {
		if(mSensor_PRESSURE != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Pressure_Start() {
		Sensors_Pressure_Stop();
		// Pressure is sent as a single Value in hectopascals.
		mSensor_PRESSURE = Sensor_Start(Sensor.TYPE_PRESSURE);
	}	
	
	public void Sensors_Pressure_Stop() {
		mSensorManager.unregisterListener(mSensor_PRESSURE);
		mSensor_PRESSURE = null;
	}	
	//-------------------------------------------------	


	
	
	//-------------------------------------------------
	//Proximity [8]
	
	public double Sensors_Proximity_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_PROXIMITY))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Proximity_isActive() {
		if(mSensor_PROXIMITY != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Proximity_Start() {
		Sensors_Proximity_Stop();
		// Proximity is sent as a single Value, a distance in centimetres.
		mSensor_PROXIMITY = Sensor_Start(Sensor.TYPE_PROXIMITY);
	}	
	
	public void Sensors_Proximity_Stop() {
		mSensorManager.unregisterListener(mSensor_PROXIMITY);
		mSensor_PROXIMITY = null;
	}	
	//-------------------------------------------------	
	
	
	
	//-------------------------------------------------
	//Relative Humidity [12]
	
	public double Sensors_RelativeHumidity_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_RELATIVE_HUMIDITY))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_RelativeHumidity_isActive() {
		if(mSensor_RELATIVE_HUMIDITY != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_RelativeHumidity_Start() {
		Sensors_RelativeHumidity_Stop();
		// Relative humidity is sent as a single Value in percent.
		mSensor_RELATIVE_HUMIDITY = Sensor_Start(Sensor.TYPE_RELATIVE_HUMIDITY);
	}	
	
	public void Sensors_RelativeHumidity_Stop() {
		mSensorManager.unregisterListener(mSensor_RELATIVE_HUMIDITY);
		mSensor_RELATIVE_HUMIDITY = null;
	}	
	//-------------------------------------------------	

	
	
	//-------------------------------------------------
	//Rotation Vector [11]
	
	public double Sensors_RotationVector_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_ROTATION_VECTOR))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_RotationVector_isActive() {
		if(mSensor_ROTATION_VECTOR != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_RotationVector_Start() {
		Sensors_RotationVector_Stop();
		// Rotation vector is sent as X, Y and Z taken from its first three components.
		mSensor_ROTATION_VECTOR = Sensor_Start(Sensor.TYPE_ROTATION_VECTOR);
	}	
	
	public void Sensors_RotationVector_Stop() {
		mSensorManager.unregisterListener(mSensor_ROTATION_VECTOR);
		mSensor_ROTATION_VECTOR = null;
	}	
	//-------------------------------------------------	


	
	//-------------------------------------------------
	//Temperature [7]
	
	public double Sensors_Temperature_isAvailable() {
		if(Sensor_Exists(Sensor.TYPE_TEMPERATURE))
			return 1.0;
		else
			return 0.0;
	}	
	
	public double Sensors_Temperature_isActive() {
		if(mSensor_TEMPERATURE != null)
			return 1.0;
		else
			return 0.0;
	}	
	
	public void Sensors_Temperature_Start() {
		Sensors_Temperature_Stop();
		// Temperature is sent as a single Value.
		mSensor_TEMPERATURE = Sensor_Start(Sensor.TYPE_TEMPERATURE);
	}	
	
	public void Sensors_Temperature_Stop() {
		mSensorManager.unregisterListener(mSensor_TEMPERATURE);
		mSensor_TEMPERATURE = null;
	}	
	//-------------------------------------------------	

	
	
	
	public Boolean Sensor_Exists(int sensorType)
	{
		// Checks only the default sensor, whereas Sensor_Start takes the first entry of
		// getSensorList, which can be a different sensor of the same type.
		if(mSensorManager.getDefaultSensor(sensorType) == null)
			return false;
		else
			return true;	
	}
	
	public Sensor Sensor_GetSensor(int sensorType)
	{
		List<Sensor> mList = mSensorManager.getSensorList(sensorType);
		// get(0) needs at least one sensor of the type in the list, which is the condition the
		// isAvailable methods report.
		return  mList.get(0);
	}
	
	/**
	 * Wraps the chosen sensor in a new listener and registers it at SENSOR_DELAY_FASTEST, so
	 * readings come as quickly as the device delivers them; the caller stores the returned
	 * listener so the matching Stop can unregister it later.
	 */
	public mySensorObj Sensor_Start(int sensorType) {
		Sensor mSensor = Sensor_GetSensor(sensorType);
		mySensorObj mySensor = new mySensorObj(mSensor);
		mSensorManager.registerListener(mySensor, mySensor.sensor , SensorManager.SENSOR_DELAY_FASTEST);
		return mySensor;
	}
	
	
	/**
	 * Listener tied to one sensor; because it is an inner class it reads EVENT_OTHER_SOCIAL from
	 * the Sensors instance that created it.
	 */
	public class mySensorObj implements SensorEventListener {
        /**
         * Kept so Sensor_Start can pass the same sensor to registerListener.
         */
        Sensor sensor = null;

        public mySensorObj(Sensor oSensor) {
            sensor = oSensor;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {

  			// Raw float readings, widened to double when each is added to the map.
  			float[] values = event.values;
            
  			// A fresh map is made for every event and handed to the runner at the end, so readings
  			// never share a map.
  			int ds_map = RunnerJNILib.jCreateDsMap( null, null, null );
  			
        	  // Chooses keys by the event's sensor type. Three-axis sensors fill X, Y and Z from
        	  // values[0..2], and single-value sensors fill Value from values[0]. For example, an
        	  // accelerometer event with values 0.5, 9.8 and 0.1 yields type Accelerometer, X 0.5,
        	  // Y 9.8 and Z 0.1.
        	  switch(event.sensor.getType()) {

        	    case Sensor.TYPE_ACCELEROMETER:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Accelerometer" );        	    	
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);
        	      break;

        	      
        	    case Sensor.TYPE_MAGNETIC_FIELD:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "MagneticField" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);	
        	      break;

        	      
        	    case Sensor.TYPE_ORIENTATION:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Orientation" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);        	    	
        	      break;

        	      
        	    case Sensor.TYPE_GYROSCOPE:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Gyroscope" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);        	    	
        	    	break;

        	    	
        	    case Sensor.TYPE_LIGHT:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Light" );        	    	
         	    	// A light reading of 320 yields type Light with Value 320.0.
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "Value", values[0]);
        	    	break;

        	    	
        	    case Sensor.TYPE_PRESSURE:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Pressure" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "Value", values[0]);
        	    	break;

        	    	
        	    case Sensor.TYPE_TEMPERATURE:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Temperature" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "Value", values[0]);
        	    	break;
                 
        	    	
        	    case Sensor.TYPE_PROXIMITY:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Proximity" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "Value", values[0]);
        	    	break;

        	    	
        	    case Sensor.TYPE_GRAVITY:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "Gravity" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);        	    	
        	    	break;

        	    	
        	    case Sensor.TYPE_LINEAR_ACCELERATION:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "LinearAcceleration" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);        	    	
        	    	break;

        	    	
        	    case Sensor.TYPE_ROTATION_VECTOR:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "RotationVector" );        	    	
         	    	// Only values[0..2] are copied; any further rotation vector components are not
         	    	// sent.
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "X", values[0]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Y", values[1]);
        	    	RunnerJNILib.DsMapAddDouble( ds_map, "Z", values[2]);        	    	
        	    	break;

        	    	
        	    case Sensor.TYPE_RELATIVE_HUMIDITY:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "RelativeHumidity" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "Value", values[0]);
        	    	break;

        	    	
        	    case Sensor.TYPE_AMBIENT_TEMPERATURE:
        	    	RunnerJNILib.DsMapAddString( ds_map, "type", "AmbientTemperature" );        	    	
         	    	RunnerJNILib.DsMapAddDouble( ds_map, "Value", values[0]);
        	    	break;
        	    	
        	    
        	    }

 
        	  // Runs after the switch for every reading, handing the filled map to the runner
        	  // together with the event kind.
        	  RunnerJNILib.CreateAsynEventWithDSMap( ds_map, EVENT_OTHER_SOCIAL );
        	    
        }

        /**
         * Accuracy changes send nothing to the runner.
         */
        @Override
        public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        }
	}
}
