package app.core;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

final class ConnectRunnable implements Runnable {
    private ConnectionManager owner;

    ConnectRunnable(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.config == null) {
            if (owner.listener != null)
                owner.listener.onSessionStop();
            return;
        }

        // ports must hold at least one entry, or ports[0] throws.
        int port = owner.config.ports[0];

        // A single port is used directly, without probing.
        if (owner.config.ports.length > 1) {
            int i = owner.portIndex;
            boolean isOkPort = false;
            // probe the ports in turn, starting at the last one that worked
            for (int j = 0; j < owner.config.ports.length; j++) {
                try {
                    InetAddress addr = InetAddress.getByName(owner.config.address);
                    Socket socket = new Socket();
                    // Each port gets up to 4000 ms. For example, ports {80, 8000} with portIndex 1
                    // try 8000 first, then 80.
                    socket.connect(new InetSocketAddress(addr, owner.config.ports[i]), /*timeout*/4000);
                    // The probe only finds the port; the session opens its own connection.
                    socket.close();
                    isOkPort = true;
                    break;
                } catch (Exception exception) {
                    exception.getMessage();
                }
                i = (i + 1) % owner.config.ports.length;
            }
            // If every port fails, the listener gets onSessionStop and no session is created.
            if (!isOkPort) {
                if (owner.listener != null)
                    owner.listener.onSessionStop();
                return;
            }
            owner.portIndex = i;
            port = owner.config.ports[i];
        }
        owner.session = new CameraSocketClient(owner.config.address, port, owner.config.loginId,
                owner.config.loginPswd, owner);
        // run() is called directly, on this background thread.
        owner.session.run();
    }
}
