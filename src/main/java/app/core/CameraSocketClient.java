/*
 * Maintains one TCP control connection to a camera server on its own thread. run() connects, sends
 * a credentials handshake, then polls every few milliseconds: it runs queued tasks, reads whatever
 * bytes have arrived and splits them into ControlMessage frames through parseMessages. Until the
 * server's verification reply passes its checks, each frame is treated as a handshake result;
 * after that, frames are routed by the field they carry to stream-information, NVR-information,
 * format-change, reverify or media handling, and results go to the ConnectionManager listener.
 * Outgoing requests are encoded by sendMessage as an 8-byte header plus id-tagged fields.
 * Per-channel stream descriptions live in the streams map, keyed by channel index shifted left
 * four bits OR'd with the video index; the info, media and want-streaming methods all share it.
 */
package app.core;

import app.core.ControlMessage.ControlField;
import app.core.ControlMessage.FieldType;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Runnable meant for a dedicated thread: every socket read and write in run(), every queued task
 * and every listener callback shown here happens on the thread executing run().
 */
public final class CameraSocketClient implements Runnable
{
    /**
     * Integer constants stored in the state field. DISCONNECTED applies before connecting and
     * after run() ends, VERIFYING once the socket is open and the handshake is about to be sent,
     * and READY once the server's verification reply passes every check.
     */
    public static final class ConnectionState
    {
        public static final int READY = 1;
        public static final int VERIFYING = 2;
        public static final int DISCONNECTED = 3;

        protected ConnectionState()
        {
        }
    }

    /**
     * Milliseconds run() sleeps at the top of each loop pass; it bounds how soon queued tasks,
     * incoming bytes and the heartbeat check are noticed.
     */
    private int _pollIntervalInMili = 10;

    /**
     * Acts as a gate for the handlers: stream information, media data, want-streaming and stream
     * requests are only processed or sent while this is READY.
     */
    public int state = ConnectionState.DISCONNECTED;
    /**
     * Main-loop flag, set true after the handshake is written. A verify failure, a REVERIFY
     * message or the final cleanup clears it. If another thread clears it, the loop ends after its
     * current pass and the listener then gets CLOSED.
     */
    public boolean running;
    private String host = "";
    /**
     * Both credential defaults are overwritten by the constructor. A null password is sent as an
     * empty string in the handshake.
     */
    private String clientId = "administrator";
    private String password = "administrator";
    /**
     * Every call site checks for null, so a client built without a listener still connects and
     * runs but reports nothing.
     */
    private ConnectionManager listener;
    private int port;

    /**
     * Only stores the settings; no name lookup or socket work happens until run() is executed.
     */
    public CameraSocketClient(String host, int port, String clientId, String password, ConnectionManager listener)
    {
        this.clientId = clientId;
        this.password = password;
        this.host = host;
        this.port = port;

        this.listener = listener;
    }

    /**
     * Channel string the server returned in AUTHORIZED_CHANNELS during verification. It is sent
     * back unchanged to request stream information for those channels.
     */
    private String authorizedChannels;
    /**
     * One entry per channel/video-index key in streams. It holds the latest parsed stream list,
     * which handleMediaData needs to match packet stream ids, and whether streaming was requested,
     * so handleStreamInfo can repeat that request when fresh stream information arrives.
     */
    final class StreamChannel
    {
        private CameraSocketClient owner = CameraSocketClient.this;
        public ArrayList<StreamInfo> streamInfos = new ArrayList<StreamInfo>();
        public boolean wantStreaming = false;
    }
    /**
     * Key = (channelIndex << 4) | (videoIndex & 0xF). For example, channel 3 with video index 1
     * gives 48 | 1 = 49. Only the low four bits of the video index enter the key.
     */
    HashMap<Integer, StreamChannel>streams = new HashMap<Integer, StreamChannel>();
    /**
     * Last failure text. The verification checks and sendMessage (on an IOException) set it, and
     * it is passed with the FAILED event.
     */
    private String errorMessage;

    /**
     * Work to run on the socket thread. Producers must add under lock; run() swaps the whole list
     * out under that same lock and then runs the tasks outside it, in insertion order.
     */
    public ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
    /**
     * Guards pendingTasks only; the streams map and the state fields are not accessed under it in
     * this class.
     */
    public final Object lock = new Object();

    /**
     * Assigned once the socket connects and set back to null when run() finishes. The loop passes
     * it to sendMessage for the handshake reply, echoes and stream requests.
     */
    BufferedOutputStream outputStream;

    @Override
    public final void run()
    {
        Socket socket = null;
        try
        {
            // Key = (channel index << 4) | video index.
            streams.clear();
            // Pre-creates 128 entries, channels 0-63 with video indexes 0 and 1. This lets
            // setWantStreaming record a flag and handleMediaData find an entry before any stream
            // information has arrived.
            for(int i=0; i<64; i++)
                for(int j=0; j<2; j++)
                {
                    StreamChannel sc = new StreamChannel();
                    streams.put((i<<4)|(j&0xF), sc);
                }

            // Name resolution and connect both throw on failure. The exception reaches the outer
            // catch, so the listener gets INTERRUPTED rather than FAILED.
            InetAddress ipAddress = InetAddress.getByName(host);

            socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(ipAddress,port);
            // Connect gives up after 4000 ms. Both streams are then buffered at 20 KB, twice the
            // 10 KB read size used below.
            socket.connect(socketAddress, 4000);
            BufferedInputStream inputStream = new BufferedInputStream(socket.getInputStream(), 20*1024);
            outputStream = new BufferedOutputStream(socket.getOutputStream(), 20*1024);
            // VERIFYING is set before the handshake is written, so the first frames parsed are
            // always treated as handshake replies.
            state = ConnectionState.VERIFYING;

            // Replaces the task list, so only tasks queued after this point are run by the loop.
            pendingTasks = new ArrayList<Runnable>();

            // Handshake.
            ControlMessage authenticateMsg = new ControlMessage();
            // The handshake carries client id, password and CLIENT_MODULE_VERSION 1003; the
            // server's reply must report a version of at least 1002 to be accepted below.
            authenticateMsg.put("CLIENT_ID", clientId);
            authenticateMsg.put("CLIENT_PSWD", password == null ? "" : password);
            authenticateMsg.put("CLIENT_MODULE_VERSION", 1003);
            // If the handshake cannot be written, the listener gets FAILED and run() skips the
            // main loop entirely, so no CLOSED event follows on this path.
            if (sendMessage(outputStream, authenticateMsg) == false)
            {
                if (listener != null)
                {
                    listener.onEvent(this, ConnectionEvent.EventType.FAILED, iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_senddata));
                }
                running = false;
                state = ConnectionState.DISCONNECTED;
            }
            else
            {
                running = true;
                // The ring buffer and pendingLength carry partial frames between parseMessages
                // calls. A pendingLength of -1 means the next bytes expected are an 8-byte header.
                RingBuffer ringBuffer = new RingBuffer();
                byte[] readBuffer = new byte[10 * 1024];
                PendingLength<Integer> pendingLength = new PendingLength<Integer>();
                pendingLength.value = -1;

                // Reset heartbeat.
                NvrProvider heartbeat = NvrProvider.now();

                // Main loop.
                while (running)
                {
                    // Poll interval.
                    Thread.sleep(_pollIntervalInMili);

                    // Swapping under the lock means producers never wait while tasks run. A task
                    // that queues another task sees it run on the next pass.
                    ArrayList<Runnable> tasks = null;
                    synchronized (lock)
                    {
                        if (pendingTasks.size() > 0)
                        {
                            tasks = pendingTasks;
                            pendingTasks = new ArrayList<Runnable>();
                        }
                    }

                    if (tasks != null)
                    {
                        for(Runnable task : tasks)
                            task.run();
                    }

                    // Reads only while available() reports bytes, so the loop does not wait on the
                    // socket when nothing has arrived and keeps servicing tasks and the heartbeat.
                    if ((state == ConnectionState.VERIFYING) || (state == ConnectionState.READY))
                    {
                        while (inputStream.available() > 0 && running)
                        {
                            // At most 10240 bytes per read, which keeps each parseMessages call
                            // within its 10 KB input limit.
                            int count = inputStream.read(readBuffer, 0, 10240);
                            ArrayList<ControlMessage> messages = parseMessages(ringBuffer, readBuffer, 0, count, pendingLength);
                            if (messages != null && messages.size() > 0)
                            {
                                for (ControlMessage message : messages)
                                {
                                    // A handler earlier in this batch may have stopped the client;
                                    // any remaining messages in the batch are dropped.
                                    if (running == false)
                                        break;
                                    BufferedOutputStream stream = outputStream;

                                    if (state == ConnectionState.VERIFYING)
                                    {
                                        // The while(true) below runs once. Each check breaks out
                                        // early with errorMessage set, and only the success path
                                        // sets bParseResult before leaving.
                                        boolean bParseResult = false;

                                        while (true)
                                        {
                                            // Handshake result.
                                            final Byte verification = message.getByte("VERIFICATION");
                                            // A missing VERIFICATION byte, or a value of zero or
                                            // less, is a rejection. When a FAIL_STRING is present,
                                            // it is appended to the localized message; otherwise a
                                            // bad-credentials message is used.
                                            if ((verification == null) || (verification <= 0))
                                            {
                                                if (verification == null)
                                                {
                                                    errorMessage = iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_veriffailed_others);
                                                    break;
                                                }
                                                String failString = message.getString("FAIL_STRING");
                                                if (failString != null)
                                                {
                                                    errorMessage = iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_verif_failed1) + failString;
                                                    break;
                                                }
                                                else
                                                {
                                                    errorMessage = iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_veriffailed_credentials);
                                                    break;
                                                }
                                            }

                                            // Result handling.
                                            final Integer moduleVersion = message.getInt("SERVER_MODULE_VERSION");
                                            // A server version below 1002 yields an outdated-app
                                            // message. A missing version yields the generic
                                            // failure text. Either one fails verification.
                                            if ((moduleVersion == null) || (moduleVersion < 1002))
                                            {
                                                if (moduleVersion != null && moduleVersion < 1002)
                                                {
                                                    errorMessage = iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_veriffailed_app_outdate);
                                                }
                                                else
                                                {
                                                    errorMessage = iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_veriffailed_others);
                                                }
                                                // Disconnect on mismatching version or protocol.
                                                break;
                                            }

                                            // AUTHORIZED_CHANNELS must be present as a
                                            // unicode-string field; without it, verification fails
                                            // with a protocol error.
                                            ControlField authorizedChannelsField = message.getField("AUTHORIZED_CHANNELS", FieldType.NPFT_UNI_STRING);
                                            authorizedChannels = authorizedChannelsField == null ? null : (String)authorizedChannelsField.value;
                                            if (authorizedChannels == null)
                                            {
                                                errorMessage = iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_protocol);
                                                break;
                                            }

                                            if (listener != null)
                                            {
                                                // onVerified is called while state is still
                                                // VERIFYING. A setWantStreaming call made from it
                                                // only records its flag, and a requestStream call
                                                // sends nothing.
                                                listener.onVerified(this);
                                            }
                                            bParseResult = true;
                                            if (state == ConnectionState.VERIFYING)
                                            {
                                                final char[] chars = authorizedChannels.toCharArray();
                                                final ControlMessage want = new ControlMessage();
                                                // Asks for stream information on every authorized
                                                // channel. The field size is the encoded byte length
                                                // of the string, which sendMessage relies on when
                                                // laying out offsets. VIDEO_INDEX is given as text
                                                // and converted to an int by sendMessage.
                                                want.put("WANT_STREAM_INFORMATION", ObjectWrapper.charsToBytes(chars).length, authorizedChannels, FieldType.NPFT_UNI_STRING.value);
                                                want.put("VIDEO_INDEX", 4, "-1", FieldType.NPFT_INT.value);
                                                sendMessage(stream, want);
                                            }
                                            break;
                                        }

                                        // Disconnect on verify failure.
                                        if (false == bParseResult)
                                        {
                                            // Failure reports FAILED with the collected text and
                                            // stops the loop. Leaving the loop then also sends
                                            // CLOSED.
                                            if (listener != null)
                                                listener.onEvent(this, ConnectionEvent.EventType.FAILED, errorMessage);
                                            running = false;
                                        }
                                        else
                                            state = ConnectionState.READY;
                                        continue;
                                    }
                                    else if (state != ConnectionState.READY)
                                        continue;

                                    // READY messages are dispatched by which field they carry,
                                    // tested in this order; a message matching none of them is
                                    // treated as media data.
                                    if ((message.getInt("STREAM_INFORMATION") != null))
                                    {
                                        // Stream information.
                                        handleStreamInfo(stream, message);
                                        continue;
                                    }
                                    else if (message.getBytes("NVR_INFORMATION") != null)
                                    {
                                        // NVR information arrives as JSON text.
                                        if(state == ConnectionState.READY && listener != null)
                                        {
                                            byte[] nvrInformation = message.getBytes("NVR_INFORMATION");
                                            // The bytes are decoded with the platform default
                                            // charset and must be longer than one byte. A JSON
                                            // error propagates to the outer catch and ends the
                                            // connection with INTERRUPTED.
                                            if(nvrInformation !=null && nvrInformation.length > 1)
                                            {
                                                JsonMapper jsonMapper = new JsonMapperBuilder().build();
                                                String json = new String(nvrInformation);
                                                Object parsed = jsonMapper.readValue(new StringReader(json), AuthorizedChannels.class);
                                                AuthorizedChannels nvrInfo = (AuthorizedChannels) TypeWrapper.wrap(AuthorizedChannels.class).cast(parsed);
                                                listener.onNvrInformation(this, nvrInfo);
                                            }

                                        }
                                        continue;
                                    }
                                    else if (message.getInt("STREAM_FORMAT_CHANGED") != null)
                                    {
                                        if (state == ConnectionState.READY)
                                        {
                                            // STREAM_FORMAT_CHANGED carries the channel index.
                                            // Clearing streamInfos makes handleMediaData skip that
                                            // key until the reply to requestStream refills it.
                                            Integer channelIndex = message.getInt("STREAM_FORMAT_CHANGED");
                                            Integer idx = message.getInt("VIDEO_INDEX");
                                            if (channelIndex != null && idx != null) {
                                                StreamChannel streamChannel = streams.get((channelIndex << 4) | (idx & 0xF));
                                                if (streamChannel != null) {
                                                    streamChannel.streamInfos.clear();
                                                    requestStream(stream, channelIndex, idx);
                                                }
                                            }
                                        }
                                        continue;
                                    }
                                    else if (message.getString("REVERIFY") != null)
                                    {
                                        // REVERIFY ends the session: the listener gets REVERIFY
                                        // now and CLOSED when the loop exits.
                                        if (listener != null)
                                            listener.onEvent(this, ConnectionEvent.EventType.REVERIFY, iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_needreverify));
                                        running = false;
                                        continue;
                                    } else
                                    {
                                        // Media data.
                                        handleMediaData(message);
                                        continue;
                                    }
                                }
                            }
                            // Reset after every read, so ECHO is only sent after more than 5
                            // seconds without incoming data.
                            heartbeat = NvrProvider.now();
                        }

                        // Check heartbeat.
                        if (NvrProvider.now().getMillis() - heartbeat.getMillis() > 5000)
                        {
                            // Send heartbeat.
                            ControlMessage echo = new ControlMessage();
                            // ECHO is a field with no value. If the write fails, the throw below
                            // ends the connection with INTERRUPTED.
                            echo.put("ECHO");
                            if (false == sendMessage(outputStream, echo))
                                throw new Exception("Connection interrupted");
                            heartbeat = NvrProvider.now();
                        }
                    }
                }

                // Reached only when the loop ends because running was cleared, not through an
                // exception.
                if (listener != null)
                    listener.onEvent(this, ConnectionEvent.EventType.CLOSED, null);
            }
        }
        catch(Exception ex)
        {
            // Failed connects, read errors, JSON errors and heartbeat write failures all end here
            // as INTERRUPTED.
            if(listener !=null)
                listener.onEvent(this, ConnectionEvent.EventType.INTERRUPTED, iCamOnMobiApplication.getInstance().getString(R.string.error_socketconn_interrupted));
        }

        // Cleanup runs on every path, including the handshake-failure branch, so state is
        // DISCONNECTED and running is false whenever run() returns.
        state = ConnectionState.DISCONNECTED;
        outputStream = null;
        // Ensure disconnected.
        running = false;
        Closer.closeQuietly(socket);
    }

    // Process stream information.
    private boolean handleStreamInfo(BufferedOutputStream stream, ControlMessage message)
    {
        if (state != ConnectionState.READY)
            return false;

        // Channel and video index come from the STREAM_INFORMATION and VIDEO_INDEX int fields, and
        // STREAM_COUNT gives the number of STREAMnn_ groups. If any of the three is missing, the
        // message is ignored and false is returned, which run() does not check.
        ControlField streamField = message.getField("STREAM_INFORMATION", FieldType.NPFT_INT);
        Integer channelIndex = streamField == null ? null : (Integer)streamField.value;

        ControlField idxField = message.getField("VIDEO_INDEX", FieldType.NPFT_INT);
        Integer idx = idxField == null ? null : (Integer)idxField.value;

        ControlField countField = message.getField("STREAM_COUNT", FieldType.NPFT_INT);
        Integer count = countField == null ? null : (Integer)countField.value;

        if ((channelIndex == null) || (idx == null) || (count == null))
            return false;

        Integer key = (channelIndex << 4) | (idx & 0xF);

        ArrayList<StreamInfo> mediaStreams = new ArrayList<StreamInfo>();
        int i;
        // Get stream info.
        for (i = 0; i < count; i++)
        {
            // The prefix is zero-padded to two digits; for example, i = 3 reads STREAM03_TYPE,
            // STREAM03_ID and so on.
            String prefix = String.format("STREAM%02d_", i);

            StreamInfo mediaStream = new StreamInfo();

            // Stream type; a number outside MediaType is an unknown type, as below.
            Integer mediaType = message.getInt(prefix + "TYPE");
            // The number indexes MediaType.values(). An out-of-range value ends parsing just like
            // a missing field.
            if (mediaType == null || mediaType < 0 || mediaType >= MediaType.values().length)
                break;
            mediaStream.type = MediaType.values()[mediaType];

            // Stream id.
            Integer streamId = message.getInt(prefix + "ID");
            if (streamId == null)
                break;
            mediaStream.id = streamId;

            // Optional; a null value is stored without aborting.
            mediaStream.additionalData = message.getBytes(prefix + "ADDITIONAL_STREAM_DATA");

            // Every video field is required. The first missing one breaks the loop and leaves i
            // below count, so the whole list is discarded.
            if (mediaStream.type == MediaType.MEDIATYPE_VIDEO)
            {
                // Bitrate.
                Double bitrate = message.getDouble(prefix + "BITRATE");
                if (bitrate == null)
                    break;
                mediaStream.video.bitrate = bitrate;

                // Milliseconds average time per frame.
                Double msAvgTime = message.getDouble(prefix + "MSAVGTIMEPERFRAME");
                if (msAvgTime == null)
                    break;
                mediaStream.video.avgTimePerFrame = msAvgTime;

                // Fixed size samples.
                Integer isFixedSizeSamples = message.getInt(prefix + "ISFIXEDSIZESAMPLES");
                if (isFixedSizeSamples == null)
                    break;
                mediaStream.video.fixedSizeSamples = isFixedSizeSamples;

                // Temporal compression.
                Integer isTemporalCompression = message.getInt(prefix + "ISTEMPORALCOMPRESSION");
                if (isTemporalCompression == null)
                    break;
                mediaStream.video.temporalCompression = isTemporalCompression;

                // Frame rate rate.
                Integer frameRateRate = message.getInt(prefix + "FRAMERATE_RATE");
                if (frameRateRate == null)
                    break;
                mediaStream.video.frameRate.rate = frameRateRate;

                // Frame rate scale.
                Integer frameRateScale = message.getInt(prefix + "FRAMERATE_SCALE");
                if (frameRateScale == null)
                    break;
                mediaStream.video.frameRate.scale = frameRateScale;

                // Image size.
                Integer imgSize = message.getInt(prefix + "IMG_SIZE");
                if (imgSize == null)
                    break;
                mediaStream.video.image.size = imgSize;

                // Image format type.
                UUID imgFormatType = message.getUuid(prefix + "IMG_FORMATTYPE");
                if (imgFormatType == null)
                    break;
                mediaStream.video.image.formatType = imgFormatType;

                // Image bitcount.
                Integer imgBitCount = message.getInt(prefix + "IMG_BITCOUNT");
                if (imgBitCount == null)
                    break;
                mediaStream.video.image.bitCount = imgBitCount;

                // Image width.
                Integer imgWidth = message.getInt(prefix + "IMG_WIDTH");
                if (imgWidth == null)
                    break;
                mediaStream.video.image.width = imgWidth;

                // Image height.
                Integer imgHeight = message.getInt(prefix + "IMG_HEIGHT");
                if (imgHeight == null)
                    break;
                mediaStream.video.image.height = imgHeight;

                // Image line pitch.
                Integer imgLinePitch = message.getInt(prefix + "IMG_LINEPITCH");
                if (imgLinePitch == null)
                    break;
                mediaStream.video.image.linePitch = imgLinePitch;

                // Image padding.
                Integer imgPadding = message.getInt(prefix + "IMG_IMGPADDING");
                if (imgPadding == null)
                    break;
                mediaStream.video.image.padding = imgPadding;

                // Image orientation.
                Integer imgOrientation = message.getInt(prefix + "IMG_ORIENTATION");
                if (imgOrientation == null)
                    break;
                mediaStream.video.image.orientation = imgOrientation;
            }
            else if ((mediaStream.type == MediaType.MEDIATYPE_AUDIO) || (mediaStream.type == MediaType.MEDIATYPE_NOVOSUN_AUDIO))
            {
                // Format id.
                UUID formatID = message.getUuid(prefix + "FORMATID");
                // Both audio media types share this field set, and each field is required in the
                // same way as the video fields.
                if (formatID == null)
                    break;
                mediaStream.audio.formatId = formatID;

                // Fixed size samples.
                Integer isFixedSizeSamples = message.getInt(prefix + "ISFIXEDSIZESAMPLES");
                if (isFixedSizeSamples == null)
                    break;
                mediaStream.audio.fixedSizeSamples = isFixedSizeSamples;

                // Temporal compression.
                Integer isTemporalCompression = message.getInt(prefix + "ISTEMPORALCOMPRESSION");
                if (isTemporalCompression == null)
                    break;
                mediaStream.audio.temporalCompression = isTemporalCompression;

                // Block size.
                Integer blockSize = message.getInt(prefix + "BLOCKSIZE");
                if (blockSize == null)
                    break;
                mediaStream.audio.blockSize = blockSize;

                // Avg bytes per sec.
                Integer avgBytesPerSec = message.getInt(prefix + "AVGBYTEPERSEC");
                if (avgBytesPerSec == null)
                    break;
                mediaStream.audio.avgBytesPerSec = avgBytesPerSec;

                // Channel mask.
                Integer channelMask = message.getInt(prefix + "CHANNELMASK");
                if (channelMask == null)
                    break;
                mediaStream.audio.channelMask = channelMask;

                // Channel count.
                Integer channelCount = message.getInt(prefix + "CHANNELCOUNT");
                if (channelCount == null)
                    break;
                mediaStream.audio.channelCount = channelCount;

                // Samples per sec.
                Integer samplesPerSec = message.getInt(prefix + "SAMPLEPERSEC");
                if (samplesPerSec == null)
                    break;
                mediaStream.audio.samplesPerSec = samplesPerSec;

                // Samples per block.
                Integer samplesPerBlock = message.getInt(prefix + "SAMPLEPERBLOCK");
                if (samplesPerBlock == null)
                    break;
                mediaStream.audio.samplesPerBlock = samplesPerBlock;
            }
            else
                // Unknown stream type.
                break;

            // A stream is added only after all of its type's required fields were read.
            mediaStreams.add(mediaStream);
        }

        // Only accept the stream list when every stream was parsed.
        if (i == count)
        {
            // Reached only when no break happened. For example, with STREAM_COUNT 2 and
            // STREAM01_BITRATE missing, the loop stops at i = 1: the old list is kept and the
            // listener hears nothing, yet the method still returns true. A count of 0 stores an
            // empty list, which makes handleMediaData skip this key.
            StreamChannel streamChannel = streams.get(key);
            // Keys outside the 128 pre-created entries are added here on demand.
            if (streamChannel == null)
            {
                streamChannel = new StreamChannel();
                streams.put(key, streamChannel);
            }
            // The list is replaced wholesale, so packets are matched against the newest stream ids
            // only.
            streamChannel.streamInfos = mediaStreams;

            if (listener != null)
                listener.onStreamInfo(this, channelIndex, idx, mediaStreams);

            // Check whether want streaming is needed.
            if (streamChannel.wantStreaming)
                setWantStreaming(stream, channelIndex, idx, true);
        }

        return true;
    }

    // Process video/audio data.
    private boolean handleMediaData(ControlMessage msg)
    {
        // A media frame carries CHANNEL_INDEX and VIDEO_INDEX int fields plus one PSTREAMnn_ group
        // per stream. Any missing required field returns false and drops the whole message, so the
        // listener only sees fully parsed messages.
        if (state != ConnectionState.READY)
            return false;

        ControlField channelField = msg.getField("CHANNEL_INDEX", FieldType.NPFT_INT);
        Integer channelIndex = channelField == null ? null : (Integer)channelField.value;

        ControlField idxField = msg.getField("VIDEO_INDEX", FieldType.NPFT_INT);
        Integer idx = idxField == null ? null : (Integer)idxField.value;

        if ((channelIndex == null) || (idx == null))
            return false;

        Integer streamKey = (channelIndex << 4) | (idx & 0xF);
        StreamChannel streamChannel = streams.get(streamKey);

        if (streamChannel == null)
            return false;

        // Skip streams which doesn't update stream information yet.
        if (streamChannel.streamInfos.size() == 0)
            return false;

        // When the key has a single known stream, PACKAGE_STREAM_COUNT may be absent and one
        // group, PSTREAM00_, is read. With several streams, the count is required.
        Integer count = 1;
        if (streamChannel.streamInfos.size() > 1)
        {
            ControlField countField = msg.getField("PACKAGE_STREAM_COUNT", FieldType.NPFT_INT);
            count = countField == null ? null : (Integer)countField.value;

            if (count == null)
                return false;
        }
        ArrayList<StreamPackets> streamPacketses = new ArrayList<StreamPackets>();
        // Get stream data.
        for (int i = 0; i < count; i++)
        {
            // For example, i = 1 reads PSTREAM01_STREAMID and the PSTREAM01_PACKAGEnn_ keys below
            // it.
            String prefix = String.format("PSTREAM%02d_", i);

            // Stream id.
            Byte streamID = msg.getByte(prefix + "STREAMID");
            // STREAMID is a byte compared with the ids from the last stream information; an id not
            // in that list drops the message.
            if (streamID == null)
                return false;

            StreamInfo selectedStream = null;
            for (StreamInfo stream: streamChannel.streamInfos)
            {
                if (stream.id == streamID.byteValue())
                {
                    selectedStream = stream;
                    break;
                }
            }
            if (selectedStream == null)
                return false;

            // Parse packages in the stream.
            ArrayList<SampleData> samples = new ArrayList<SampleData>();
            {
                // A missing PACKAGE_COUNT defaults to one package; a count of 0 or below reads
                // none.
                if (selectedStream.type == MediaType.MEDIATYPE_VIDEO)
                {
                    // Package count.
                    Integer packageCount = msg.getInt(prefix + "PACKAGE_COUNT");

                    // Default to one package when missing.
                    if (packageCount == null)
                        packageCount = 1;

                    // Iterate packages.
                    for (int j = 0; j < packageCount; j++)
                    {
                        // Package prefix.
                        String packagePrefix = prefix + String.format("PACKAGE%02d_", j);

                        // Package keys nest under the stream prefix, for example
                        // PSTREAM01_PACKAGE02_DATA.
                        SampleData sample = new SampleData();
                        {
                            // Sample data.
                            sample.payload = msg.getBytes(packagePrefix + "DATA");
                            if (sample.payload == null)
                                return false;
                            // For video, packageSize is the payload length. sampleSize is set only
                            // when the stream declared fixed-size samples with value 1; otherwise
                            // it keeps SampleData's default.
                            sample.packageSize = sample.payload.length;

                            // If is fixed size samples.
                            if (selectedStream.video.fixedSizeSamples == 1)
                                sample.sampleSize = sample.payload.length;

                            // Sample count in package, defaults to 1.
                            Integer sampleCount = msg.getInt(packagePrefix + "SAMPLE_COUNT");
                            if (sampleCount == null)
                                sampleCount = 1;
                            sample.count = sampleCount;

                            // Key frame flag.
                            Byte isKeyField = msg.getByte(packagePrefix + "IS_KEY");
                            // A frame counts as a key frame only when IS_KEY is present and
                            // positive.
                            boolean isKey = (isKeyField != null && isKeyField > 0) ? true : false;
                            sample.isKey = isKey;

                            // Present time.
                            Double presentTime = msg.getDouble(packagePrefix + "PRESENT_TIME");
                            // Present time, duration, sequence number and subtype are optional;
                            // absent ones leave SampleData's defaults.
                            if (presentTime != null)
                                sample.presentTime = presentTime;

                            // Duration.
                            Double durationField = msg.getDouble(packagePrefix + "DURATION");
                            if (durationField != null)
                                sample.duration = durationField;

                            // Sequence number.
                            Long seqNumField = msg.getLong(packagePrefix + "SEQNUM");
                            if (seqNumField != null)
                                sample.seqNum = seqNumField;

                            // Subtype.
                            Integer subtypeField = msg.getInt(packagePrefix + "SUBTYPE");
                            if (subtypeField != null)
                                sample.subtype = subtypeField;
                        }

                        samples.add(sample);
                    }
                }
                else if ((selectedStream.type == MediaType.MEDIATYPE_AUDIO) || (selectedStream.type == MediaType.MEDIATYPE_NOVOSUN_AUDIO))
                {
                    // Package count.
                    Integer packageCount = msg.getInt(prefix + "PACKAGE_COUNT");
                    // Default to one package when missing.
                    if (packageCount == null)
                        packageCount = 1;

                    // Iterate packages.
                    for (int j = 0; j < packageCount; j++)
                    {
                        // Package prefix.
                        String packagePrefix = prefix + String.format("PACKAGE%02d_", j);

                        // Audio packages follow the video layout but take sampleSize from the
                        // stream description and read no key flag or subtype.
                        SampleData sample = new SampleData();
                        {
                            // Sample data.
                            sample.payload = msg.getBytes(packagePrefix + "DATA");
                            if (sample.payload == null)
                                return false;

                            // Package size which may contains multiple samples for audio data.
                            sample.packageSize = sample.payload.length;

                            // Sample count in package, defaults to 1.
                            Integer sampleCount = msg.getInt(packagePrefix + "SAMPLE_COUNT");
                            if (sampleCount == null)
                                sampleCount = 1;
                            // Unlike video, sampleSize always comes from the stream's BLOCKSIZE,
                            // whatever this payload's length is.
                            sample.count = sampleCount;

                            // Block size.
                            sample.sampleSize = selectedStream.audio.blockSize;

                            // Present time.
                            Double presentTime = msg.getDouble(packagePrefix + "PRESENT_TIME");
                            if (presentTime != null)
                                sample.presentTime = presentTime;

                            // Duration.
                            Double durationField = msg.getDouble(packagePrefix + "DURATION");
                            if (durationField != null)
                                sample.duration = durationField;

                            // Sequence number.
                            Long seqNumField = msg.getLong(packagePrefix + "SEQNUM");
                            if (seqNumField != null)
                                sample.seqNum = seqNumField;
                        }

                        samples.add(sample);
                    }
                }
                else   // Unknown data packets.
                    return false;

                // A stream group with no packages produces no StreamPackets, so it is absent from
                // the list handed to the listener.
                if (samples.size() > 0)
                {
                    StreamPackets dataPacket = new StreamPackets();
                    dataPacket.streamId = streamID;
                    dataPacket.type = selectedStream.type;
                    dataPacket.packets = samples;

                    streamPacketses.add(dataPacket);
                }
            }
        }

        // Called once per message with every parsed stream group, each tagged with its stream id
        // and media type.
        if (listener != null)
            listener.onMediaData(this, channelIndex, idx, streamPacketses);

        return true;
    }

    /**
     * Records the want-streaming flag for a channel/video index and, only when READY, sends
     * WANT_STREAMING together with CHANNEL_INDEX and VIDEO_INDEX. A key missing from streams
     * returns without recording anything. handleStreamInfo calls this again with true when fresh
     * stream information arrives for a key whose flag is set, so a request made before READY is
     * sent later.
     */
    final void setWantStreaming(BufferedOutputStream stream, int channelIndex, int idx, Boolean wantStreaming)
    {
        // Check streams.
        Integer streamKey = (channelIndex << 4) | (idx & 0xF);
        StreamChannel streamChannel = streams.get(streamKey);
        if (streamChannel == null)
            return;

        // Remember the flag so it is re-sent once stream information arrives.
        streamChannel.wantStreaming = wantStreaming;

        if (state == ConnectionState.READY)
        {
            ControlMessage want = new ControlMessage();
            // The sizes are the encoded byte widths: 1 for the flag byte and 4 for each int. The
            // ints are passed as text and parsed by sendMessage.
            want.put("WANT_STREAMING", 1, wantStreaming ? (byte)1 : (byte)0, FieldType.NPFT_BYTE.value);
            want.put("CHANNEL_INDEX", 4, String.valueOf(channelIndex), FieldType.NPFT_INT.value);
            want.put("VIDEO_INDEX", 4, String.valueOf(idx), FieldType.NPFT_INT.value);

            sendMessage(stream, want);
        }
    }

    /**
     * Asks for stream information on one channel, only while READY and only for channel indexes
     * 0-63. The request is a string of '0' characters with a '1' at the channel position: channel
     * 2 gives "001" and channel 0 gives "1".
     */
    final void requestStream(BufferedOutputStream stream, int channelIndex, int idx)
    {
        if (state == ConnectionState.READY)
        {
            if (channelIndex < 0 || channelIndex >= 64)
                return;
            // Flag the requested channel in a '0'/'1' string.
            ControlMessage request = new ControlMessage();
            char[] val = new char[channelIndex+1];
            for(int i=0; i<channelIndex; i++)
                val[i] = '0';
            val[channelIndex] = '1';
            request.put("WANT_STREAM_INFORMATION", new String(val));
            request.put("VIDEO_INDEX", idx);
            sendMessage(stream, request);
        }
    }

    // --------------------------------------------
    // Transport functions.
    // --------------------------------------------

    // Encode & send message.
    final Boolean sendMessage(BufferedOutputStream stream, ControlMessage message)
    {
        try
        {
            byte[] data = null;
            // A message with no fields writes nothing and still returns true. Otherwise the body
            // size is computed first, each field is copied into one buffer, and the 8-byte header
            // is prepended. Only IOException is caught, so a field value that fails to parse or
            // cast throws to the caller.
            if (message.count != 0)
            {
                int size = 0;

                // lengthCache holds each field's cumulative end offset, and field k is written at
                // lengthCache[k-1]. Example: an INT field of size 4 takes 8 bytes (end 8), then a
                // string field of size 10 takes 18 (end 26). The string therefore starts at offset
                // 8, and size is 26.
                List<Integer> lengthCache = new ArrayList<Integer>();
                for (ControlField field : message.fields)
                {
                    // Variable-size and string fields write an id and a length (8 bytes) before
                    // their data. Fixed fields write only the 4-byte id, so their size must equal
                    // the value width: 4, 2, 1, 8 or 16.
                    if ((field.type == FieldType.NPFT_VARIABLESIZE.value) || (field.type == FieldType.NPFT_UNI_STRING.value))
                    {
                        size += field.size + 8;
                        lengthCache.add(size);
                    } else
                    {
                        size += field.size + 4;
                        lengthCache.add(size);
                    }
                }

                byte[] tempData = new byte[size];
                int index = 0;

                for (ControlField field : message.fields)
                {
                    // field.size must equal the byte length charsToBytes produces, or the bytes
                    // written and the precomputed offsets disagree. The value may be either a
                    // char[] or a String.
                    if (field.type == FieldType.NPFT_UNI_STRING.value)
                    {
                        byte[] id = ObjectWrapper.intToBytes(field.id);

                        char[] val = null;
                        if (field.value.getClass().getName().equals("[C"))
                            val = (char[]) field.value;
                        else if (field.value.getClass().getName().equals("java.lang.String"))
                            val = ((String) field.value).toCharArray();

                        byte[] temp = ObjectWrapper.charsToBytes(val);

                        byte[] len = ObjectWrapper.intToBytes(temp.length);
                        byte[] data2 = new byte[8 + temp.length];
                        System.arraycopy(id, 0, data2, 0, 4);
                        System.arraycopy(len, 0, data2, 4, 4);
                        System.arraycopy(temp, 0, data2, 8, temp.length);

                        if (index == 0)
                            System.arraycopy(data2, 0, tempData, 0, data2.length);
                        else
                            System.arraycopy(data2, 0, tempData, lengthCache.get(index - 1), data2.length);
                        index++;
                    }
                    else if (field.type == FieldType.NPFT_VARIABLESIZE.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);

                        // The value must be a byte[]; it is written as id, then length, then data.
                        byte[] idata = (byte[]) field.value;
                        byte[] idataLength = ObjectWrapper.intToBytes(idata.length);
                        byte[] data2 = new byte[8 + idata.length];
                        System.arraycopy(idByteArray, 0, data2, 0, 4);
                        System.arraycopy(idataLength, 0, data2, 4, 4);
                        System.arraycopy(idata, 0, data2, 8, idata.length);
                        if (index == 0)
                            System.arraycopy(data2, 0, tempData, 0, data2.length);
                        else
                            System.arraycopy(data2, 0, tempData, lengthCache.get(index - 1), data2.length);

                        index++;
                    }
                    else if (field.type == FieldType.NPFT_INT.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);
                        // INT values are parsed from their text form, so both Integer and String
                        // values work; text that is not an int throws.
                        byte[] data2 = ObjectWrapper.intToBytes(Integer.parseInt(field.value.toString()));
                        byte[] fieldData = new byte[8];
                        System.arraycopy(idByteArray, 0, fieldData, 0, 4);
                        System.arraycopy(data2, 0, fieldData, 4, 4);
                        if (index == 0)
                            System.arraycopy(fieldData, 0, tempData, 0, 8);
                        else
                            System.arraycopy(fieldData, 0, tempData, lengthCache.get(index - 1), 8);

                        index++;

                    }
                    else if (field.type == FieldType.NPFT_SHORT.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);
                        // The short is written low byte first.
                        short temp = Short.valueOf(field.value.toString());
                        byte data2_b1 = (byte) temp;
                        byte data2_b2 = (byte) (temp >> 8);
                        byte[] data2 = new byte[2];
                        data2[0] = data2_b1;
                        data2[1] = data2_b2;
                        byte[] fieldData = new byte[6];
                        System.arraycopy(idByteArray, 0, fieldData, 0, 4);
                        System.arraycopy(data2, 0, fieldData, 4, 2);
                        if (index == 0)
                            System.arraycopy(fieldData, 0, tempData, 0, 6);
                        else
                            System.arraycopy(fieldData, 0, tempData, lengthCache.get(index - 1), 6);

                        index++;
                    }
                    else if (field.type == FieldType.NPFT_BYTE.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);
                        // The value must be a Byte object; any other type makes this cast throw.
                        byte data2_b = (Byte) field.value;
                        byte[] data2 = new byte[1];
                        data2[0] = data2_b;
                        byte[] fieldData = new byte[5];
                        System.arraycopy(idByteArray, 0, fieldData, 0, 4);
                        System.arraycopy(data2, 0, fieldData, 4, 1);
                        if (index == 0)
                            System.arraycopy(fieldData, 0, tempData, 0, 5);
                        else
                            System.arraycopy(fieldData, 0, tempData, lengthCache.get(index - 1), 5);

                        index++;
                    }
                    else if (field.type == FieldType.NPFT_DOUBLE.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);
                        double temp = Double.valueOf(field.value.toString());

                        // The raw IEEE-754 bits are written least significant byte first.
                        long temp2 = Double.doubleToRawLongBits(temp);
                        byte data2_1 = (byte) ((temp2) & (0XFF));
                        byte data2_2 = (byte) ((temp2 >> 8) & (0XFF));
                        byte data2_3 = (byte) ((temp2 >> 16) & (0XFF));
                        byte data2_4 = (byte) ((temp2 >> 24) & (0XFF));
                        byte data2_5 = (byte) ((temp2 >> 32) & (0XFF));
                        byte data2_6 = (byte) ((temp2 >> 40) & (0XFF));
                        byte data2_7 = (byte) ((temp2 >> 48) & (0XFF));
                        byte data2_8 = (byte) ((temp2 >> 56) & (0XFF));
                        byte[] data2 = new byte[8];
                        data2[0] = data2_1;
                        data2[1] = data2_2;
                        data2[2] = data2_3;
                        data2[3] = data2_4;
                        data2[4] = data2_5;
                        data2[5] = data2_6;
                        data2[6] = data2_7;
                        data2[7] = data2_8;

                        byte[] fieldData = new byte[12];
                        System.arraycopy(idByteArray, 0, fieldData, 0, 4);
                        System.arraycopy(data2, 0, fieldData, 4, 8);
                        if (index == 0)
                            System.arraycopy(fieldData, 0, tempData, 0, 12);
                        else
                            System.arraycopy(fieldData, 0, tempData, lengthCache.get(index - 1), 12);

                        index++;
                    }
                    else if (field.type == FieldType.NPFT_LONGLONG.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);
                        // The value is parsed from text and written in the same byte order as the
                        // double case.
                        long temp = Long.valueOf(field.value.toString());

                        long temp2 = temp;
                        byte data2_1 = (byte) ((temp2) & (0XFF));
                        byte data2_2 = (byte) ((temp2 >> 8) & (0XFF));
                        byte data2_3 = (byte) ((temp2 >> 16) & (0XFF));
                        byte data2_4 = (byte) ((temp2 >> 24) & (0XFF));
                        byte data2_5 = (byte) ((temp2 >> 32) & (0XFF));
                        byte data2_6 = (byte) ((temp2 >> 40) & (0XFF));
                        byte data2_7 = (byte) ((temp2 >> 48) & (0XFF));
                        byte data2_8 = (byte) ((temp2 >> 56) & (0XFF));
                        byte[] data2 = new byte[8];
                        data2[0] = data2_1;
                        data2[1] = data2_2;
                        data2[2] = data2_3;
                        data2[3] = data2_4;
                        data2[4] = data2_5;
                        data2[5] = data2_6;
                        data2[6] = data2_7;
                        data2[7] = data2_8;

                        byte[] fieldData = new byte[12];
                        System.arraycopy(idByteArray, 0, fieldData, 0, 4);
                        System.arraycopy(data2, 0, fieldData, 4, 8);
                        if (index == 0)
                            System.arraycopy(fieldData, 0, tempData, 0, 12);
                        else
                            System.arraycopy(fieldData, 0, tempData, lengthCache.get(index - 1), 12);

                        index++;
                    }
                    else if (field.type == FieldType.NPFT_GUID.value)
                    {
                        byte[] idByteArray = ObjectWrapper.intToBytes(field.id);
                        // The value must be in UUID text form; uuidToBytes supplies the 16 bytes
                        // written after the id.
                        UUID temp = UUID.fromString(field.value.toString());
                        byte[] data2 = ObjectWrapper.uuidToBytes(temp);
                        byte[] fieldData = new byte[20];
                        System.arraycopy(idByteArray, 0, fieldData, 0, 4);
                        System.arraycopy(data2, 0, fieldData, 4, 16);
                        if (index == 0)
                            System.arraycopy(fieldData, 0, tempData, 0, 20);
                        else
                            System.arraycopy(fieldData, 0, tempData, lengthCache.get(index - 1), 20);

                        index++;
                    }
                    else
                    {
                        assert field.type == (byte) (0xFF);
                    }
                }

                // Header: four zero bytes followed by the body length.
                byte[] header = new byte[8];
                // Bytes 0-3 of the header are zero and bytes 4-7 hold the body length, the same
                // positions parseMessages reads, least significant first, for incoming frames.
                byte[] header1 = new byte[4];
                header1[0] = (byte) 0;
                header1[1] = (byte) 0;
                header1[2] = (byte) 0;
                header1[3] = (byte) 0;
                byte[] header2 = ObjectWrapper.intToBytes(size);

                System.arraycopy(header1, 0, header, 0, 4);
                System.arraycopy(header2, 0, header, 4, 4);

                data = new byte[header.length + tempData.length];
                System.arraycopy(header, 0, data, 0, header.length);
                System.arraycopy(tempData, 0, data, header.length, tempData.length);
            }


            if (data != null)
            {
                // Writing and flushing together pushes each message out of the buffered stream
                // immediately.
                stream.write(data);
                stream.flush();
            }

            return true;
        }
        catch (IOException ioe)
        {
            // The error text is kept for the listener, and false tells the caller the write
            // failed.
            errorMessage = ioe.toString();
        }

        return false;
    }

    // Split received bytes into complete messages, buffering partial data in the ring buffer.
    private static ArrayList<ControlMessage> parseMessages(RingBuffer ringBuffer, byte[] buffer, int offset, int run, PendingLength<Integer> pendingLength)
    {
        // Consumes run bytes of buffer starting at offset and returns every complete frame.
        // Incomplete data stays in ringBuffer, and a header already read keeps its body length in
        // pendingLength across calls. Input over 10 KB returns null, which run() treats like an
        // empty result.
        ArrayList<ControlMessage> messageList = new ArrayList<ControlMessage>();
        if (run > 10 * 1024)
            return null;

        while (true)
        {
            // When no header has been read yet, as much fresh input as fits is moved into the ring
            // first, and then the 8-byte header is taken if available.
            if (pendingLength.value < 0)
            {
                int free = ringBuffer.free;
                int toBuffer;
                if (run > free)
                {
                    toBuffer = free;
                    ringBuffer.write(buffer, offset, toBuffer);
                    offset += toBuffer;
                    run -= toBuffer;
                }
                else if (run > 0)
                {
                    toBuffer = run;
                    ringBuffer.write(buffer, offset, toBuffer);
                    offset += toBuffer;
                    run = 0;
                }

                // With fewer than 8 bytes buffered, the method waits for the next read; everything
                // received so far is already in the ring.
                if (ringBuffer.count < 8)
                    return messageList;

                byte[] messageHeader = new byte[8];

                ringBuffer.read(messageHeader, 0, 8);

                // The body length comes from header bytes 4-7, least significant first; for
                // example, bytes 10 01 00 00 give 16 + 256 = 272. A negative result returns
                // immediately, with the header already consumed.
                int messageLength = (messageHeader[4] & 0xFF) + ((messageHeader[5] & 0xFF) << 8) + ((messageHeader[6] & 0xFF) << 16) + (messageHeader[7] << 24);
                if (messageLength < 0)
                    return messageList;

                if (messageLength == 0)
                    pendingLength.value = -1;
                else
                    pendingLength.value = messageLength;
            }

            ControlMessage message = new ControlMessage();

            // If there are not yet enough bytes for the body, the loop ends; any fresh bytes still
            // outside the ring are stored after it.
            if (ringBuffer.count + run < pendingLength.value)
                break;

            // The common case: the rest of the input fits in the ring, so all of it goes in and
            // the body is read back out. Any bytes beyond this body stay buffered for the next
            // frame.
            if (run <= ringBuffer.free)
            {
                byte[] messageBody;
                if (run > 0)
                {
                    ringBuffer.write(buffer, offset, run);
                    offset += run;
                    run = 0;
                }

                messageBody = new byte[pendingLength.value];
                ringBuffer.read(messageBody, 0, pendingLength.value);

                message.parse(messageBody, pendingLength.value);

                messageList.add(message);

                pendingLength.value = -1;
            }
            else
            {
                // The input is too large for the ring, so the body is assembled from the ring's
                // contents plus fresh bytes copied directly, and the bytes past the body are
                // written back into the ring. Example: 100 buffered bytes, 500 fresh and a frame
                // length of 300 give length 600 and read 500 when the ring holds at least 300;
                // bytes 0-299 form the message, and 300-599 return to the ring.
                int preCount = ringBuffer.count;
                int length = Math.min(preCount + run, ringBuffer.buffer.length + pendingLength.value);
                int read = length - preCount;

                byte[] messageBody = new byte[length];
                ringBuffer.read(messageBody, 0, preCount);
                System.arraycopy(buffer, offset, messageBody, preCount, read);

                offset += read;
                run -= read;
                ringBuffer.write(messageBody, pendingLength.value, length - pendingLength.value);
                message.parse(messageBody, pendingLength.value);
                messageList.add(message);

                // The length is reset so the next pass starts by looking for a header.
                pendingLength.value = -1;
            }
        }

        // Bytes the loop did not consume are stored only when the ring has room for all of them.
        if (run > 0)
        {
            if (ringBuffer.count + run > ringBuffer.buffer.length)
                return messageList;
            ringBuffer.write(buffer, offset, run);
        }


        return messageList;
    }
}
