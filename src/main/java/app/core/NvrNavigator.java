package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;

/**
 * The screen of one NVR: connects to it through ConnectionManager, lists its authorized channels
 * by name, opens a tapped channel's live video, opens the NVR's details from its info button and
 * shows connection failures.
 */
public final class NvrNavigator extends BaseFragment
        implements DataListener, AdapterView.OnItemClickListener, View.OnClickListener {
    NvrEntry entry;
    boolean isHandAdded;
    /**
     * Index into the entry's ports where connecting starts: the last port that worked.
     */
    int portIndex;
    private Handler handler;
    private View progress;
    private ArrayAdapter<String> adapter;
    private final ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();

    public static NvrNavigator create(NvrEntry entry, boolean isHandAdded) {
        NvrNavigator fragment = new NvrNavigator();
        Bundle args = new Bundle();
        args.putSerializable("NVR", entry);
        args.putBoolean("ISHANDADDED", isHandAdded);
        fragment.arguments = args;
        return fragment;
    }

    @Override
    public String getGuid() {
        return "{8E3B5C21-47D0-4A9F-B6E2-1C9D04F7A3B5}";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null) {
            entry = (NvrEntry) arguments.getSerializable("NVR");
            isHandAdded = arguments.getBoolean("ISHANDADDED");
        }
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nvr_navigator, container, false);
        ((TextView) view.findViewById(R.id.nvr_title)).setText(entry.displayName);
        progress = view.findViewById(R.id.nvr_progress);
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) view.findViewById(R.id.nvr_channels);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        view.findViewById(R.id.nvr_info_button).setOnClickListener(this);
        view.findViewById(R.id.nvr_back_button).setOnClickListener(new BackClickListener(this));
        return view;
    }

    /**
     * A tapped channel opens its live video.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        startActivity(new Intent(getContext(), ChannelVideoActivity.class)
                .putExtra("CHANNEL_INDEX", channels.get(position).ID));
    }

    /**
     * The info button opens the NVR's details.
     */
    @Override
    public void onClick(View view) {
        FragmentHost host = getFragmentHost();
        if (host != null)
            host.showFragment(NvrInfoFragment.newInstance(entry, isHandAdded));
    }

    @Override
    public void onResume() {
        super.onResume();
        progress.setVisibility(View.VISIBLE);
        connect(this, portIndex);
    }

    /**
     * Leaving the NVR closes its session.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ConnectionManager manager = ConnectionManager.getInstance();
        if (manager.listener == this) {
            manager.listener = null;
            CameraSocketClient session = manager.session;
            if (session != null)
                session.running = false;
        }
    }

    /**
     * Points ConnectionManager at the NVR with its latest stored address and login, starting at
     * the given port index, and takes its events. A ready session to the same NVR whose channels
     * are known is kept, and they are listed at once.
     */
    static void connect(NvrNavigator nav, int portIndex) {
        ConnectionManager manager = ConnectionManager.getInstance();
        NvrEntry config = nav.storedEntry();
        manager.listener = nav;
        CameraSocketClient session = manager.session;
        if (session != null && session.state == CameraSocketClient.ConnectionState.READY
                && manager.deviceInfo != null && manager.config != null
                && ConnectionManager.isSameConfig(manager.config, config)) {
            nav.onNvrInformation(manager.deviceInfo);
            return;
        }
        manager.deviceInfo = null;
        manager.config = config;
        manager.portIndex = portIndex;
        manager.restart();
    }

    /**
     * The screen stops waiting for the NVR: the progress is hidden.
     */
    static void disconnect(NvrNavigator nav) {
        if (nav.progress != null)
            nav.progress.setVisibility(View.GONE);
    }

    /**
     * A copy of the entry as stored now: a hand-added NVR as last edited, an account NVR with its
     * stored login. The password is never null.
     */
    private NvrEntry storedEntry() {
        NvrEntry config = new NvrEntry();
        config.copyFrom(entry.copy());
        NvrRegistry registry = NvrRegistry.getInstance();
        if (registry.bundle == null)
            registry.load();
        NvrEntryBundle bundle = registry.bundle;
        NvrEntry stored = bundle == null ? null
                : isHandAdded ? bundle.getNvr(entry.id) : bundle.getConfig(entry.id.intValue());
        if (stored != null && isHandAdded) {
            config.copyFrom(stored.copy());
        } else if (stored != null) {
            config.loginId = stored.loginId;
            config.loginPswd = stored.loginPswd;
        }
        if (config.loginPswd == null)
            config.loginPswd = "";
        return config;
    }

    void showError(String message) {
        disconnect(this);
        BaseActivity activity = activityRef == null ? null : activityRef.activity;
        if (activity != null)
            DialogUtil.show(activity, activity.getString(R.string.title_error),
                    message != null ? message : activity.getString(R.string.error_nvr_unreachable));
    }

    @Override
    public void onNvrInformation(AuthorizedChannels authorizedChannels) {
        handler.post(new ChannelsListedTask(this, authorizedChannels));
    }

    /**
     * Lists the NVR's authorized channels by name and stops waiting.
     */
    void showChannels(AuthorizedChannels authorizedChannels) {
        channels.clear();
        adapter.clear();
        if (authorizedChannels.AuthorizedChannelInfos != null) {
            for (ChannelInfo ci : authorizedChannels.AuthorizedChannelInfos) {
                channels.add(ci);
                adapter.add(ci.szChannelName != null ? ci.szChannelName
                        : adapter.getContext().getString(R.string.label_channel2) + " " + (ci.ID + 1));
            }
        }
        disconnect(this);
    }

    @Override
    public void onStreamInfo(int channelIndex, int videoIndex, ArrayList<StreamInfo> infos) {
    }

    @Override
    public void onMediaData(int channelIndex, int videoIndex, ArrayList<StreamPackets> packets) {
    }

    /**
     * A session ended: a failed verification shows its message, a broken connection the
     * interrupted message, and a request to verify again reconnects.
     */
    @Override
    public void onSessionEnded(int reason, String message) {
        if (reason == ConnectionEvent.EventType.FAILED)
            handler.post(new NvrErrorTask(this, message));
        else if (reason == ConnectionEvent.EventType.INTERRUPTED)
            handler.post(new InterruptedErrorTask(this));
        else if (reason == ConnectionEvent.EventType.REVERIFY)
            handler.post(new ReconnectTask(this, true));
    }

    @Override
    public void onSessionStart() {
        portIndex = ConnectionManager.getInstance().portIndex;
    }

    /**
     * No port of the NVR answered.
     */
    @Override
    public void onSessionStop() {
        handler.post(new NvrErrorTask(this, null));
    }
}
