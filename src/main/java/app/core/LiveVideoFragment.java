/*
 * Plays one channel's live video on a GL view and sends pan, tilt and zoom commands from on-screen
 * buttons. When streaming starts it registers itself as the ConnectionManager listener and
 * requests the preferred stream. onStreamInfo then configures a VideoDecoder for the first video
 * track, and onMediaData feeds that track's samples and waits on the renderer after each decoded
 * output. The lock guards the decoder across these callbacks and onDestroyView, and the resumed
 * flag lets the waits stop once the screen is paused or closed. Controls and the stream label hide
 * after delays posted on a Handler.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;
import java.util.Random;

public final class LiveVideoFragment
        extends BaseFragment
        implements DataListener {

    /**
     * -1 means no channel; a non-negative value is matched against ChannelInfo.ID and against the
     * channel index in every stream callback.
     */
    private Integer channelIndex = -1;
    private ZoomableGLView surfaceView = null;
    private GridLayout ptzLayout = null;
    private VideoDecoder decoder = null;
    private VideoRenderer renderer = null;
    /**
     * Set from options.iVidIndex whenever a stream is requested; callbacks for any other stream
     * index are ignored.
     */
    private int selectedStream = -1;
    /**
     * Id of the track the decoder was configured for; -1 while no decoder is ready, which makes
     * onMediaData drop packets.
     */
    private int decoderTrackId = -1;
    private long lastSeqNum = 0L;
    /**
     * Held by onStreamInfo, onMediaData and the decoder release in onDestroyView, so within this
     * class a decoder is not released while it is being fed.
     */
    private final Object lock = new Object();
    /**
     * Set in onResume and cleared in onPause and onDestroyView; the surface wait and the frame
     * wait both stop once it is false.
     */
    boolean resumed = false;
    private Handler handler = null;
    private RelativeLayout topLayout = null;
    TextView switchLabel = null;
    private Random random = new Random();
    /**
     * Latest random values passed to the hide tasks; each new schedule overwrites them.
     */
    int showToken = 0,
            hideToken = 0;
    ChannelInfo channelInfo = null;
    PanTracker gestureHelper = null;

    public static RelativeLayout getTopLayout(
            final LiveVideoFragment fragment) {

        return fragment.topLayout;
    }

    /**
     * Lets the PTZ touch listeners forward a button touch; the result is whatever sendPtzCommand
     * returns.
     */
    static boolean handlePtzTouch(
            final LiveVideoFragment fragment,
            int action,
            PtzCommand command) {

        return fragment.sendPtzCommand(action, command);
    }

    public static GridLayout getPtzLayout(
            final LiveVideoFragment fragment) {

        return fragment.ptzLayout;
    }

    public static void requestControlsHide(
            final LiveVideoFragment fragment) {

        fragment.scheduleControlsHide();
    }

    public static LiveVideoFragment newInstance(
            Integer channelIndex) {

        LiveVideoFragment fragment = new LiveVideoFragment();

        // supply arguments
        Bundle args = new Bundle();
        // Stored under "CHANNELINDEX", the key onCreate reads back.
        args.putInt("CHANNELINDEX", channelIndex);
        // Throws before assigning arguments if the fragment's index is already non-negative.
        if (fragment.index >= 0) {
            throw new IllegalStateException("Fragment already active");
        }
        fragment.arguments = args;

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fetch arguments
        if (arguments != null) {
            // getInt gives 0 if a non-null bundle lacks the key.
            channelIndex = arguments.getInt("CHANNELINDEX");
        }

        // Created on the thread running onCreate, so posted tasks run on that thread's looper.
        handler = new Handler();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_video, container, false);

        topLayout = (RelativeLayout)view.findViewById(R.id.innerlayout_top);

        gestureHelper = new PanTracker(
                topLayout,
                new ControlsGestureListener(this));
        topLayout.setOnTouchListener(new TouchListener(this));

        ptzLayout = (GridLayout)view.findViewById(R.id.layout_ptz);

        surfaceView = (ZoomableGLView)view.findViewById(R.id.surfaceView);
        renderer = new VideoRenderer();

        // Attach the renderer and the touch handling to the GL view.
        ZoomableGLView glView = surfaceView;
        // Selects an OpenGL ES 2.0 context; it is set before the renderer is attached.
        glView.setEGLContextClientVersion(2);
        glView.renderer = renderer;
        glView.setRenderer(glView.renderer);
        // The view handles its own touches; the pan, scale and fast-click helpers it uses are
        // attached on the next lines.
        glView.setOnTouchListener(glView);
        glView.gestureDetector = new PanTracker(glView, new PanListener(glView));
        glView.scaleDetector = new ScaleGestureDetector(glView.getContext(), new ZoomScaleListener(glView));
        glView.fastClickHelper = new FastClickHelper(glView);

        switchLabel = (TextView)view.findViewById(R.id.textView_SwitchVideo);
        // Shows the one-based stream number and schedules it to hide after 3 seconds.
        showSwitchLabel();

        surfaceView.setFastClickListener(new FastClickListener(this));

        // Controls start visible and get a hide task 5 seconds after the view is built.
        scheduleControlsHide();

        view.findViewById(R.id.btn_Back)
                .setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.btn_videoSwitcher)
                .setOnClickListener(new SwitchClickListener(this));

        // Determine channel info.
        if (channelIndex >= 0) {
            // Looks the channel up by ID in the device's authorized list; if nothing matches,
            // channelInfo stays null, which blocks PTZ commands and makes startStreaming return at
            // once.
            AuthorizedChannels authChannels =
                    ConnectionManager.getInstance()
                        .deviceInfo;
            if ((null != authChannels) &&
                    (null != authChannels.AuthorizedChannelInfos)) {
                for (ChannelInfo ci: authChannels.AuthorizedChannelInfos) {
                    // The loop does not break, so if several entries share the ID the last one
                    // wins.
                    if (ci.ID == channelIndex) {
                        channelInfo = ci;

                        TextView labelTitle = (TextView)view.findViewById(R.id.textView_Title);
                        // The channel number is shown one-based, e.g. channelIndex 2 shows 3
                        // before the channel name.
                        String sTitle = getContext().getString(R.string.label_channel2) + " " + Integer.valueOf(channelIndex+1).toString() + " - " + ci.szChannelName;
                        labelTitle.setText(sTitle);
                    }
                }
            }
        }

        view.findViewById(R.id.ibtn_ptz_left).setOnTouchListener(new PtzLeftListener(this));
        view.findViewById(R.id.ibtn_ptz_right).setOnTouchListener(new PtzRightListener(this));
        view.findViewById(R.id.ibtn_ptz_up).setOnTouchListener(new PtzUpListener(this));
        view.findViewById(R.id.ibtn_ptz_down).setOnTouchListener(new PtzDownListener(this));
        view.findViewById(R.id.ibtn_ptz_upleft).setOnTouchListener(new PtzLeftUpListener(this));
        view.findViewById(R.id.ibtn_ptz_upright).setOnTouchListener(new PtzRightUpListener(this));
        view.findViewById(R.id.ibtn_ptz_leftdown).setOnTouchListener(new PtzLeftDownListener(this));
        view.findViewById(R.id.ibtn_ptz_rightdown).setOnTouchListener(new PtzRightDownListener(this));

        view.findViewById(R.id.ibtn_ptz_zoomin).setOnTouchListener(new PtzZoomInListener(this));
        view.findViewById(R.id.ibtn_ptz_zoomout).setOnTouchListener(new ZoomTouchListener(this));

        SeekBar seekBar = (SeekBar)view.findViewById(R.id.seekBar_ptzSpeed);
        // Shows the stored ptzSpeed percentage, which sendPtzCommand divides by 100.
        seekBar.setProgress(AppPreferences.getInstance().options.ptzSpeed);
        seekBar.setOnSeekBarChangeListener(new PtzSpeedListener(this));

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Only clears the flag; the GL view is paused and the decoder released in onDestroyView.
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set before startStreaming so onSessionStart and the surface wait treat the screen as
        // active.
        resumed = true;

        if (null != surfaceView)
        {
            // surfaceView is null until onCreateView has run.
            surfaceView.onResume();
        }

        // Start or resume streaming.
        startStreaming();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        resumed = false;

        if (null != surfaceView)
        {
            surfaceView.onPause();
        }

        // Waits for any running onStreamInfo or onMediaData to leave the lock before releasing;
        // resumed is already false, so their waits end.
        synchronized (lock) {
            if (null != decoder)
            {
                decoder.release();
                decoder = null;
            }
        }

        // With -1 and a null decoder, later media callbacks drop packets until a new stream info
        // configures a decoder.
        decoderTrackId = -1;

        ConnectionManager connectionManager = ConnectionManager.getInstance();
        // Connected means a session exists and its state is anything other than DISCONNECTED.
        final boolean connected = null != connectionManager.session &&
                CameraSocketClient.ConnectionState.DISCONNECTED != connectionManager.session.state;

        if (connected)
        {
            ConnectionManager.getInstance().sendKeepAlive();
        }

        // this fragment no longer receives stream data
        if (ConnectionManager.getInstance().listener == this) ConnectionManager.getInstance().listener = null;
    }

    @Override
    public final String getGuid() {
        return "{2D71DE48-FB56-43F2-AD08-4D098CECCF8E}";
    }

    @Override
    public final void onSessionStart() {
        // Repeats the stream request that startStreaming makes on a live session, but only while
        // the screen is resumed.
        if (resumed) {
            final AppPreferences prefs = AppPreferences.getInstance();
            // Read again each time, so a changed preference applies to the next request.
            selectedStream = prefs.options.iVidIndex;

            ConnectionManager.getInstance()
                    .sendIntParam(channelIndex, selectedStream);
            ConnectionManager.getInstance()
                    .sendSetting(channelIndex, selectedStream);
        }
    }

    @Override
    public final void onSessionEnded(
            int messageType,
            String description) {

    }

    @Override
    public final void onSessionStop() {

    }

    @Override
    public final void onNvrInformation(
            AuthorizedChannels deviceInfo) {

    }

    @Override
    public final void onStreamInfo(
            int channelIndex,
            int streamIndex,
            ArrayList<StreamInfo> infos) {

        // The do-while runs once; each break jumps to its end as an early exit while still holding
        // the lock.
        synchronized (lock) {
            do {
                if (channelIndex != this.channelIndex) {
                    break;
                }

                if (streamIndex != selectedStream) {
                    break;
                }

                // New stream information replaces any earlier decoder.
                if (null != decoder) {
                    decoder.release();
                    decoder = null;
                }

                decoderTrackId = -1;

                try {

                    // Only the first video entry is used; the break after it skips any later ones.
                    for (StreamInfo si : infos) {
                        if (si.type == MediaType.MEDIATYPE_VIDEO) {
                            // Waits for the renderer's surface while the screen is shown; a
                            // paused or closed screen stops waiting, and its resume asks for the
                            // stream information again.
                            while (null == renderer.surface && resumed) {
                                Thread.sleep(20);
                            }
                            // Reached when the screen paused before a surface existed; no decoder
                            // is created then.
                            if (null == renderer.surface) {
                                break;
                            }

                            // Resize the renderer to the video dimensions.
                            VideoRenderer videoRenderer = renderer;
                            int width = si.video.image.width;
                            int height = si.video.image.height;
                            if (videoRenderer.texture != null) {
                                videoRenderer.texture.setSize(width, height);
                                // The projection is recomputed only when the size actually
                                // changes.
                                if (videoRenderer.videoWidth != width || videoRenderer.videoHeight != height) {
                                    videoRenderer.videoWidth = width;
                                    videoRenderer.videoHeight = height;
                                    videoRenderer.updateProjection();
                                }
                            }

                            decoder = new VideoDecoder();
                            String mimeType = null;
                            // formatType picks the codec: uuidPrimary gives H.264 ("video/avc"),
                            // and the other three UUIDs give MPEG-4 Part 2 ("video/mp4v-es").
                            if (si.video.image.formatType.equals(ServiceUuids.uuidPrimary)) {
                                mimeType = "video/avc";
                            }
                            if (si.video.image.formatType.equals(ServiceUuids.uuidSecondary)
                                || si.video.image.formatType.equals(ServiceUuids.uuidQuaternary)
                                || si.video.image.formatType.equals(ServiceUuids.uuidTertiary)) {
                                mimeType = "video/mp4v-es";
                            }
                            if (null != mimeType) {
                                // If configure returns false, decoderTrackId stays -1 and media
                                // packets are dropped.
                                if (true == decoder.configure(
                                        mimeType,
                                        si.video.image.width,
                                        si.video.image.height,
                                        renderer.surface)) {
                                    decoderTrackId = si.id;
                                }
                            } else {
                                // An unknown format posts ShowCodecErrorTask to the handler with
                                // no delay; the decoder stays unconfigured and decoderTrackId
                                // stays -1.
                                handler.postDelayed(new ShowCodecErrorTask(this), 0);
                            }

                            break;
                        }
                    }
                } catch (InterruptedException ex) {
                    // ignore interruption
                }

                break;
            } while (true);
        }
    }

    @Override
    public final void onMediaData(
            int channelIndex,
            int streamIndex,
            ArrayList<StreamPackets> packets) {

        synchronized (lock) {
            do {
                if (channelIndex != this.channelIndex) {
                    break;
                }

                if (streamIndex != selectedStream) {
                    break;
                }

                // Packets that arrive before a decoder is configured are dropped, not buffered.
                if ((decoderTrackId < 0) || (null == decoder)) {
                    break;
                }

                // Only packets whose streamId equals the configured track are fed; others are
                // skipped.
                for (StreamPackets sp : packets) {
                    if (sp.streamId == decoderTrackId) {
                        for (SampleData sd : sp.packets) {
                            lastSeqNum = sd.seqNum;

                            decoder.feedInput(sd.payload, (int)sd.packageSize);

                            do {
                                // Keeps draining while drainOutput returns true; after each output
                                // it loops on awaitFrame until it returns true or the screen stops
                                // being resumed.
                                if (!decoder.drainOutput()) {
                                    break;
                                }

                                while (resumed) {
                                    if (true == renderer.awaitFrame()) {
                                        break;
                                    }
                                }
                            } while (true);
                        }
                    }
                }

                break;
            } while (true);
        }
    }

    private void scheduleControlsHide() {
        // Each call replaces hideToken with a new random value and passes that same value to the
        // task posted 5 seconds later.
        hideToken = random.nextInt();
        handler.postDelayed(new HideViewTask(this, hideToken),5000);
    }

    final void showSwitchLabel()
    {
        // Show the switch label, and schedule a timer to hide it.
        final Context fragmentContext = getContext();
        // The number is one-based, e.g. iVidIndex 0 shows 1 after the label text.
        String videoLabel =
                fragmentContext.getString(R.string.label_video) + " " +
                        (AppPreferences.getInstance().options.iVidIndex + 1);
        switchLabel.setText(videoLabel);
        switchLabel.setVisibility(View.VISIBLE);

        showToken = random.nextInt();
        handler.postDelayed(new HideBannerTask(this, showToken),3000);
    }

    boolean sendPtzCommand(int action, PtzCommand command) {
        // Without a matched channel nothing is sent.
        if (null == channelInfo) {
            return false;
        }

        switch (action) {
            // DOWN
            case MotionEvent.ACTION_DOWN:
                // Preference percentage becomes a fraction, e.g. ptzSpeed 50 gives 0.5.
                final double speed = AppPreferences.getInstance().options.ptzSpeed / 100.0;

                ConnectionManager.getInstance()
                        .sendControlCommand(
                                channelIndex,
                                command,
                                speed);
                break;
            // UP
            case MotionEvent.ACTION_UP:
                // PTZ stop
                ConnectionManager.getInstance()
                        .sendControlCommand(
                                channelIndex,
                                PtzCommand.PTZ_Stop,
                                0);
                break;
            // Actions other than press and release send nothing.
            default:
                return false;
        }

        // Returns false on every path.
        return false;
    }

    final void startStreaming() {

        // Set to no stream for selected channel
        if (channelInfo == null)
            return;

        // With Wi-Fi-only set, streaming needs an attached activity and an available Wi-Fi
        // network; without Wi-Fi a notice is shown and nothing starts.
        if (AppSettings.getInstance().wifiOnly) {
            BaseActivity parentActivity =
                    (null == this.activityRef ? null : this.activityRef.activity);
            if (null == parentActivity) {
                return;
            }
            ConnectivityManager cm =
                    (ConnectivityManager)parentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == cm) {
                return;
            }
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null == wifiInfo || false == wifiInfo.isAvailable()) {
                DialogUtil.show(parentActivity,
                        getContext().getString(R.string.title_notice),
                        getContext().getString(R.string.msg_no_wifi_video_alert));
                return;
            }
        }

        // Registered before any request, so the stream callbacks reach this fragment.
        ConnectionManager.getInstance()
                .listener = this;

        // Without device information nothing is requested, but the listener stays set.
        if (null != ConnectionManager.getInstance().deviceInfo) {
            ConnectionManager connctionManager = ConnectionManager.getInstance();
            final boolean connected = null != connctionManager.session &&
                    CameraSocketClient.ConnectionState.DISCONNECTED != connctionManager.session.state;
            // A dropped session is restarted, and the stream request is left to onSessionStart.
            if (false == connected) {
                ConnectionManager.getInstance().restart();
            } else {
                final AppPreferences prefs = AppPreferences.getInstance();
                selectedStream = prefs.options.iVidIndex;

                ConnectionManager.getInstance()
                        .sendIntParam(channelIndex, selectedStream);

                // Enable the selected channel (including required stream setup).
                ConnectionManager.getInstance()
                        .sendSetting(channelIndex, selectedStream);
            }
        }
    }

}
