package app.core;

/**
 * One media stream of a channel's video, as the NVR's stream information describes it.
 */
public final class StreamInfo {

    /** Frame rate as rate / scale. */
    public static final class FrameRate {
        public int rate;
        public int scale;
    }

    /** Picture format; formatType is the codec id. */
    public static final class Image {
        public int size;
        public java.util.UUID formatType;
        public int bitCount;
        public int width;
        public int height;
        public int linePitch;
        public int padding;
        public int orientation;
    }

    /** Video stream details. */
    public static final class Video {
        public double bitrate;
        public double avgTimePerFrame;
        public int fixedSizeSamples;
        public int temporalCompression;
        public final FrameRate frameRate = new FrameRate();
        public final Image image = new Image();
    }

    /** Audio stream details. */
    public static final class Audio {
        public java.util.UUID formatId;
        public int fixedSizeSamples;
        public int temporalCompression;
        public int blockSize;
        public int avgBytesPerSec;
        public int channelMask;
        public int channelCount;
        public int samplesPerSec;
        public int samplesPerBlock;
    }

    public MediaType type;
    public int id;
    public byte[] additionalData;
    public final Video video = new Video();
    public final Audio audio = new Audio();
}
