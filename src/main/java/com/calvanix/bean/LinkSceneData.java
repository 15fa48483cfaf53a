/*
 * Packs link and scene indexes into an 8-byte outgoing record, or reads four bytes from an
 * incoming one.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.Packet;

public class LinkSceneData {
	byte[] senddata = new byte[Size];
	public  static final int Size=8;
	 
    public int bListIndex;   //当前关联的联动列表id index
    public int bSceneIndex;  //当前要运行至的场景号 ,0x00xffff时不在同一场景
    public int bSaveIndex;   //联动列表的索引  0---10
    public int bRandNums;   
    /**
     * Only the low 8 bits of each index go into bytes 0–2, so 300 becomes 44. Byte 3 stays 0, and
     * the save index fills bytes 4–7 little-endian. The public fields are not set here.
     */
    public LinkSceneData(int bListIndex,int bSceneIndex,int bSaveIndex,int bRandNums){
 
    	senddata[0]=(byte)bListIndex;
    	senddata[1]=(byte)bSceneIndex;
    	senddata[2]=(byte)bRandNums;
    	System.arraycopy(Packet.intToByteArray_Little(bSaveIndex), 0, senddata, 4, 4);
    }
    /**
     * The bytes are sign-extended, so 0xFF is read as -1, and senddata stays all zeros.
     */
    public LinkSceneData(byte[] buffer){
    	  bListIndex=buffer[0];
    	  bSceneIndex=buffer[1];
    	  bSaveIndex=buffer[2];
    	  bRandNums=buffer[3];
    }
	public byte[] getSenddata() {
		return senddata;
	}
	public void setSenddata(byte[] senddata) {
		this.senddata = senddata;
	}
}
