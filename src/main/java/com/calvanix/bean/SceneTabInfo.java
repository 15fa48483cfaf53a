/*
 * Holds one scene record decoded from a little-endian byte buffer, and keeps that buffer next to
 * the parsed fields so that several setters write both the field and the raw bytes. The two-array
 * constructor reads a header that runs to byte 59. It then cuts the second array into 20-byte
 * response records, decodes each through SceneTargetData into a RoomDeviceInfo, sorts them, and
 * for tab types 2 and 3 mirrors them into LinkSceneList. A single-array constructor reads a more
 * compact layout, and the copy constructor shares the source's arrays. Instances order by bIndex
 * and can be deep-copied through Java serialization.
 */
package com.calvanix.bean;

import android.content.Context;

import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfoComparator;
import com.sylato.calvanix.bean.SceneOrDevDistinguish;
import com.sylato.calvanix.util.Packet;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneTabInfo implements Serializable,Cloneable,Comparable<SceneTabInfo>
{
	/**
	 * Read as a little-endian int at offset 0 by the two-array constructor, but as the single byte
	 * at offset 0 by the single-array constructor; it is also the sort key in compareTo.
	 */
	public int bIndex; //记录索引
	public int bTabType;//模式过滤
	public byte fgDefenseState;//flags：默认状态（0：撤防，1：布防）
	public int pictureIndex;//模式图标下标
	public byte bWeek;//生效的星期，Bit 0-6 对应星期一~星期天
	public byte bActivateSensorIndex;//触发的报警探测器

	public byte bActivateSensorIndexChannel;

	public byte fgActSensorEnableTime;//联动布撤防时间有效；1：有效；0：无效
	/**
	 * Holds 32 bytes after parsing; setcName replaces it with the encoded string, so its length
	 * can then differ from 32.
	 */
	byte[] cName = new byte[32];//模式名称
	public int	dwSec;//默认动作时间（秒）
	public int backid=-1;

	public String getName() {
		return StringUtils.getStringFromByte(cName);
	}

	public int getScenarioIndex() {
		return bIndex;
	}

	public byte bBak;//备份
	public int dwActiveStartTime;//场景激活时段开始时间
	public int dwActiveEndTime;//场景激活时段结束时间
	/**
	 * Only slot 0 is ever filled (from offset 24) or handed out by getuSceneActFlagInfoType.
	 */
	public int uSceneActFlagInfoType[] =new int[4];//场景激活标志（用于场景联动逻辑标识）
	private static final long serialVersionUID = 1L;
	//用于界面显示处理
	public int LinkSceneIndex=-1;//连锁场景 ID

	public List<SceneOrDevDistinguish> LinkSceneList=new ArrayList<>();

	/**
	 * Sizes the empty buffer of the default constructor and marks the end of the name region that
	 * setcName clears.
	 */
	public static int sSceneHeadInfoTypeSize_Get=60;
	/**
	 * Response length divided by this gives the record count, and trailing bytes are dropped: a
	 * 45-byte array yields 2 records and ignores the last 5 bytes.
	 */
	public static int sceneReponseSize =20;
	/**
	 * Stays -1 unless the two-array constructor ran.
	 */
	public int bResponseNs = -1;

	/**
	 * Static, so one switch gates constructor logging for every instance.
	 */
	public static boolean isLog = true;
	public boolean isSelect = false;
	public boolean isEditor;
	public boolean isOpenList = false;

	public boolean isCollected;

	/**
	 * A zeroed 60-byte buffer lets the setters that write into mSceneTabInfo, including setcName
	 * up to byte 59, work on an object that was never parsed.
	 */
	public SceneTabInfo() {
		mSceneTabInfo = new byte[sSceneHeadInfoTypeSize_Get];
	}

	public int getbTabType() {
		return bTabType;
	}
	public void setbTabType(int bTabType) {
		this.bTabType = bTabType;
	}

	public String getNameByUTF() {
		return StringUtils.getStringFromByte(cName);
	}
	/**
	 * Constructors keep the caller's array rather than a copy, so setter writes land in that same
	 * array.
	 */
	byte[] mSceneTabInfo;
	public List<RoomDeviceInfo> sceneReponse = new ArrayList<RoomDeviceInfo>();
	public List<RoomDeviceInfo> sceneSource =new ArrayList<>();

	public int random=-1;


	/**
	 * The header must hold at least 60 bytes, because the name is copied from bytes 28 to 59 and
	 * System.arraycopy throws on a shorter array. An empty response array gives zero records, and
	 * a null one fails at .length.
	 */
	public SceneTabInfo(byte[] mSceneTabInfo_get,byte[] mSceneTabInfo_Reponse){
		this.mSceneTabInfo=mSceneTabInfo_get;
		bIndex = Packet.byteArrayToInt_Little(mSceneTabInfo, 0); //0
		// Single bytes are sign-extended into the int fields, so 0xFF reads as -1.
		bTabType = mSceneTabInfo[4]; //4
		fgDefenseState = mSceneTabInfo[5]; //5
		pictureIndex = mSceneTabInfo[6]; //6
		bWeek = mSceneTabInfo[7]; // 7
		bActivateSensorIndex = mSceneTabInfo[8];  // 8
		bActivateSensorIndexChannel =  mSceneTabInfo[9]; //9
		fgActSensorEnableTime = mSceneTabInfo[10];// 10
		// Byte 11 is not read; dwSec starts at offset 12.
		dwSec = Packet.byteArrayToInt_Little(mSceneTabInfo, 12);//12
		dwActiveStartTime = Packet.byteArrayToInt_Little(mSceneTabInfo, 16); //16
		dwActiveEndTime = Packet.byteArrayToInt_Little(mSceneTabInfo, 20); //20
		uSceneActFlagInfoType[0] = Packet.byteArrayToInt_Little(mSceneTabInfo, 24);//24
		System.arraycopy(mSceneTabInfo, 28, cName, 0, 32); //28以后cName长度32

		//按模式类型限制图标下标
		if(bTabType == 0)
		{
			// For example, type 0 with icon 8 becomes 6 and type 1 with icon 12 becomes 9; other
			// types and negative values pass through unchanged.
			if (pictureIndex> 6)
				pictureIndex= 6;
		}
		else if(bTabType == 1)
		{
			if (pictureIndex> 9)
				pictureIndex= 9;
		}


		bActivateSensorIndexChannel = mSceneTabInfo[9];
		uSceneActFlagInfoType[0] = Packet.byteArrayToInt_Little(mSceneTabInfo, 24);

		//扩展信息，触发模式或响应模式处理
		bResponseNs =mSceneTabInfo_Reponse.length/sceneReponseSize;//可能存在多个模式
		sceneReponse.clear();//先清空
		devindexLog ="   bResponseNs="+bResponseNs;
		// Record i starts at offset i*20, so i = 2 covers bytes 40 to 59.
		for(int i=0; i < bResponseNs ; i++){
			byte[] bytes = new byte[sceneReponseSize];
			System.arraycopy(mSceneTabInfo_Reponse, i*sceneReponseSize, bytes, 0, sceneReponseSize);
			SceneTargetData s = new SceneTargetData(bIndex, bytes,true);
			RoomDeviceInfo info =new RoomDeviceInfo(s);

			sceneReponse.add(info);

			devindexLog+="  --> bResponeIndex ="+s.bResponeIndex+" , stSceneReponseType = "+info.responseType+"   backUser.bDelaySec="+s.bDelaySec;
		}
        // Sorting comes before LinkSceneList is built, so the link list follows the same order.
        Collections.sort(sceneReponse, new RoomDeviceInfoComparator());

        //如果是场景模式，转移场景联动到场景列表
        if(bTabType ==2 || bTabType ==3){
            for (RoomDeviceInfo target : sceneReponse){
                // Each sorted response becomes one SceneOrDevDistinguish carrying link index,
                // type, status, delay and the extra list, time and item values; the list starts
                // empty here, so it ends with exactly one entry per response.
                SceneOrDevDistinguish sinfo = new SceneOrDevDistinguish(target.linkIndex,target.responseType,target.bStatus,target.getDelaySec());
                sinfo.setExtras(target.listIndex,target.endTime,target.enableEndTime,target.itemIndex,target.irListType);
                LinkSceneList.add(sinfo);
                LogHelper.d(bIndex+" -场景联动 ："+ target.linkIndex);
            }
        }

		if (isLog) {
			LogHelper.d(this.getClass().getSimpleName(), "字节构造场景与内容：SceneTabInfo name:" + StringUtils.getStringFromByte(cName) + "   bIndex =" + bIndex + "   dwSec =" + dwSec + "   bWeek =" + bWeek + "   bTabType =" + bTabType
					+ "   fgDefenseState =" + fgDefenseState + "  bActivateSensorIndex = " + bActivateSensorIndex + "  channel1 = " + bActivateSensorIndexChannel
					+ "  uSceneActFlagInfoType1 = " + uSceneActFlagInfoType[0]+" bResponseNs = "+bResponseNs+devindexLog);
		}
	}

	/**
	 * Built only by the two-array constructor; for other instances it is null, and string
	 * concatenation prints it as "null".
	 */
	private String devindexLog;

	/**
	 * Prints the same summary as the constructor whenever it is called, whatever isLog is set to.
	 */
	public void  LogInfo(){
		LogHelper.d(this.getClass().getSimpleName(), "字节构造场景与内容：SceneTabInfo name:" + StringUtils.getStringFromByte(cName) + "   bIndex =" + bIndex + "   dwSec =" + dwSec + "   bWeek =" + bWeek + "   bTabType =" + bTabType
				+ "   fgDefenseState =" + fgDefenseState + "  bActivateSensorIndex = " + bActivateSensorIndex + "  channel1 = " + bActivateSensorIndexChannel
				+ "  uSceneActFlagInfoType1 = " + uSceneActFlagInfoType + " bResponseNs = " + bResponseNs+devindexLog);
	}

	/**
	 * Reads the compact layout: index, week, defense state and icon as the single bytes 0 to 3,
	 * and the name from bytes 8 to 39, so the array needs at least 40 bytes. bTabType is never
	 * read here and is still 0, so the icon is always clamped with the type-0 cap of 6.
	 */
	public SceneTabInfo(byte[] mSceneTabInfo_get){
		this.mSceneTabInfo=mSceneTabInfo_get; //mSceneInfo以字节形式存储，两者都存储类中

		bIndex = mSceneTabInfo[0];
		bWeek = mSceneTabInfo[1];
		fgDefenseState = mSceneTabInfo[2];
		pictureIndex = mSceneTabInfo[3];

		bActivateSensorIndex = mSceneTabInfo[8];
		System.arraycopy(mSceneTabInfo, 8, cName, 0, 32);  // 8
		//按模式类型限制图标下标
		if(bTabType == 0)
		{
			if (pictureIndex > 6)
				pictureIndex = 6;
		}
		else if(bTabType == 1)
		{
			if (pictureIndex > 9)
				pictureIndex = 9;
		}


		bActivateSensorIndexChannel = mSceneTabInfo[9];
		uSceneActFlagInfoType[0] = Packet.byteArrayToInt_Little(mSceneTabInfo, 24);

		if (isLog) {
			LogHelper.d(this.getClass().getSimpleName(), "字节构造场景：SceneTabInfo name:" + StringUtils.getStringFromByte(cName) + "   bIndex =" + bIndex + "   dwSec =" + dwSec + "   bWeek =" + bWeek + "   bTabType =" + bTabType
					+ "   fgDefenseState =" + fgDefenseState + "  bActivateSensorIndex = " + bActivateSensorIndex + "  channel1 = " + bActivateSensorIndexChannel
					+ "  uSceneActFlagInfoType1 = " + uSceneActFlagInfoType);
		}
	}
	/**
	 * Scalars are copied, but the buffer, name and flag arrays are shared, so writes through
	 * setters on one instance show up in the other. Activation times, bResponseNs and both
	 * response lists are not copied and keep their defaults.
	 */
	public SceneTabInfo(SceneTabInfo info){
		this.mSceneTabInfo=info.mSceneTabInfo;
		this.bIndex = info.bIndex;
		this.bWeek = info.bWeek;
		this.fgDefenseState = info.fgDefenseState;
		this.pictureIndex = info.pictureIndex;
		this.bActivateSensorIndex = info.bActivateSensorIndex;
		this.cName = info.cName;
		this.dwSec=info.dwSec;
		this.bTabType=info.bTabType;
		//按模式类型限制图标下标
		if(bTabType == 0)
		{
			if (this.pictureIndex > 6)
				this.pictureIndex = 6;
		}
		else if(bTabType == 1)
		{
			if (this.pictureIndex > 9)
				this.pictureIndex= 9;
		}
		this.bActivateSensorIndexChannel = info.bActivateSensorIndexChannel;
		this.uSceneActFlagInfoType = info.uSceneActFlagInfoType;
	}

	public int getbIndex() {
		return bIndex;
	}
	public int getIntIndex() {
		return bIndex;
	}

	public void setbIndex(int bIndex) {
		this.bIndex = bIndex;
	}

	public byte getbWeek() {
		return bWeek;
	}
	//根据场景类型获取日期 显示
	public String getWeekString(Context context){
		String Nonperiodictitle= " ";
		return Nonperiodictitle;
	}
	/**
	 * Writes to byte 1, the offset the single-array constructor reads the week from.
	 */
	public void setbWeek(byte bWeek) {
		this.bWeek = bWeek;

		mSceneTabInfo[1]=bWeek;
	}

	public byte getFgDefenseState() {
		return fgDefenseState;
	}

	/**
	 * Writes to byte 2, matching the single-array layout.
	 */
	public void setFgDefenseState(byte fgDefenseState) {
		this.fgDefenseState = fgDefenseState;
		mSceneTabInfo[2]=fgDefenseState;
	}

	/**
	 * Clamps the stored value in place as a side effect; for any other type, such as 2, it returns
	 * -1 whatever index is stored.
	 */
	public int getPictureIndex() {
		//按模式类型限制图标下标，其他类型返回 -1
		if(bTabType == 0){
			if(pictureIndex > 6)
				pictureIndex = 6;
		}
		else if(bTabType == 1){
			if(pictureIndex > 9)
				pictureIndex = 9;
		}
		else {
			return -1;
		}
		return pictureIndex;
	}

	public void setPictureIndex(int pictureIndex) {
		this.pictureIndex = pictureIndex;
	}

	/**
	 * Each call returns a new 4-byte array with the value in slot 0 and zeros after it.
	 */
	public byte[] getbActivateSensorIndex() {
		byte bak[]=new byte[4];
		bak[0]=bActivateSensorIndex;
		return bak;
	}
	public byte[] getbActivateSensorIndexChannel() {
		byte bak[]=new byte[4];
		bak[0]=bActivateSensorIndexChannel;
		return bak;
	}
	public void setbActivateSensorIndex(byte bActivateSensorIndex,int index) {
		this.bActivateSensorIndex = bActivateSensorIndex;
		// Writes to byte 8 of the buffer.
		mSceneTabInfo[8]=bActivateSensorIndex;
	}

	public void setbActivateSensorIndexChannel(byte bActivateSensorIndexChannel,int index) {
		this.bActivateSensorIndexChannel = bActivateSensorIndexChannel;
		// Writes to byte 9 of the buffer.
		mSceneTabInfo[9]=bActivateSensorIndexChannel;
	}

	public byte[] getcName() {
		return cName;
	}

	public void setcName(String cName_set) {	//场景名称
		// getBytes uses the platform default charset. The name goes to offset 28 of the raw
		// buffer (the long layout), cleared first; longer encodings are cut at 32 bytes.
		this.cName =cName_set.getBytes();
		// Clearing through byte 59 first means a shorter new name leaves none of the old name's
		// bytes behind; the buffer must be at least 60 bytes long.
		java.util.Arrays.fill(mSceneTabInfo, 28, sSceneHeadInfoTypeSize_Get, (byte) 0);
		if(this.cName.length<32){
			System.arraycopy(this.cName, 0,mSceneTabInfo, 28, this.cName.length);
		}else {
			System.arraycopy(this.cName, 0,mSceneTabInfo, 28, 32);
		}
	}

	public int getDwSec() {
		return dwSec;
	}



	/**
	 * Updates only the field; the buffer keeps its old bytes.
	 */
	public void setDwSec(int i) {
		this.dwSec=i;
	}

	public static boolean isLog() {
		return isLog;
	}

	public static void setLog(boolean isLog) {
		SceneTabInfo.isLog = isLog;
	}

	public byte[] getmSceneTabInfo() {
		return mSceneTabInfo;
	}

	public void setmSceneTabInfo(byte[] mSceneTabInfo) {

		// Replaces the buffer without parsing it again, so the fields keep their old values.
		this.mSceneTabInfo = mSceneTabInfo;
	}

	public int[] getuSceneActFlagInfoType() {
		// Returns a new array with only slot 0 copied.
		int bak[] = new int[4];
		bak[0]=uSceneActFlagInfoType[0];
		return bak;
	}

	public void setuSceneActFlagInfoType(int uSceneActFlagInfoType) {
		this.uSceneActFlagInfoType[0] = uSceneActFlagInfoType;
	}


	//深度克隆
	public Object deepClone() {
		// Every object reachable from this one, including the list elements, must be Serializable.
		// Any failure is caught and null is returned, so callers have to check for null.
		try {
			//将对象写到流里
			ByteArrayOutputStream bo=new ByteArrayOutputStream();
			new ObjectOutputStream(bo).writeObject(this);

			//从流里读出来
			ByteArrayInputStream bi=new ByteArrayInputStream(bo.toByteArray());
			return new ObjectInputStream(bi).readObject();
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * For example, bIndex 3 compared with 7 gives -1, and equal indexes give 0.
	 */
	@Override
	public int compareTo(SceneTabInfo rightSide) {
		//按记录索引升序
		if (bIndex -rightSide.bIndex>0)
			return 1;
		else if(bIndex -rightSide.bIndex<0)
			return -1;
		else
			return 0 ;
	}
}
