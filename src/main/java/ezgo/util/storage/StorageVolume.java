/*
 * Holds one mounted storage volume with final fields. Its description text serves as its category
 * in StorageFinder.getWritablePath.
 */
package ezgo.util.storage;

public class StorageVolume {

  public final String path;
  public final boolean readOnly;
  public final boolean removable;
  public final int number;

  StorageVolume(String path, boolean readOnly, boolean removable, int number) {
    this.path = path;
    this.readOnly = readOnly;
    this.removable = removable;
    this.number = number;
  }

  /**
   * Non-removable volumes read 'Internal SD card'. Removable ones read 'SD card' when the number
   * is 1 or less, else 'SD card N', e.g. 'SD card 2'.
   */
  public String getDescription() {
    StringBuilder res = new StringBuilder();
    if (!removable) {
      res.append("Internal SD card");
    } else if (number > 1) {
      res.append("SD card ").append(number);
    } else {
      res.append("SD card");
    }
    if (readOnly) {
      res.append(" (Read only)");
    }
    return res.toString();
  }

  public String getPath() {
    return path;
  }
}
