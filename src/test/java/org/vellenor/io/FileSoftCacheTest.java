/*
 * Checks that FileSoftCache returns a file's bytes, gives back the very same array on a repeat
 * read whether asked by path string or by File, reads the new content after the file changes, and
 * throws FileNotFoundException for a missing file.
 */
package org.vellenor.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Test;

public class FileSoftCacheTest {

  @Test
  public void readsCachesAndReloadsAChangedFile() throws Exception {
    File file = File.createTempFile("vellenor", ".txt");
    file.deleteOnExit();
    Files.write(file.toPath(), "one".getBytes("UTF-8"));
    byte[] first = FileSoftCache.getBytes(file.getPath());
    assertArrayEquals("one".getBytes("UTF-8"), first);
    assertSame(first, FileSoftCache.getBytes(file));
    Files.write(file.toPath(), "two".getBytes("UTF-8"));
    // Moving the timestamp five seconds ahead makes the rewritten file's modification time differ
    // from the first read's, even if both writes fall within one clock tick.
    file.setLastModified(file.lastModified() + 5000);
    assertArrayEquals("two".getBytes("UTF-8"), FileSoftCache.getBytes(file));
  }

  @Test(expected = FileNotFoundException.class)
  public void refusesAMissingFile() throws Exception {
    FileSoftCache.getBytes(new File("target", "no-such-file").getPath());
  }
}
