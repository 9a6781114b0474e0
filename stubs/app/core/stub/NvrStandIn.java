/*
 * Serves each accepted connection on its own daemon thread: serve reads one login message and
 * replies, and once the login matches it starts a second daemon thread running sendMedia before
 * looping over answer for every further message. The two threads of a connection share the wanted
 * set, which answer fills or empties with keys that put the channel above the low four bits of the
 * video index (channel 2, video 1 gives 2 << 4 | 1 = 33). Both threads write through send, which
 * holds the stream's lock so a header and its body from one thread are not interleaved with the
 * other's. A read failure closes the socket, which ends the sender's loop, and close stops the
 * accept loop.
 */
package app.core.stub;

import app.core.AuthorizedChannels;
import app.core.ChannelInfo;
import app.core.ControlMessage;
import app.core.ControlMessage.FieldType;
import app.core.PtzCommand;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the NVR device, not the device itself: it speaks CameraSocketClient's protocol
 * on 127.0.0.1 only (8-byte header of 4 zero bytes and the little-endian body length, then
 * fields of id and value, ids by ControlMessage.idOf). It checks CLIENT_ID/CLIENT_PSWD, answers
 * the verification with its version and authorized channels, sends NVR_INFORMATION (the channel
 * names as JSON of AuthorizedChannels), STREAM_INFORMATION for video 0 and 1 (H.264 at
 * WIDTH x HEIGHT), media packets while streaming is wanted, and prints the requests and PTZ
 * commands it receives and each client that closes its connection (also kept in received).
 * Run alone: java app.core.stub.NvrStandIn port [user [password]]
 */
public final class NvrStandIn implements AutoCloseable {
    public static final String[] CHANNEL_NAMES = {"Front Door", "Garage", "Backyard"};
    /** Picture size of video 0 and video 1. */
    public static final int[] WIDTH = {1280, 640};
    public static final int[] HEIGHT = {720, 360};
    /** The H.264 media subtype GUID, the codec id the app maps to video/avc. */
    public static final UUID H264 = UUID.fromString("34363248-0000-0010-8000-00AA00389B71");

    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket server;
    private final String user;
    private final String password;

    public NvrStandIn(int port, String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        start(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    start(() -> serve(socket));
                } catch (IOException e) {
                    // closed
                }
            }
        });
    }

    public static void main(String[] args) throws Exception {
        NvrStandIn nvr = new NvrStandIn(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "admin",
                args.length > 2 ? args[2] : "admin");
        System.out.println("NVR stand-in on 127.0.0.1:" + nvr.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private static void start(Runnable task) {
        Thread thread = new Thread(task, "nvr-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void log(String line) {
        received.add(line);
        System.out.println("NVR stand-in: " + line);
    }

    /** One client: the handshake, then requests until it goes; a sender feeds wanted streams. */
    private void serve(Socket socket) {
        Set<Integer> wanted = ConcurrentHashMap.newKeySet();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            ControlMessage hello = read(in);
            if (!user.equals(hello.getString("CLIENT_ID")) || !password.equals(hello.getString("CLIENT_PSWD"))) {
                log("VERIFICATION failed for " + hello.getString("CLIENT_ID"));
                send(out, new Body().put("VERIFICATION", FieldType.NPFT_BYTE, (byte) 0));
                return;
            }
            log("VERIFICATION ok for " + user);
            char[] flags = new char[CHANNEL_NAMES.length];
            java.util.Arrays.fill(flags, '1');
            send(out, new Body().put("VERIFICATION", FieldType.NPFT_BYTE, (byte) 1)
                    .put("SERVER_MODULE_VERSION", FieldType.NPFT_INT, 1003)
                    .put("AUTHORIZED_CHANNELS", FieldType.NPFT_UNI_STRING, new String(flags)));
            AuthorizedChannels info = new AuthorizedChannels();
            info.AuthorizedChannelInfos = new ChannelInfo[CHANNEL_NAMES.length];
            for (int i = 0; i < CHANNEL_NAMES.length; i++) {
                info.AuthorizedChannelInfos[i] = new ChannelInfo();
                info.AuthorizedChannelInfos[i].ID = i;
                info.AuthorizedChannelInfos[i].szChannelName = CHANNEL_NAMES[i];
            }
            send(out, new Body().put("NVR_INFORMATION", FieldType.NPFT_VARIABLESIZE,
                    new Gson().toJson(info).getBytes(StandardCharsets.UTF_8)));
            start(() -> sendMedia(s, out, wanted));
            while (true)
                answer(read(in), out, wanted);
        } catch (IOException e) {
            log("client gone");
        }
    }

    private void answer(ControlMessage m, OutputStream out, Set<Integer> wanted) throws IOException {
        Integer video = m.getInt("VIDEO_INDEX");
        Integer channel = m.getInt("CHANNEL_INDEX");
        String channels = m.getString("WANT_STREAM_INFORMATION");
        if (channels != null && video != null) {
            for (int c = 0; c < Math.min(channels.length(), CHANNEL_NAMES.length); c++) {
                for (int v = 0; v < 2; v++) {
                    if (channels.charAt(c) == '1' && (video == v || video == -1)) {
                        log("STREAM_INFORMATION channel " + c + " video " + v);
                        send(out, streamInfo(c, v));
                    }
                }
            }
        } else if (m.getByte("WANT_STREAMING") != null && channel != null && video != null) {
            boolean on = m.getByte("WANT_STREAMING") > 0;
            log("WANT_STREAMING channel " + channel + " video " + video + (on ? " on" : " off"));
            if (on)
                wanted.add((channel << 4) | video);
            else
                wanted.remove((channel << 4) | video);
        } else if (m.getInt("PTZ_COMMAND") != null) {
            int code = m.getInt("PTZ_COMMAND");
            String name = code >= 0 && code < PtzCommand.values().length ? PtzCommand.values()[code].name() : "?" + code;
            log("PTZ " + name + " channel " + channel + " speed " + m.getDouble("PTZ_COMMAND_ADDINFO"));
        }
    }

    private static Body streamInfo(int channel, int video) {
        return new Body().put("STREAM_INFORMATION", FieldType.NPFT_INT, channel)
                .put("VIDEO_INDEX", FieldType.NPFT_INT, video)
                .put("STREAM_COUNT", FieldType.NPFT_INT, 1)
                .put("STREAM00_TYPE", FieldType.NPFT_INT, 0)
                .put("STREAM00_ID", FieldType.NPFT_INT, 0)
                .put("STREAM00_BITRATE", FieldType.NPFT_DOUBLE, 1000000.0)
                .put("STREAM00_MSAVGTIMEPERFRAME", FieldType.NPFT_DOUBLE, 40.0)
                .put("STREAM00_ISFIXEDSIZESAMPLES", FieldType.NPFT_INT, 0)
                .put("STREAM00_ISTEMPORALCOMPRESSION", FieldType.NPFT_INT, 1)
                .put("STREAM00_FRAMERATE_RATE", FieldType.NPFT_INT, 25)
                .put("STREAM00_FRAMERATE_SCALE", FieldType.NPFT_INT, 1)
                .put("STREAM00_IMG_SIZE", FieldType.NPFT_INT, WIDTH[video] * HEIGHT[video] * 3 / 2)
                .put("STREAM00_IMG_FORMATTYPE", FieldType.NPFT_GUID, H264)
                .put("STREAM00_IMG_BITCOUNT", FieldType.NPFT_INT, 12)
                .put("STREAM00_IMG_WIDTH", FieldType.NPFT_INT, WIDTH[video])
                .put("STREAM00_IMG_HEIGHT", FieldType.NPFT_INT, HEIGHT[video])
                .put("STREAM00_IMG_LINEPITCH", FieldType.NPFT_INT, WIDTH[video])
                .put("STREAM00_IMG_IMGPADDING", FieldType.NPFT_INT, 0)
                .put("STREAM00_IMG_ORIENTATION", FieldType.NPFT_INT, 0);
    }

    /** Every 40 ms one made-up H.264 access unit (a key frame each second) per wanted stream. */
    private static void sendMedia(Socket socket, OutputStream out, Set<Integer> wanted) {
        try {
            for (long seq = 0; !socket.isClosed(); seq++) {
                Thread.sleep(40);
                for (int key : wanted) {
                    byte[] data = new byte[64];
                    data[3] = 1;
                    data[4] = (byte) (seq % 25 == 0 ? 0x65 : 0x41);
                    data[5] = (byte) seq;
                    send(out, new Body().put("CHANNEL_INDEX", FieldType.NPFT_INT, key >> 4)
                            .put("VIDEO_INDEX", FieldType.NPFT_INT, key & 0xF)
                            .put("PSTREAM00_STREAMID", FieldType.NPFT_BYTE, (byte) 0)
                            .put("PSTREAM00_PACKAGE_COUNT", FieldType.NPFT_INT, 1)
                            .put("PSTREAM00_PACKAGE00_DATA", FieldType.NPFT_VARIABLESIZE, data)
                            .put("PSTREAM00_PACKAGE00_IS_KEY", FieldType.NPFT_BYTE, (byte) (seq % 25 == 0 ? 1 : 0))
                            .put("PSTREAM00_PACKAGE00_PRESENT_TIME", FieldType.NPFT_DOUBLE, seq * 40.0)
                            .put("PSTREAM00_PACKAGE00_DURATION", FieldType.NPFT_DOUBLE, 40.0)
                            .put("PSTREAM00_PACKAGE00_SEQNUM", FieldType.NPFT_LONGLONG, seq));
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static ControlMessage read(DataInputStream in) throws IOException {
        byte[] header = new byte[8];
        in.readFully(header);
        byte[] body = new byte[ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()];
        in.readFully(body);
        ControlMessage message = new ControlMessage();
        message.parse(body, body.length);
        return message;
    }

    private static void send(OutputStream out, Body body) throws IOException {
        synchronized (out) {
            ByteBuffer header = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(body.buffer.position());
            out.write(header.array());
            out.write(body.buffer.array(), 0, body.buffer.position());
            out.flush();
        }
    }

    /** A message body laid out as CameraSocketClient.sendMessage does. */
    private static final class Body {
        final ByteBuffer buffer = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);

        Body put(String name, FieldType type, Object value) {
            buffer.putInt(ControlMessage.idOf(name, type.value));
            switch (type) {
                case NPFT_BYTE: buffer.put((Byte) value); break;
                case NPFT_INT: buffer.putInt((Integer) value); break;
                case NPFT_LONGLONG: buffer.putLong((Long) value); break;
                case NPFT_DOUBLE: buffer.putDouble((Double) value); break;
                case NPFT_GUID: {
                    UUID id = (UUID) value;
                    buffer.putInt((int) (id.getMostSignificantBits() >>> 32))
                            .putShort((short) (id.getMostSignificantBits() >>> 16))
                            .putShort((short) id.getMostSignificantBits());
                    buffer.order(ByteOrder.BIG_ENDIAN).putLong(id.getLeastSignificantBits()).order(ByteOrder.LITTLE_ENDIAN);
                    break;
                }
                default: {
                    byte[] bytes = value instanceof String
                            ? ((String) value).getBytes(StandardCharsets.UTF_16LE) : (byte[]) value;
                    buffer.putInt(bytes.length).put(bytes);
                }
            }
            return this;
        }
    }
}
