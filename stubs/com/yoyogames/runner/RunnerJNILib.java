// Stand-in for the runner (the game engine that loads this extension), which is not rebuilt here:
// it keeps ds_maps and the async events posted with them, for the runner's part to read.
package com.yoyogames.runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RunnerJNILib {

	/** One posted async event: its kind and the contents of its ds_map. */
	public record AsyncEvent(int kind, Map<String, Object> map) {}

	/** Every posted event, in order; the runner's part reads and clears it. */
	public static final List<AsyncEvent> events = new ArrayList<>();

	private static final Map<Integer, Map<String, Object>> maps = new HashMap<>();
	private static int nextMap = 0;

	/** Makes a new empty ds_map and returns its id. */
	public static int jCreateDsMap(String[] keys, String[] strings, double[] doubles) {
		maps.put(++nextMap, new LinkedHashMap<>());
		return nextMap;
	}

	public static void DsMapAddString(int map, String key, String value) {
		maps.get(map).put(key, value);
	}

	public static void DsMapAddDouble(int map, String key, double value) {
		maps.get(map).put(key, value);
	}

	/** Posts the event; the runner takes the map over, so it leaves this table. */
	public static void CreateAsynEventWithDSMap(int map, int kind) {
		events.add(new AsyncEvent(kind, maps.remove(map)));
	}
}
