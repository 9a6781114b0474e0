package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Simple wrapper around MediaCodec for decoding video streams.
 */
public final class VideoDecoder {

   /**
    * feedInput and drainOutput catch every exception and report false, including when configure
    * never succeeded.
    */
   private MediaCodec codec;
   private ByteBuffer[] inputBuffers;
   private MediaFormat outputFormat;
   private String errorMessage;

   /**
    * Sets up the video decoding parameters.
    *
    * @param mime_  The mime type
    * @return true if successful, false otherwise
    */
   public final boolean configure(String mime_, int width, int height, Surface surface) {
      try {
         codec = MediaCodec.createDecoderByType(mime_);
         MediaFormat format = MediaFormat.createVideoFormat(mime_, width, height);
         codec.configure(format, surface, null, 0);
         codec.start();
         // Cached once; feedInput indexes it with the id returned by dequeueInputBuffer.
         inputBuffers = codec.getInputBuffers();
      } catch (Exception e) {
         errorMessage = e.getMessage();
         return false;
      }
      return true;
   }

   /**
    * Cleans up the synchronous codec.
    */
   public final void release() {
      if (codec != null) {
         try {
            codec.stop();
            codec.release();
         } catch (Exception e) {
            errorMessage = e.getMessage();
         }
         // Cleared even if stop or release throws, so a second release does nothing.
         codec = null;
      }
   }

   /**
    * Feeds input for the synchronous decoder.
    *
    * @return true if successful, false otherwise
    */
   public final boolean feedInput(byte[] data, int len) {
      try {
         if (data == null) {
            return false;
         }
         // A timeout of -1 blocks until an input buffer is free.
         int index = codec.dequeueInputBuffer(-1);
         if (index >= 0) {
            // Clearing through Buffer resets the position to 0 before the put. If len exceeds data
            // or the buffer capacity, put throws and false is returned.
            ByteBuffer buffer = inputBuffers[index];
            ((Buffer) buffer).clear();
            buffer.put(data, 0, len);
            // Queued with presentation time 0 and no flags.
            codec.queueInputBuffer(index, 0, len, 0, 0);
            return true;
         }
      } catch (Exception e) {
         errorMessage = e.getMessage();
      }
      return false;
   }

   /**
    * Drains output for the synchronous decoder.
    *
    * @return true if successful, false otherwise
    */
   public final boolean drainOutput() {
      boolean result = false;
      try {
         MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
         // A zero timeout polls without waiting. False means no frame was rendered on this call.
         int index = codec.dequeueOutputBuffer(bufferInfo,0);
         if (index == MediaCodec.INFO_TRY_AGAIN_LATER ||
             index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // nothing to release
         } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = codec.getOutputFormat();
         } else if (index >= 0) {
            // Passing true renders the frame to the configured surface.
            codec.releaseOutputBuffer(index, true);
            result = true;
         }
      } catch (Exception e) {
         errorMessage = e.getMessage();
      }
      return result;
   }
}
