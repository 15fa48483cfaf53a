/*
 * Keeps one in-memory cache of a gateway's data (rooms, sensors and the per-channel entries built
 * from them, IR keys, cameras, presets, scene tabs and their item maps) and decides when to ask
 * the gateway again. Pushed version snapshots reach applyChangeData through the callback set in
 * initCallbacks; each list's version is compared with localData, and the code either calls the
 * matching refresh method (when a UI Handler is attached) or sets a changed flag. Requests go out
 * through ChannelManagement, and replies stream back item by item into the callbacks from
 * initSaveCallback. At the end of a stream those callbacks record the list size, copy that list's
 * version from lastServerData into localData, save the whole object and post an empty message to
 * the matching Handler. Getters return a cached list only while its size equals the size recorded
 * at the last completed stream and no flag marks it stale; otherwise they send a request and
 * return null.
 */
package com.bravinix;

import android.os.Environment;
import android.os.Handler;

import com.calvanix.bean.Env_Info;
import com.calvanix.bean.SceneIndexType;
import com.calvanix.bean.SceneTabInfo;
import com.calvanix.callback.DataChangeToSaveInterface;
import com.calvanix.callback.SensorChangeDataInterface;
import com.calvanix.pushManager.DataChangeToSaveInterfaceCallback_Manager;
import com.calvanix.pushManager.SensorChangeDataCallback_Manager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.DeviceType;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.tutk.IOTC.ChannelManagement;
import com.sylato.db.Constants;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.MsgAlarmInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;
import com.sylato.calvanix.bean.SceneMapString;
import com.sylato.calvanix.bean.SensorChangeData;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The object is saved whole through SerializableDataUtil, so every non-transient field is written
 * out. Handlers, the channel manager, needRefresh and the status flags are transient and come back
 * as null, false or 0 after reading. A restored object must be passed to setInstance, which
 * registers its callbacks again and restores the channel manager.
 */
public	class DataCenterManager implements Serializable
{
	/**
	 * Built once when the class loads, from the external storage root with "p2pdata/" appended;
	 * later changes to storage are not seen.
	 */
	public static String p2pDataPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/p2pdata/";
	private static final long serialVersionUID = -6536998542934869403L;
	/**
	 * Volatile because getInstance reads it before taking the class lock.
	 */
	private static volatile  DataCenterManager instance = null;
	public long syncVersion = 9L; 
	/**
	 * Set to 8 only by the constructor; being transient, it reads 0 on an object restored from
	 * storage.
	 */
	private transient int defaultRetryCount;
	/**
	 * Transient, so null on a restored object until setInstance or ensureChannel assigns it.
	 * Methods that use this field rather than ChannelManagement.getInstance() call ensureChannel
	 * first.
	 */
	private transient ChannelManagement channelManager = null;
	/**
	 * localData holds the versions of lists whose download has finished; lastServerData holds the
	 * last pushed snapshot. Each completion callback copies one version from lastServerData into
	 * localData, so a list counts as current only after all of its items have arrived. If a stream
	 * is cut off, the versions stay different and the next push asks again.
	 */
	SensorChangeData localData,lastServerData ;
	/**
	 * These keys hold the built-in all-on and all-off tabs in sceneTabs and sceneMapList. The map
	 * rebuild skips them.
	 */
	public final static int SPECIAL_INDEX_1=-1;
	/**
	 * The tabs stored under -1 and -2 use tab type 0, and those under -3 and -4 use tab type 1.
	 * Each built-in key also holds a one-item list in sceneMapList.
	 */
	public final static int SPECIAL_INDEX_2=-2;
	public final static int SPECIAL_INDEX_3=-3;
	public final static int SPECIAL_INDEX_4=-4;
	/**
	 * When a list's Handler is set, a version change starts a refresh at once; when it is null,
	 * only the matching changed flag is set. The completion callbacks also post an empty message
	 * to these Handlers.
	 */
	public transient Handler roomHandler;
 	public transient Handler deviceHandler;
	public transient Handler cameraHandler;
	public transient Handler irKeyHandler;
	public transient Handler lifeSceneHandler;
	public transient Handler sceneMapHandler;
	/**
	 * Read through markRefreshNeeded and directly by several getters; while it is true, every
	 * getter treats its list as stale. Being transient, it is false on a restored object.
	 */
	private transient boolean needRefresh;
	/**
	 * A changed flag is set when a newer version is seen but no Handler is attached, or when a
	 * refresh is started with changed=true. It is cleared when versions match or the list's stream
	 * completes. A getter returns null while its flag is true.
	 */
	public boolean changedRoomData;
 	public boolean changedDeviceData;
	public boolean changedIrKeyData;
	public boolean changedLifeSceneData;
	public boolean changedSecurityData;
	public boolean changedTimetaskData;
	public boolean changedChainTaskData;
	public boolean changedCameraData;
	public boolean changedPresetData;
	/**
	 * The value -1 means no stream has completed yet. No list size can be -1, so getters see a
	 * mismatch and request the list. Example: roomDataSize -1 with three cached rooms gives 3 !=
	 * -1, so getAllRoom2 sends a request. The size is recorded only when a stream ends.
	 */
	public int roomDataSize = -1;
	public int roomDevicesDataSize = -1;
	public int irKeyDataSize = -1;
	public int lifeSceneDataSize = -1;
	public int securitySceneDataSize = -1;
	public int timetaskSceneDataSize = -1;
	public int chainTaskSceneDataSize = -1;
	
	public int cameraDataSize = -1;
	public int presetDataSize = -1;
	public transient Handler securitySceneHandler;
	public transient Handler timetaskSceneHandler;
	public transient Handler chainTaskSceneHandler;
	public transient Handler presetHandler;
	/**
	 * Scene versions already received, keyed by scene index and saved with the object. Each entry
	 * is filled from serverSceneIndexes when a tab arrives, and it is compared with
	 * serverSceneIndexes to decide which scenes to request again.
	 */
	TreeMap<Integer,SceneIndexType> localSceneIndexes;
	/**
	 * Transient copy of the scene versions from the latest push; it is cleared and refilled on
	 * every non-null push.
	 */
	public transient TreeMap<Integer,SceneIndexType> serverSceneIndexes ;
	public transient Handler sensorHandler;
	
	/**
	 * Filled by getRoomcallback as the room stream arrives; an item with backid 1 empties it
	 * first.
	 */
	List<RoomInfo> 		 roomInfos;
	private List<RoomDeviceInfo> roomDeviceList = new ArrayList<RoomDeviceInfo>();
	/**
	 * One entry per controllable channel, built from each sensor in getDeviceNoStatuecallback.
	 * sensorInfos holds the raw sensors in arrival order, and sensorInfosNew holds the sensors
	 * from the multi-channel stream.
	 */
	List<RoomDeviceInfo> roomDevicesNoState = new ArrayList<RoomDeviceInfo>();
	List<AVIOCTRLDEFs.sSensorInfoType> sensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
	List<AVIOCTRLDEFs.sSensorInfoType> sensorInfosNew = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
	/**
	 * Entries built for sensor types 3, 5 and 32, kept apart from roomDevicesNoState.
	 */
	List<RoomDeviceInfo> alarmRoomDevices = new ArrayList<RoomDeviceInfo>();
	List<AVIOCTRLDEFs.sSensorInfoType> irKeys = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
	List<RoomDeviceInfo> presets = new ArrayList<RoomDeviceInfo>();
	/**
	 * Rebuilt from irKeys at the end of each IR stream, one item per key and in the same order.
	 * getDeviceDisplayName indexes it with positions taken from irKeys.
	 */
	List<RoomDeviceInfo> irKeyRoomDevices = new ArrayList<RoomDeviceInfo>();
	List<DeviceInfo>	    cameras = new ArrayList<DeviceInfo>();
	List<AVIOCTRLDEFs.sSensorInfoType> cameraSensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
	List<SceneTabInfo> lifeScenes = new ArrayList<SceneTabInfo>();
	private List<SceneTabInfo> securityScenes = new ArrayList<SceneTabInfo>();
	private List<SceneTabInfo> timetaskScenes = new ArrayList<SceneTabInfo>();
	private List<SceneTabInfo> chainTaskScenes = new ArrayList<SceneTabInfo>();
	/**
	 * Scene items for each scene index, kept sorted and used for display. The four built-in keys
	 * each hold a single item. The callback and resetData may replace this map with a HashMap.
	 */
	Map<Integer,List<SceneMapString>> sceneMapList = new TreeMap<Integer, List<SceneMapString>>();
	
	/**
	 * Every scene tab, keyed by scene index, including the four built-in negative keys. A TreeMap
	 * iterates keys in ascending order, but resetData replaces it with a HashMap; the list
	 * builders sort their results anyway.
	 */
	Map<Integer,SceneTabInfo>  sceneTabs = new TreeMap<Integer, SceneTabInfo>();  
	private List<Env_Info> envInfos;
	private List<MsgAlarmInfo> alarmInfos;
	 String managerName;
	/**
	 * Static, so it is shared across instances. In this class it guards only the building of
	 * derived entries in getDeviceNoStatuecallback.
	 */
	static Object lock=new Object();
	public transient boolean statusFlag;
	public transient boolean extraStatusFlag;
	/**
	 * Set when getAllIrKeys sends a request and cleared when the IR stream completes.
	 */
	transient boolean irKeyPending = false;
	
	/**
	 * Has an empty body; calling it changes nothing.
	 */
	public void clearCallbacks() {
	}
	//返回刷新标志；一个列表是否过期由它的大小、版本和 changed 标志决定
	public boolean markRefreshNeeded(){
		return needRefresh;
	}
	//构造函数
	private DataCenterManager()
	{
		// Most lists come from field initializers, but roomInfos is created here. localData and
		// lastServerData start as empty snapshots, so the first push is compared field by field in
		// applyChangeData instead of taking the full-reload branch.
		roomInfos = new ArrayList<RoomInfo>();
		defaultRetryCount = 8;
		channelManager = ChannelManagement.getInstance();
		localData=new SensorChangeData();
		lastServerData=new SensorChangeData();
		// Runs before the caller assigns the new object, so on first creation through getInstance
		// it logs the old static value.
		LogHelper.d("set Manager Data "+instance);
	}
	
	//set 静态实例
	public void setInstance(DataCenterManager mangaer) {
		//保存静态实例
		
		instance = mangaer ;
		// Installs an object read from storage as the singleton. Its callbacks are registered
		// again because the saved form carries none, and the channel manager is restored. The
		// needRefresh value placed on the installed object comes from the object this method is
		// called on.
		if (instance != null) {
			instance.initCallbacks();
			instance.needRefresh = markRefreshNeeded();
			instance.initSaveCallback();
			channelManager = ChannelManagement.getInstance();
		} else {
			// With a null argument, a fresh manager is built and registered instead, just as
			// getInstance does.
			DataCenterManager manager = new DataCenterManager() ;
			instance = manager;
			manager.needRefresh = markRefreshNeeded();
			manager.initCallbacks();
			manager.initSaveCallback();
			channelManager = ChannelManagement.getInstance();
		}
		LogHelper.d("set Manager Data "+instance);
	}
	
	//获取单例
	public synchronized static  DataCenterManager getInstance()
	{
		// The outer check skips the lock once an instance exists. On first use, the new object
		// registers the push callback and the save callback before it is returned.
		if (instance == null) {
			synchronized (DataCenterManager.class) {
				if (instance == null)
				{
					instance = new DataCenterManager();
					instance.markRefreshNeeded();
					instance.initCallbacks();
					instance.initSaveCallback();
				}
			}
		}
		return instance;
	}
	private void ensureChannel()
	{
		// A restored object has a null channelManager because the field is transient; this method
		// puts the shared instance back before the field is used.
		if (channelManager == null)
		{
			channelManager = ChannelManagement.getInstance();
		}
	}
	
	/**
	 * managerName captures this object's default toString so log lines show which instance handled
	 * a callback. pushChangeData and getChangeData both pass localData as the cached copy; a push
	 * passes showTip=true and a fetched reply passes false. The second snapshot argument is not
	 * read.
	 */
	private void initCallbacks() 
	{
		managerName=this+"";
		SensorChangeDataCallback_Manager.getInstance().setmCallback(new SensorChangeDataInterface() {
			
			@Override
			public void pushChangeData(SensorChangeData pushData,
					SensorChangeData unused) {
				if(localData!=null)
					localData.logData();
				
					// showTip becomes the changed argument of each refresh method, so after a push
					// the changed flag stays true until that list's stream completes.
					applyChangeData(pushData, localData, true);
			}
			
			@Override
			public void getChangeData(SensorChangeData data,
					SensorChangeData unused) {
				if(localData!=null)
					localData.logData();
				applyChangeData(data, localData, false);
			}

			@Override
			public void getChangeDataByType(int type, int index,
					int changeBit, int proVersion) {
				
			}
		});
	}
	/**
	 * Handles one list at a time. mtype 0, 1, 2 and 3 select the life, security, chain and timer
	 * scene lists; 5 selects rooms, 6 sensors, 7 cameras, 8 IR keys and 9 presets. A matching
	 * version clears the flag. A different version refreshes with changed=false when the list's
	 * Handler is set, and otherwise sets the flag. Example: mtype 5, version 7,
	 * localData.roomListVersion 6 and no roomHandler make changedRoomData true, so the next
	 * getAllRoom2 call requests rooms again.
	 */
	private void updateChangedFlag(int version,int mtype,int index)
	{
		switch (mtype) {
		case 0:
			if (version==localData.liveSceneList) {
				changedLifeSceneData=false;
			} else {
				if (this.lifeSceneHandler != null) {
					refreshLifeScenes(false);
				} else {
					changedLifeSceneData = true;
				}

			}
			break;
		case 1:
			if (version==localData.securitySceneListVersion) {
				changedSecurityData=false;
			} else {
				if (this.securitySceneHandler != null) {

					refreshSecurityScenes(false);
				} else {
					changedSecurityData = true;
				}

			}
			break;
		case 2:
			if (version==localData.linkageSceneListVersion) {
				changedChainTaskData=false;
			} else {
				if (this.chainTaskSceneHandler != null) {
					refreshChainTaskScenes(false);

				} else {
					changedChainTaskData = true;
				}

			}
			break;
		case 3:
			if (version==localData.timerSceneListVersion) {
				changedTimetaskData=false;
			} else {
				if (this.timetaskSceneHandler != null) {
					refreshTimetaskScenes(false);

				} else {
					changedTimetaskData = true;
				}

			}
			break;
		case 5:
			if (version==localData.roomListVersion) {
				changedRoomData=false;
			} else {
				if (this.roomHandler != null) {
					refreshRoomData(false);

				} else {
					changedRoomData = true;
				}

			}
			break;
		case 6:
			if (version==localData.sensorListVersion) {
				changedDeviceData=false;
			} else {
				if (this.deviceHandler != null) {
					refreshDeviceData(false);


				} else {
					changedDeviceData = true;
				}
			}
			break;
		case 7://摄像头列表
			if (version==localData.subDevListVersion) {
				changedCameraData=false;
			} else {
				if (this.cameraHandler != null) {
					refreshCameras(false);

				} else {
					changedCameraData = true;
				}
			}
			
			break;
		case 8:
			if (version==localData.irKeyListVersion) {
				changedIrKeyData=false;
			} else {
				if (this.irKeyHandler != null) {
					refreshIrKeyData(false);
				} else {
					changedIrKeyData = true;
				}
			}
			
			break;
		case 9:
			if (version==localData.presetListVersion) {
				changedPresetData=false;
			} else {
				// For presets this branch checks cameraHandler; when that Handler is set, neither
				// a refresh nor the flag happens here.
				if (this.cameraHandler != null) {
				} else {
					changedPresetData = true;
				}
			}
		break;
		default:
			break;
		}
	}
	
	/**
	 * serverData is the pushed snapshot and cachedData the versions this cache holds. Scene
	 * versions are copied first; then each list is refreshed or flagged by comparing one version
	 * field. Scene tables are compared per scene index and requested only when sceneMapHandler is
	 * attached.
	 */
	private void applyChangeData( SensorChangeData serverData,  SensorChangeData cachedData,boolean showTip)
	{
		if (serverData!=null) {
			// With no local scene versions, the cached item lists cannot be matched to any
			// version, so they are dropped.
			if (localSceneIndexes==null) {
				localSceneIndexes=new TreeMap<Integer, SceneIndexType>();
				sceneMapList.clear();
			}
			if (serverSceneIndexes==null) {
				serverSceneIndexes=new TreeMap<Integer, SceneIndexType>();
			}
			// The server map is replaced wholesale, so scene indexes missing from this push
			// disappear from it.
			serverSceneIndexes.clear();
			serverSceneIndexes.putAll(serverData.sceneIndexTypes);
		}
		String localLog="";
		String serverLog="";
		// Kept so that each completion callback can copy its list's version from the snapshot that
		// started the download.
		lastServerData=serverData;
		LogHelper.tipOutPut_w(TAG,
				"wSceneNs =" + serverSceneIndexes.size() 
				+ "    场景item版本：" + "\n"
				+ "locationdata:" + localLog
				+ "\n"+ "Sever---data:" + serverLog
				);
		LogHelper.tipOutPut(TAG,
				"wSceneNs =" + serverSceneIndexes.size()
				+"     数据统计：\n"
				+"RoomDataSize:"+roomDataSize 
				+"\n RoomDevicesDataSize :"+roomDevicesDataSize 
				+"\n RoomDataSize :"+roomDataSize
				+"\n IrKeyDataSize :"+irKeyDataSize
				+"\n SceneListLifeDataSize :"+lifeSceneDataSize
				+"\n SceneListSecurityDataSize :"+securitySceneDataSize
				+"\n SceneListTimetaskDataSize :"+timetaskSceneDataSize
				+"\n SceneListChainTaskDataSize :"+chainTaskSceneDataSize
				+"\n CameraListDataSize :"+cameraDataSize
				);
		
		// Without cached versions the pushed snapshot becomes localData, and every list is
		// requested. localData then already matches the server before any item has arrived.
		if (cachedData==null) {
			LogHelper.tipOutPut(TAG, "locationData == null");
			localData=serverData;
			refreshRoomData(showTip);
			refreshDeviceData(showTip);
			refreshIrKeyData(showTip);
			refreshLifeScenes(showTip);
			refreshSecurityScenes(showTip);
			refreshTimetaskScenes(showTip);
			refreshChainTaskScenes(showTip);
			refreshCameras(showTip);
			refreshPresets(showTip);
		}else{
			// Each block below follows the same rule: a different version refreshes the list if
			// its Handler is attached and otherwise sets its flag; an equal version clears the
			// flag.
			if (serverData.roomListVersion!=cachedData.roomListVersion) {
				if (this.roomHandler != null) {

					refreshRoomData(showTip);
				} else {
					changedRoomData = true;
				}
			}else{
				changedRoomData = false;
			}

			// Scene tables are compared only while a scene-map Handler is attached; without one,
			// nothing in the scene caches changes here.
			if (this.sceneMapHandler != null) {
				ArrayList<Integer> ids=new ArrayList<Integer>();

				// 本地还没有场景版本时请求全部场景，否则只请求新的和版本不同的
				if (markRefreshNeeded() || localSceneIndexes == null
						|| localSceneIndexes.size() == 0)
				{
					if (serverSceneIndexes != null)
					{
						// Full request: every server scene index goes into ids, and sceneTabs is
						// emptied once the server has at least one scene, so tabs are rebuilt from
						// the replies.
						for (Integer i : serverSceneIndexes.keySet()) {
							int id=i;
							SceneIndexType sceneIndexType=serverSceneIndexes.get(id);
							LogHelper.d("获取全部 版本！！ 场景号：="+ id+"   版本号："+ sceneIndexType.getDwSceneIndexVersion()+ "   场景号："+  sceneIndexType.getDwSceneIndex());
							ids.add(sceneIndexType.getDwSceneIndex());
							sceneTabs.clear();
						}
					}
				}else {
						// Delta request: a scene is asked for when it is missing locally or its
						// version differs. Example: server {1:v3, 2:v5, 4:v1} and local {1:v3,
						// 2:v4, 3:v2} give ids [2, 4]; scene 1 is kept and scene 3 is handled by
						// the removal pass below.
						for (int i:serverSceneIndexes.keySet()) {
							SceneIndexType sceneServerIndexType=serverSceneIndexes.get(i);
							
							LogHelper.d("for获取版本！！ 场景号：="+ i);
							
							if (localSceneIndexes.get(i)==null) {
								ids.add(i);
								LogHelper.d("getDwSceneIndexVersion！服务器有，本地没有的，获取版本！！i="+ i+"   无旧版本号："+"   场景号："+i);
							}else {
								SceneIndexType sceneLocalIndexType=localSceneIndexes.get(i);
								if (sceneLocalIndexType.getDwSceneIndexVersion()!=sceneServerIndexType.getDwSceneIndexVersion()) {
									ids.add(i);
									LogHelper.d("getDwSceneIndexVersion！在本地，版本不同的获取 不同， 不同， 不同，获取版本！！i="+ i+"   旧版本号："+
											sceneLocalIndexType.getDwSceneIndexVersion()+"   新版本号："+
											sceneServerIndexType.getDwSceneIndexVersion()
											+"   场景号："+sceneLocalIndexType.getDwSceneIndex());
								}else {
									LogHelper.d("getDwSceneIndexVersion！在本地，版本  相同   相同   相同  不获取 ！！i="
											+ i+"   旧版本号："+sceneLocalIndexType.getDwSceneIndexVersion()+"   新版本号："+sceneServerIndexType.getDwSceneIndexVersion()
											+"   场景号："+sceneLocalIndexType.getDwSceneIndex());
								}
							}
						}
				}
				// Scenes the server no longer lists are removed from sceneTabs. The keys are
				// collected first and removed afterwards, because removing during iteration over
				// the TreeMap key set would throw ConcurrentModificationException.
				ArrayList<Integer> removedIds=new ArrayList<Integer>();
				for (int i:localSceneIndexes.keySet()) {
					SceneIndexType serverIndex=serverSceneIndexes.get(i);
					if (serverIndex==null) {
						sceneTabs.remove(i);
						removedIds.add(i);
						LogHelper.d("getDwSceneIndexVersion！服务器上没有，本地有的，删除取 不同，删除 获取版本！！ 场景号：="+ i);
					}
				}
				
				for (int i:removedIds) {
					LogHelper.d("getDwSceneIndexVersion！服务器上没有，本地有的，删除取 不同，删除 删除 删除");
					localSceneIndexes.remove(i);
				}
				// For a fetched reply (showTip false), message 110 is posted before the request,
				// so the UI redraws from what is cached now; the tab replies post 110 again when
				// they arrive.
				if(getInstance().sceneMapHandler!=null&&!showTip)
				{
					getInstance().sceneMapHandler.sendEmptyMessage(110);
				}
				
			
				// An empty ids list sends nothing; see requestSceneTables.
				requestSceneTables(ids);
			}

			if (serverData.sensorListVersion!=cachedData.sensorListVersion) {

				if (this.deviceHandler != null) {
					refreshDeviceData(showTip);
				} else {
					changedDeviceData = true;
				}
			}else{
				changedDeviceData = false;
			}

		if (serverData.irKeyListVersion!=cachedData.irKeyListVersion) {

			if (this.irKeyHandler != null) {
				refreshIrKeyData(showTip);
			} else {
				changedIrKeyData = true;
			}
		}else{
			changedIrKeyData = false;
		}

		if (serverData.liveSceneList!=cachedData.liveSceneList) {

			if (this.lifeSceneHandler != null) {

				refreshLifeScenes(showTip);

			} else {
				changedLifeSceneData = true;
			}
		}else{
			changedLifeSceneData = false;
		}

		if (serverData.securitySceneListVersion!=cachedData.securitySceneListVersion) {
			if (this.securitySceneHandler != null) {

				refreshSecurityScenes(showTip);
			} else {
				changedSecurityData = true;
			}
		}else{
			changedSecurityData = false;
		}

		if (serverData.timerSceneListVersion!=cachedData.timerSceneListVersion) {

			if (this.timetaskSceneHandler != null) {

				refreshTimetaskScenes(showTip);
			} else {
				changedTimetaskData = true;
			}
		}else{
			changedTimetaskData = false;
		}

		if (serverData.linkageSceneListVersion!=cachedData.linkageSceneListVersion) {

			if (this.chainTaskSceneHandler != null) {
				refreshChainTaskScenes(showTip);
			} else {
				changedChainTaskData = true;
			}
		}else{
			changedChainTaskData = false;
		}

		if (serverData.subDevListVersion!=cachedData.subDevListVersion) {

			if (this.cameraHandler != null) {

				refreshCameras(showTip);

			} else {
				changedCameraData = true;
			}
		}else{
			changedCameraData = false;
		}
		
		if (serverData.presetListVersion!=cachedData.presetListVersion) {

			if (this.presetHandler != null) {
				refreshPresets(showTip);
			} else {
				changedPresetData = true;
			}
		}else{
			changedPresetData = false;
		}
	}
	}
	/**
	 * Every callback gets items one at a time with isDataOver false, then a final call with
	 * isDataOver true. A start marker on the first item (backid, channel or beginFlag equal to 1)
	 * empties the list so a repeated download does not append duplicates. The final call finishes
	 * the list: it records the size, copies the version and saves.
	 */
	private void initSaveCallback()
	{
		// Suffixes added to a sensor name for each channel. The array length limits how many
		// channels a branch can name: four for leftGear and allGear, three for allguanGear and six
		// for musicGear.
		final String[] leftGear={"-1路","-2路","-3路","-4路"};
		final String[] allGear={"-1路","-2路","-3路","-4路"};
		final String[] allguanGear={"-单击","-双击","-长按"};
		final String[] musicGear={"-下一曲","-上一曲","-暂停","-播放","-蓝牙模式","-tf卡模式"};
		DataChangeToSaveInterfaceCallback_Manager.getInstance().setmCallback(new DataChangeToSaveInterface()
		{
			
			@Override
			public void getTablecallback(SceneTabInfo sceneTab,boolean isDataOver,int mSceneIndex) 
			{
				
			}
			
			@Override
			public void getSceneItemcallback(RoomDeviceInfo mRoomDeviceInfo,int mSceneIndex,boolean isDataOver)
			{
				
			}
			
			
			@Override
			public void getRoomcallback(RoomInfo roomInfo, boolean isDataOver) 
			{
				// The whole manager is saved before roomListVersion is copied into localData, so
				// the saved copy carries the version from before this stream.
				if (isDataOver)
				{
					SerializableDataUtil.saveObject(DataCenterManager.getInstance());
					DataCenterManager.getInstance().changedRoomData = false;
					if(DataCenterManager.getInstance().roomHandler!=null)
					{
						DataCenterManager.getInstance().roomHandler.sendEmptyMessage(100);
					}
					else {
						LogHelper.tipOutPut(getClass().getSimpleName(), "have new roomData ---> change datacenter 获取房间完成 roomhandler===null"+managerName);
					}
					roomDataSize = roomInfos.size();					
					LogHelper.tipOutPut(getClass().getSimpleName(), "have new roomData ---> change datacenter 获取房间完成 "+managerName);
					localData.roomListVersion=lastServerData.roomListVersion;
					return ;

				}
				if (roomInfo != null)
				{
					// backid 1 marks the first room of a new stream.
					if (roomInfo.backid == 1) 
					{
						roomInfos.clear();
					}
					roomInfos.add(roomInfo);
				}
				LogHelper.tipOutPut(getClass().getSimpleName(), "have new roomData ---> change "+roomInfo.getRoomName()+"   DataCenterName="+managerName);
			}
			
			@Override
			public void getDeviceNoStatuecallback(AVIOCTRLDEFs.sSensorInfoType sensor, boolean isDataOver) {
				// IR keys are linked to the new sensor list before the Handler is told, so a
				// screen redrawn on message 101 sees updated IR names.
				if (isDataOver ) 
				{
					DataCenterManager.getInstance().changedDeviceData = false;
					linkIrKeysToSensors();
					if(DataCenterManager.getInstance().deviceHandler!=null)
					{
						DataCenterManager.getInstance().deviceHandler.sendEmptyMessage(101);
					}
					else {
						LogHelper.tipOutPut(getClass().getSimpleName(), "have new roomData ---> change UPDATA_DEVICEDATA 获取UPDATA_DEVICEDATA完成 handler===null"+managerName);
					}
					
					roomDevicesDataSize = sensorInfos.size();
					localData.sensorListVersion=lastServerData.sensorListVersion;
					SerializableDataUtil.saveObject(DataCenterManager.getInstance());

					return ;

				}
					// backid 1 starts a new sensor stream, so the three lists built from sensors
					// are emptied together.
					if (sensor.backid == 1) 
					{
						roomDevicesNoState.clear();
						sensorInfos.clear();
						alarmRoomDevices.clear();
					}
					synchronized (lock)
					{
						// Types 11 to 14 give (type − 10) entries with deviceType 4. Example: type
						// 13 loops i = 11, 12, 13, giving channelIndex 0, 1, 2 with names suffixed
						// leftGear[0..2]. Type 11 gives a single entry with the bare name.
						if(sensor.getbSensorType()>=11&&sensor.getbSensorType()<=14)
						{
							for(int i=11;i<=sensor.getbSensorType();++i)
							{
								RoomDeviceInfo ri1=new RoomDeviceInfo();
								ri1.deviceIndex=sensor.getbSensorIndex();
								ri1.deviceName=sensor.getNameStr();
								ri1.defenceIndex=sensor.getbDefenceIndex();
								if(sensor.getbSensorType()==11)
								{
									ri1.name=sensor.getNameStr();
								}else
								{
									ri1.name=sensor.getNameStr()+leftGear[i-11];
								}
								ri1.controlType=1;
								ri1.deviceType=4;
								ri1.channelIndex=i-11;//该类型下的序号
								ri1.sensorType=sensor.getbSensorType();
								roomDevicesNoState.add(ri1);
								
							}
						}
						else if(sensor.getbSensorType()>=18&&sensor.getbSensorType()<=19)
						{
							for(int i=18;i<=sensor.getbSensorType();++i)
							{
								RoomDeviceInfo ri1=new RoomDeviceInfo();
								ri1.deviceIndex=sensor.getbSensorIndex();
								ri1.deviceName=sensor.getNameStr();
								ri1.controlType=1;
								ri1.defenceIndex=sensor.getbDefenceIndex();
								if(sensor.getbSensorType()==18)
								{
									ri1.name=sensor.getNameStr();
								}else
								{
									ri1.name=sensor.getNameStr()+leftGear[i-18];
								}
								ri1.deviceType=1;
								ri1.channelIndex=i-18;//该类型下的序号
								ri1.sensorType=sensor.getbSensorType();
								roomDevicesNoState.add(ri1);
							}
						}
						else if(sensor.getbSensorType()>=16&&sensor.getbSensorType()<=17)
						{
							for(int i=0;i<AVIOCTRLDEFs.DeviceType.getDeviceChannelNum(sensor.getbSensorType());++i)
							{
								RoomDeviceInfo ri1=new RoomDeviceInfo();
								ri1.deviceIndex=sensor.getbSensorIndex();
								ri1.deviceName=sensor.getNameStr();
								ri1.controlType=1;
								ri1.defenceIndex=sensor.getbDefenceIndex();
								if(sensor.getbSensorType()==16)
								{
									ri1.name=sensor.getNameStr();
								}else
								{
									ri1.name=sensor.getNameStr()+leftGear[i];
								}
								ri1.deviceType=2;
								ri1.channelIndex=i;//该类型下的序号
								ri1.controlType=1;
								ri1.sensorType=sensor.getbSensorType();
								roomDevicesNoState.add(ri1);
							}
						}
						else if(sensor.getbSensorType()==15)
						{
								for(int i=0;i<AVIOCTRLDEFs.DeviceType.getDeviceChannelNum(sensor.getbSensorType());++i)
								{
									RoomDeviceInfo ri1=new RoomDeviceInfo();
									ri1.deviceIndex=sensor.getbSensorIndex();
									ri1.defenceIndex=sensor.getbDefenceIndex();
									ri1.deviceName=sensor.getNameStr();
									ri1.controlType=1;
									ri1.name=sensor.getNameStr()+ allGear[i];
									ri1.deviceType=4;
									ri1.channelIndex=i;//该类型下的序号
									ri1.sensorType=sensor.getbSensorType();
									roomDevicesNoState.add(ri1);
								}
						}
						else if(sensor.getbSensorType()==32)
						{
								for(int i=0;i<AVIOCTRLDEFs.DeviceType.getDeviceChannelNum(sensor.getbSensorType());++i)
								{
									RoomDeviceInfo ri1=new RoomDeviceInfo();
									ri1.deviceIndex=sensor.getbSensorIndex();
									ri1.defenceIndex=sensor.getbDefenceIndex();
									ri1.deviceName=sensor.getNameStr();
									ri1.controlType=1;
									ri1.name=sensor.getNameStr()+allguanGear[i];
									ri1.deviceType=4;
									ri1.channelIndex=i;//该类型下的序号
									ri1.sensorType=sensor.getbSensorType();
									alarmRoomDevices.add(ri1);
								}
						}
						else if(sensor.getbSensorType()==26)
						{
								for(int i=0;i<AVIOCTRLDEFs.DeviceType.getDeviceChannelNum(sensor.getbSensorType());++i)
								{
									RoomDeviceInfo ri1=new RoomDeviceInfo();
									ri1.deviceIndex=sensor.getbSensorIndex();
									ri1.defenceIndex=sensor.getbDefenceIndex();
									ri1.name=sensor.getNameStr();
									ri1.deviceName=sensor.getNameStr();
									ri1.deviceType=4;
									ri1.channelIndex=i;//该类型下的序号
									ri1.controlType=1;
									ri1.sensorType=sensor.getbSensorType();
									roomDevicesNoState.add(ri1);
									
								}
						}
						else if (sensor.getbSensorType() == 10)
						{
								RoomDeviceInfo ri1 = new RoomDeviceInfo();
								ri1.deviceIndex = sensor.getbSensorIndex();
								ri1.defenceIndex = sensor.getbDefenceIndex();
								ri1.deviceName = sensor.getNameStr();
								ri1.name = sensor.getNameStr();
								ri1.deviceType = 4;
								ri1.channelIndex = 0;// 该类型下的序号
								ri1.controlType = 1;
							ri1.sensorType=sensor.getbSensorType();
								roomDevicesNoState.add(ri1);
						}
						else if (sensor.getbSensorType() == 27) {
							// Type 27 entries carry controlValue 32 + i·32, so channels 0, 1 and 5
							// get 32, 64 and 192. deviceType is 7.
							for(int i=0;i<AVIOCTRLDEFs.DeviceType.getDeviceChannelNum(sensor.getbSensorType());++i)
							{
								RoomDeviceInfo mRI1=new RoomDeviceInfo();
								mRI1.deviceIndex=sensor.getbSensorIndex();
								mRI1.defenceIndex=sensor.getbDefenceIndex();
								mRI1.deviceName=sensor.getNameStr();
								mRI1.name=sensor.getNameStr()+"-"+musicGear[i];
								mRI1.deviceType=7;
								mRI1.channelIndex=i;
			                    mRI1.sensorType=sensor.getbSensorType();
								mRI1.controlValue=32+i*32;
								mRI1.controlType = 1;
								roomDevicesNoState.add(mRI1);
							}
						}
						// Types 3 and 5 are tested with separate ifs after the chain above; each
						// adds one alarm entry with showDeviceType 4.
						if (sensor.getbSensorType() == 3) 
						{
							RoomDeviceInfo mRI1 = new RoomDeviceInfo();
							mRI1.deviceIndex = sensor.getbSensorIndex();
							mRI1.defenceIndex = sensor.getbDefenceIndex();
							mRI1.deviceName = mRI1.name = sensor.getNameStr();
							mRI1.controlType = 1;
							mRI1.showDeviceType = 4;
							LogHelper.d("", "ri.ShowdeviceType =" + mRI1.showDeviceType);
							mRI1.deviceType = 4;
							mRI1.channelIndex = 0;// 该类型下的序号
							mRI1.sensorType = sensor.getbSensorType();
							
							alarmRoomDevices.add(mRI1);
						}
						if (sensor.getbSensorType() == 5) {
							RoomDeviceInfo mRI1 = new RoomDeviceInfo();
							mRI1.deviceIndex = sensor.getbSensorIndex();
							mRI1.defenceIndex = sensor.getbDefenceIndex();
							mRI1.deviceName = mRI1.name = sensor.getNameStr();
							mRI1.controlType = 1;
							mRI1.showDeviceType = 4;
							LogHelper.d("", "ri.ShowdeviceType =" + mRI1.showDeviceType);
							mRI1.deviceType = 4;
							mRI1.channelIndex = 0;// 该类型下的序号
							mRI1.sensorType = sensor.getbSensorType();
							alarmRoomDevices.add(mRI1);
						}
					}
					// The raw sensor is added outside the lock and after its derived entries,
					// whether or not any branch matched. roomDevicesDataSize therefore counts raw
					// sensors, not derived entries.
					if(sensor!=null)
						sensorInfos.add(sensor);
			}
			
			@Override
			public void getCameraInRoomListback(DeviceInfo mCamera,boolean isDataOver) 
			{
				if (isDataOver) 
				{
					// Unlike the room stream, the camera list is saved before its size and version
					// are recorded.
					SerializableDataUtil.saveObject(DataCenterManager.getInstance());
					DataCenterManager.getInstance().changedCameraData = false;
					
					if(DataCenterManager.getInstance().cameraHandler!=null)
					{
						DataCenterManager.getInstance().cameraHandler.sendEmptyMessage(11122);
					}
					else {
						LogHelper.tipOutPut(getClass().getSimpleName(), "have new roomData ---> change camerahandler 获取camerahandler完成 camerahandler===null"+managerName);
					}
					LogHelper.tipOutPut(getClass().getSimpleName(), "have new uid sensor ---> 完成数据  change DataCenterName="+managerName);
					localData.subDevListVersion=lastServerData.subDevListVersion;
					cameraDataSize=cameras.size();
					return ;

				}
				if (mCamera != null)
				{
					// channel 1 marks the first camera of a stream. cameraSensorInfos is filled in
					// step with cameras, so the same position refers to the same camera in both
					// lists.
					if (mCamera.channel == 1) 
					{
						cameras.clear();
						cameraSensorInfos.clear();
					}
					cameraSensorInfos.add(new AVIOCTRLDEFs.sSensorInfoType(mCamera));
					cameras.add(mCamera);

				}
				LogHelper.tipOutPut(getClass().getSimpleName(), "have new uid sensor ---> change "+mCamera.uid+"    name:"+mCamera.alias);
			}
			
		
			@Override
			public void GetAllRemoteControler_callback(RoomDeviceInfo remote, boolean isDataOver) 
			{
				if (isDataOver)
				{
					// Linking runs before irKeyRoomDevices is rebuilt, so the copies carry the
					// names and defence indexes taken from type-20 sensors.
					linkIrKeysToSensors();
					SerializableDataUtil.saveObject(DataCenterManager.getInstance());
					DataCenterManager.getInstance().changedIrKeyData = false;
					irKeyPending=false;
					irKeyDataSize = irKeys.size();
					LogHelper.tipOutPut(getClass().getSimpleName(), "have new sensor ---> change 红外表完成 IrKeyDataSize= "+irKeyDataSize);
					if(irKeyRoomDevices==null)
					{
						irKeyRoomDevices=new ArrayList<RoomDeviceInfo>();
					}
					irKeyRoomDevices.clear();
					
					// In P2P or UDP mode, isCollected is reset on the stored key before it is
					// copied, so both the key and its copy show not collected; in any other mode
					// the copy keeps the key's value.
					for(int i=0;i<irKeys.size();++i)
					{
						if(ChannelManagement.isP2P)
						{
							irKeys.get(i).isCollected=false;
							RoomDeviceInfo ri=new RoomDeviceInfo(irKeys.get(i));
							irKeyRoomDevices.add(ri);
						}else if(ChannelManagement.isUdp )
						{
							irKeys.get(i).isCollected=false;
							RoomDeviceInfo ri=new RoomDeviceInfo(irKeys.get(i));
							irKeyRoomDevices.add(ri);
						}else
						{
							irKeyRoomDevices.add(new RoomDeviceInfo(irKeys.get(i)));
						}
					
					}
					localData.irKeyListVersion=lastServerData.irKeyListVersion;
					if(DataCenterManager.getInstance().irKeyHandler!=null)
						DataCenterManager.getInstance().irKeyHandler.sendEmptyMessage(103);
					return ;

				}
					AVIOCTRLDEFs.sSensorInfoType irKey = new AVIOCTRLDEFs.sSensorInfoType(remote);
					LogHelper.tipOutPut(getClass().getSimpleName(), "have new sensor ---> change "+irKey.getNameStr());
					if (irKey != null) 
					{
						// beginFlag 1 on the first remote of a stream empties irKeys.
						if (remote.beginFlag == 1) 
						{
							irKeys.clear();
						}
						irKeys.add(irKey);
					}
			}
			
			@Override
			public void getAllPreset(RoomDeviceInfo roomDeviceInfo, boolean isDataOver) {
				if (isDataOver) 
				{
					SerializableDataUtil.saveObject(DataCenterManager.getInstance());
					DataCenterManager.getInstance().changedPresetData = false;
					if(DataCenterManager.getInstance().presetHandler!=null)
						DataCenterManager.getInstance().presetHandler.sendEmptyMessage(108);
					// presetDataSize is recorded after the Handler has been posted, so a
					// getAllPresets call made from that message can still see the old size.
					presetDataSize = presets.size();
					LogHelper.tipOutPut(getClass().getSimpleName(), "have new preset sensor ---> change 获取预置位数据完成 DataCenterName"+managerName);
					localData.presetListVersion=lastServerData.presetListVersion;
					return ;

				}
				if (roomDeviceInfo != null) 
				{
					if (roomDeviceInfo.beginFlag == 1) 
					{
						presets.clear();
					}
					// controlType is set to 3 on the object passed in, not on a copy, before it is
					// stored.
					roomDeviceInfo.controlType=3;
					presets.add(roomDeviceInfo);

				}
				LogHelper.tipOutPut(getClass().getSimpleName(), "have new preset sensor ---> change "+roomDeviceInfo.name+" state="+roomDeviceInfo.bStatus);
				
			}
			
			
			// Each call carries one scene tab. A null tab removes that index; a non-null tab is
			// stored and its server version is recorded locally, so later pushes skip it until the
			// version changes. After that, every call rebuilds the four built-in tabs and all item
			// lists, then posts 110 and saves.
			@Override
			public void getAllTablecallbackWithRespone(SceneTabInfo mScene,final boolean isDataOver ,int mSceneIndex) 
			{
				if(sceneTabs==null)
					sceneTabs=new HashMap<Integer, SceneTabInfo>();
				if (mScene==null) {
					sceneTabs.remove(mSceneIndex);
				}
				if(mScene!=null)
				{
					SceneTabInfo mCurScene = sceneTabs.get(mSceneIndex);
					if(ChannelManagement.isP2P)
					{
						mScene.isCollected=false;
					}else if(ChannelManagement.isUdp)
					{
						mScene.isCollected=false;
					}
					if(mCurScene!=null)
					{
						// Keeps the open or closed state of the previous tab for this index, so a
						// reload does not collapse an expanded list.
						mScene.isOpenList=mCurScene.isOpenList;
					}
					sceneTabs.put(mSceneIndex, mScene);
					if (localSceneIndexes==null) {
						localSceneIndexes=new TreeMap<Integer, SceneIndexType>();
					}
					if (serverSceneIndexes==null) {
						serverSceneIndexes=new TreeMap<Integer, SceneIndexType>();
					}
					// Stores the server's version object for this index; the tab now counts as
					// current until a push brings a different version.
					localSceneIndexes.put(mSceneIndex, serverSceneIndexes.get(mSceneIndex));
				
				}

		        SceneTabInfo mtabAllOpen=new SceneTabInfo();
				mtabAllOpen.setbIndex(SPECIAL_INDEX_3);
				mtabAllOpen.setPictureIndex(SPECIAL_INDEX_3);
				mtabAllOpen.setbTabType(1);
				mtabAllOpen.setcName("布防全开");

				SceneTabInfo mtabAllOff=new SceneTabInfo();
				mtabAllOff.setbIndex(SPECIAL_INDEX_4);
				mtabAllOff.setPictureIndex(SPECIAL_INDEX_4);
				mtabAllOff.setbTabType(1);
				mtabAllOff.setcName("布防全关");
				// The built-in tabs and their item lists are rebuilt on every tab reply; put
				// replaces the earlier ones.
				sceneTabs.put(SPECIAL_INDEX_3, mtabAllOpen);
				sceneTabs.put(SPECIAL_INDEX_4, mtabAllOff);
				RoomDeviceInfo mRoomDeviceInfoAllOpen=new RoomDeviceInfo(1);
				List<SceneMapString> itemList=new ArrayList<SceneMapString>();
				SceneMapString mMapItem=new SceneMapString();
				mMapItem.deviceInfo=mRoomDeviceInfoAllOpen;
				mMapItem.sortIndex=0;
				mMapItem.displayText="\t布防全开";
				sceneMapList.put(SPECIAL_INDEX_3,itemList);
				sceneMapList.get(SPECIAL_INDEX_3).add(mMapItem);
				
				RoomDeviceInfo mRoomDeviceInfoAllOff=new RoomDeviceInfo(1);
				List<SceneMapString> itemList2=new ArrayList<SceneMapString>();
				SceneMapString mMapItem2=new SceneMapString();
				mMapItem2.deviceInfo=mRoomDeviceInfoAllOff;
				mMapItem2.sortIndex=0;
				mMapItem2.displayText="\t布防全关";
				sceneMapList.put(SPECIAL_INDEX_4,itemList2);
				sceneMapList.get(SPECIAL_INDEX_4).add(mMapItem2);
				
				SceneTabInfo mtabLinkageAllOpen=new SceneTabInfo();
				mtabLinkageAllOpen.setbIndex(SPECIAL_INDEX_1);
				mtabLinkageAllOpen.setPictureIndex(SPECIAL_INDEX_1);
				mtabLinkageAllOpen.setbTabType(0);
				mtabLinkageAllOpen.setcName(" 全开");

				SceneTabInfo mtabLinkageAllOff=new SceneTabInfo();
				mtabLinkageAllOff.setbIndex(SPECIAL_INDEX_2);
				mtabLinkageAllOff.setPictureIndex(SPECIAL_INDEX_2);
				mtabLinkageAllOff.setbTabType(0);
				mtabLinkageAllOff.setcName(" 全关");
				sceneTabs.put(SPECIAL_INDEX_1, mtabLinkageAllOpen);
				sceneTabs.put(SPECIAL_INDEX_2, mtabLinkageAllOff);
				
				RoomDeviceInfo mRoomDeviceInfoLinkageAllOpen=new RoomDeviceInfo(1);
				List<SceneMapString> itemList3=new ArrayList<SceneMapString>();
				SceneMapString mMapItem3=new SceneMapString();
				mMapItem3.deviceInfo=mRoomDeviceInfoLinkageAllOpen;
				mMapItem3.sortIndex=0;
				mMapItem3.displayText="\t 全开";
				sceneMapList.put(SPECIAL_INDEX_1,itemList3);
				sceneMapList.get(SPECIAL_INDEX_1).add(mMapItem3);
				
				RoomDeviceInfo mRoomDeviceInfoLinkageAllOff=new RoomDeviceInfo(1);
				List<SceneMapString> itemList4=new ArrayList<SceneMapString>();
				SceneMapString mMapItem4=new SceneMapString();
				mMapItem4.deviceInfo=mRoomDeviceInfoLinkageAllOff;
				mMapItem4.sortIndex=0;
				mMapItem4.displayText="\t 全关";
				sceneMapList.put(SPECIAL_INDEX_2,itemList4);
				sceneMapList.get(SPECIAL_INDEX_2).add(mMapItem4);
				
				// Rebuilds the item list of every tab of type 0 or 1 except the built-ins, from
				// copies of the RoomDeviceInfo items in its sceneReponse.
				for (Integer i : sceneTabs.keySet())
				{
					if (i==SPECIAL_INDEX_2||i==SPECIAL_INDEX_1||i==SPECIAL_INDEX_4||i==SPECIAL_INDEX_3) 
					{
						continue;
					}
					SceneTabInfo mCurScene = sceneTabs.get(i);
					if(mCurScene!=null&&(mCurScene.getbTabType()==0||mCurScene.getbTabType()==1))
					{
						if (sceneMapList==null) 
						{
							sceneMapList=new HashMap<Integer, List<SceneMapString>>();
						}
						if(sceneMapList.get(i)==null)
						{
							List<SceneMapString> itemAList=new ArrayList<SceneMapString>();
							sceneMapList.put(i,itemAList);
						}
						// The old items are cleared before refilling, so scenes that were not
						// resent keep the same items rebuilt from their stored tab.
						sceneMapList.get(i).clear();
						
                        if (sceneMapList.get(mSceneIndex)==null) 
                        {
                       	 List<SceneMapString> itemAList=new ArrayList<SceneMapString>();
                       	 sceneMapList.put(mSceneIndex,itemAList);
                        }
				
						
                        // A tab with no items keeps an empty list, so getSceneMapItemByHandler
                        // returns an empty list rather than null.
                        if (mCurScene.sceneReponse.size() == 0) 
                        {
                       	 continue;
                        }
                       List<RoomDeviceInfo> mDevices= mCurScene.sceneReponse;
                       for(RoomDeviceInfo mRoomDeviceInfoTemp:mDevices)
                       {
                    	   
                    	   SceneMapString mMapSceneString=new SceneMapString();
       					RoomDeviceInfo mRoomDeviceInfo=new RoomDeviceInfo(mRoomDeviceInfoTemp);
       					mMapSceneString.deviceInfo=mRoomDeviceInfo;
       					mMapSceneString.sortIndex=mRoomDeviceInfoTemp.getSortIndex();
                          //添加条目到sceneMapList 里面去
       					mMapSceneString.displayText=mRoomDeviceInfoTemp.getDisplayText();
       					sceneMapList.get(i).add(mMapSceneString);
       					// Sorting after each add gives the same final order as sorting once;
       					// SceneMapString must be Comparable for Collections.sort.
       					Collections.sort(sceneMapList.get(i));
                       }
					}
				}
				if (DataCenterManager.getInstance().sceneMapHandler!=null)
				{
					DataCenterManager.getInstance().sceneMapHandler.sendEmptyMessage(110);
				}
				lifeSceneDataSize = lifeScenes.size();
				
				SerializableDataUtil.saveObject(DataCenterManager.getInstance());
				// Records the size of sceneTabs, built-ins included, while getSecurityScenes
				// compares its own list against this value.
				securitySceneDataSize = sceneTabs.size();
				LogHelper.tipOutPut(getClass().getSimpleName(), "have new securityhandler ---> change datacenter  ***场景完成 mSceneList.size()="+sceneTabs.size());
			}
			
			
			@Override
			public void getMultiChannelDeviceNoStatuecallback(AVIOCTRLDEFs.sSensorInfoType sensor, boolean isDataOver) {
				// The completion of this stream updates the same flag, size and sensorListVersion
				// as the single-channel stream, and the size is taken from sensorInfos, not
				// sensorInfosNew.
				if (isDataOver) {
					DataCenterManager.getInstance().changedDeviceData = false;
					linkIrKeysToSensors();
					if(DataCenterManager.getInstance().deviceHandler!=null)
					{
						DataCenterManager.getInstance().deviceHandler.sendEmptyMessage(101);
					}
					else {
						LogHelper.tipOutPut(getClass().getSimpleName(), "have new roomData ---> change UPDATA_DEVICEDATA 获取UPDATA_DEVICEDATA完成 handler===null"+managerName);
					}

					roomDevicesDataSize = sensorInfos.size();
					localData.sensorListVersion=lastServerData.sensorListVersion;
					SerializableDataUtil.saveObject(DataCenterManager.getInstance());

					return ;

				}
					// backid 1 starts a new stream and empties sensorInfosNew.
					if (sensor.backid == 1) {
						sensorInfosNew.clear();
					}
					sensorInfosNew.add(sensor);
			}
		});
	}

	//请求房间列表
	public void refreshRoomData(boolean changed)
	{
		// Each refresh method sets its changed flag to the argument and sends a request; the
		// matching completion callback clears the flag.
		if (roomInfos == null)
		{
			roomInfos = new ArrayList<RoomInfo>();
		}
		changedRoomData = changed;
		ChannelManagement.getInstance().getAllRoom(Constants.currentGatewayInfoUID);
		// Emptying the list makes its size differ from roomDataSize (unless that is 0), so
		// getAllRoom2 returns null until the stream finishes.
		roomInfos.clear();
		LogHelper.d("数据获取，getRoomData");
	}

	//请求设备列表
	public void refreshDeviceData(boolean changed)
	{
		// The lists are only created here if missing, not cleared; the first item of each reply
		// stream, marked by backid, empties them.
		if (sensorInfos == null)
		{
			sensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		}
		if (sensorInfosNew == null)
		{
			sensorInfosNew = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		}
		if (roomDevicesNoState == null)
		{
			roomDevicesNoState = new ArrayList<RoomDeviceInfo>();
		}
		if (alarmRoomDevices == null)
		{
			alarmRoomDevices = new ArrayList<RoomDeviceInfo>();
		}
		changedDeviceData = changed;
		// Requests both sensor streams, so both getDeviceNoStatuecallback and
		// getMultiChannelDeviceNoStatuecallback are fed.
		ChannelManagement.getInstance().getAllDeviceFromAllRoom_NoState(Constants.currentGatewayInfoUID);
		ChannelManagement.getInstance().getAllDeviceFromAllRoom_NoStateNew(Constants.currentGatewayInfoUID);
		LogHelper.d("数据获取，getDeviceData");
	}

	//请求红外设备列表
	public void refreshIrKeyData(boolean changed)
	{
		if (irKeys == null)
		{
			irKeys = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		}
		irKeys.clear();
		changedIrKeyData = changed;
		ChannelManagement.getInstance().getAllRemoteControler(Constants.currentGatewayInfoUID);
	}

	//请求生活场景列表
	public void refreshLifeScenes(boolean changed)
	{
		if (lifeScenes == null)
		{
			lifeScenes = new ArrayList<SceneTabInfo>();
		}
		lifeScenes.clear();
		changedLifeSceneData = changed;
		ChannelManagement.getInstance().getLifeSceneTable(Constants.currentGatewayInfoUID);
	}

	//请求布防场景列表
	public void refreshSecurityScenes(boolean changed)
	{
		if (securityScenes == null)
		{
			securityScenes = new ArrayList<SceneTabInfo>();
		}
		securityScenes.clear();
		changedSecurityData = changed;
		ChannelManagement.getInstance().getSecuritySceneTable(Constants.currentGatewayInfoUID);
	}

	//请求摄像头列表
	public void refreshCameras(boolean changed)
	{
		// cameraSensorInfos is recreated only when cameras is null; otherwise the first camera of
		// the reply empties it.
		if (cameras == null)
		{
			cameras = new ArrayList<DeviceInfo>();
			cameraSensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		}
		cameras.clear();
		changedCameraData = changed;
		ChannelManagement.getInstance().getAllCameraInGateway(Constants.currentGatewayInfoUID);
		LogHelper.d("数据获取，getCameraData");
	}

	//请求预置位列表
	public void refreshPresets(boolean changed)
	{
		if (presets != null)
		{
			presets.clear();
		}
		else
		{
			presets = new ArrayList<RoomDeviceInfo>();
		}
		presets.clear();
		changedPresetData = changed;
		// Uses the channelManager field without calling ensureChannel, unlike the other refresh
		// methods.
		channelManager.getPresetList(Constants.currentGatewayInfoUID);
		LogHelper.d("数据获取，getPresetList");
	}

	//请求定时任务列表
	public void refreshTimetaskScenes(boolean changed)
	{
		if (timetaskScenes == null)
		{
			timetaskScenes = new ArrayList<SceneTabInfo>();
		}
		timetaskScenes.clear();
		LogHelper.tipOutPut(TAG, "have new  sceneData ---> change datacenter 获取定时任务 ");
		changedTimetaskData = changed;
		ChannelManagement.getInstance().getTimeTaskSceneTable(Constants.currentGatewayInfoUID);
	}

	//请求联动任务列表
	public void refreshChainTaskScenes(boolean changed)
	{
		if (chainTaskScenes == null)
		{
			chainTaskScenes = new ArrayList<SceneTabInfo>();
		}
		chainTaskScenes.clear();
		LogHelper.tipOutPut(TAG, "have new  sceneData ---> change datacenter 获取联动任务 ");
		changedChainTaskData = changed;
		ChannelManagement.getInstance().getChainTaskSceneTable(Constants.currentGatewayInfoUID);
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：校验生活场景触发目标，版本有变化时重新请求
	-------------------------------------------------------------------------------*/
	public void checkLifeSceneTarget(int checkIndex)
	{
		// Scene indexes 253 and 254 are skipped entirely.
		LogHelper.tipOutPut(TAG, "校验生活场景触发目标 checkindex:"+checkIndex);
		// 253、254 不做校验
		if (checkIndex != 253 && checkIndex != 254)
		{
			// Requests the tab again when needRefresh is set, or when localData exists and the
			// local and server versions both exist and differ. Example: local v4, server v5 and
			// needRefresh false lead to requestSceneTable; equal versions only log.
			SceneTabInfo mCurScene = sceneTabs.get(checkIndex);
			if (mCurScene.getIntIndex() == checkIndex)
			{
				if (!needRefresh && (localData == null || localSceneIndexes.get(checkIndex) == null
						|| localSceneIndexes.get(checkIndex).getDwSceneIndexVersion() == serverSceneIndexes.get(checkIndex).getDwSceneIndexVersion()))
				{
					LogHelper.tipOutPut(TAG, "校验生活场景触发目标 异常，不获取数据");
				}
				else
				{
					ensureChannel();
					requestSceneTable(checkIndex);
					LogHelper.tipOutPut(TAG, "have new lifesceneData ---> change datacenter 获取场景目标:"+mCurScene.getName()
							+"   bSceneContent[checkindex]="+localSceneIndexes.get(checkIndex).getDwSceneIndexVersion()
							+"   bSceneContent_new[checkindex]="+serverSceneIndexes.get(checkIndex).getDwSceneIndexVersion()
							+"   locationData.bSceneContent[checkindex]  "+(localData.sceneIndexTypes.get(checkIndex) == null ? null : localData.sceneIndexTypes.get(checkIndex).getDwSceneIndexVersion()));
				}
			}
			else if (localData == null)
			{
				channelManager.getSceneTableTarget(Constants.currentGatewayInfoUID, mCurScene.getbIndex());
			}
			return;
		}
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的房间列表
	-------------------------------------------------------------------------------*/
	public List<RoomInfo> getAllRoom2() 
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) {
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllRoom");
		// Stale when any of these holds: needRefresh is set, the list is missing or empty, the
		// flag is set, the size differs from the last completed count, or the first room's index
		// has all low 8 bits set. Example: index 0x1FF gives 0x1FF & 0xFF = 255, so a request is
		// sent.
		if (markRefreshNeeded() || roomInfos == null || changedRoomData || (roomInfos != null && roomDataSize != roomInfos.size()) || (roomInfos != null && roomInfos.size() == 0)||(roomInfos!=null&&((roomInfos.get(0).getRoomIndex()&0xFF)==255)))
		{
			if (Constants.currentGatewayInfoUID != null)
			{
				channelManager.getAllRoom(Constants.currentGatewayInfoUID);

			}
			LogHelper.tipOutPut("DataCenterManager", "getAllRoom   allRoom == null ||  this.isChangedRoomData ="+changedRoomData);
			// A new list object replaces the old one; callers still holding the old reference keep
			// its contents, while the reply stream fills the new list.
			roomInfos = new ArrayList<RoomInfo>();
			return null;
		} else {
			LogHelper.tipOutPut("DataCenterManager", "getAllRoom   allRoo Size ="+roomInfos.size()+"   allRoom"+ roomInfos);
			
			return roomInfos;
		}
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的房间列表
	-------------------------------------------------------------------------------*/
	public List<RoomInfo> getRoomInfos() 
	{
		// Returns the live list with no staleness check; it may be partly filled while a stream is
		// running.
		ensureChannel();
		return roomInfos;
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取不带状态的设备列表
	-------------------------------------------------------------------------------*/
	public List<RoomDeviceInfo> getAllRoomDevicesNoState()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllRoomDevices_NoState");
		// Staleness here is judged from sensorInfos and roomDevicesDataSize, since that size
		// counts raw sensors; all three sensor-derived lists are replaced with empty ones before
		// the reply arrives.
		if (markRefreshNeeded() || roomDevicesNoState == null
				|| changedDeviceData || (sensorInfos != null &&roomDevicesDataSize != sensorInfos.size()) || (sensorInfos != null &&sensorInfos.size() == 0))
		{
			channelManager.getAllDeviceFromAllRoom_NoState(Constants.currentGatewayInfoUID);
			roomDevicesNoState = new ArrayList<RoomDeviceInfo>();
			sensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			alarmRoomDevices=new ArrayList<RoomDeviceInfo>();
			LogHelper.tipOutPut("DataCenterManager", "getAllRoomDevices_NoState nodb "+"||allRoomDevices_CanCtl == null ||"+
		" this.isChangedRoomDevicesData ");
			return null;
		}
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "allRoomDevices_NoState  size ="+roomDevicesNoState.size());
			return roomDevicesNoState;
		}
	}
	
	//获取不带状态的设备列表
	public List<AVIOCTRLDEFs.sSensorInfoType> getAllRoomDevicesNoStateNew()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllRoomDevices_NoState");
		// Uses the same staleness test as getAllRoomDevicesNoState, but only sensorInfosNew is
		// replaced and only the New request is sent.
		if (markRefreshNeeded() || roomDevicesNoState == null
				|| changedDeviceData || (sensorInfos != null &&roomDevicesDataSize != sensorInfos.size()) || (sensorInfos != null &&sensorInfos.size() == 0))
		{
			channelManager.getAllDeviceFromAllRoom_NoStateNew(Constants.currentGatewayInfoUID);
			sensorInfosNew = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			LogHelper.tipOutPut("DataCenterManager", "getAllRoomDevices_NoState nodb "+"||allRoomDevices_CanCtl == null ||"+
		" this.isChangedRoomDevicesData ");
			return null;
		}
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "allRoomDevices_NoState  size ="+roomDevicesNoState.size());
			return sensorInfosNew;
		}
	}
	//直接返回缓存数据，不发起请求
	public List<RoomDeviceInfo> getRoomDevicesNoStateByHandler()
	{
		// Returns the current list without a staleness check or request; after message 101 it
		// holds the finished stream.
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllRoomDevices_NoState "+"byHander");
		return roomDevicesNoState;
	}
	
	//直接返回缓存数据，不发起请求
	public List<AVIOCTRLDEFs.sSensorInfoType> getRoomDevicesNewByHandler()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllRoomDevices_NoState "+"byHander");
		return sensorInfosNew;
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：获取告警用的判断设备类型
	-------------------------------------------------------------------------------*/
	public List<RoomDeviceInfo> getAllAlarmRoomDevices() 
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) 
		{

			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "allRoomDevices_Alarm");
		// Shares its staleness test with the other sensor getters, because alarm entries are built
		// from the same sensor stream.
		if (markRefreshNeeded() || alarmRoomDevices == null || changedDeviceData || (sensorInfos != null&& roomDevicesDataSize != sensorInfos.size())
				|| (sensorInfos != null && sensorInfos.size() == 0)) 
		{
			channelManager.getAllDeviceFromAllRoom_NoState(Constants.currentGatewayInfoUID);
			roomDevicesNoState = new ArrayList<RoomDeviceInfo>();
			sensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			alarmRoomDevices = new ArrayList<RoomDeviceInfo>();
			return null;
		} else
		{
			LogHelper.tipOutPut("DataCenterManager", "allRoomDevices_Alarm  size ="+alarmRoomDevices.size());
			return alarmRoomDevices;
		}
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：返回告警用的设备
	-------------------------------------------------------------------------------*/
	public List<RoomDeviceInfo> getAlarmRoomDevicesByHandler()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "byHander allRoomDevices_Alarm");

		return alarmRoomDevices;
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取设备 预置位
	-------------------------------------------------------------------------------*/
	public List<RoomDeviceInfo> getAllPresets() 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getAllPreset");
		// Unlike most getters, this one sends the request even when no gateway UID is set.
		if (markRefreshNeeded() || presets == null || changedPresetData || (presets != null &&presetDataSize != presets.size()) || (presets != null && presets.size() == 0)) 
		{
			channelManager.getPresetList(Constants.currentGatewayInfoUID);
			presets = new ArrayList<RoomDeviceInfo>();
			return null;
		} else
		{
			LogHelper.tipOutPut("DataCenterManager", "allpreset  size ="+presets.size());
			return presets;
		}
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：返回设备预置位从字段
	-------------------------------------------------------------------------------*/
	public  List<RoomDeviceInfo> getPresetsByHandler()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllPreset "+" byHander");
		return presets;
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的Camera列表 IPC 
	-------------------------------------------------------------------------------*/
	public List<DeviceInfo> getCameraList() 
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) 
		{

			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getCameraList");
		// The UID is checked again inside the branch, but the method has already returned null
		// above when it is missing.
		if(markRefreshNeeded() || cameras == null || this.changedCameraData ||(this.cameras != null &&this.cameraDataSize != this.cameras.size())||( this.cameras != null && this.cameras.size() == 0) )
		{
			if (Constants.currentGatewayInfoUID != null)
			{
				channelManager.getAllCameraInGateway(Constants.currentGatewayInfoUID);
			}
			LogHelper.tipOutPut("DataCenterManager", "getCameraList  cameraList == null || this.isChangedCameraListData");
			cameras = new ArrayList<DeviceInfo>();
			cameraSensorInfos=new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			return null;
		} else {
			LogHelper.tipOutPut("DataCenterManager", "cameraList  size ="+cameras.size());
			return cameras;
		}
	}
	//返回GetIPC
	public List<DeviceInfo> getCameraListByHandler()
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getCameraList "+" byHander ");
		return cameras;
	}
	
	//返回GetIPC
	public List<AVIOCTRLDEFs.sSensorInfoType> getCameraSensorInfoTypes()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "camerasSensorInfoTypeList");
		// The freshness test is read from cameras, since cameraSensorInfos is filled in step with
		// it.
		if (markRefreshNeeded() || cameraSensorInfos == null || changedCameraData|| (cameras != null &&cameraDataSize != cameras.size()) || (cameras != null && cameras.size() == 0))
		{
			channelManager.getAllCameraInGateway(Constants.currentGatewayInfoUID);
			cameras = new ArrayList<DeviceInfo>();
			cameraSensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			return null;
		}
		else
		{
			return cameraSensorInfos;
		}
	}
	//返回GetIPCByHandler
	public List<AVIOCTRLDEFs.sSensorInfoType> getCameraSensorInfoTypesByHandler()
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "camerasSensorInfoTypeList "+" byHander");
		return cameraSensorInfos;
	}


	/*------------------------------------------------------------------------------- 
	【功能说明】：获取生活场景列表
	-------------------------------------------------------------------------------*/
	public List<SceneTabInfo> getLifeScenes() 
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListLife");
		// When stale this only returns null and sends no request; needRefresh is not tested here,
		// and a refresh has to be started elsewhere.
		if (lifeScenes == null || changedLifeSceneData||(lifeScenes != null &&lifeSceneDataSize != lifeScenes.size()))
		{
			LogHelper.tipOutPut("DataCenterManager", "return getmSceneListLife size = null");
			return null;
		} else
		{
			LogHelper.tipOutPut("DataCenterManager", "return getmSceneListLife size ="+lifeScenes.size());
			Collections.sort(lifeScenes);
			return lifeScenes;
		}
	}

	/**
	 * Sorts the shared list in place and returns it with no checks; the type argument is not read.
	 */
	public List<SceneTabInfo> getLifeScenesByHandler(int type)
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListLife");
		LogHelper.tipOutPut("DataCenterManager", "return getmSceneListLife size ="+lifeScenes.size());
		Collections.sort(lifeScenes);
		return lifeScenes;
	}
	//获取生活场景列表
	public List<SceneTabInfo> rebuildLifeScenes()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListLife");
		lifeScenes.clear();
		List<Integer> keys=new ArrayList<Integer>();
		for (Integer i : sceneTabs.keySet()) {
			keys.add(i);
		}
		for (int i = 0; i < keys.size(); i++)
		{
			int key=keys.get(i);
			SceneTabInfo mCurScene = sceneTabs.get(key);
			if(mCurScene!=null&&(mCurScene.getbTabType()==0))
			{
				if (key==SPECIAL_INDEX_2)
				{
					lifeScenes.add(0, mCurScene);
				}
				else if (key==SPECIAL_INDEX_3) {
					lifeScenes.add(0, mCurScene);
				}
				else {
					lifeScenes.add(mCurScene);
				}
			}
		}
		LogHelper.tipOutPut("DataCenterManager", "return getmSceneListLife size ="+lifeScenes.size());
		Collections.sort(lifeScenes);
		return lifeScenes;
	}
	/**
	 * Builds a new list on every call from tabs of type 0 or 1, built-ins included, so the caller
	 * may change it without affecting the cache.
	 */
	public List<SceneTabInfo> getLifeAndSecurityScenes()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListLife");
		List<SceneTabInfo>scenesTypeInfos=new ArrayList<SceneTabInfo>();
		for (Integer key : sceneTabs.keySet()) {
			SceneTabInfo mCurScene = sceneTabs.get(key);
			if(mCurScene!=null&&(mCurScene.getbTabType()==0||mCurScene.getbTabType()==1))
			{
				if (key==SPECIAL_INDEX_2||key==SPECIAL_INDEX_4||key==-5)
				{
					scenesTypeInfos.add(0, mCurScene);
				}
				else if (key==SPECIAL_INDEX_3) {
					scenesTypeInfos.add(0, mCurScene);
				}
				else {
					scenesTypeInfos.add(mCurScene);
				}
			}
		}
		Collections.sort(scenesTypeInfos);
		LogHelper.tipOutPut("DataCenterManager", "return getmSceneListLifeAndSecuritybyHander size =" + scenesTypeInfos.size());
		return scenesTypeInfos;
	}
	/**
	 * Returns null for an unknown index or when no gateway UID is set.
	 */
	public SceneTabInfo getSceneTab(int mSceneIndex)
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneList "+" index="+mSceneIndex);
		LogHelper.tipOutPut("DataCenterManager", "key= "+mSceneIndex+" and value= "+sceneTabs.get(mSceneIndex)+"   getmSceneList");
		return sceneTabs.get(mSceneIndex);
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取布防场景列表
	-------------------------------------------------------------------------------*/
	public List<SceneTabInfo> getSecurityScenes() 
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) 
		{

			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListSecurity");
		// Compared against securitySceneDataSize, which the tab callback sets to the size of
		// sceneTabs.
		if (markRefreshNeeded() || securityScenes == null || changedSecurityData ||(securityScenes != null &&securitySceneDataSize != securityScenes.size() ))
		{
			return null;
		}
		else {
			LogHelper.tipOutPut("DataCenterManager", "return mSceneListSecurity size ="+securityScenes.size());
			Collections.sort(securityScenes);
			return securityScenes;
		}
	}
	/**
	 * Rebuilds securityScenes from tabs of type 1; keys -2, -3, -4 and -5 go to the front before
	 * the final sort.
	 */
	public List<SceneTabInfo> rebuildSecurityScenes()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) 
		{

			return null;
		}
		securityScenes.clear();
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListSecurity");
		
		LogHelper.tipOutPut("DataCenterManager", "return mSceneListSecurity size ="+securityScenes.size());
		List<Integer> keys=new ArrayList<Integer>();
		for(Integer sceneKey:sceneTabs.keySet())
		{
			keys.add(sceneKey);
		}
		for (int i = 0; i < keys.size(); i++) {
			int key=keys.get(i);
            if (sceneTabs.get(key)!=null) 
            {
            	LogHelper.tipOutPut("DataCenterManager", "key= "+key+" and value= "+sceneTabs.get(key)+
            			"   mSceneListSecuritygetName=  "+sceneTabs.get(key).getName()+
            			"  mSceneList.get(key).type ="+sceneTabs.get(key).getbTabType());	
            }else
            {
            	LogHelper.tipOutPut("DataCenterManager", "key= "+key+" and value= "+sceneTabs.get(key));	
            }

			SceneTabInfo mCurScene = sceneTabs.get(key);
			if(mCurScene!=null&&(mCurScene.getbTabType()==1))
			{
				if (key==SPECIAL_INDEX_2||key==SPECIAL_INDEX_4||key==-5)
				{
					securityScenes.add(0, mCurScene);
				}
				else if (key==SPECIAL_INDEX_3) {
					securityScenes.add(0, mCurScene);
				}
				else {
					securityScenes.add(mCurScene);
				}
			}
		}
		Collections.sort(securityScenes);
		return securityScenes;
	}


	/*------------------------------------------------------------------------------- 
	【功能说明】：获取定时场景列表
	-------------------------------------------------------------------------------*/
	public List<SceneTabInfo> getTimetaskScenes() 
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) 
		{

			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListTimetaskList");
		if (markRefreshNeeded() || timetaskScenes == null || changedTimetaskData ||(timetaskScenes != null &&timetaskSceneDataSize != timetaskScenes.size() ))
		{
			return null;
		}
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "getmSceneListTimetaskList  size ="+timetaskScenes.size());
			Collections.sort(timetaskScenes);
			return timetaskScenes;
		}
	}
	//获取定时场景
	public List<SceneTabInfo> rebuildTimetaskScenes()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null) 
		{

			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListTimetaskList");
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListTimetaskList  size ="+timetaskScenes.size());
		timetaskScenes.clear();
		for (Integer key : sceneTabs.keySet())
		{
			LogHelper.tipOutPut("DataCenterManager", "key= "+key+" and value= "+sceneTabs.get(key)+
					"   mSceneListTimetaskList");	
			SceneTabInfo mCurScene = sceneTabs.get(key);
			if(mCurScene!=null&&(mCurScene.getbTabType()==3))
			{
				timetaskScenes.add(mCurScene);
			}
		}
		Collections.sort(timetaskScenes);

		return timetaskScenes;
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：根据场景Index 获取场景内容项目 
	-------------------------------------------------------------------------------*/
	public void requestSceneTable(int sceneIndex)
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "mSceneList index="+sceneIndex);

		// Requests one scene: the array has two slots but only the first is filled, the count
		// passed is 1 and the sequence id is 0.
		short[] sceneIndexes = new short[2];
		for (short i = 0; i < 1; i++) 
		{
			sceneIndexes[i] = (short)sceneIndex;
		}
		ChannelManagement.getInstance().getAllSceneTableWithRespone(Constants.currentGatewayInfoUID,1, sceneIndexes, 0);
	}
	/**
	 * The last requested index is sent as the sequence id. Example: [2, 4] sends shorts {2, 4},
	 * count 2 and id 4. Values are cut to short, and an empty list returns before any request.
	 */
	public void requestSceneTables(ArrayList<Integer> scenes)
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "mSceneList");
		short[] sceneIndexes = new short[scenes.size()];
		for (short i = 0; i < scenes.size(); i++)
		{
			sceneIndexes[i] =scenes.get(i).shortValue();
		}
		if (scenes.size()==0) {
			return ;
		}
		int seqId=scenes.get(scenes.size()-1);
		ChannelManagement.getInstance().getAllSceneTableWithRespone(Constants.currentGatewayInfoUID,scenes.size(), sceneIndexes, seqId);
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：获取连环任务列表
	-------------------------------------------------------------------------------*/
	public List<SceneTabInfo> getChainTaskScenes() 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getmSceneListChainTaskList");
		LogHelper.tipOutPut("DataCenterManager", "mSceneListChainTaskList  size ="+chainTaskScenes.size());
		chainTaskScenes.clear();
		for (Integer key : sceneTabs.keySet()) {
			LogHelper.tipOutPut("DataCenterManager", "key= "+key+" and value= "+sceneTabs.get(key)+"   mSceneListChainTaskList");	
			SceneTabInfo mCurScene = sceneTabs.get(key);
			if(mCurScene!=null&&(mCurScene.getbTabType()==2))
			{
				chainTaskScenes.add(mCurScene);
			}
		}
		LogHelper.tipOutPut("DataCenterManager", "return getmSceneListLife size ="+chainTaskScenes.size());
		Collections.sort(chainTaskScenes);
		return chainTaskScenes;
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的map列表 里面包含所有场景条目的组map 
	-------------------------------------------------------------------------------*/
	public Map<Integer,List<SceneMapString>> getSceneMapList()
	{
		// Returns the live map; changes made by the caller change the cache.
		LogHelper.tipOutPut("DataCenterManager", "getMapList");
		return sceneMapList;
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的条目 根据key值 （场景号）
	-------------------------------------------------------------------------------*/
	public List<SceneMapString> getSceneMapItem(int key) 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getMapListItemTarget");
		// Stale when needRefresh is set, the list is missing, or the local and server versions
		// differ; then the target is requested and null is returned. The key must have an entry in
		// both version maps when its list exists.
		if (needRefresh || sceneMapList.get(key)==null|| sceneMapList.get(key) == null|| localSceneIndexes.get(key).getDwSceneIndexVersion()!=serverSceneIndexes.get(key).getDwSceneIndexVersion())
		{
			channelManager.getSceneTableTarget(Constants.currentGatewayInfoUID, key);
			return null;
		}
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "getMapListItemTarget size = "+sceneMapList.get(key).size());
			return sceneMapList.get(key);
		}
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的条目 根据key值 （场景号）用handler
	-------------------------------------------------------------------------------*/
	public List<SceneMapString> getSceneMapItemByHandler(int key) 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getMapListItemTargetbyHander");
		return sceneMapList.get(key);
	}

	public void clearSceneMapItem(int sceneIndex)
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getMapListItemTarget");
		// Removes the cached items and sets both stored versions to -1; with the list gone,
		// getSceneMapItem requests the scene again.
		if (sceneMapList.get(sceneIndex)!=null)
		{
			sceneMapList.get(sceneIndex).clear();
			sceneMapList.remove(sceneIndex);
			if (localSceneIndexes.get(sceneIndex)!=null) {
				localSceneIndexes.get(sceneIndex).setDwSceneIndexVersion(-1);
			}
			if (serverSceneIndexes.get(sceneIndex)!=null) {
				serverSceneIndexes.get(sceneIndex).setDwSceneIndexVersion(-1);
			}
		}
	}
	public List<Env_Info> getEnvInfos() {
		ensureChannel();
		// A null list means not loaded yet: a request is sent and null returned, and setEnvInfos
		// later stores the reply.
		if (envInfos==null&&channelManager!=null) 
		{
			channelManager.getAllEnvDevState(Constants.currentGatewayInfoUID);
			return null;
		}
		return envInfos;
	}

	public void setEnvInfos(List<Env_Info> envInfos) {
		// Copies the items into a list owned by the cache, so later changes to the argument do not
		// reach it; a null argument makes addAll throw NullPointerException.
		if (this.envInfos==null) 
		{
			this.envInfos=new ArrayList<Env_Info>();
		}else
		{
			this.envInfos.clear();
		}
		this.envInfos.addAll(envInfos);
	}

	/**
	 * Same pattern as getEnvInfos, but without the null check on channelManager.
	 */
	public List<MsgAlarmInfo> getAlarmInfos() {
		ensureChannel();
		if (alarmInfos==null) 
		{
			channelManager.getAllDeviceAlarmInfo(Constants.currentGatewayInfoUID);
			return null;
		}
		return alarmInfos;
	}

	public void setAlarmInfos(List<MsgAlarmInfo> alarmInfos) {
		// Replaces the cached alarms with a copy of the given items; a null argument throws
		// NullPointerException.
		if (this.alarmInfos==null) {
			this.alarmInfos=new ArrayList<MsgAlarmInfo>();
		}else {
			this.alarmInfos.clear();
		}
		this.alarmInfos.addAll(alarmInfos);
	}

	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的传感器设备
	-------------------------------------------------------------------------------*/
	public List<AVIOCTRLDEFs.sSensorInfoType> getAllSensorDevices()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllSensorDevices");
		// Stale when needRefresh is set, the sensor list is missing or empty, the flag is set, or
		// its size differs from the last completed count; the derived lists are emptied along with
		// it.
		if (needRefresh || sensorInfos == null || changedDeviceData
				|| (sensorInfos != null && roomDevicesDataSize != sensorInfos.size())
				|| (sensorInfos != null && sensorInfos.size() == 0))
		{
			channelManager.getAllDeviceFromAllRoom_NoState(Constants.currentGatewayInfoUID);

			LogHelper.tipOutPut("DataCenterManager",
					" nodb ||allSensorDevices == null  allSensorDevices  size ="+sensorInfos.size());
			roomDevicesNoState = new ArrayList<RoomDeviceInfo>();
			alarmRoomDevices = new ArrayList<RoomDeviceInfo>();
			sensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			return null;
		} 
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "allSensorDevices  size ="+sensorInfos.size());
			return sensorInfos;
		}
	}
	
	public List<AVIOCTRLDEFs.sSensorInfoType> getAllSensorDevicesNew()
	{
		ensureChannel();
		if (Constants.currentGatewayInfoUID == null)
		{
			return null;
		}
		LogHelper.tipOutPut("DataCenterManager", "getAllSensorDevices");
		// The staleness test reads sensorInfos, but only sensorInfosNew is replaced and returned.
		if (needRefresh || sensorInfos == null || changedDeviceData
				|| (sensorInfos != null && roomDevicesDataSize != sensorInfos.size())
				|| (sensorInfos != null && sensorInfos.size() == 0))
		{
			channelManager.getAllDeviceFromAllRoom_NoStateNew(Constants.currentGatewayInfoUID);

			LogHelper.tipOutPut("DataCenterManager",
					" nodb ||allSensorDevices == null  allSensorDevices  size ="+sensorInfos.size());
			
			sensorInfosNew = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			return null;
		} 
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "allSensorDevices  size ="+sensorInfos.size());
			return sensorInfosNew;
		}
	}
	/**
	 * Returns the raw sensor list as it stands; it is read after message 101.
	 */
	public List<AVIOCTRLDEFs.sSensorInfoType> getSensorDevicesByHandler()
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getAllSensorDevices");
		LogHelper.tipOutPut("DataCenterManager", "allSensorDevices  size ="+sensorInfos.size());
		return sensorInfos;
	}
	
	public List<AVIOCTRLDEFs.sSensorInfoType> getSensorDevicesNewByHandler()
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getAllSensorDevices");
		LogHelper.tipOutPut("DataCenterManager", "allSensorDevices  size ="+sensorInfos.size());
		return sensorInfosNew;
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：获取所有的红外设备
	-------------------------------------------------------------------------------*/
	public List<AVIOCTRLDEFs.sSensorInfoType> getAllIrKeys() 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getAllIrKey");
		// Besides the usual staleness tests, irKeyPending is set so the IR stream is known to be
		// running until its completion clears it.
		if (needRefresh || irKeys == null || changedIrKeyData ||(irKeys != null &&irKeyDataSize != irKeys.size())|| (irKeys != null &&irKeys.size() == 0))
		{
			irKeyPending=true;
			if (Constants.currentGatewayInfoUID != null) 
			{
				ChannelManagement.getInstance().getAllRemoteControler(Constants.currentGatewayInfoUID);
			}
			LogHelper.tipOutPut("DataCenterManager", "allIrKey   allIrKey == null ||  this.isChangedIrKeyData");
			irKeys = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
			return null;
		} 
		else
		{
			LogHelper.tipOutPut("DataCenterManager", "getAllIrKey  size ="+irKeys.size());
			return irKeys;
		}
	}
	/*------------------------------------------------------------------------------- 
	【功能说明】：根据handler获取所有的红外设备
	-------------------------------------------------------------------------------*/
	public List<AVIOCTRLDEFs.sSensorInfoType> getIrKeysByHandler() 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getAllIrKey  byHander allIrKey.size="+irKeys.size());
		return irKeys;
	}
	
	//把类型为 20 的传感器的布防状态和名称同步到对应的红外设备
	final void linkIrKeysToSensors() 
	{
		LogHelper.tipOutPut("DataCenterManager", "sorting irkey room");
		for (int j = 0; j < sensorInfos.size(); j++) 
		{
			if (sensorInfos.get(j).getbSensorType() == 20) 
			{
				for (int ir = 0; ir < irKeys.size(); ir++) 
				{
					if (irKeys.get(ir).getbSensorIndex() == sensorInfos.get(j).getbSensorIndex()) 
					{
						irKeys.get(ir).setbDefenceIndex(sensorInfos.get(j).getbDefenceIndex());
						irKeys.get(ir).hongwaiName=(sensorInfos.get(j).getNameStr());
					}
				}
			}
		}
	}

	/**
	 * Linear search over cameras that returns the first camera whose uid equals the argument, or
	 * null; each stored camera's uid must be non-null.
	 */
	public DeviceInfo findCameraByUid(String uid) 
	{
		ensureChannel();
		LogHelper.tipOutPut("DataCenterManager", "getCameraList");

		for (DeviceInfo dev : cameras) {
			if (dev.uid.equals(uid)) {
				return dev;
			}
		}
		return null;
	}

	/**
	 * A static final field, set when the class is initialised, so methods earlier in the file can
	 * use it.
	 */
	private static final String TAG = DataCenterManager.class.getSimpleName();

	/**
	 * Chooses a display name for a scene item. A preset item takes the name of the first stored
	 * preset with the same bStatus. A key item takes the IR entry whose keyDeviceIndex equals bits
	 * 8 to 15 of bStatus, plus "-" and keyName. Anything else, or a miss, uses the item's own
	 * name.
	 */
	private String getDeviceDisplayName(RoomDeviceInfo room) {
		if (room.isPreset) // 是预置位按钮
		{
			int size = presets.size();
			for (int i = 0; i < size; i++)
			{
				RoomDeviceInfo mRoomDeviceInfo = presets.get(i);
				LogHelper.d(" isPreset isPreset isPreset   index="+room.deviceIndex +"   mRoomDeviceInfo.iskey ="
						 +mRoomDeviceInfo.isKey +"   ispreset = "+mRoomDeviceInfo.isPreset
						 +"   mRoomDeviceInfo.deviceIndex="+mRoomDeviceInfo.deviceIndex
						 +"    Name = "+mRoomDeviceInfo.name
						 +"   bStatus="+mRoomDeviceInfo.bStatus
						 +"   bStatus="+room.bStatus);
				if ((mRoomDeviceInfo.bStatus) == room.bStatus) 
				{
					return mRoomDeviceInfo.name;
				}
			}
			return room.name;
		}
		if (room.isKey) 
		{
			int size = irKeys.size();
			for (int i = 0; i < size; i++) 
			{
				RoomDeviceInfo mRoomDeviceInfo = irKeyRoomDevices.get(i);
				LogHelper.d(" key key key key index="+room.deviceIndex +"   mRoomDeviceInfo.iskey ="
						 +mRoomDeviceInfo.isKey +"   ispreset = "+mRoomDeviceInfo.isPreset
						 +"   mRoomDeviceInfo.deviceIndex="+mRoomDeviceInfo.keyDeviceIndex
						 +"    Name = "+mRoomDeviceInfo.name
						 +"   bStatus="+mRoomDeviceInfo.bStatus
						 +"   bStatus="+room.bStatus);
				// Example: bStatus 0x0305 gives (0x0305 >>> 8) & 0xff = 3, so the IR entry with
				// keyDeviceIndex 3 is used. The loop runs to irKeys.size() while reading
				// irKeyRoomDevices, and it relies on both lists having the same length, as the IR
				// completion leaves them.
				if ((mRoomDeviceInfo.keyDeviceIndex) == ((room.bStatus >>> 8) & 0xff)) 
				{
					return mRoomDeviceInfo.name + "-" + room.keyName;
				}
			}
			return room.name;
		}

		return room.name;
	}
	
	/*------------------------------------------------------------------------------- 
	【功能说明】：数据重置
	-------------------------------------------------------------------------------*/
	public void resetData() 
	{
		// Every recorded size goes back to -1, so each getter sees its list as stale and requests
		// it on the next call.
		roomDataSize=-1;
		roomDevicesDataSize=-1;
		irKeyDataSize=-1;
		lifeSceneDataSize=-1;
		securitySceneDataSize=-1;
		timetaskSceneDataSize=-1;
		chainTaskSceneDataSize=-1;
		cameraDataSize=-1;
		presetDataSize=-1;
		
		// Lists are replaced rather than cleared, so references held elsewhere keep their old
		// items. sensorInfosNew, envInfos, alarmInfos, the scene version maps, localData and the
		// changed flags are left as they are.
		this.roomInfos = new ArrayList<RoomInfo>();
		this.roomDeviceList = new ArrayList<RoomDeviceInfo>();
		this.roomDevicesNoState = new ArrayList<RoomDeviceInfo>();
		this.sensorInfos = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		this.alarmRoomDevices=new ArrayList<RoomDeviceInfo>();
		
		this.irKeys = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		this.presets=new ArrayList<RoomDeviceInfo>();
		this.irKeyRoomDevices = new ArrayList<RoomDeviceInfo>();
		this.cameras = new ArrayList<DeviceInfo>();
		
		this.cameraSensorInfos=new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		this.lifeScenes = new ArrayList<SceneTabInfo>();
		this.securityScenes = new ArrayList<SceneTabInfo>();
		this.timetaskScenes = new ArrayList<SceneTabInfo>();
		this.chainTaskScenes = new ArrayList<SceneTabInfo>();
		// Both maps become HashMaps, whose key order is not sorted; the list builders sort their
		// output.
		this.sceneMapList = new HashMap<Integer, List<SceneMapString>>();
		this.sceneTabs = new HashMap<Integer,SceneTabInfo>();
		
		
	}
}
