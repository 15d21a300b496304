/*
 * Holds two process-wide int states per download id, in firstStateMap and secondStateMap, plus two
 * flags that only clearAll resets here. firstStateMap also serves as the list of known ids:
 * resetStates and both setCompleted methods loop over its keys only, so an id present only in
 * secondStateMap is left untouched by them. Reading an unknown id records it with state 0.
 */
package com.ralrato.teacherbase.util;

import java.util.HashMap;
import java.util.Map;

public class DownloadStateCache {
    public static HashMap<Long, Integer> firstStateMap = new HashMap<>();
    public static HashMap<Long, Integer> secondStateMap = new HashMap<>();
    public static boolean firstFlag = false;
    public static boolean secondFlag = false;


    // Resets every known id to state 0 in both maps
    public static void resetStates() {
        for (Map.Entry<Long, Integer> m : firstStateMap.entrySet()) {
            firstStateMap.put(m.getKey(), 0);
            secondStateMap.put(m.getKey(), 0);
        }
    }

    public static void setFirstStatesCompleted() {
        for (Map.Entry<Long, Integer> m : firstStateMap.entrySet()) {
            firstStateMap.put(m.getKey(), 1);
        }
    }

    /**
     * Loops over firstStateMap's keys but writes state 1 into secondStateMap, adding entries there
     * for ids it did not have yet.
     */
    public static void setSecondStatesCompleted() {
        for (Map.Entry<Long, Integer> m : firstStateMap.entrySet()) {
            secondStateMap.put(m.getKey(), 1);
        }
    }

    public static void putFirstState(Long downloadId, int state) {
        firstStateMap.put(downloadId, state);
    }

    public static void putSecondState(Long downloadId, int state) {
        secondStateMap.put(downloadId, state);
    }

    /**
     * An id not seen before is stored as 0 and 0 is returned, which also puts the id into the bulk
     * loops above.
     */
    public static int getFirstState(Long downloadId) {
        Integer state = firstStateMap.get(downloadId);
        if (state == null) {
            firstStateMap.put(downloadId, 0);
            getFirstState(downloadId);
        } else {
            return state;
        }
        return 0;
    }

    public static int getSecondState(Long downloadId) {
        Integer state = secondStateMap.get(downloadId);
        if (state == null) {
            secondStateMap.put(downloadId, 0);
            getSecondState(downloadId);
        } else {
            return state;
        }
        return 0;
    }

    public static void removeState(Long downloadId) {
        firstStateMap.remove(downloadId);
        secondStateMap.remove(downloadId);
    }

    public static void clearAll() {
        firstStateMap.clear();
        secondStateMap.clear();
        firstFlag = false;
        secondFlag = false;
    }
}
