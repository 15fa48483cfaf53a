/*
 * Relays task-scene table events (delete, set, get, add) from one process-wide instance to
 * whichever TaskSceneBeSetCallback was last passed to setmCallback. Each relay method reads the
 * listener once, logs the event when isLog is true, and forwards the same arguments unchanged.
 * When no listener is registered, the event is dropped and nothing is logged. The instance and its
 * listener are shared, so registering a new listener replaces the old one for every caller.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.TaskSceneBeSetCallback;
import com.dordenex.utils.LogHelper;

public class TaskSceneItemCallback_Manager implements TaskSceneBeSetCallback
{
	public static boolean  isLog =  true;
	 private static TaskSceneItemCallback_Manager manager = null;

	//管理器其他属性
	 private TaskSceneBeSetCallback mCallback = null;

	/**
	 * Returns the registered listener, or null when none has been set; both branches yield the
	 * field's current value.
	 */
	public TaskSceneBeSetCallback getCallback()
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

	/**
	 * Replaces any earlier listener; passing null stops all forwarding.
	 */
	public void setmCallback(TaskSceneBeSetCallback mCallback)
	{
		this.mCallback = mCallback;
	}

	// 管理器实现单实例模式
	public static synchronized TaskSceneItemCallback_Manager getInstance()
	{
		// Because the whole method is synchronized, only one thread runs this check at a time, so
		// at most one instance is ever created.
		if (manager == null)
		{
			synchronized (TaskSceneItemCallback_Manager.class)
			{
				manager = new TaskSceneItemCallback_Manager();
			}
		}
		return manager;
	}

	@Override
	public void delTableTaskcallback(boolean issucceed, int CurIndex)
	{
		// Copied into a local so the null check and the call below use the same listener even if
		// setmCallback runs in between.
		TaskSceneBeSetCallback mCallback = getCallback();
		if(mCallback != null)
	  {
		  if(isLog)
		  {
			  LogHelper.d(getClass().getSimpleName(), "回调 delTableTaskcallback issucceed="+issucceed+"    CurIndex"+CurIndex);
		  }

		  mCallback.delTableTaskcallback(issucceed,CurIndex);
	  }
	}

	@Override
	public void setTableTaskcallback(boolean issucceed)
	{
		TaskSceneBeSetCallback mCallback = getCallback();
		if(mCallback != null)
		{
			if(isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 setTableTaskcallback issucceed="+issucceed);
			}

			mCallback.setTableTaskcallback(issucceed);
		}
	}

	@Override
	public void getTableTaskcallback(int maintableindex, int TaskSceneIndex,boolean isend,int TableType)
	{
		TaskSceneBeSetCallback mCallback = getCallback();
		if(mCallback != null)
		{
			if(isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 getTableTaskcallback 主表 mainTableIndex ="+maintableindex
						+" 目标场景TaskSceneIndex ="+TaskSceneIndex+" 目标表类型TableType="+TableType+"   isend="+isend);

			}

			mCallback.getTableTaskcallback(maintableindex,TaskSceneIndex,isend,TableType);
		}
	}
	
	@Override
	public void addTableTaskcallback(boolean issucceed, boolean issceneSourceTable, int mTableType, int maintableindex, int TaskSceneIndex, int TableUUID)
	{
		TaskSceneBeSetCallback mCallback = getCallback();
		if(mCallback != null)
		{
			if(isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 addTableTaskcallback issucceed="+issucceed+"    TableType ="+mTableType);
			}

			mCallback.addTableTaskcallback(issucceed,issceneSourceTable,mTableType,maintableindex,TaskSceneIndex,TableUUID);
		}
	}

}
