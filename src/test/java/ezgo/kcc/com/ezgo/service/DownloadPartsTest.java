/*
 * Tests the download building blocks without Android. ZipHelper must keep extracted entries inside
 * the target folder, remove the archive afterwards, and be able to clear a version folder of
 * everything except its "rr" route folder. HttpTextReader fetches a URL asynchronously, saves the
 * body to a file, and reports success or failure through a callback. Archives come from
 * LocalServer.zip, and the reader is served by a LocalServer on the loopback address.
 */
package ezgo.kcc.com.ezgo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadPartsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes a zip holding each name with its own name as content; names ending in "/" are folders. */
    static File zip(File file, String... names) throws Exception {
        // Uses the same archive builder the server uses, so extraction is tested on the same kind
        // of archive that downloads receive.
        Files.write(file.toPath(), LocalServer.zip(names));
        return file;
    }

    @Test
    public void zipHelperExtractsAndSkipsEntriesOutsideTheTarget() throws Exception {
        File target = new File(tmp.getRoot(), "maps");
        // The POI file's folder has no entry of its own.
        File archive = zip(tmp.newFile("m.zip"), "v1/", "v1/b/", "v1/b/mm.ezg", "v1/pp/mm_poi.ezg", "../outside.txt", "v1/../../maps2/x.txt");

        // With true as the third argument, the archive is expected to be deleted after extraction.
        new ZipHelper().extractZip(archive.getPath(), target.getPath(), true);

        assertEquals("v1/b/mm.ezg", new String(Files.readAllBytes(new File(target, "v1/b/mm.ezg").toPath()), StandardCharsets.UTF_8));
        // The file is expected even though "v1/pp/" has no entry, so extraction must create parent
        // folders itself.
        assertTrue(new File(target, "v1/pp/mm_poi.ezg").isFile());
        assertFalse(new File(tmp.getRoot(), "outside.txt").exists());
        assertFalse(new File(tmp.getRoot(), "maps2").exists());
        assertFalse(archive.exists());
    }

    @Test
    public void zipHelperClearsAllButTheRouteFolder() throws Exception {
        File folder = tmp.newFolder("v1");
        new File(folder, "rr/mm").mkdirs();
        new File(folder, "b").mkdirs();
        new File(folder, "note.txt").createNewFile();

        // Of rr, b and note.txt, only rr is expected to remain, with its contents.
        new ZipHelper().clearFolderExceptRr(folder.getPath());
        assertEquals(1, folder.list().length);
        assertTrue(new File(folder, "rr/mm").isDirectory());

        new ZipHelper().deleteRrFolder(folder.getPath());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void httpTextReaderSavesTheBodyAndReportsFailures() throws Exception {
        try (LocalServer server = new LocalServer().put("/countries.json", "{\"a\":\n1}")) {
            String base = server.url();
            File saved = new File(tmp.getRoot(), "countries.json");
            // The served body spans two lines.
            String[] outcome = read(base + "countries.json", saved);
            assertEquals("complete", outcome[0]);
            // The callback gets the lines joined with their line breaks dropped, while the saved
            // file holds each line followed by "\n".
            assertEquals("{\"a\":1}", outcome[1]);
            assertEquals("{\"a\":\n1}\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

            String[] missing = read(base + "missing.json", new File(tmp.getRoot(), "m.json"));
            assertEquals("error", missing[0]);
            // An unserved path reaches onError with the HTTP status code as text.
            assertEquals("404", missing[1]);
        }
    }

    /**
     * Fetches the URL into the output file and blocks until one callback fires. The latch waits up
     * to 20 s and also makes the callback thread's writes to the outcome array visible here; slot
     * 0 holds "complete" or "error", slot 1 the result or the error text.
     */
    private static String[] read(String url, File output) throws InterruptedException {
        final String[] outcome = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        HttpTextReader reader = new HttpTextReader(url, output.getPath());
        reader.setCallback(new HttpTextReader.TextCallback() {
            public void onConnected(String url) {
            }

            public void onError(String error) {
                outcome[0] = "error";
                outcome[1] = error;
                done.countDown();
            }

            public void onComplete(String results) {
                outcome[0] = "complete";
                outcome[1] = results;
                done.countDown();
            }
        });
        reader.startOnce();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return outcome;
    }
}
