/*
 * Checks that the AVIOCTRLDEFs structures place and read little-endian fields at matching offsets.
 * A request built by one struct is read back by the reply-head structs. Reply bytes built by hand
 * with ints() come back field by field. A 40-byte sensor record maps onto its getters, and setters
 * write into the bytes that are sent.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request and reply layouts that the SDK and the device share. */
@RunWith(RobolectricTestRunner.class)
public class AVIOCTRLDEFsTest {

    /**
     * Value i occupies bytes 4i to 4i + 3, in the byte order of Packet.intToByteArray_Little.
     */
    private static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, b, i * 4, 4);
        }
        return b;
    }

    @Test
    public void editRequestPutsItsHeadAndDataWhereTheReplyHeadsReadThem() {
        // The arguments reach the head as EditCmd 5, DataSize 8, CurIndex 3 and EditType 1. Only
        // DataSize bytes of the 9 given are kept, which makes the request 24 bytes.
        byte[] request = AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 8, 3, 1,
                new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9});
        assertEquals(24, request.length); // a 16-byte head, then DataSize bytes of data
        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(request);
        assertArrayEquals(new int[] {8, 5, 1, 3}, new int[] {head.DataSize, head.EditCmd, head.EditType, head.CurIndex});
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, Arrays.copyOfRange(request, 16, 24));
        // Reading the same bytes as a P2P head under 8450 puts the DataSize in uDataSize and the
        // CurIndex in uListIndex.
        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT p2p =
                new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(request, 8450);
        assertEquals(8, p2p.uDataSize);
        assertEquals(3, p2p.uListIndex);
    }

    @Test
    public void replyHeadsReadBackWhatTheReplyHolds() {
        // Eight ints fill the 32-byte head, and the 4 bytes after it become head.data.
        byte[] reply = Arrays.copyOf(ints(4, 3, 0, 2, 1, 6, 1, -1), 36);
        System.arraycopy(new byte[] {9, 8, 7, 6}, 0, reply, 32, 4);
        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(reply);
        assertArrayEquals(new int[] {4, 3, 0, 2, 1, 6, 1, -1}, new int[] {head.DataSize, head.EditCmd, head.EditType,
                head.CurIndex, head.AllCounts, head.SaveIndex, head.EndFlag, head.iRet});
        assertArrayEquals(new byte[] {9, 8, 7, 6}, head.data);

        // Six ints, 24 bytes, padded to 26. The P2P head under 8961 reads them as six fields in
        // this order.
        byte[] packet = Arrays.copyOf(ints(2, 1, 5, 5, 3, -2), 26);
        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT p2p =
                new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(packet, 8961);
        assertArrayEquals(new int[] {2, 1, 5, 5, 3, -2}, new int[] {p2p.uDataSize, p2p.uSendPacketIndex, p2p.uCmdSerial,
                p2p.uListIndex, p2p.bSendState, p2p.iRet});
    }

    @Test
    public void sensorRecordParsesFortyBytes() {
        // Record layout as used here: the name from byte 0, three index bytes at 32 to 34, and the
        // 4 preset-channel bytes at 36 to 39.
        byte[] record = new byte[40];
        System.arraycopy("door".getBytes(), 0, record, 0, 4);
        record[32] = 7;
        record[33] = 2;
        record[34] = 3;
        System.arraycopy(new byte[] {1, 2, 3, 4}, 0, record, 36, 4);
        AVIOCTRLDEFs.sSensorInfoType sensor = new AVIOCTRLDEFs.sSensorInfoType(record);
        // The zero bytes after "door" in the name field are not part of the returned string.
        assertEquals("door", sensor.getNameStr());
        assertEquals(7, sensor.getbSensorIndex());
        assertEquals(2, sensor.getbDefenceIndex());
        assertEquals(3, sensor.getbSensorType());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, sensor.getbPresetIndexChannel());
        assertArrayEquals(record, sensor.getsSensorInfoType());
    }

    /** What the builders and setters are given is in the bytes they send and what the getters return. */
    @Test
    public void buildersAndSettersKeepWhatTheyAreGiven() {
        // The head-only builder must equal the first 24 bytes of the one given 4 data bytes, so
        // the data follows a 24-byte head.
        assertArrayEquals(AVIOCTRLDEFs.sAppMsgHeadDataInfoType_STRU.parseContent(1, 2, 4, 5, 6, 7),
                Arrays.copyOf(AVIOCTRLDEFs.sAppMsgHeadDataInfoType_STRU.parseContent(1, 2, 4, 5, 6, 7, new byte[4]), 24));
        AVIOCTRLDEFs.sDefenceAreaInfoType area =
                new AVIOCTRLDEFs.sDefenceAreaInfoType(AVIOCTRLDEFs.sDefenceAreaInfoType.parsesDefenceAreaInfoType((short) 3, "hall".getBytes()));
        area.setbDefenseEnable(1);
        assertArrayEquals(new int[] {3, 1}, new int[] {area.getSaveIndex(), area.getbDefenseEnable()});
        AVIOCTRLDEFs.sSensorInfoType sensor = new AVIOCTRLDEFs.sSensorInfoType(new byte[40]);
        // The setter must change both the getter's array and byte 36 of the record's bytes.
        sensor.setbPresetIndexChannel(2);
        assertArrayEquals(new int[] {2, 2}, new int[] {sensor.getbPresetIndexChannel()[0], sensor.getsSensorInfoType()[36]});
    }
}
