/*
 * Sends a CANCEL stream reset for one request id through the owning connection's frame writer,
 * then removes that id from the connection's pending set. If writing the reset throws IOException,
 * the removal is skipped and nothing is reported.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class CancelRequestTask extends BaseTask {
    private SpdyConnection owner;
    private List list;
    private int requestId;
    private boolean background;

    CancelRequestTask(SpdyConnection connection, String format, Object[] args, int frameId, ArrayList list, boolean background) {
        super(format, args);
        this.owner = connection;
        this.requestId = frameId;
        this.list = list;
        this.background = background;
    }

    @Override
    public final void cancel() {
        try {
            this.owner.frameWriter.rstStream(this.requestId, ErrorCode.CANCEL);
            // The removal holds the connection's monitor, so it is serialized with other code
            // synchronizing on that connection.
            synchronized (this.owner) {
                this.owner.pendingRequestIds.remove(this.requestId);
            }
        } catch (IOException e) {
        }
    }
}
