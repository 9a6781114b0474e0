package app.core;

import java.util.ArrayList;

/**
 * The samples of one stream carried by one media message.
 */
public final class StreamPackets {
    public byte streamId;
    public MediaType type;
    public ArrayList<SampleData> packets;
}
