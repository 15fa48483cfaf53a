package com.calvanix.pushManager;

import com.calvanix.callback.RoomCtlInterface;
import com.sylato.calvanix.bean.RoomInfo;
import com.dordenex.bean.Room;
import com.dordenex.callback.RoomImplement;
import com.dordenex.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：房间 管理窗口回调
 */
public class RoomCtlCallback_Manager implements RoomCtlInterface {

	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	private static RoomCtlCallback_Manager manager = null;
	
	private RoomCtlInterface mCallback = null;
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private RoomCtlCallback_Manager(){
		
	}
	
	/** 获取或者设置 回调  */
	public RoomCtlInterface getCallback() {
		if( mCallback!=null)
			return mCallback;
		
		return null;
	}
	
	public void setmCallback(RoomCtlInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized RoomCtlCallback_Manager getInstance(){ 
		if( manager == null ) {
			synchronized ( RoomCtlCallback_Manager.class ) {
				manager = new RoomCtlCallback_Manager();
			}
		}
		return manager;
	}

	

	@Override
	public void addRoomcallback(boolean isSuccess) {
		RoomCtlInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 addRoomcallback ");
			}
			callback.addRoomcallback(isSuccess);
		}
		
		RoomImplement.getInstance().addRoomCallback(isSuccess);
	}

	@Override
	public void delRoomcallback(boolean isSuccess) {
		RoomCtlInterface callback = getCallback();
		if( callback != null ) {
			
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 delRoomcallback ");
			}
			callback.delRoomcallback(isSuccess);
		}
		
		RoomImplement.getInstance().delRoomCallback(isSuccess);
	}

	@Override
	public void setRoomcallback(boolean isSuccess) {
		RoomCtlInterface callback = getCallback();
		if( callback != null ) {
			
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 setRoomcallback ");
			}
			callback.setRoomcallback(isSuccess);
		}
		
		RoomImplement.getInstance().editRoomCallback(isSuccess);
	}

	/**
	 * Rooms arrive one per call with isEnd false, and roomInfo must be non-null on those
	 * calls. A call with isEnd true ends the batch and hands over the collected list.
	 */
	@Override
	public void getRoomcallback(RoomInfo roomInfo,  boolean isEnd) {
		RoomCtlInterface callback = getCallback();
		if( callback != null ) {
			
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getRoomcallback ");
			}
			callback.getRoomcallback(roomInfo,isEnd);
		}
		if (isEnd) {
			RoomImplement.getInstance().getRoomListCallback(new ArrayList<Room>(mRoomList));
			// Handed over as a copy, so the receiver keeps its rooms when this list is emptied
			// for the next batch.
			mRoomList.clear();
		}else{
			Room mRoom = new Room(roomInfo.getRoomIndex(), roomInfo.getRoomName());
			mRoomList.add(mRoom);
		}
		
	}
	
	/** 缓存所有的房间列表 */
	private List<Room> mRoomList = new ArrayList<Room>();

}
