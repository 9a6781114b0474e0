package app.core;

public final class SampleData {

    public int index;
    public int count;
    public double ratio;
    public double scale;
    public int flags;
    /**
     * Boxed, so it can be null in addition to true or false.
     */
    public Boolean enabled;
    public long timestamp;
    public long duration;
    public byte[] payload;
}
