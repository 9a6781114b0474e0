package app.core;

import java.io.BufferedOutputStream;

public final class PtzCommandTask
        implements Runnable {

    private CameraSocketClient client;
    private int channelIndex;
    private PtzCommand command;
    private double addInfo;

    public PtzCommandTask(CameraSocketClient socketClient, int i, PtzCommand ptzCommand, double d) {
        client = socketClient;
        channelIndex = i;
        command = ptzCommand;
        addInfo = d;
    }

    @Override
    public final void run() {
        // Without a stream or a READY connection the command is dropped silently, with no retry or
        // error.
        if(client.outputStream != null) {
            CameraSocketClient localClient = client;
            BufferedOutputStream localOutputStream = client.outputStream;
            int idx = channelIndex;
            PtzCommand ptzCmd = command;
            double info = addInfo;

            if (localClient.state == CameraSocketClient.ConnectionState.READY) {
                ControlMessage msg = new ControlMessage();

                // Command code and channel go as 4-byte ints; the extra info follows as an 8-byte
                // double.
                msg.put("PTZ_COMMAND", 4, String.valueOf(ptzCmd.value), ControlMessage.FieldType.NPFT_INT.value);
                msg.put("CHANNEL_INDEX", 4, String.valueOf(idx), ControlMessage.FieldType.NPFT_INT.value);

                msg.put("PTZ_COMMAND_ADDINFO", 8, Double.valueOf(info), ControlMessage.FieldType.NPFT_DOUBLE.value);

                localClient.sendMessage(localOutputStream, msg);
            }
        }
    }
}
