/*
 * Checks that Streams.readBytes returns a stream's whole content, with the default buffer or an
 * explicit size, and yields an empty array for an empty stream.
 */
package org.vellenor.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class StreamsTest {

  @Test
  public void readsAStreamLongerThanTheBufferWhole() throws Exception {
    // Three full default buffers plus 7 bytes, so the final read fills only part of a buffer.
    byte[] data = new byte[Streams.DEFAULT_BUFFER_CAPACITY * 3 + 7];
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) i;
    }
    assertArrayEquals(data, Streams.readBytes(new ByteArrayInputStream(data)));
    assertArrayEquals(data, Streams.readBytes(new ByteArrayInputStream(data), 5));
  }

  @Test
  public void readsAnEmptyStreamAsAnEmptyArray() throws Exception {
    assertEquals(0, Streams.readBytes(new ByteArrayInputStream(new byte[0])).length);
  }
}
