/*
 * Reads an input stream to its end into one byte array. readBytes wraps the stream in a channel
 * and refills a single direct buffer. Each fill is flipped, copied out as a chunk into
 * ByteArrayList, and the buffer is compacted for reuse; toByteArray then concatenates the chunks.
 */
package org.vellenor.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;

public class Streams {

  public static final int DEFAULT_BUFFER_CAPACITY = 1024;

  public static byte[] readBytes(final InputStream in) throws IOException {
    return readBytes(in, DEFAULT_BUFFER_CAPACITY);
  }

  public static byte[] readBytes(final InputStream in, final int bufferCapacity) throws IOException {
    assert in != null;
    assert bufferCapacity > 0;
    final ReadableByteChannel byteChannel = Channels.newChannel(in);
    final ByteArrayList bufferList = new ByteArrayList();
    final ByteBuffer buffer = ByteBuffer.allocateDirect(bufferCapacity);
    // The loop ends when read returns -1 at end of stream, and also when a read yields 0 bytes.
    while (byteChannel.read(buffer) > 0) {
      buffer.flip();
      bufferList.add(buffer);
      // add has drained the buffer, so compact leaves position at 0, which the next add asserts.
      buffer.compact();
    }
    return bufferList.toByteArray();
  }

  private Streams() {
  }

  private final static class ByteArrayList extends ArrayList {
    private int length = 0;

    public boolean add(ByteBuffer buffer) {
      assert buffer != null;
      assert buffer.position() == 0;
      byte[] data = new byte[buffer.remaining()];
      buffer.get(data);
      this.length += data.length;
      return super.add(data);
    }

    public byte[] toByteArray() {
      int currentPosition = 0;
      // length is the sum of the chunk sizes, e.g. 2500 bytes with capacity 1024 give chunks of
      // 1024, 1024 and 452, so the array is exactly 2500 long.
      byte[] data = new byte[this.length];
      for (Iterator iterator = iterator(); iterator.hasNext();) {
        final byte[] bytes = (byte[]) iterator.next();
        System.arraycopy(bytes, 0, data, currentPosition, bytes.length);
        currentPosition += bytes.length;
      }
      return data;
    }
  }
}
