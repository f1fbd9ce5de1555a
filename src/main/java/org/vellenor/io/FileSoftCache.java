/*
 * Keeps whole file contents in memory, keyed by absolute path, and rereads a file once it has
 * vanished or its last-modified time differs from the cached one. getBytes(String) rejects paths
 * that are not regular files and then calls getBytes(File). That method looks the path up in the
 * map obtained from SoftCache, drops a stale FileContent, and otherwise reads and stores a fresh
 * one through Streams.readBytes.
 */
package org.vellenor.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import org.vellenor.util.SoftCache;
import org.vellenor.util.SoftHashMap;

public class FileSoftCache {

  private static final SoftHashMap fileCache = SoftCache.getCache(FileSoftCache.class);

  public static byte[] getBytes(String file) throws IOException {
    File f = new File(file);
    // Directories and missing paths both end here, since isFile is false for either.
    if(f.isFile()) return getBytes(f);
    else throw new FileNotFoundException(file);
  }

  public static byte[] getBytes(File file) throws IOException {
    assert file != null;
    assert file.isFile();
    FileContent fileContent = (FileContent) fileCache.get(file.getAbsolutePath());
    if(fileContent != null && fileContent.isStale(file.getAbsolutePath())) {
      fileContent = null;
    }
    if(fileContent == null) {
      fileContent = new FileContent(file);
      fileCache.put(file.getAbsolutePath(), fileContent);
    }
    // Every caller that hits the same entry receives the same array instance.
    return fileContent.getData();
  }

  private FileSoftCache() {
  }

  private final static class FileContent implements Serializable {
    private long timestamp;
    private byte[] data = null;

    public FileContent(final File file) throws IOException {
      assert file != null;
      assert file.isFile();
      // The timestamp is captured before reading, so a write during the read leaves it older than
      // the file and the next call rereads.
      this.timestamp = file.lastModified();
      FileInputStream fis = null;
      try {
        fis = new FileInputStream(file);
        this.data = Streams.readBytes(fis);
      } catch (IOException e) {
        throw e;
      } finally {
        if(fis != null) fis.close();
      }
    }

    public byte[] getData() {
      return this.data;
    }

    // Stale when the file is gone or was modified since it was cached
    public boolean isStale(String file) {
      File f = new File(file);
      return !f.isFile() || f.lastModified() != this.timestamp;
    }
  }
}
