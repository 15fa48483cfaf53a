package com.calvanix.bean;

/**
 * Plain holder with no parsing of its own: four byte fields followed by two 16-bit shorts.
 */
public class stSceneReponseType
{
	// 情景索引
	public byte	bIndex;
	// 情景模式
	public byte	bType;
	// 保存情景索引
	public byte	bSaveIndex;
	// 保留
	public byte	bBak;

	//时间延时
	public short wDelay;
	
	//设置命令
	public short wState;
}
