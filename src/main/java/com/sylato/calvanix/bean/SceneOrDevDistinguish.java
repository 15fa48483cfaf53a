/*
 * Describes one scene or device target. The four-argument constructor stores the index, type,
 * channel and delay and logs them. The other five option fields stay 0 until setExtras or
 * setAction fills them. The no-argument constructor leaves every field 0.
 */
package com.sylato.calvanix.bean;

import com.dordenex.utils.LogHelper;

import java.io.Serializable;

public class SceneOrDevDistinguish implements Serializable {
	private static final long serialVersionUID = 1L;
	public int bIndex;
    public int type;
    public int channel;
    public int delayTime;
    public int sceneOption;
    public int deviceOption;
    public int sceneFlag;
    public int holdTime;
    public int repeatCount;
    
    public SceneOrDevDistinguish(){}
    public SceneOrDevDistinguish(int index,int type,int chnnel,int time){
        this.bIndex = index; this.type = type;
        this.channel = chnnel; this.delayTime = time;
        LogHelper.tipOutPut(getClass().getSimpleName(), "bIndex = "+this.bIndex+" , type = "+type+" , channel = "+chnnel+" , delayTime = "+time);
    }
    public void setExtras(int sceneOption,int deviceOption,int sceneFlag,int holdTime,int repeatCount) {
        this.sceneOption = sceneOption; this.deviceOption = deviceOption;
        // holdTime and sceneFlag are assigned in a different order from the parameters, but each
        // still receives its own argument.
        this.holdTime = holdTime; this.sceneFlag = sceneFlag; this.repeatCount = repeatCount;
    }
    /**
     * The action of a scene target read back from the gateway fills the setExtras slots in order;
     * its delay goes to holdTime.
     */
    public void setAction(int actionType,int actionValue,int actionExtra,int delayTime,int itemIndex) {
        // Example: setAction(1, 50, 0, 3, 2) gives sceneOption 1, deviceOption 50, sceneFlag 0,
        // holdTime 3 and repeatCount 2.
        setExtras(actionType, actionValue, actionExtra, delayTime, itemIndex);
    }
}
