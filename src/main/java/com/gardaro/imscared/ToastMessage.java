/*
 * Shows short or long toasts with the given text on the handler's thread, cancelling any earlier
 * toast first so that only the latest one stays on screen.
 */
package com.gardaro.imscared;

import android.os.Handler;
import android.widget.Toast;

public class ToastMessage {
    /**
     * Bound to the looper of the thread that creates this object; both show methods post their
     * work to it.
     */
    private Handler handler = new Handler();
    
    /**
     * Static, so all instances share it, and one cancel stops the most recent toast from any of
     * them.
     */
    private static volatile Toast toast;
    
    public void ToastMessage_Short(String YOYO_ToastMessage) {
    	
    	handler.post(
    		new Runnable() {
    			public void run() {
    				ToastMessage_Stop();
    				toast = Toast.makeText(RunnerActivity.CurrentActivity, YOYO_ToastMessage, Toast.LENGTH_SHORT);
    				toast.show();        			
    			}	
    		}
        );         
    }

    public void ToastMessage_Long(String YOYO_ToastMessage) {
    	
    	handler.post(
    		new Runnable() {
    			public void run() {
    				ToastMessage_Stop();
    				toast = Toast.makeText(RunnerActivity.CurrentActivity, YOYO_ToastMessage, Toast.LENGTH_LONG);
    				toast.show();     		        			
    			}	
    		}
    	);          
    }


    
    public void ToastMessage_Stop() {
    	if (toast != null) {
    		toast.cancel();
    	 }    	
    }

    
}
