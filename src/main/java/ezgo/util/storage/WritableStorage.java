/*
 * Static entry point that makes a new StorageFinder on each call and returns its chosen writable
 * path or null.
 */
package ezgo.util.storage;

import android.annotation.SuppressLint;

@SuppressLint({ "NewApi", "SdCardPath" })
public class WritableStorage {

  @SuppressLint("SdCardPath")
  public static String findWritablePath(String suggestPath) {
    StorageFinder detect = new StorageFinder();
    return detect.getWritablePath(suggestPath);
  }
}
