/*
 * Relays task-scene source table events from one shared instance to the TaskSceneSourceCallback
 * most recently passed to setmCallback. Every relay method takes a local copy of the listener,
 * logs when isLog is true, then forwards its arguments untouched. With no listener registered, the
 * event is discarded without logging. getTableTaskSourcecallback carries a RoomDeviceInfo rather
 * than a plain scene index, and its log line reads the index from that object.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.TaskSceneSourceCallback;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.dordenex.utils.LogHelper;

public class TaskSceneSourceCallback_Manager implements TaskSceneSourceCallback
{
	public static boolean  isLog =  true;
	 private static TaskSceneSourceCallback_Manager manager = null;

	//管理器其他属性
	 private TaskSceneSourceCallback mCallback = null;

	/**
	 * Returns the current listener, or null when none is registered.
	 */
	public TaskSceneSourceCallback getCallback()
	{
		if(mCallback != null)
		{
			return mCallback;
		}
		else
		{
			return null;
		}
		
	}

	public void setmCallback(TaskSceneSourceCallback mCallback)
	{
		this.mCallback = mCallback;
	}

	// 管理器实现单实例模式
	public static synchronized TaskSceneSourceCallback_Manager getInstance()
	{
		// The synchronized method keeps concurrent first calls from each building an instance, so
		// every caller shares one listener slot.
		if (manager == null)
		{
			synchronized (TaskSceneSourceCallback_Manager.class)
			{
				manager = new TaskSceneSourceCallback_Manager();
			}
		}
		return manager;
	}

	@Override
	public void delTableTaskSourcecallback(boolean issucceed, int CurIndex)
	{
		// Read once so the check and the forwarded call see the same listener.
		TaskSceneSourceCallback mCallback = getCallback();
		if(mCallback != null)
	  {
		  if(isLog)
		  {
			  LogHelper.d(getClass().getSimpleName(), "回调 delTableTaskcallback issucceed="+issucceed+"    CurIndex"+CurIndex);
		  }

		  mCallback.delTableTaskSourcecallback(issucceed,CurIndex);
	  }
	}

	@Override
	public void setTableTaskSourcecallback(boolean issucceed)
	{
		TaskSceneSourceCallback mCallback = getCallback();
		if(mCallback != null)
		{
			if(isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 setTableTaskcallback issucceed="+issucceed);
			}

			mCallback.setTableTaskSourcecallback(issucceed);

		}
	}

	@Override
	public void getTableTaskSourcecallback(int maintableindex, RoomDeviceInfo info, boolean isend,
										   int TableType)
	{
		TaskSceneSourceCallback mCallback = getCallback();
		if(mCallback != null)
		{
			if(isLog)
			{
				// The log line reads info.tableIndex, so logging is skipped for null info; the
				// event itself is still forwarded below with info as null.
				if(info!=null) {
					LogHelper.d(getClass().getSimpleName(), "回调 getTableTaskcallback 主表 mainTableIndex =" + maintableindex
							+ " 目标场景TaskSceneIndex =" + info.tableIndex + " 目标表类型TableType=" + TableType + "   isend=" + isend);
				}
			}

			mCallback.getTableTaskSourcecallback(maintableindex,info,isend,TableType);
		}
	}

	@Override
	public void addTableTaskSourcecallback(boolean issucceed, boolean issceneSourceTable,
										   int mTableType, int maintableindex, int TaskSceneIndex, int TableUUID)
	{
		TaskSceneSourceCallback mCallback = getCallback();
		if(mCallback != null)
		{
			if(isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 addTableTaskcallback issucceed="+issucceed+"    TableType ="+mTableType);
			}

			mCallback.addTableTaskSourcecallback(issucceed,issceneSourceTable,mTableType,maintableindex,TaskSceneIndex,TableUUID);
		}
	}

}
