/*
 * Tests opening an NVR, live channel video and PTZ end to end against an NvrStandIn on loopback,
 * plus unit checks of the message wire format and media package parsing. setUp registers a
 * video/avc decoder with ShadowMediaCodec whose callbacks record each configured MediaFormat in
 * formats and each queued input in inputs, so tests can assert on what the app fed the decoder.
 * open() shows NvrNavigator for a hand-made NvrEntry. openChannelActivity taps channel 1 and
 * starts ChannelVideoActivity from the captured intent, and openChannel also hands the renderer a
 * Surface. Tests poll nvr.received, the requests the NvrStandIn logged, through
 * TestSupport.waitFor.
 */
package app.core;

import static org.junit.Assert.*;
import static app.core.ControlMessage.FieldType.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import app.core.stub.NvrStandIn;

import com.coolmix.mobiapp.icamonmobi.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodec.CodecConfig.Codec;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Opening an NVR, live video of a channel and PTZ, against the NVR stand-in on
 * loopback; and the protocol rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NvrVideoTest {
    /**
     * Written from the decoder callbacks while the test reads them in waitFor polls; a
     * copy-on-write list lets reads overlap writes without a ConcurrentModificationException.
     */
    private final List<MediaFormat> formats = new CopyOnWriteArrayList<>();
    private final List<byte[]> inputs = new CopyOnWriteArrayList<>();
    /**
     * Made fresh for each test and closed in tearDown.
     */
    private NvrStandIn nvr;
    /**
     * Set by openChannel and released in tearDown.
     */
    private Surface surface;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        // Port 0 lets the system choose a free port, read back with getPort(); the login ID and
        // password match those open() uses.
        nvr = new NvrStandIn(0, "nvrvideo", "secret");
        // The device decoder's stand-in keeps its formats and the data queued to it.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, new Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                // Copies only the remaining bytes, which are the data the app queued for this
                // input buffer.
                byte[] data = new byte[in.remaining()];
                in.get(data);
                inputs.add(data);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface s, MediaCrypto crypto, int flags) {
                formats.add(format);
            }
        }));
    }

    @After
    public void tearDown() throws Exception {
        // The session is null in tests that never connect.
        CameraSocketClient session = ConnectionManager.getInstance().session;
        // Clearing running lets the session's own loop end instead of outliving the test.
        if (session != null)
            session.running = false;
        nvr.close();
        if (surface != null)
            surface.release();
    }

    @Test
    public void opensNvrListsChannelsAndRefusesWrongLogin() throws Exception {
        StartActivity start = TestSupport.start();
        // With a wrong password open() does not wait, so the wait below is for the refusal dialog.
        open(start, "wrong");
        String refused = start.getString(R.string.error_socketconn_veriffailed_credentials);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refused.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Two ports: the first is probed, and the probe's connection is closed.
        ListView list = open(start, "secret", nvr.getPort(), nvr.getPort());
        // The three rows are the names NvrStandIn sends, in its order.
        assertEquals(Arrays.asList(NvrStandIn.CHANNEL_NAMES),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        // "client gone" is the NvrStandIn seeing a connection close, here the probe's.
        TestSupport.waitFor(() -> nvr.received.contains("client gone"));
        // Once verified, the session asks for the stream information of every authorized channel.
        TestSupport.waitFor(() -> nvr.received.contains("STREAM_INFORMATION channel 2 video 1"));
        // Leaving the NVR closes the session's connection.
        start.onBackPressed();
        // At least two closes: the probe's earlier and now the session's.
        TestSupport.waitFor(() -> Collections.frequency(nvr.received, "client gone") >= 2);
    }

    @Test
    public void liveVideoDecodesTheChannelAndSwitchesVideo() throws Exception {
        // Opens channel index 1, so every streaming request below names channel 1.
        LiveVideoFragment video = openChannel(false);
        TestSupport.waitFor(() -> !inputs.isEmpty());
        // Video 0 is the first stream, whose width and height configure the decoder.
        assertTrue(nvr.received.contains("WANT_STREAMING channel 1 video 0 on"));
        assertEquals("video/avc", formats.get(0).getString(MediaFormat.KEY_MIME));
        assertEquals(NvrStandIn.WIDTH[0], formats.get(0).getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(NvrStandIn.HEIGHT[0], formats.get(0).getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(64, inputs.get(0).length); // the stand-in's made-up access unit

        // The controls hide after 5 s; a tap on the video shows them again.
        View controls = video.getView().findViewById(R.id.innerlayout_top);
        // Advancing the main looper's clock by 5 s runs the hide timer without real waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, controls.getVisibility());
        View glView = video.getView().findViewById(R.id.surfaceView);
        // A down then an up 10 ms later make a short tap on the video view.
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        glView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());

        video.getView().findViewById(R.id.btn_videoSwitcher).performClick();
        // A second configured format shows the decoder was set up again for video 1.
        TestSupport.waitFor(() -> formats.size() > 1 && nvr.received.contains("WANT_STREAMING channel 1 video 1 on"));
        // The chosen video index is saved in AppPreferences.
        assertEquals(1, AppPreferences.getInstance().options.iVidIndex);
        // Switching turns the old stream off as well as turning the new one on.
        assertTrue(nvr.received.contains("WANT_STREAMING channel 1 video 0 off"));
        assertEquals(NvrStandIn.WIDTH[1], formats.get(1).getInteger(MediaFormat.KEY_WIDTH));
    }

    @Test
    public void ptzButtonSendsItsCommandAtSliderSpeedThenStop() throws Exception {
        View view = openChannel(false).getView();
        ((SeekBar) view.findViewById(R.id.seekBar_ptzSpeed)).setProgress(70);
        View left = view.findViewById(R.id.ibtn_ptz_left);
        // Press and release of the left button; the release is what sends PTZ_Stop.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        String stop = "PTZ PTZ_Stop channel 1 speed 0.0";
        TestSupport.waitFor(() -> nvr.received.contains(stop));
        int press = nvr.received.indexOf("PTZ PTZ_Pan_Left channel 1 speed 0.7");
        // The pan command must arrive before the stop.
        assertTrue(press >= 0 && press < nvr.received.indexOf(stop));
        // The slider value is stored in AppPreferences.
        assertEquals(70, AppPreferences.getInstance().options.ptzSpeed);
    }

    @Test
    public void videoLeftBeforeItsSurfaceExistsFreesTheSession() throws Exception {
        ActivityController<ChannelVideoActivity> video = openChannelActivity(false);
        // The stand-in answers the video's stream information request before it takes the
        // streaming request; the answer reaches the video while it has no surface.
        TestSupport.waitFor(() -> nvr.received.contains("WANT_STREAMING channel 1 video 0 on"));
        // Gives the NvrStandIn's stream information answer time to arrive while the video still
        // has no surface.
        Thread.sleep(100);
        video.pause();
        // The test checks that a command sent through ConnectionManager after the pause still
        // reaches the NVR.
        ConnectionManager.getInstance().sendControlCommand(1, PtzCommand.PTZ_Stop, 0);
        TestSupport.waitFor(() -> nvr.received.contains("PTZ PTZ_Stop channel 1 speed 0.0"));
        // Runs the rest of the lifecycle so the activity ends cleanly.
        video.stop().destroy();
    }

    @Test
    public void wifiOnlyWithoutWifiShowsNotice() throws Exception {
        // Reports the wifi network as disconnected so the wifi-only check fails.
        int wifi = ConnectivityManager.TYPE_WIFI;
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, wifi, 0,
                        false, NetworkInfo.State.DISCONNECTED));
        // With wifiOnly true and no wifi, opening the channel shows the notice.
        assertEquals(openChannel(true).getString(R.string.msg_no_wifi_video_alert),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void controlMessageFieldsSurviveTheWire() {
        ControlMessage m = new ControlMessage();
        // put takes name, size in bytes, value and field type; the sizes are 1, 2, 8, 8, 16 and 3.
        m.put("B", 1, (byte) -5, NPFT_BYTE.value);
        m.put("S", 2, "-2", NPFT_SHORT.value);
        m.put("I", -123456);
        // The long is given as text, here 1099511627776, and must come back as the number.
        m.put("L", 8, String.valueOf(1L << 40), NPFT_LONGLONG.value);
        m.put("D", 8, 2.5, NPFT_DOUBLE.value);
        m.put("G", 16, NvrStandIn.H264, NPFT_GUID.value);
        m.put("T", "Front Door");
        m.put("V", 3, new byte[] {1, 2, 3}, NPFT_VARIABLESIZE.value);
        byte[] body = wire(m);
        ControlMessage back = new ControlMessage();
        assertTrue(back.parse(body, body.length));
        // All eight fields were read back.
        assertEquals(8, back.count);
        assertEquals(Byte.valueOf((byte) -5), back.getByte("B"));
        assertEquals((short) -2, back.getField("S", NPFT_SHORT).value);
        assertEquals(Integer.valueOf(-123456), back.getInt("I"));
        assertEquals(Long.valueOf(1L << 40), back.getLong("L"));
        assertEquals(Double.valueOf(2.5), back.getDouble("D"));
        assertEquals(NvrStandIn.H264, back.getUuid("G"));
        assertEquals("Front Door", back.getString("T"));
        assertArrayEquals(new byte[] {1, 2, 3}, back.getBytes("V"));
        // The id is made of name and type: the same name under another type is another field.
        assertNull(back.getInt("B"));
        ControlMessage cut = new ControlMessage();
        // Cutting the last byte leaves the final field, "V", incomplete: parse returns false, but
        // the seven fields before it stay read.
        assertFalse(cut.parse(body, body.length - 1));
        assertEquals(7, cut.count);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mediaPackagesAreReadUnderTheirOwnIndex() throws Exception {
        ConnectionManager manager = ConnectionManager.getInstance();
        // A client with no host or port; it never connects, and READY lets the handler accept
        // media data.
        CameraSocketClient client = new CameraSocketClient("", 0, "", "", manager);
        client.state = CameraSocketClient.ConnectionState.READY;
        // The channel holds a video stream (id left at its default) and an audio stream with id 1.
        CameraSocketClient.StreamChannel channel = client.new StreamChannel();
        StreamInfo info = new StreamInfo();
        info.type = MediaType.MEDIATYPE_VIDEO;
        channel.streamInfos.add(info);
        StreamInfo audio = new StreamInfo();
        audio.type = MediaType.MEDIATYPE_AUDIO;
        audio.id = 1;
        channel.streamInfos.add(audio);
        // The handler finds this channel under 1 << 4 = 16 for CHANNEL_INDEX 1 and VIDEO_INDEX 0.
        client.streams.put(1 << 4, channel);
        List<StreamPackets> got = new ArrayList<>();
        manager.session = client;
        // A Proxy DataListener collects the packet lists passed to onMediaData; any other method
        // call does nothing and returns null.
        manager.listener = (DataListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DataListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMediaData"))
                        got.addAll((List<StreamPackets>) args[2]);
                    return null;
                });
        ControlMessage m = new ControlMessage();
        m.put("CHANNEL_INDEX", 1);
        m.put("VIDEO_INDEX", 0);
        // Stream block 00 carries stream id 0 (video) with two packages of 1 and 2 bytes.
        m.put("PSTREAM00_STREAMID", 1, (byte) 0, NPFT_BYTE.value);
        m.put("PSTREAM00_PACKAGE_COUNT", 2);
        m.put("PSTREAM00_PACKAGE00_DATA", 1, new byte[] {10}, NPFT_VARIABLESIZE.value);
        m.put("PSTREAM00_PACKAGE01_DATA", 2, new byte[] {20, 21}, NPFT_VARIABLESIZE.value);
        // The stream count is put between the two stream blocks; the handler still reads both.
        m.put("PACKAGE_STREAM_COUNT", 2);
        // Stream block 01 carries stream id 1 (audio); its package 01 must be {40}, not data from
        // block 00.
        m.put("PSTREAM01_STREAMID", 1, (byte) 1, NPFT_BYTE.value);
        m.put("PSTREAM01_PACKAGE_COUNT", 2);
        m.put("PSTREAM01_PACKAGE00_DATA", 1, new byte[] {30}, NPFT_VARIABLESIZE.value);
        m.put("PSTREAM01_PACKAGE01_DATA", 1, new byte[] {40}, NPFT_VARIABLESIZE.value);
        byte[] body = wire(m);
        ControlMessage parsed = new ControlMessage();
        parsed.parse(body, body.length);
        // handleMediaData is private, so it is called by reflection.
        Method handle = CameraSocketClient.class.getDeclaredMethod("handleMediaData", ControlMessage.class);
        handle.setAccessible(true);
        assertEquals(true, handle.invoke(client, parsed));
        // The first list delivered is the video's packets, the second the audio's.
        List<SampleData> samples = got.get(0).packets;
        assertArrayEquals(new byte[] {10}, samples.get(0).payload);
        assertArrayEquals(new byte[] {20, 21}, samples.get(1).payload);
        List<SampleData> sounds = got.get(1).packets;
        assertEquals(2, sounds.size());
        assertArrayEquals(new byte[] {40}, sounds.get(1).payload);
    }

    /**
     * Shows the stand-in's NVR, added by hand (on its one port unless others are given), and
     * waits for its channel list (or its failure).
     */
    private ListView open(StartActivity start, String password, Integer... ports) throws Exception {
        NvrEntry entry = new NvrEntry();
        entry.displayName = "Stand-in";
        entry.address = "127.0.0.1";
        // With no ports given, the entry uses the one port the NvrStandIn listens on.
        entry.ports = ports.length > 0 ? ports : new Integer[] {nvr.getPort()};
        entry.loginId = "nvrvideo";
        entry.loginPswd = password;
        NvrNavigator navigator = NvrNavigator.create(entry, true);
        start.showFragment(navigator);
        // Idling the main looper lets the fragment create its view before its list is looked up.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) navigator.getView().findViewById(R.id.nvr_channels);
        // Only the right password leads to a channel list; otherwise the list is returned at once
        // and may stay empty.
        if (password.equals("secret"))
            TestSupport.waitFor(() -> list.getCount() == NvrStandIn.CHANNEL_NAMES.length);
        return list;
    }

    /**
     * Taps the second channel and opens its live video. Under Robolectric no GL thread makes the
     * renderer's surface or shows frames: the surface is handed in, and the fragment is marked not
     * resumed so decoding does not wait for frames on screen.
     */
    private LiveVideoFragment openChannel(boolean wifiOnly) throws Exception {
        ChannelVideoActivity activity = openChannelActivity(wifiOnly).get();
        LiveVideoFragment video = (LiveVideoFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        ((ZoomableGLView) activity.findViewById(R.id.surfaceView)).renderer.surface = surface = new Surface(new SurfaceTexture(0));
        video.resumed = false;
        return video;
    }

    private ActivityController<ChannelVideoActivity> openChannelActivity(boolean wifiOnly) throws Exception {
        // Set before the app starts so the channel open sees it.
        AppSettings.getInstance().wifiOnly = wifiOnly;
        StartActivity start = TestSupport.start();
        ListView list = open(start, "secret");
        // Clicks position 1 with a real row view from the adapter, as a tap on the second channel
        // would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The click only records the started activity, so the test reads its intent and launches
        // the activity itself.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("CHANNEL_INDEX", -1));
        return Robolectric.buildActivity(ChannelVideoActivity.class, intent).setup();
    }

    /** A message as CameraSocketClient.sendMessage lays it out, checked header, body returned. */
    private static byte[] wire(ControlMessage m) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // No manager is needed just to lay out a message.
        assertTrue(new CameraSocketClient("", 0, "", "", null).sendMessage(new BufferedOutputStream(out), m));
        ByteBuffer bytes = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // The 8-byte header is two little-endian ints: 0, then the body length.
        assertEquals(0, bytes.getInt());
        // The body length is the total minus the header, e.g. 40 bytes written means 32.
        assertEquals(bytes.capacity() - 8, bytes.getInt());
        return Arrays.copyOfRange(bytes.array(), 8, bytes.capacity());
    }
}
