/*
 * Robolectric tests of the bookmark store and the screens that show it. Before each test the
 * bookmark file is deleted, so BookmarkDatabase recreates it. Bookmarks are often written and read
 * through new BookmarkDatabase instances, which shows the data is kept in the file rather than in
 * one object. The tests then open V2_BasedMapActivity, BookActivity, BookmarkList and
 * WebViewActivity, reading rows through list adapters and driving clicks and dialogs by hand.
 */
package ezgo.kcc.com.ezgo.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import ezgo.kcc.com.ezgo.R;
import ezgo.kcc.com.ezgo.service.WebViewActivity;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;
import ezgo.util.BookmarkList;
import ezgo.util.bookmark.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BookmarkDatabase database;

    /** A fresh bookmark file, copied from the app's empty one. */
    @Before
    public void freshDatabase() {
        // The folder is created before the file is deleted, so the constructor below has somewhere
        // to create the new file.
        new File(BookmarkDatabase.databaseDir).mkdirs();
        new File(BookmarkDatabase.databaseDir, BookmarkDatabase.databaseName).delete();
        database = new BookmarkDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds each row through the adapter's getView with no recycled view and reads the TextView
     * with the given id, so rows need not be laid out on screen.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        return texts;
    }

    @Test
    public void bookmarksAndTripsAreListedPickedAndRemoved() {
        // The last argument chooses the list a bookmark belongs to; here only the type-1 row
        // appears on the first page.
        assertTrue(new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("Shwedagon", "Pagoda", 16.7983, 96.1497, 1) > 0);
        assertTrue(new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("Home", "", 16.80, 96.15, 3) > 0);
        assertTrue(new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("Office", "", 16.81, 96.16, 4) > 0);
        // The longer form stores a trip: 3723000 ms shows as 01:02:03 (3723 s is 1 h 2 min 3 s),
        // and 2500 shows as "2.5 km".
        new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("Home", "Home", 16.80, 96.15, 5,
                "Market", "Market", 16.82, 96.17, 3723000, 2500, true);

        V2_BasedMapActivity map = Robolectric.buildActivity(V2_BasedMapActivity.class).setup().get();
        ((NavigationView) map.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        // The navigation item starts BookActivity for a result; that intent is captured so the
        // same request can be answered below.
        Intent opened = shadowOf(map).getNextStartedActivityForResult().intent;
        BookActivity book = Robolectric.buildActivity(BookActivity.class, opened).setup().get();
        ViewPager pages = book.findViewById(R.id.container);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("Trips", pages.getAdapter().getPageTitle(3).toString());

        ListView places = book.findViewById(R.id.lstbookmark);
        assertEquals(List.of("Shwedagon"), texts(places, R.id.txtname));
        // Moving to page 1 and then page 3, idling after each, makes the pager create those pages
        // before their lists are read.
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        pages.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        // The trips list is read from the page the pager added last.
        ListView trips = (ListView) pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.lstbookmark);
        // The from and to columns join the name and description with a comma.
        assertEquals(List.of("Home,Home"), texts(trips, R.id.txtfrom));
        assertEquals(List.of("Market,Market"), texts(trips, R.id.txtto));
        assertEquals(List.of("01:02:03"), texts(trips, R.id.txttime));
        assertEquals(List.of("2.5 km"), texts(trips, R.id.txtdistance));

        // A long press asks, then removes the place; it is consumed, so no item click picks the place.
        pages.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        // Returning true marks the long press as consumed; the delete only happens once the
        // dialog's positive button is pressed.
        assertTrue(places.getOnItemLongClickListener().onItemLongClick(places, null, 0, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, places.getAdapter().getCount());
        assertEquals(0, new BookmarkDatabase(RuntimeEnvironment.getApplication()).queryBookmarks(1).size());

        // A tapped place goes back to the map.
        ListView starts = (ListView) pages.getChildAt(1).findViewById(R.id.lstbookmark);
        shadowOf(starts).performItemClick(0);
        // Robolectric does not deliver the result on its own, so BookActivity's result code and
        // intent are passed back to the map by hand.
        shadowOf(map).receiveResult(opened, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The tapped row's name appears in the map's bubble title.
        assertEquals("Home", ((TextView) map.findViewById(R.id.bubble_title)).getText().toString());
    }

    @Test
    public void theBookmarkListShowsPlacesAndDeletesOnConfirmation() {
        database.insertBookmark("Shwedagon", "Pagoda", 16.7983, 96.1497, 1);
        BookmarkList screen = Robolectric.buildActivity(BookmarkList.class).setup().get();
        ListView list = screen.findViewById(R.id.sharelist);
        assertEquals(List.of("Shwedagon"), texts(list, R.id.txtname));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, new BookmarkDatabase(RuntimeEnvironment.getApplication()).queryBookmarks(1).size());
        // Once the list is empty the adapter shows a single placeholder row whose view is the
        // TextView itself.
        assertEquals(List.of("Empty!"), List.of(((TextView) list.getAdapter().getView(0, null, list)).getText().toString()));
        // The placeholder row is no bookmark: a long press on it asks nothing.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The latest dialog is still the earlier one, so the long press on the placeholder opened
        // none.
        assertSame(asked, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPlaceIsBookmarkedOnceUnlessForcedAndKeptAcrossOpenings() {
        assertTrue(database.insertBookmark("A", "", 16.8, 96.15, 1) > 0);
        // The same coordinates and type a second time are refused with -5 and no row is added.
        assertEquals(-5, new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("B", "", 16.8, 96.15, 1));
        // Only an exact match counts as the same place.
        assertTrue(new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("C", "", 16.8000001, 96.15, 1) > 0);
        // The trailing true stores the duplicate anyway.
        assertTrue(new BookmarkDatabase(RuntimeEnvironment.getApplication()).insertBookmark("D", "", 16.8, 96.15, 1, "", "", 0, 0, 0, 0, true) > 0);
        assertEquals(3, new BookmarkDatabase(RuntimeEnvironment.getApplication()).queryBookmarks(1).size());
        // Querying with -1 also returns the three rows here, where every stored row has type 1.
        assertEquals(3, new BookmarkDatabase(RuntimeEnvironment.getApplication()).queryBookmarks(-1).size());
    }

    @Test
    public void theWebPageLoadsTheGivenAddress() throws Exception {
        File page = tmp.newFile("page.html");
        Files.write(page.toPath(), "<p>hello</p>".getBytes());
        // The page's file URI is passed as the "url" extra, and the check below compares the
        // WebView's last load with that exact string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", page.toURI().toString());
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(page.toURI().toString(), shadowOf((WebView) screen.findViewById(R.id.webupdate)).getLastLoadedUrl());
    }
}
