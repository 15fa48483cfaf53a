/*
 * Decodes a change notice into list version numbers and a map from scene index to scene version,
 * or builds one from nine versions given directly. The byte form reads five 4-byte versions and a
 * scene count, then expects exactly that many 8-byte scene entries. Any other length leaves the
 * map empty and reports error -100001 through the push error manager. The live, security, linkage
 * and timer scene versions are set only by the nine-argument constructor. The byte form leaves
 * them 0 but still logs them.
 */
package com.sylato.calvanix.bean;

import android.util.Log;

import com.calvanix.bean.SceneIndexType;
import com.calvanix.pushManager.Push_ErrorMessageCallback_Manager;
import com.tutk.IOTC.Packet;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;
import java.util.HashMap;

public class SensorChangeData  implements Serializable{
	public int liveSceneList;
	public int securitySceneListVersion;
	public int linkageSceneListVersion;
	public int timerSceneListVersion;
	public int roomListVersion;
	public int sensorListVersion;
	public int subDevListVersion;
    public int irKeyListVersion;
    public int presetListVersion;

	public byte kind;
	public byte flag;
	byte[] reserved = new byte[3];
    /**
     * Keyed by scene index, so if one record repeats an index, only the last entry's version is
     * kept.
     */
    public HashMap<Integer, SceneIndexType> sceneIndexTypes = new HashMap<Integer, SceneIndexType>();

	/**
	 * isPush is only written to the log.
	 */
	public SensorChangeData(byte[] data, boolean isPush) {
		// Offsets 0, 4, 8, 12 and 16 hold the room, sensor, sub-device, IR key and preset
		// versions. Offset 20 holds the scene count, and scene entries start at 24.
		int p = 0;
		int size = 4;

		this.roomListVersion = Packet.byteArrayToInt_Little(data,p);
		p+=size;
		this.sensorListVersion = Packet.byteArrayToInt_Little(data,p);
		p+=size;
		this.subDevListVersion = Packet.byteArrayToInt_Little(data, p);
		p+=size;
        this.irKeyListVersion = Packet.byteArrayToInt_Little(data, p);
        p+=size;
        this.presetListVersion = Packet.byteArrayToInt_Little(data, p);
        p+=size;
		int wSceneNs = Packet.byteArrayToInt_Little(data,p);
		p+=size;
        // Each decode starts from a new empty map in place of the one made by the field
        // initializer.
        sceneIndexTypes = new HashMap<Integer, SceneIndexType>();
		sceneIndexTypes.clear();
		// each scene entry is 8 bytes: index and version
		if (data.length - p - wSceneNs*8 == 0){
			int i = 0;int k = 0;
			for (;i < wSceneNs;i++){
                k = p + i*8;
                // Each entry is read at k = 24 + 8i: the index first, then the version. For
                // example, i = 1 reads offsets 32 and 36.
                SceneIndexType mSceneIndexType = new SceneIndexType(Packet.byteArrayToInt_Little(data,k),Packet.byteArrayToInt_Little(data, k+4));
				sceneIndexTypes.put(mSceneIndexType.getDwSceneIndex(), mSceneIndexType);
				LogHelper.tipOutPut(this.getClass().getSimpleName(), wSceneNs+"=wSceneNs    mSceneIndexType.getDwSceneIndex()="+mSceneIndexType.getDwSceneIndex()+"    mSceneIndexType.getDwSceneIndexVersion() ="+mSceneIndexType.getDwSceneIndexVersion());
			}
		}else{
			// The 24 in the message matches the value of p at this point.
			Log.e(this.getClass().getSimpleName(), "数据异常 ：data.length:"+data.length+"wSceneNs:"+wSceneNs+"    data.length - 24 - (wSceneNs * SceneIndexType.size):"+(data.length - p - wSceneNs*8));
            // After reporting the error the object is still built, with the five versions already
            // set.
            Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(-100001);
		}
		LogHelper.tipOutPut(this.getClass().getSimpleName(), "wSceneNs="+wSceneNs+" isPush = "+isPush+" , LiveSceneList = "+liveSceneList+" , SecuritySceneListVersion = "+securitySceneListVersion+" , LinkageSceneListVersion = "+linkageSceneListVersion+" , TimerSceneListVersion = "+timerSceneListVersion+" , RoomListVersion = "+roomListVersion+" , SensorListVersion = "+sensorListVersion+" , SubDevListVersion = "+subDevListVersion
                +" , IrKeyListVersion = "+irKeyListVersion+" , PresetListVersion = "+presetListVersion);
	}

	/**
	 * The scene map stays as the empty map from the field initializer.
	 */
	public SensorChangeData(int liveSceneList, int securitySceneListVersion, int linkageSceneListVersion
            , int timerSceneListVersion, int roomListVersion, int sensorListVersion
            , int subDevListVersion, int irKeyListVersion,int presetListVersion) {
		this.liveSceneList = liveSceneList;
		this.securitySceneListVersion = securitySceneListVersion;
		this.linkageSceneListVersion = linkageSceneListVersion;
		this.timerSceneListVersion = timerSceneListVersion;
		this.roomListVersion = roomListVersion;
		this.sensorListVersion = sensorListVersion;
		this.subDevListVersion = subDevListVersion;
        this.irKeyListVersion = irKeyListVersion;
        this.presetListVersion = presetListVersion;

		LogHelper.tipOutPut(this.getClass().getSimpleName(), " isLocationData ----> LiveSceneList = "+liveSceneList+" , SecuritySceneListVersion = "+securitySceneListVersion+" , LinkageSceneListVersion = "+linkageSceneListVersion+" , TimerSceneListVersion = "+timerSceneListVersion+" , RoomListVersion = "+roomListVersion+" , SensorListVersion = "+sensorListVersion+" , SubDevListVersion = "+subDevListVersion+" , IrKeyListVersion = "+irKeyListVersion+" , PresetListVersion = "+presetListVersion);
	}

	/**
	 * Every version is 0 and the scene map is empty.
	 */
	public SensorChangeData() {}

	/**
	 * Logs the nine version numbers but not the scene map.
	 */
	public void logData() {
		LogHelper.tipOutPut(this.getClass().getSimpleName()," Logdata:  , LiveSceneList = "+liveSceneList+" , SecuritySceneListVersion = "+securitySceneListVersion+" , LinkageSceneListVersion = "+linkageSceneListVersion+" , TimerSceneListVersion = "+timerSceneListVersion+" , RoomListVersion = "+roomListVersion+" , SensorListVersion = "+sensorListVersion+" , SubDevListVersion = "+subDevListVersion+" , IrKeyListVersion = "+irKeyListVersion+" , PresetListVersion = "+presetListVersion);
	}
}
