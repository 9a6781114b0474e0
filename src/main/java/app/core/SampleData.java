/*
 * Plain holder for one media sample's timing, size and payload; the boxed isKey defaults to null.
 */
package app.core;

public final class SampleData {

    public int subtype;
    public int count;
    public double presentTime;
    public double duration;
    public int sampleSize;
    public Boolean isKey;
    public long seqNum;
    public long packageSize;
    public byte[] payload;
}
