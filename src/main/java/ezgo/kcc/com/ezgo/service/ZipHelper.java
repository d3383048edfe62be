/*
 * Filesystem helpers built on Commons IO. They extract a zip archive into a folder, optionally
 * deleting the archive afterwards, and either clear a folder while keeping its "rr" subfolder or
 * remove only that subfolder.
 */
package ezgo.kcc.com.ezgo.service;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class ZipHelper {
    /**
     * Copies the current entry in 4 KB chunks until read returns -1 at the entry's end,
     * overwriting any existing file. The output is closed even when the copy fails.
     */
    private void writeEntry(ZipInputStream zipin, String toFilename) throws IOException {
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(toFilename));
        try {
            int len;
            byte[] buffer = new byte[4096];
            while ((len = zipin.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Deletes every child except a directory named exactly "rr"; a plain file named "rr" is still
     * deleted, and subfolders go recursively. A missing path or a plain file does nothing.
     */
    public void clearFolderExceptRr(String fp) throws IOException {
        File folder = new File(fp);
        if(folder.exists() && folder.isDirectory()){
            for(File x : folder.listFiles()){
                if(!(x.getName().equals("rr") && x.isDirectory())) FileUtils.forceDelete(x);
            }
        }
    }

    public void extractZip(String zipToExtract, String fp_toExtractTo, boolean delete) throws IOException {
        File zipDest = new File(fp_toExtractTo);
        if(!zipDest.exists()) FileUtils.forceMkdir(zipDest);
        // The trailing separator keeps a sibling from passing the prefix check; with target
        // "/m/maps", an entry resolving to "/m/maps2/x" fails because it does not start with
        // "/m/maps/".
        String destPath = zipDest.getCanonicalPath() + File.separator;
        ZipInputStream zipin = new ZipInputStream(new FileInputStream(zipToExtract));
        ZipEntry ze = null;
        try {
            while ((ze = zipin.getNextEntry()) != null) {
                // The entry is joined to the path as given; only the check below resolves it to a
                // canonical form.
                String entryName = fp_toExtractTo + File.separator + ze.getName();
                // skip entries that would land outside the target folder
                if (!new File(entryName).getCanonicalPath().startsWith(destPath)) {
                    zipin.closeEntry();
                    continue;
                }
                if (!ze.isDirectory()) {
                    // An archive may list a file without listing its folders first.
                    FileUtils.forceMkdirParent(new File(entryName));
                    writeEntry(zipin, entryName);
                }else {
                    File folder = new File(entryName);
                    // A directory entry creates its folder only if that folder is missing.
                    if(!(folder.exists() && folder.isDirectory())) FileUtils.forceMkdir(folder);
                }
                zipin.closeEntry();
            }
        } finally {
            zipin.close();
        }
        // If the archive cannot be deleted now, deletion is scheduled for JVM exit and the error
        // is not rethrown.
        if(delete){
            File toRemove = null;
            try {
                toRemove = new File(zipToExtract);
                FileUtils.forceDelete(toRemove);
            }catch(Exception e){if(toRemove != null) toRemove.deleteOnExit();}
        }

    }

    /**
     * Removes only the first child directory named "rr" and leaves everything else; a missing path
     * or a plain file does nothing.
     */
    public void deleteRrFolder(String fpFolder) throws IOException {
        File folder = new File(fpFolder);
        if(folder.exists() && folder.isDirectory()){
            for(File x : folder.listFiles()){
                if((x.getName().equals("rr") && x.isDirectory())) {
                    FileUtils.forceDelete(x);
                    break;
                }
            }
        }
    }
}
