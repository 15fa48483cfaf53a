package com.calvanix.callback;

import com.sylato.calvanix.bean.SensorChangeData;

/**
 * Receives sensor change records, as fetched or pushed, and the counts of a change query.
 */
public interface SensorChangeDataInterface {
	public void getChangeData(SensorChangeData infoindatainfo, SensorChangeData infooutdatainfo);
	public void pushChangeData(SensorChangeData inforecordin, SensorChangeData inforecordout);
	public void getChangeDataByType(int callbackIndex, int changeSum, int moCount, int resultCount);
}
