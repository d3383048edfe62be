/*
 * Finds mounted storage volumes and chooses a directory on one of them to write to. getVolumes
 * lists Android's default external storage plus vold-backed entries from /proc/mounts.
 * getWritablePath groups that list by the description text each StorageVolume builds, keeps the
 * writable volume with the most free space in each group, and prefers the 'SD card' group over
 * 'Internal SD card'. An existing subdirectory is preferred to a path that is only assembled.
 */
package ezgo.util.storage;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

@SuppressLint("NewApi")
public class StorageFinder {

  /**
   * Gives the absolute path of sub under the volume only when it already exists as a directory. A
   * null sub, a missing entry or a plain file gives null, and so does a null volume, whose getPath
   * call throws inside the try.
   */
  private String resolveDirectory(StorageVolume vl, String sub) {
    try {
      if (sub != null) {
        File f = new File(vl.getPath(), sub);
        if (f.exists() && f.isDirectory()) {
          return f.getAbsolutePath();
        }
      }
    } catch (Exception e) {
    }
    return null;
  }

  public String getWritablePath(String suggestPath) {
    try {
      List<StorageVolume> list = getVolumes();
      Iterator<StorageVolume> itr = list.iterator();
      // sdcard0 takes the volume described exactly as 'Internal SD card', that is non-removable
      // and not read-only. sdcard1 takes any other description containing 'SD card'. The first
      // writable volume seeds each one, and a later one replaces it only if it has more free
      // space.
      StorageVolume sdcard0 = null, sdcard1 = null;
      while (itr.hasNext()) {
        StorageVolume dev = itr.next();

        File df = new File(dev.getPath());
        // A read-only internal volume reads 'Internal SD card (Read only)', so it falls to the
        // second branch, where canWrite decides.
        if (dev.getDescription().equals("Internal SD card")) {
          if (sdcard0 != null) {
            File df0 = new File(sdcard0.getPath());
            if (df.getFreeSpace() > df0.getFreeSpace() && df.canWrite()) {
              sdcard0 = dev;
            }
          } else if (df.canWrite()) {
            sdcard0 = dev;
          }
        } else if (!dev.getDescription().equals("Internal SD card") && dev.getDescription().contains("SD card")) {
          if (sdcard1 != null) {
            File df1 = new File(sdcard1.getPath());
            if (df.getFreeSpace() > df1.getFreeSpace() && df.canWrite()) {
              sdcard1 = dev;
            }
          } else if (df.canWrite()) {
            sdcard1 = dev;
          }
        }
      }

      // An existing subdirectory on sdcard1 wins, then one on sdcard0.
      String retdir = resolveDirectory(sdcard1, suggestPath);
      if (retdir != null) {
        return retdir;
      }
      retdir = resolveDirectory(sdcard0, suggestPath);
      if (retdir != null) {
        return retdir;
      }

      // The path is assembled without checking it. For example, volume '/mnt/sdcard' and 'maps'
      // give '/mnt/sdcard/maps', and an empty suggestPath gives '/mnt/sdcard'. When a volume was
      // found, a null suggestPath throws here and the catch returns null.
      if (sdcard1 != null) {
        File df = new File(sdcard1.getPath());
        if (df.getFreeSpace() > 52428800L && df.canWrite()) { // 50m
          retdir = sdcard1.getPath() + (suggestPath.length() > 0 ? ("/" + suggestPath) : suggestPath);
        } else {
          retdir = sdcard1.getPath() + (suggestPath.length() > 0 ? ("/" + suggestPath) : suggestPath);
        }
      } else if (sdcard0 != null) {
        retdir = sdcard0.getPath() + (suggestPath.length() > 0 ? ("/" + suggestPath) : suggestPath);
      } else {
        retdir = null;
      }
      return retdir;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Volumes come back in discovery order: the default external storage first when it is mounted,
   * then qualifying mount entries. Below Gingerbread the list is empty.
   */
  public List<StorageVolume> getVolumes() {
    List<StorageVolume> result = new ArrayList<StorageVolume>();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
      return result;
    }

    BufferedReader reader = null;
    try {
      String defaultPath = Environment.getExternalStorageDirectory().getPath();
      boolean defaultPathRemovable = Environment.isExternalStorageRemovable();
      String defaultPathState = Environment.getExternalStorageState();
      boolean defaultPathAvailable = defaultPathState.equals(Environment.MEDIA_MOUNTED)
          || defaultPathState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
      boolean defaultPathReadonly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);

      // Removable volumes are numbered from 1. For example, a removable default path takes 1 and
      // mount entries take 2 and 3, while a non-removable default gets -1 and mount entries start
      // at 1.
      int curDisplayNumber = 1;
      Set<String> paths = new HashSet<String>();
      // Read-only mounts count as available. Recording the path lets a matching /proc/mounts line
      // be skipped.
      if (defaultPathAvailable) {
        paths.add(defaultPath);
        int defaultDisplayNumber = defaultPathRemovable ? curDisplayNumber++ : -1;
        result.add(0, new StorageVolume(defaultPath, defaultPathReadonly, defaultPathRemovable, defaultDisplayNumber));
      }

      // Parse /proc/mounts to find additional external storages
      reader = new BufferedReader(new FileReader("/proc/mounts"));

      for (String line; (line = reader.readLine()) != null;) {
        if (!line.contains("vfat") && !line.contains("/mnt")) {
          continue;
        }

        // Fields are space-separated: device, mount point, filesystem type, options.
        StringTokenizer tokens = new StringTokenizer(line, " ");
        tokens.nextToken();
        String path = tokens.nextToken();
        if (paths.contains(path)) {
          continue;
        }

        tokens.nextToken();
        List<String> flags = Arrays.asList(tokens.nextToken().split(","));
        
        boolean readonly = flags.contains("ro");
        // Only vold block devices qualify, excluding secure, asec and obb mounts, device-mapper
        // and tmpfs; each one is marked removable.
        if (line.contains("/dev/block/vold") && !line.contains("/mnt/secure") && !line.contains("/mnt/asec") && !line.contains("/mnt/obb") && !line.contains("/dev/mapper")
            && !line.contains("tmpfs")) {
          paths.add(path);
          result.add(new StorageVolume(path, readonly, true, curDisplayNumber++));
        }
      }
      return result;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
        }
      }
    }
    // Reached only after an I/O error, and returns the volumes collected before it.
    return result;
  }

}
