/*
 * Keeps one process-wide camera connection: the target config, the current CameraSocketClient
 * session and the listener that receives its events. restart either starts a ConnectRunnable
 * thread at once or, while a session is live, clears its running flag and leaves the thread to
 * onEvent. The ConnectionEvent callbacks ignore any client other than the current session and
 * forward the rest to the listener. The send methods queue tasks on the session's pendingTasks
 * under its lock, and drop them when there is no session or it is DISCONNECTED.
 */
package app.core;

import java.util.ArrayList;

public final class ConnectionManager implements ConnectionEvent {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static ConnectionManager instance = null;

    NvrEntry config = null;

    public AuthorizedChannels deviceInfo = null;

    public DataListener listener = null;

    public CameraSocketClient session = null;

    /**
     * Index into config.ports where ConnectRunnable begins probing; it then stores the index of
     * the port that answered. Example: with three ports and portIndex 2, the probe order is 2, 0,
     * 1.
     */
    int portIndex = 0;

    /**
     * True from restart until onEvent starts the deferred connect thread; while it is true,
     * restart returns false.
     */
    boolean pendingStart = false;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Configs match when address, password, loginId and every port agree; two null loginIds match,
     * but one null does not. address and loginPswd must be non-null on both, and ports are
     * compared with equals, so [80] against [80, 8000] fails on length alone.
     */
    static boolean isSameConfig(NvrEntry a, NvrEntry b) {
        if (!a.address.contentEquals(b.address) || !a.loginPswd.contentEquals(b.loginPswd))
            return false;
        if (b.loginId != null || a.loginId != null) {
            if (b.loginId == null || a.loginId == null)
                return false;
            if (!b.loginId.contentEquals(a.loginId))
                return false;
        }
        if (b.ports.length != a.ports.length)
            return false;
        for (int i = 0; i < b.ports.length; i++) {
            if (!b.ports[i].equals(a.ports[i]))
                return false;
        }
        return true;
    }

    public void sendControlCommand(int channelIndex, PtzCommand command, double addInfo) {
        // Reading session once into a local keeps the null check, the state check and the enqueue
        // on the same client even if onEvent clears the field meanwhile.
        CameraSocketClient socketClient = session;
        if (!(socketClient != null && (socketClient.state != CameraSocketClient.ConnectionState.DISCONNECTED)))
            return;
        // pendingTasks is guarded by the client's lock, the same lock onVerified takes.
        synchronized (socketClient.lock) {
            socketClient.pendingTasks.add(new PtzCommandTask(
                    socketClient, channelIndex, command, addInfo));
        }
    }

    public void sendIntParam(int channelIndex, int videoIndex) {
        CameraSocketClient socketClient = session;
        if (!(socketClient != null && (socketClient.state != CameraSocketClient.ConnectionState.DISCONNECTED)))
            return;
        synchronized (socketClient.lock) {
            socketClient.pendingTasks.add(new IntParamTask(
                    socketClient, channelIndex, videoIndex));
        }
    }

    public void sendSetting(int channelIndex, int videoIndex) {
        CameraSocketClient socketClient = session;
        if (!(socketClient != null && (socketClient.state != CameraSocketClient.ConnectionState.DISCONNECTED)))
            return;
        synchronized (socketClient.lock) {
            socketClient.pendingTasks.add(new app.core.SettingTask(
                    socketClient, channelIndex, videoIndex));
        }
    }

    public void sendKeepAlive() {
        CameraSocketClient socketClient = session;
        if (!(socketClient != null && (socketClient.state != CameraSocketClient.ConnectionState.DISCONNECTED)))
            return;
        synchronized (socketClient.lock) {
            socketClient.pendingTasks.add(new KeepAliveTask(socketClient));
        }
    }

    /**
     * Returns false if a restart is already pending or there is no config. With a live session it
     * only sets running to false and leaves pendingStart set, so onEvent opens the new
     * connection. Otherwise a connect thread starts at once.
     */
    public boolean restart() {
        if (pendingStart)
            return false;
        if (config == null)
            return false;
        pendingStart = true;
        CameraSocketClient socketClient = session;
        if(socketClient != null && (socketClient.state != CameraSocketClient.ConnectionState.DISCONNECTED))
            socketClient.running = false;
        else {
            pendingStart = false;
            // Cleared here because this connect starts now rather than from onEvent.
            new Thread(new app.core.ConnectRunnable(this)).start();
        }
        return true;
    }

    @Override
    public void onVerified(CameraSocketClient camera) {
        // Events from any client other than the current session are dropped, so only that session
        // reaches the listener.
        if (camera != this.session)
            return;
        if(this.listener != null)
            this.listener.onSessionStart();
        synchronized (camera.lock) {
            // The ConnectedTask is queued only after listener.onSessionStart has returned.
            camera.pendingTasks.add(new app.core.ConnectedTask(camera));
        }
    }

    @Override
    public void onEvent(CameraSocketClient camera, int reason, String message) {
        if (camera != this.session)
            return;
        // Cleared before the listener runs, so send calls made from onSessionEnded are dropped and
        // later events from this client are ignored.
        this.session = null;
        if(this.listener != null)
            this.listener.onSessionEnded(reason, message);
        // A restart requested by restart() during a live session runs here, once the old session is
        // gone.
        if (this.pendingStart) {
            new Thread(new app.core.ConnectRunnable(this)).start();
            this.pendingStart = false;
        }
    }

    @Override
    public void onNvrInformation(CameraSocketClient camera, AuthorizedChannels authorizedChannels) {
        if (camera != this.session)
            return;
        // Stored before notifying, so the listener can already read deviceInfo.
        this.deviceInfo = authorizedChannels;
        if(this.listener != null)
            this.listener.onNvrInformation(authorizedChannels);
    }

    @Override
    public void onStreamInfo(CameraSocketClient camera, int channelIndex, int videoIndex, ArrayList<StreamInfo> stream) {
        if (camera != this.session)
            return;
        if(this.listener != null)
            this.listener.onStreamInfo(channelIndex, videoIndex, stream);
    }

    @Override
    public void onMediaData(CameraSocketClient camera, int channelIndex, int videoIndex, ArrayList<StreamPackets> stream) {
        if (camera != this.session)
            return;
        if(this.listener != null)
            this.listener.onMediaData(channelIndex, videoIndex, stream);
    }
}
