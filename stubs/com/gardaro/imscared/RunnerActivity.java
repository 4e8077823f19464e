// Stand-in for the runner's activity (the game engine that loads this extension is not rebuilt
// here): on create it becomes CurrentActivity, which the extension's classes use as their Context.
package com.gardaro.imscared;

import android.app.Activity;
import android.os.Bundle;

public class RunnerActivity extends Activity {

	public static RunnerActivity CurrentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CurrentActivity = this;
	}
}
