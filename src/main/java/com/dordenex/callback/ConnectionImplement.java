/*
 * Singleton relay for connection-state reports. startClientCallback looks up the camera for the
 * uid in ChannelManagement and writes the new state into its connectState only when it differs
 * from the stored one. State 10 makes ChannelManagement log in to the device instead of notifying
 * anyone. Any other new state goes to the single registered ConnectionInterface. Nothing happens
 * when no listener is set or no camera exists for the uid.
 */
package com.dordenex.callback;

import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.MyCamera;
import com.dordenex.callback.iface.ConnectionInterface;
import com.dordenex.utils.LogHelper;

public class ConnectionImplement implements ConnectionInterface{


	private static ConnectionImplement manager = null;
	private ConnectionInterface mCallback = null;

	private int lastState = -1;
	
	public ConnectionInterface getCallback() {
		if(mCallback != null){
			return mCallback;
		}
		return null;
	}

	public void setmCallback(ConnectionInterface callback) {
		mCallback = callback;
		LogHelper.d("    setmCallback    ConnectionInterface callback:"+callback);
	}

	
	public static synchronized ConnectionImplement getInstance(){
		if(manager == null){
			synchronized (ConnectionImplement.class) {
				manager = new ConnectionImplement();
			}
			
		}
		return manager;
	}


	@Override
	public void startClientCallback(int message, String uid, boolean isBind,
			int result) {
		
		ConnectionInterface callback = getCallback();
		LogHelper.d("   startClientCallback   uid:"+uid+"   callback:"+callback);	
		if(LogHelper.isLog){
			// Index 0 is this method, 1 its caller and 2 the caller's caller, so the logged file,
			// function and line normally point two frames up.
			StackTraceElement ste = new Exception().getStackTrace()[2];
			String location = String.format("File:%s, Function:%s, Line:%d, ThreadId:%d ", ste.getFileName(), ste.getMethodName(), ste.getLineNumber(),
					Thread.currentThread().getId());
			LogHelper.d(location+"   startClientCallback   uid:"+uid+"    message:"+message+"   result:"+result);
		}
		if(callback != null){
			MyCamera mCamera = ChannelManagement.getInstance().getexistCamera(uid);

			if(mCamera != null){
				// Checking before assigning makes a repeated state a no-op; for example, two
				// reports of 10 in a row trigger loginDevice only once.
				if(mCamera.connectState != message){
					mCamera.connectState = message;
					// 连接成功后登录设备
					if(message==10){
						 ChannelManagement.getInstance().loginDevice(uid);
					}else{
						LogHelper.d("   startClientCallback   uid:"+uid+" >>>>>\u767b\u5f55\u767b\u9646   message:"+message+"   result:"+result);
						callback.startClientCallback(message, uid, isBind, result);
					}
				}
			}
		}
		else{
			LogHelper.d(" ERROR  startClientCallback   uid:"+uid+"   callback:"+callback);	
		}
	
	}

	private static final String getLogInfo(String log) {
		StackTraceElement ste = new Exception().getStackTrace()[2];
		return String.format("File:%s, Function:%s, Line:%d, ThreadId:%d, %s", ste.getFileName(), ste.getMethodName(), ste.getLineNumber(),
				Thread.currentThread().getId(), log);
	}
	
}
