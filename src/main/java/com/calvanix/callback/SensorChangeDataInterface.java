/*
 * Fetched and pushed records share one method shape, so one handler can serve both. The type query
 * returns only counts, tagged by callbackIndex.
 */
package com.calvanix.callback;

import com.sylato.calvanix.bean.SensorChangeData;

/**
 * Receives sensor change records, as fetched or pushed, and the counts of a change query.
 */
public interface SensorChangeDataInterface {
	public void getChangeData(SensorChangeData data, SensorChangeData unused);
	public void pushChangeData(SensorChangeData data, SensorChangeData unused);
	public void getChangeDataByType(int callbackIndex, int changeSum, int moCount, int resultCount);
}
