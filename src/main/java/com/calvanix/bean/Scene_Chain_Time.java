/*
 * Reads one chained-scene entry: the type from byte 0 and the index from byte 1, each
 * sign-extended to an int and logged on construction. The entry is Size (8) bytes long, but only
 * its first two bytes are read.
 */
package com.calvanix.bean;

import com.dordenex.utils.LogHelper;

public class Scene_Chain_Time
{

	int bSceneType;
	int bSceneIndex;


	public static int Size=8;


	public Scene_Chain_Time(byte[] mScene_chain_time){

		bSceneType = mScene_chain_time[0];
		bSceneIndex = mScene_chain_time[1];
		LogHelper.d(this.getClass().getSimpleName(), "联动任务场景：bSceneType  :"+bSceneType+"   bSceneIndex ="+bSceneIndex);
	}


	public int getbSceneType() {
		return bSceneType;
	}

	public void setbSceneType(int bSceneType) {
		this.bSceneType = bSceneType;
	}

	public int getbSceneIndex() {
		return bSceneIndex;
	}

	public void setbSceneIndex(int bSceneIndex) {
		this.bSceneIndex = bSceneIndex;
	}
}
