/*
 * Models one camera or gateway device as a mutable, serializable record that several paths fill
 * in. The packet constructor parses a LAN search record, and the other constructors store account
 * or local fields, some of them marking the entry isCloud. The apply methods later unpack
 * capability bit fields, device settings and extended settings into plain fields. Identity rests
 * on uid alone, so equals and hashCode treat two records with the same uid as one device whatever
 * else differs. The snapshot bitmap is transient and is dropped by serialization and by deepCopy.
 */
package com.sylato.calvanix.bean;

import android.graphics.Bitmap;

import com.sylato.calvanix.util.Packet;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeviceInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    // ===== Common =====
    public long serverId;
    public boolean favorite = false;
    public int authType;
    public boolean online = false;
    /**
     * Starts at -1 rather than 0, so an untouched record can be told apart from a status of 0.
     */
    public int devStatus = -1;
    public int devIndex;
    public String remark;
    public int channel;
    public int linkType;
    public String deviceName;
    public String alias;
    public String uid;
    public String devUid;
    public String userName;
    public String password;
    public int ttl;
    /**
     * Transient, so Java serialization never writes it: a deserialized record or a deepCopy result
     * has a null snapshot, and only snapshotPath survives.
     */
    public transient Bitmap snapshot;
    public String snapshotPath;
    public boolean isCloud;
    public boolean pushEnabled;
    public boolean hasMotion;
    public boolean hasAudio;
    public boolean hasSpeaker;
    public boolean secure;
    public String model;
    public String description;
    public boolean visible = true;
    public boolean hasPtz = false;
    /**
     * A fresh eight-slot array is made for each instance, and deepCopy gives the copy its own
     * array because serialization rebuilds it.
     */
    public int[] sensorValues = new int[8];
    public boolean shared = false;
    public boolean recording = false;

    // ===== Config =====
    private int capability = 0x90;
    public boolean hasSnapshotFlag;
    public int bitFlags = 0;
    public int hostType = 0;
    public int hostState = 0;
    /**
     * lastErrorCode, slotIndex and groupIndex start at -1 rather than 0; the group-and-slot
     * constructor is the only one that fills the last two.
     */
    public int lastErrorCode = -1;
    public int slotIndex = -1;
    public int groupIndex = -1;
    public boolean zoneEnabled = false;
    public boolean alarmEnabled;
    public boolean locked = false;
    public int retryCount = 0;
    public int priority = 0;

    // ===== Device info =====
    public int devCapability;
    /**
     * Filled only by the packet constructor, from the first 32 bytes of the record; it stays null
     * otherwise.
     */
    public String devUidText = null;
    public int ipRaw;
    public int portRaw;
    public int devIdRaw;
    /**
     * Holds the very array passed to the packet constructor, not a copy, so later writes to that
     * buffer show up here.
     */
    public byte[] rawPacket;
    public boolean dataReady;
    public int dataLength;
    public String ipText;

    // ===== Flags =====
    private int p2pVersion = 0;
    private String nickname;
    private DevIpInfo ipInfo;
    int roomIndex;
    int sortIndex = -1;
    public boolean hiddenFlag = false;
    public boolean selectedFlag = false;

    // ===== Capabilities =====
    int mainStream;
    int subStream;
    int frameRate;
    int bitrate;
    int gop;
    int quality;
    int motionSensitivity;
    int nightMode;
    int flip;
    int mirror;
    int rotate;
    int ledState;
    int audioIn;
    int audioOut;
    int sdStatus;
    int recordMode;
    int zigbeeMode;
    int wifiMode;
    int ptzMode;
    int powerMode;
    int zoneType;
    int batteryLevel;
    int signalStrength;
    int tempUnit;
    int dateFormat;
    int timeZone;
    int logLevel;
    int maxUsers;
    int alarmLevel;
    int storageMode;
    int upgradeFlag;
    /**
     * Starts true even though zigbeeMode starts at 0; it changes only when setZigbeeMode runs,
     * which then sets it to zigbeeMode == 1.
     */
    private boolean zigbeeModeEnabled = true;

    // ===== Device basic info =====
    public int sysVersion;
    public int hwVersion;
    public int fwVersion;
    public int videoWidth;
    public int videoHeight;
    public int channelCount;
    public int protocolVersion;
    public int httpPort;
    public int rtspPort;
    public int serverPort;
    public int p2pPort;
    public int pingInterval;
    public int pingTimeout;
    public int deviceType;
    public boolean hasAudioFlag;
    public boolean pushFlag;
    public String deviceAlias;
    public String deviceLocation;

    // ===== Extended config =====
    public int ptzPreset = -1;
    /**
     * The extended values start at -1 and keep that value until applyExtendedSettings stores the
     * caller's values; extendedLoaded tells the two states apart.
     */
    public int tiltLimit = -1;
    public int panLimit = -1;
    public int irThreshold = -1;
    public int wakeTimeout = -1;
    public int sleepTimeout = -1;
    public int triggerDelay = -1;
    public int holdTime = -1;
    public int hysteresis = -1;
    public int gainLevel = -1;
    public int whiteBalance = -1;
    public int exposureMode = -1;
    public int focusMode = -1;
    public int zoomLevel = -1;
    public int brightness = -1;
    public int contrast = -1;
    public int saturation = -1;
    public int sharpness = -1;
    public int denoise = -1;
    public int hueLevel = -1;
    public int backlight = -1;
    public int alarmDelay = -1;
    public int alarmPeriod = -1;
    public byte[] rawConfig;
    public String ssid;
    public String wifiPassword;
    public String macAddress;
    public String serialNumber;
    public String firmwareVersion;
    public boolean extendedLoaded = false;
    public int extendedLevel;
    /**
     * Stays -1 until applyFlagsAndSensor or setExtraFlag stores a value.
     */
    int extraFlag = -1;

    /**
     * Returns the private capability word, which starts at 0x90 until setCapability or
     * applyExtendedSettings replaces it.
     */
    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    // ===== Constructors =====

    public DeviceInfo() {
    }

    // Parses a LAN search record: UID, capability, IP address, device id and port.
    public DeviceInfo(byte[] data, int startIndex) {
        this.rawPacket = data;

        // Record layout read below: bytes 0-31 hold the UID text, 32-107 a 76-byte block whose
        // value goes to devCapability, 108-111 the address, 112-115 the device id and 116-117 the
        // port. The offsets count from index 0 of data whatever startIndex holds, so data must
        // hold at least 118 bytes or arraycopy throws IndexOutOfBoundsException.
        byte[] devIdBytes = new byte[76];
        byte[] devUidBytes = new byte[32];
        byte[] ipBytes = new byte[4];
        byte[] portBytes = new byte[2];
        byte[] devIdLongBytes = new byte[4];

        System.arraycopy(data, 0, devUidBytes, 0, devUidBytes.length);
        System.arraycopy(data, 32, devIdBytes, 0, devIdBytes.length);
        System.arraycopy(data, 108, ipBytes, 0, ipBytes.length);
        System.arraycopy(data, 112, devIdLongBytes, 0, devIdLongBytes.length);
        System.arraycopy(data, 116, portBytes, 0, portBytes.length);
        LogHelper.i("test", ">>>>>>>>>>>>>>>>>:" + StringUtils.getHex(portBytes, portBytes.length) + ";devID===" + startIndex);

        // devCapability is read from the 76-byte block with the same little-endian int helper that
        // is used for the four-byte fields.
        this.devCapability = Packet.byteArrayToInt_Little(devIdBytes);
        this.devUidText = StringUtils.getStringFromByte(devUidBytes);

        this.ipRaw = Packet.byteArrayToInt_Little(ipBytes);
        // The mask drops sign extension from the 16-bit value, so a port whose bits are 0xFFFF
        // reads as 65535, not -1.
        this.portRaw = Packet.byteArrayToShort_Little(portBytes, 0) & 0xFFFF;
        this.devIdRaw = Packet.byteArrayToInt_Little(devIdLongBytes);

        LogHelper.i("test",
                "capability---" + devCapability + ";DevUid---" + devUidText + ";IPaddr--" + getIpString() + ";port:" + portRaw + ";DevId:" + devIdRaw);
    }

    public String getIpString() {
        ipText = ((ipRaw >> 24) & 0xFF) + "." + ((ipRaw >> 16) & 0xFF) + "." + ((ipRaw >> 8) & 0xFF) + "." + (ipRaw & 0xFF);
        return ipText;
    }

    /**
     * Builds an entry placed in a group and a slot; every other field keeps its declared default.
     */
    public DeviceInfo(int groupIndex, String uid, String alias, String userName, String password, int slotIndex) {
        this.uid = uid;
        this.alias = alias;
        this.userName = userName;
        this.password = password;
        this.slotIndex = slotIndex;
        this.groupIndex = groupIndex;
    }

    /**
     * Builds an account-list entry that carries a snapshot; isCloud is set true and favorite is
     * forced false.
     */
    public DeviceInfo(long serverId, String deviceName, String alias, String uid, String userName, String password,
                      String snapshotPath, int ttl, int authType, Bitmap snapshot) {
        this.serverId = serverId;
        this.deviceName = deviceName;
        this.alias = alias;
        this.uid = uid;
        this.userName = userName;
        this.password = password;
        this.snapshotPath = snapshotPath;
        this.ttl = ttl;
        this.authType = authType;
        this.snapshot = snapshot;
        this.favorite = false;
        this.isCloud = true;
    }

    /**
     * Builds a local entry with admin/admin credentials and authType 0; favorite ends as the
     * parameter value because that assignment comes last.
     */
    public DeviceInfo(String uid, String alias, String devUid, boolean hasAudio, boolean hasMotion, boolean hasSpeaker, boolean favorite) {
        this.uid = uid;
        this.alias = alias;
        this.devUid = devUid;
        this.userName = "admin";
        this.password = "admin";
        this.authType = 0;
        this.favorite = false;
        this.hasMotion = hasMotion;
        this.hasAudio = hasAudio;
        this.hasSpeaker = hasSpeaker;
        this.favorite = favorite;
        this.pushEnabled = false;
    }

    /**
     * Full account-entry constructor: it marks the record isCloud and non-favorite and stores the
     * feature flags, model and description.
     */
    public DeviceInfo(long serverId, String alias, String uid, String devUid, String userName, String password,
                      String snapshotPath, int ttl, int authType, Bitmap snapshot, boolean hasAudio, boolean hasMotion, boolean hasSpeaker,
                      boolean pushEnabled, boolean secure, String model, String description) {
        this.serverId = serverId;
        this.deviceName = deviceName;
        this.alias = alias;
        this.uid = uid;
        this.devUid = devUid;
        this.userName = userName;
        this.password = password;
        this.snapshotPath = snapshotPath;
        this.ttl = ttl;
        this.authType = authType;
        this.snapshot = snapshot;
        this.favorite = false;
        this.isCloud = true;
        this.hasMotion = hasMotion;
        this.hasAudio = hasAudio;
        this.hasSpeaker = hasSpeaker;
        this.pushEnabled = pushEnabled;
        this.secure = secure;
        this.model = model;
        this.description = description;
    }

    /**
     * Account entry without snapshot data; devUid is passed as the final parameter.
     */
    public DeviceInfo(long serverId, String alias, String uid, String userName, String password, int ttl, int authType,
                      boolean hasSpeaker, boolean pushEnabled, String devUid) {
        this.serverId = serverId;
        this.alias = alias;
        this.uid = uid;
        this.devUid = devUid;
        this.userName = userName;
        this.password = password;
        this.ttl = ttl;
        this.authType = authType;
        this.favorite = false;
        this.isCloud = true;
        this.hasSpeaker = hasSpeaker;
        this.pushEnabled = pushEnabled;
    }

    /**
     * Takes the same fields as the full account constructor minus snapshot, snapshotPath and ttl,
     * and leaves isCloud false.
     */
    public DeviceInfo(long serverId, String deviceName, String alias, String uid, String devUid, String userName, String password,
                      int authType, boolean hasAudio, boolean hasMotion, boolean hasSpeaker, boolean pushEnabled, boolean secure,
                      String model, String description) {
        this.serverId = serverId;
        this.deviceName = deviceName;
        this.alias = alias;
        this.uid = uid;
        this.devUid = devUid;
        this.userName = userName;
        this.password = password;
        this.authType = authType;
        this.favorite = false;
        this.hasMotion = hasMotion;
        this.hasAudio = hasAudio;
        this.hasSpeaker = hasSpeaker;
        this.pushEnabled = pushEnabled;
        this.secure = secure;
        this.model = model;
        this.description = description;
    }

    /**
     * Local entry with admin/admin credentials; secure is forced false.
     */
    public DeviceInfo(String uid, String alias, String devUid, String model, String description, boolean favorite) {
        this.uid = uid;
        this.devUid = devUid;
        this.alias = alias;
        this.model = model;
        this.description = description;
        this.secure = false;
        this.favorite = favorite;
        this.userName = "admin";
        this.password = "admin";
    }

    /**
     * Account entry whose deviceName is fixed to "0".
     */
    public DeviceInfo(long serverId, String alias, String uid, String userName, String password, int ttl, int authType,
                      boolean hasSpeaker, boolean pushEnabled) {
        this.deviceName = "0";
        this.serverId = serverId;
        this.alias = alias;
        this.uid = uid;
        this.userName = userName;
        this.password = password;
        this.ttl = ttl;
        this.authType = authType;
        this.favorite = false;
        this.isCloud = true;
        this.hasSpeaker = hasSpeaker;
        this.pushEnabled = pushEnabled;
    }

    // ===== Accessors =====

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    /**
     * Hashes uid only, which matches equals. A null uid hashes to 31 (31 * 1 + 0), and uid "A"
     * hashes to 31 + 65 = 96.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uid == null) ? 0 : uid.hashCode());
        return result;
    }

    /**
     * Two records are equal when they have the same class and their uid strings match, both null
     * included; all other fields are ignored, so HashSet and List.remove treat a refreshed record
     * as the same device, and a subclass instance never equals a DeviceInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DeviceInfo other = (DeviceInfo) obj;
        if (uid == null) {
            if (other.uid != null)
                return false;
        } else if (!uid.equals(other.uid))
            return false;
        return true;
    }

    /**
     * Overwrites only the identity, credential and feature fields from other; status, capability,
     * settings and snapshot fields keep their values. other must be non-null.
     */
    public void copyFrom(DeviceInfo other) {
        this.serverId = other.serverId;
        this.deviceName = other.deviceName;
        this.alias = other.alias;
        this.uid = other.uid;
        this.devUid = other.devUid;
        this.userName = other.userName;
        this.password = other.password;
        this.authType = other.authType;
        this.hasMotion = other.hasMotion;
        this.hasAudio = other.hasAudio;
        this.hasSpeaker = other.hasSpeaker;
        this.pushEnabled = other.pushEnabled;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public int getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(int alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public int getStorageMode() {
        return storageMode;
    }

    public void setStorageMode(int storageMode) {
        this.storageMode = storageMode;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getMainStream() {
        return mainStream;
    }

    public void setMainStream(int mainStream) {
        this.mainStream = mainStream;
    }

    public int getSubStream() {
        return subStream;
    }

    public void setSubStream(int subStream) {
        this.subStream = subStream;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public int getNightMode() {
        return nightMode;
    }

    public void setNightMode(int nightMode) {
        this.nightMode = nightMode;
    }

    public int getFlip() {
        return flip;
    }

    public void setFlip(int flip) {
        this.flip = flip;
    }

    public int getMirror() {
        return mirror;
    }

    public void setMirror(int mirror) {
        this.mirror = mirror;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getLedState() {
        return ledState;
    }

    public void setLedState(int ledState) {
        this.ledState = ledState;
    }

    public int getAudioIn() {
        return audioIn;
    }

    public void setAudioIn(int audioIn) {
        this.audioIn = audioIn;
    }

    public int getAudioOut() {
        return audioOut;
    }

    public void setAudioOut(int audioOut) {
        this.audioOut = audioOut;
    }

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public int getZigbeeMode() {
        return zigbeeMode;
    }

    /**
     * zigbeeModeEnabled becomes true only for mode 1, so 0 or 2 make it false. Both bit unpackers
     * route bit 21 through this setter, which keeps the flag in step with the bit.
     */
    public void setZigbeeMode(int mode) {
        this.zigbeeMode = mode;
        LogHelper.d("网关属性： this.fgSupportZibeeMode:" + this.zigbeeMode + "      UID:" + uid);
        this.zigbeeModeEnabled = zigbeeMode == 1;
    }

    public int getWifiMode() {
        return wifiMode;
    }

    public void setWifiMode(int wifiMode) {
        this.wifiMode = wifiMode;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getPtzMode() {
        return ptzMode;
    }

    public void setPtzMode(int ptzMode) {
        this.ptzMode = ptzMode;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public void setPowerMode(int powerMode) {
        this.powerMode = powerMode;
    }

    // Unpacks the gateway capability bit field into the individual flags.
    public void applyCapabilityBits(int bits) {
        // Each flag is one bit read as 0 or 1, except sdStatus, which takes two bits (18-19, range
        // 0..3); bits 12-15 and 30 are not read here. For example, bits 0x00200001 set mainStream
        // and zigbeeMode to 1, which makes zigbeeModeEnabled true, and leave the rest at 0.
        setMainStream(bits & 0x01);
        setSubStream((bits >> 1) & 0x01);
        setFrameRate((bits >> 2) & 0x01);
        setBitrate((bits >> 3) & 0x01);
        setGop((bits >> 4) & 0x01);
        setQuality((bits >> 5) & 0x01);
        setMotionSensitivity((bits >> 6) & 0x01);
        setNightMode((bits >> 7) & 0x01);
        setFlip((bits >> 8) & 0x01);
        setMirror((bits >> 9) & 0x01);
        setRotate((bits >> 10) & 0x01);
        setLedState((bits >> 11) & 0x01);
        setAudioIn((bits >> 16) & 0x01);
        setAudioOut((bits >> 17) & 0x01);
        setSdStatus((bits >> 18) & 0x03);
        setRecordMode((bits >> 20) & 0x01);
        setZigbeeMode((bits >> 21) & 0x01);
        setWifiMode((bits >> 22) & 0x01);
        setPtzMode((bits >> 23) & 0x01);
        setPowerMode((bits >> 24) & 0x01);
        setBatteryLevel((bits >> 25) & 0x01);
        setSignalStrength((bits >> 26) & 0x01);
        setTempUnit((bits >> 27) & 0x01);
        setDateFormat((bits >> 28) & 0x01);
        setTimeZone((bits >> 29) & 0x01);
        // Bit 31 is the sign bit. The arithmetic shift copies it down and the mask leaves 0 or 1,
        // so a negative bits value still gives logLevel 1.
        setLogLevel((bits >> 31) & 0x01);
    }

    /**
     * Returns the flag last set by setZigbeeMode, or true if that setter never ran, rather than
     * re-checking zigbeeMode.
     */
    public boolean isZigbeeModeEnabled() {
        LogHelper.d("网关属性： this.fgSupportZibeeMode:" + zigbeeMode + "      UID:" + uid);
        return zigbeeModeEnabled;
    }

    /**
     * Only the parameters assigned below change this record; for example, mcuVersion becomes
     * sysVersion and hwIndex becomes hwVersion.
     */
    public void applyDeviceSettings(String alias, String deviceAlias, String deviceLocation,
                                    int caps0, int caps1, int videoWidth, int channelCount, int caps2, int caps3,
                                    int videoHeight, int protocolVersion, int serverPort, int httpPort, int rtspPort,
                                    int caps4, int reserved, int mcuVersion, int pingTimeout, int pingInterval,
                                    int retryCount, int delayMs, int priority, int caps5, int caps6,
                                    int p2pPort, int fgCanSetPassword, int deviceType, int hwIndex, int caps7,
                                    byte[] macAddress, String wifiPassword, String ssid,
                                    String zigbeeVersion, String alias2, String serialNumber) {
        this.deviceType = deviceType;
        this.sysVersion = mcuVersion;
        this.hwVersion = hwIndex;
        // Only the exact value 1 turns these flags on; any other value, 2 included, leaves them
        // false.
        this.pushFlag = fgCanSetPassword == 1;
        this.hasAudioFlag = reserved == 1;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.channelCount = channelCount;
        this.protocolVersion = protocolVersion;
        this.httpPort = httpPort;
        this.rtspPort = rtspPort;
        this.serverPort = serverPort;
        this.p2pPort = p2pPort;
        // Ping values must fit 0..255; anything outside that range, such as 300 or -1, is replaced
        // by 155.
        if (pingInterval <= 255 && pingInterval >= 0) {
            this.pingInterval = pingInterval;
        } else {
            this.pingInterval = 155;
        }
        if (pingTimeout <= 255 && pingTimeout >= 0) {
            this.pingTimeout = pingTimeout;
        } else {
            this.pingTimeout = 155;
        }
        // ttl copies httpPort, so this line must stay after httpPort is assigned; moved earlier,
        // it would store the previous port.
        this.ttl = this.httpPort;
    }

    /**
     * Copies by serializing to an in-memory buffer and reading it back, so arrays and nested
     * serializable objects are duplicated while the transient snapshot comes back null. Any
     * failure, such as a field that cannot be serialized, yields null instead of an exception, so
     * callers must check for null and cast the result.
     */
    public Object deepCopy() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);

            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void setSnapshot(Bitmap snapshot) {
        LogHelper.d("", uid + "    setSnapshot:" + snapshot);
        this.snapshot = snapshot;
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    /**
     * Alias of getLedState: both read ledState, which bit 11 of either capability unpacker sets.
     */
    public int getLedStatus() {
        return ledState;
    }

    public void setLedStatus(int status) {
        this.ledState = status;
    }

    public void setExtraFlag(int flag) {
        this.extraFlag = flag;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    /**
     * Stores the whole extended reply at once and sets extendedLoaded, so later code can tell
     * loaded values from the -1 defaults. It also replaces the private capability word and
     * maxUsers, the same field setMaxUsers writes. Arrays and strings are kept by reference.
     */
    public void applyExtendedSettings(String deviceAlias, String deviceLocation, int ptzPreset, int tiltLimit, int panLimit,
                                      int irThreshold, int wakeTimeout, int sleepTimeout, int triggerDelay, int holdTime,
                                      int hysteresis, int gainLevel, int capability, int whiteBalance, int exposureMode,
                                      int focusMode, int zoomLevel, int brightness, int contrast, int saturation,
                                      int sharpness, int denoise, int hueLevel, int backlight,
                                      int alarmDelay, int alarmPeriod, int reserved,
                                      byte[] rawConfig, String ssid, String wifiPassword, String macAddress,
                                      String serialNumber, String firmwareVersion, int maxUsers, int extendedLevel) {
        this.deviceAlias = deviceAlias;
        this.deviceLocation = deviceLocation;
        this.ptzPreset = ptzPreset;
        this.tiltLimit = tiltLimit;
        this.panLimit = panLimit;
        this.irThreshold = irThreshold;
        this.wakeTimeout = wakeTimeout;
        this.sleepTimeout = sleepTimeout;
        this.triggerDelay = triggerDelay;
        this.holdTime = holdTime;
        this.hysteresis = hysteresis;
        this.gainLevel = gainLevel;
        this.capability = capability;
        this.whiteBalance = whiteBalance;
        this.exposureMode = exposureMode;
        this.focusMode = focusMode;
        this.zoomLevel = zoomLevel;
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.sharpness = sharpness;
        this.denoise = denoise;
        this.hueLevel = hueLevel;
        this.backlight = backlight;
        this.alarmDelay = alarmDelay;
        this.alarmPeriod = alarmPeriod;
        this.rawConfig = rawConfig;
        this.ssid = ssid;
        this.wifiPassword = wifiPassword;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.extendedLoaded = true;
        this.maxUsers = maxUsers;
        this.extendedLevel = extendedLevel;
    }

    /**
     * Reads the low three bits of flags into alarmLevel, storageMode and upgradeFlag, each 0 or 1;
     * a negative byte is sign-extended before the shift, but the masks still give 0 or 1. For
     * example, 0x05 sets alarmLevel 1, storageMode 0 and upgradeFlag 1.
     */
    public void applyByteFlags(byte flags) {
        setAlarmLevel(flags & 0x01);
        setStorageMode((flags >> 1) & 0x01);
        setUpgradeFlag((flags >> 2) & 0x01);
    }

    /**
     * Uses the same bit layout as applyCapabilityBits with two differences: bit 12 goes to
     * zoneType, and bit 31 is not read, so logLevel keeps its earlier value. extra is stored whole
     * as extraFlag.
     */
    public void applyFlagsAndSensor(int capability, int extra) {
        setMainStream(capability & 0x01);
        setSubStream((capability >> 1) & 0x01);
        setFrameRate((capability >> 2) & 0x01);
        setBitrate((capability >> 3) & 0x01);
        setGop((capability >> 4) & 0x01);
        setQuality((capability >> 5) & 0x01);
        setMotionSensitivity((capability >> 6) & 0x01);
        setNightMode((capability >> 7) & 0x01);
        setFlip((capability >> 8) & 0x01);
        setMirror((capability >> 9) & 0x01);
        setRotate((capability >> 10) & 0x01);
        setLedStatus((capability >> 11) & 0x01);
        setZoneType((capability >> 12) & 0x01);
        setAudioIn((capability >> 16) & 0x01);
        setAudioOut((capability >> 17) & 0x01);
        setSdStatus((capability >> 18) & 0x03);
        setRecordMode((capability >> 20) & 0x01);
        setZigbeeMode((capability >> 21) & 0x01);
        setWifiMode((capability >> 22) & 0x01);
        setPtzMode((capability >> 23) & 0x01);
        setPowerMode((capability >> 24) & 0x01);
        setBatteryLevel((capability >> 25) & 0x01);
        setSignalStrength((capability >> 26) & 0x01);
        setTempUnit((capability >> 27) & 0x01);
        setDateFormat((capability >> 28) & 0x01);
        setTimeZone((capability >> 29) & 0x01);
        setExtraFlag(extra);
    }

    public int getP2pVersion() {
        return p2pVersion;
    }

    /**
     * The mask turns the signed byte into 0..255, so (byte) 0x81, which Java reads as -127, is
     * stored as 129.
     */
    public void setP2pVersion(byte version) {
        LogHelper.d("", uid + "    bP2pVersion:" + version);
        this.p2pVersion = version & 0xFF;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public DevIpInfo getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(DevIpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public int getRoomIndex() {
        return roomIndex;
    }

    public void setRoomIndex(int roomIndex) {
        this.roomIndex = roomIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
