/*
 * Stand-in for the device itself (the smart-home gateway / P2P camera): a plain in-process device
 * that the P2P stand-in (IOTCAPIs, AVAPIs) reaches by its UID. It answers each request type T the
 * SDK handles with T+1, records every request and talk-audio frame, sends the pushes its caller
 * gives it, and streams the frames its caller gave it while live view, playback or listening is on.
 * It keeps no model of rooms, scenes or sensors: list answers carry only the records its caller set.
 * Switched on by startLan, it is also on the LAN: it answers LAN searches and Wi-Fi configurations.
 */
package com.sylato.IOTC;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class StandInGateway {

    /** Request types answered with the 32-byte list head and records. */
    private static final List<Integer> HEAD_TYPES = Arrays.asList(8450, 8458, 8496, 8498, 8504, 8520, 8528, 8534, 8536, 8548);
    /** Edits (type/sub-command) whose answer gives the edited record back before the end mark: adding a room. */
    private static final List<String> RECORD_EDITS = Arrays.asList("8528/0");
    /** Lists (type/sub-command) answered one record a packet, as their readers take one: guard presets, a preset's sensors. */
    private static final List<String> ONE_A_PACKET = Arrays.asList("8496/10", "8498/2");
    /** Request types answered with a 24-byte response head: no data, success (iRet 0), one packet. */
    private static final List<Integer> RESP24_TYPES = Arrays.asList(8960, 8962, 8964, 8966, 8974, 8976, 8978, 8980, 10240, 10274, 10508);
    /**
     * The other request types with an answer, as "type" (4 zero bytes: result 0) or "type:length"
     * (a zero-filled struct of the length the SDK reads).
     */
    private static final String PLAIN_TYPES = "796:8 804 818 832 834 864 880 896:8 902 906 948:8 1030 4673 4689 8480:12"
            + " 8484 8486 8488 8490 8494:240 8500:12 8502 8506:12 8510:68 8512:72 8518 8544 8546 8550 8552 8576:8"
            + " 8640 8656 8672:34 8688 8690 8984 10244:5 10246:9 10248:36 10250:8 10259:8 10269 10282 10298 10300"
            + " 10302 10493 10516 10558 10560:264 10566 16754:16 16825 16829:20 16831 16833 16835 16837 16839 16841"
            + " 16843 16845 16847 16853 16855 16863 16865 16867 16869:16 16871 20953 20957 20959";
    private static final Map<Integer, Integer> PLAIN = new HashMap<>();
    private static final Map<String, StandInGateway> registry = new ConcurrentHashMap<>();

    static {
        for (String item : PLAIN_TYPES.split(" ")) {
            String[] parts = item.split(":");
            PLAIN.put(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 4);
        }
    }

    /** One message or frame: an IOCtrl type (or frame number, or error code), frame info and bytes. */
    public static class Msg {
        public final int type;
        public final byte[] info;
        public final byte[] data;

        public Msg(int type, byte[] info, byte[] data) {
            this.type = type;
            this.info = info;
            this.data = data;
        }
    }

    /**
     * One AV client logged in to this device: its queues of IOCtrl messages, video and audio frames.
     * A stream that is off (video, audio) keeps its queued frames until it is on again.
     */
    public class Link {
        @SuppressWarnings("unchecked")
        final BlockingQueue<Msg>[] queues = new BlockingQueue[] {new LinkedBlockingQueue<Msg>(), new LinkedBlockingQueue<Msg>(), new LinkedBlockingQueue<Msg>()};
        volatile boolean closed;
        volatile boolean video;
        volatile boolean audio;

        void request(int type, byte[] data) {
            StandInGateway.this.request(this, type, data);
        }

        void close() {
            closed = true;
            links.remove(this);
        }

        void send(int type, byte[] data) {
            queues[0].add(new Msg(type, null, data));
        }
    }

    final String uid;
    private final String viewAcc;
    private final String viewPwd;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final List<Msg> requests = new ArrayList<>();
    private final List<byte[]> talk = new ArrayList<>();
    private final List<Msg> videoFrames = new CopyOnWriteArrayList<>();
    private final List<Msg> audioFrames = new CopyOnWriteArrayList<>();
    private final Map<String, byte[][]> lists = new ConcurrentHashMap<>();
    private final Map<Integer, byte[][]> replies = new ConcurrentHashMap<>();

    /** Creates the device and registers it under uid (replacing one registered before). */
    public StandInGateway(String uid, String viewAcc, String viewPwd) {
        this.uid = uid;
        this.viewAcc = viewAcc;
        this.viewPwd = viewPwd;
        registry.put(uid, this);
    }

    /** The device registered under uid, or null (offline). */
    public static StandInGateway find(String uid) {
        return uid == null ? null : registry.get(uid);
    }

    /** Takes the device offline: it is no longer found, and its clients see the session closed. */
    public void close() {
        registry.remove(uid, this);
        stopLan();
        for (Link link : links) {
            link.close();
        }
    }

    /** The device's UDP ports on the LAN: search and AP-mode configuration, and configuration by UDP. */
    public static final int LAN_PORT = 24218, CONFIG_PORT = 50000;
    /** The app's port for the device's reply to a configuration (UDPHelper's). */
    public static final int REPLY_PORT = 24240;
    private static final List<StandInGateway> lan = new CopyOnWriteArrayList<>();
    private static final List<DatagramSocket> lanSockets = new ArrayList<>();
    private static final List<Thread> lanThreads = new ArrayList<>();
    private final List<Msg> lanPackets = new ArrayList<>();
    private volatile int searchReplyPort;

    /**
     * Puts the device on the LAN, which here is 127.0.0.1 (off until a test switches it on). A
     * search packet on LAN_PORT (0x1234 little-endian, type 0x3A) is answered to the searcher's
     * address at searchReplyPort with the head 0x1234, 0xBB and the record LanSearchResult reads:
     * UID at 0, IP at 108, port at 116. Any other packet on LAN_PORT (AP mode) or on CONFIG_PORT
     * is a Wi-Fi configuration: each one is answered with this UID, sent to the sender's address at
     * REPLY_PORT. The devices on the LAN share one socket per port, so each hears every packet.
     */
    public void startLan(int searchReplyPort) throws IOException {
        synchronized (lan) {
            if (lan.isEmpty()) {
                for (int port : new int[] {LAN_PORT, CONFIG_PORT}) {
                    // The socket is bound to the loopback address only, so unlike a device on a
                    // real network it hears nothing sent from other hosts.
                    DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                    lanSockets.add(socket);
                    lanThreads.add(new Thread(() -> lanReceive(socket), "StandInGateway LAN " + port));
                    lanThreads.get(lanThreads.size() - 1).start();
                }
            }
            this.searchReplyPort = searchReplyPort;
            lan.add(this);
        }
    }

    /** Takes the device off the LAN; the last one closes the LAN sockets (their ports are free on return). */
    public void stopLan() {
        synchronized (lan) {
            if (lan.remove(this) && lan.isEmpty()) {
                for (DatagramSocket socket : lanSockets) {
                    socket.close();
                }
                for (Thread thread : lanThreads) {
                    try {
                        thread.join(1000); // a socket is let go when its waiting receive ends
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                lanSockets.clear();
                lanThreads.clear();
            }
        }
    }

    /** Waits up to ms for the first configuration that reached port, or with port 0 the first search (null if none came). */
    public byte[] awaitLanPacket(int port, long ms) throws InterruptedException {
        Msg msg = await(lanPackets, port, ms);
        return msg == null ? null : msg.data;
    }

    private static void lanReceive(DatagramSocket socket) {
        byte[] buf = new byte[1024];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        try {
            while (true) {
                packet.setLength(buf.length);
                socket.receive(packet);
                byte[] data = Arrays.copyOf(buf, packet.getLength());
                for (StandInGateway gateway : lan) {
                    gateway.lanPacket(socket, data, packet.getAddress());
                }
            }
        } catch (IOException e) {
            // stopLan closed the socket
        }
    }

    private void lanPacket(DatagramSocket socket, byte[] data, InetAddress from) throws IOException {
        boolean search = socket.getLocalPort() == LAN_PORT && data.length == 4 && le(data, 0) == 0x3A1234;
        synchronized (this) {
            lanPackets.add(new Msg(search ? 0 : socket.getLocalPort(), null, data));
            notifyAll();
        }
        if (search) {
            ByteBuffer reply = ByteBuffer.allocate(4 + 118).order(ByteOrder.LITTLE_ENDIAN);
            reply.putInt(0xBB1234).put(Arrays.copyOf(uid.getBytes(), 32));
            // The IP written is the socket's own loopback address and the port is always LAN_PORT,
            // where a device on a real LAN reports its network address.
            reply.putInt(4 + 108, ByteBuffer.wrap(socket.getLocalAddress().getAddress()).getInt()).putShort(4 + 116, (short) LAN_PORT);
            socket.send(new DatagramPacket(reply.array(), reply.capacity(), from, searchReplyPort));
        } else {
            socket.send(new DatagramPacket(uid.getBytes(), uid.length(), from, REPLY_PORT));
        }
    }

    /** The records answered to list request type with sub-command subCmd (none by default). */
    public void setList(int type, int subCmd, byte[]... records) {
        lists.put(type + "/" + subCmd, records);
    }

    /** Exact answer payloads (each sent as type+1) for request type, instead of the default answer. */
    public void setReplies(int type, byte[]... payloads) {
        replies.put(type, payloads);
    }

    /** Sends a push (or any message) to every client now logged in. */
    public void push(int type, byte[] payload) {
        for (Link link : links) {
            link.send(type, payload);
        }
    }

    /** Adds a video frame (24-byte frame info, then the frame's bytes) to the stream. */
    public void addVideoFrame(byte[] info, byte[] data) {
        addFrame(videoFrames, 1, info, data);
    }

    /** Adds an audio frame (frame info, then the frame's bytes) to the stream. */
    public void addAudioFrame(byte[] info, byte[] data) {
        addFrame(audioFrames, 2, info, data);
    }

    /** Every request received so far, in order: type and bytes. */
    public synchronized List<Msg> requests() {
        return new ArrayList<>(requests);
    }

    /** How many clients are logged in now (a client that stopped or whose session closed is gone). */
    public int clients() {
        return links.size();
    }

    /** Every talk-audio frame received so far. */
    public synchronized List<byte[]> talkFrames() {
        return new ArrayList<>(talk);
    }

    /** Waits up to ms for the first request of this type (null if none came). */
    public Msg awaitRequest(int type, long ms) throws InterruptedException {
        return await(requests, type, ms);
    }

    private synchronized Msg await(List<Msg> msgs, int type, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            for (Msg msg : msgs) {
                if (msg.type == type) {
                    return msg;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Waits up to ms until at least n talk-audio frames came; returns how many did. */
    public synchronized int awaitTalk(int n, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (talk.size() < n && end > System.currentTimeMillis()) {
            wait(end - System.currentTimeMillis());
        }
        return talk.size();
    }

    /** Logs a client in with the view account; null when the account or password is wrong. */
    Link open(String account, String password) {
        if (!viewAcc.equals(account) || !viewPwd.equals(password)) {
            return null;
        }
        Link link = new Link();
        links.add(link);
        return link;
    }

    synchronized void talk(byte[] frame) {
        talk.add(frame);
        notifyAll();
    }

    private void request(Link link, int type, byte[] data) {
        stream(link, type, data); // before the request is seen, so a stream it starts is on by then
        synchronized (this) {
            requests.add(new Msg(type, null, data));
            notifyAll();
        }
        byte[][] given = replies.get(type);
        if (given != null) {
            for (byte[] payload : given) {
                link.send(type + 1, payload);
            }
        } else if (type == 8508 || type == 16402) { // the NVR login (16402) carries the 8508 login's payload
            link.send(type + 1, le(72, 0, isViewLogin(data) ? 0 : -5));
        } else if (type == 10296 && data.length >= 4) {
            link.send(10297, le(32, 12, le(data, 0), 24, 1)); // the table's trigger list: none
        } else if (HEAD_TYPES.contains(type) && data.length >= 16) {
            answerHead(link, type, data);
        } else if (RESP24_TYPES.contains(type)) {
            // the 24-byte head, list index echoed, one packet (bSendState 1) but for the scene tables,
            // whose one packet holds a table; the data-change answer carries 24 zero bytes of data
            link.send(type + 1, le(type == 8980 ? 48 : 24, 0, type == 8980 ? 24 : 0, 12, data.length >= 16 ? le(data, 12) : 0, 16, type == 8960 ? 0 : 1));
        } else if (PLAIN.containsKey(type)) {
            byte[] reply = new byte[PLAIN.get(type)];
            if (type == 16754) {
                reply[5] = 8; // the settings block: 8 bytes after the 8-byte head
            }
            link.send(type + 1, reply);
        }
    }

    /**
     * Edits are answered as done with the end mark: the request's 16-byte head in a 32-byte reply
     * head (no data, EndFlag 1, iRet 0). An edit in RECORD_EDITS first gets its record back in a
     * data packet. A request whose type and sub-command have records set gets them in packets of at
     * most 1024 bytes, or one a packet for ONE_A_PACKET (EndFlag 2 on the first), then the end
     * mark. Each packet carries the request's sub-command, type and index (CurIndex).
     */
    private void answerHead(Link link, int type, byte[] data) {
        String key = type + "/" + le(data, 4);
        byte[][] records = lists.get(key);
        if (records == null && RECORD_EDITS.contains(key) && data.length > 16) {
            records = new byte[][] {Arrays.copyOfRange(data, 16, data.length)};
        }
        for (int from = 0, to; records != null && from < records.length; from = to) {
            int size = records[from].length;
            for (to = from + 1; to < records.length && !ONE_A_PACKET.contains(key) && 32 + size + records[to].length <= 1024; to++) {
                size += records[to].length;
            }
            ByteBuffer reply = ByteBuffer.allocate(32 + size).order(ByteOrder.LITTLE_ENDIAN);
            reply.putInt(size).put(data, 4, 12).putInt(to - from).putInt(0).putInt(from == 0 ? 2 : 0).putInt(0);
            for (int i = from; i < to; i++) {
                reply.put(records[i]);
            }
            link.send(type + 1, reply.array());
        }
        link.send(type + 1, ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN).putInt(0).put(data, 4, 12).putInt(0).putInt(0).putInt(1).putInt(0).array());
    }

    /**
     * Turns this client's streams on or off for the start/stop requests. Playback (796, 10261) reads
     * the command at byte 4: 16 start and 6 seek restart the frames, 8 resumes, 0 pauses, 1 stops.
     * An NVR starts a channel's live view on 16404.
     */
    private void stream(Link link, int type, byte[] data) {
        int command = (type == 796 || type == 10261) && data.length >= 8 ? le(data, 4) : -1;
        if (type == 512 || type == 16404 || command == 16 || command == 6) {
            startStream(link, 1, videoFrames);
        } else if ((type == 768 || type == 770) && !link.audio) { // audio that is on goes on
            startStream(link, 2, audioFrames);
        } else if (command == 8) {
            link.video = true;
        } else if (command == 0) {
            link.video = false;
        } else if (type == 513 || type == 10263 || type == 767 || command == 1) {
            link.video = false;
            link.queues[1].clear();
        }
        if (type == 769 || type == 771 || type == 767) {
            link.audio = false;
            link.queues[2].clear();
        }
    }

    private void startStream(Link link, int q, List<Msg> frames) {
        synchronized (frames) {
            link.queues[q].clear();
            link.queues[q].addAll(frames);
            if (q == 1) {
                link.video = true;
            } else {
                link.audio = true;
            }
        }
    }

    private void addFrame(List<Msg> frames, int q, byte[] info, byte[] data) {
        synchronized (frames) {
            Msg frame = new Msg(frames.size(), info, data);
            frames.add(frame);
            for (Link link : links) {
                if (q == 1 ? link.video : link.audio) {
                    link.queues[q].add(frame);
                }
            }
        }
    }

    private boolean isViewLogin(byte[] data) {
        return viewAcc.equals(cString(data, 0, 32)) && viewPwd.equals(cString(data, 32, 32));
    }

    private static String cString(byte[] data, int from, int max) {
        if (data.length <= from) {
            return "";
        }
        int end = from;
        while (end < Math.min(data.length, from + max) && data[end] != 0) {
            end++;
        }
        return new String(data, from, Math.max(0, end - from));
    }

    private static int le(byte[] data, int at) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(at);
    }

    /** A zero-filled payload of len bytes with the ints given as (offset, value) pairs. */
    private static byte[] le(int len, int... offsetValues) {
        ByteBuffer buf = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i + 1 < offsetValues.length; i += 2) {
            buf.putInt(offsetValues[i], offsetValues[i + 1]);
        }
        return buf.array();
    }
}
