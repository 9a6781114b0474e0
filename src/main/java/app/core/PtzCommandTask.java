/*
 * Runnable that sends one PTZ command for a channel through the camera socket client. It packs the
 * command code and channel index as 4-byte ints and addInfo as an 8-byte double in a
 * ControlMessage.
 */
package app.core;

public final class PtzCommandTask
        implements Runnable {

    private CameraSocketClient client;
    private int channelIndex;
    private PtzCommand command;
    private double addInfo;

    public PtzCommandTask(CameraSocketClient socketClient, int channelIndex, PtzCommand ptzCommand, double addInfo) {
        client = socketClient;
        this.channelIndex = channelIndex;
        command = ptzCommand;
        this.addInfo = addInfo;
    }

    @Override
    public final void run() {
        // Without an open output stream or a READY connection the command is dropped silently,
        // with nothing kept for a later attempt.
        if(client.outputStream != null) {
            if (client.state == CameraSocketClient.ConnectionState.READY) {
                ControlMessage msg = new ControlMessage();

                msg.put("PTZ_COMMAND", 4, String.valueOf(command.value), ControlMessage.FieldType.NPFT_INT.value);
                msg.put("CHANNEL_INDEX", 4, String.valueOf(channelIndex), ControlMessage.FieldType.NPFT_INT.value);

                msg.put("PTZ_COMMAND_ADDINFO", 8, Double.valueOf(addInfo), ControlMessage.FieldType.NPFT_DOUBLE.value);

                client.sendMessage(client.outputStream, msg);
            }
        }
    }
}
