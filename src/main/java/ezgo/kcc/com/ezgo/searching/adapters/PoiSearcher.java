package ezgo.kcc.com.ezgo.searching.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.mapsforge.core.model.Tag;
import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory;
import org.mapsforge.poi.storage.ExactMatchPoiCategoryFilter;
import org.mapsforge.poi.storage.PoiCategoryFilter;
import org.mapsforge.poi.storage.PoiCategoryManager;
import org.mapsforge.poi.storage.PoiPersistenceManager;
import org.mapsforge.poi.storage.PointOfInterest;
import org.mapsforge.poi.storage.UnknownPoiCategoryException;
import org.oscim.core.BoundingBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Searches a mapsforge POI file for the places in a bounding box, of one category or of a group
 * of categories, whose tags match the given patterns (a "%...%" value is a LIKE pattern). The
 * search runs on its own thread; the places found are put into the shared results list on the
 * main thread, and the listener is told. Until then isSearching() is true.
 */
public class PoiSearcher {

    /** Told on the main thread when a search has put its places into the results list. */
    public interface OnResultsListener {
        void onResults();
    }

    private final List<SearchResult> results;
    private final String poiFile;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String category;
    private String[] categories;
    private List<Tag> tags;
    private String name;
    private BoundingBox boundingBox;
    private volatile boolean searching;
    private PoiPersistenceManager persistenceManager;
    private OnResultsListener listener;

    public PoiSearcher(Context context, List<SearchResult> results, String poiFile, String category, List<Tag> tags, String name) {
        this.results = results;
        this.poiFile = poiFile;
        this.category = category;
        this.tags = tags;
        this.name = name;
    }

    public boolean isSearching() {
        return searching;
    }

    /** Marks the searcher busy (or idle), so that callers wait before starting another search. */
    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public List<SearchResult> getResults() {
        return results;
    }

    /** The category title to search in; "" for any category. */
    public void setCategory(String category) {
        this.category = category;
    }

    /** The titles of a group of categories to search in; null for none. */
    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    /** The words searched for, as the user typed them. */
    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    /** Starts the search with the current settings; the results list is filled when it is done. */
    public void search() {
        searching = true;
        final String category = this.category;
        final String[] categories = this.categories;
        final List<Tag> tags = new ArrayList<>(this.tags);
        final org.mapsforge.core.model.BoundingBox box = new org.mapsforge.core.model.BoundingBox(
                boundingBox.getMinLatitude(), boundingBox.getMinLongitude(),
                boundingBox.getMaxLatitude(), boundingBox.getMaxLongitude());
        Log.i("kcc", "Searching \"" + name + "\" in " + poiFile);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Collection<PointOfInterest> found = find(box, category, categories, tags);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        results.clear();
                        for (PointOfInterest poi : found)
                            results.add(new SearchResult(results.size() + 1, 0, poi));
                        searching = false;
                        if (listener != null) listener.onResults();
                    }
                });
            }
        }, "PoiSearcher").start();
    }

    private Collection<PointOfInterest> find(org.mapsforge.core.model.BoundingBox box, String category,
                                             String[] categories, List<Tag> tags) {
        try {
            PoiPersistenceManager manager = open();
            PoiCategoryFilter filter = null;
            PoiCategoryManager categoryManager = manager.getCategoryManager();
            List<String> titles = new ArrayList<>();
            if (category != null && category.length() > 0) titles.add(category);
            if (categories != null) for (String title : categories) titles.add(title);
            for (String title : titles) {
                try {
                    if (filter == null) filter = new ExactMatchPoiCategoryFilter();
                    filter.addCategory(categoryManager.getPoiCategoryByTitle(title));
                } catch (UnknownPoiCategoryException e) {
                    Log.i("kcc", "No category " + title + " in " + poiFile);
                }
            }
            // Categories were asked for but the file has none of them: nothing can match.
            if (filter != null && filter.getAcceptedCategories().isEmpty()) return new ArrayList<>();
            return manager.findInRect(box, filter, tags, Integer.MAX_VALUE);
        } catch (Throwable t) {
            Log.e("kcc", "POI search failed: " + t);
            return new ArrayList<>();
        } finally {
            release();
        }
    }

    private synchronized PoiPersistenceManager open() {
        if (persistenceManager == null || persistenceManager.isClosed())
            persistenceManager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(poiFile);
        return persistenceManager;
    }

    private synchronized void release() {
        if (persistenceManager != null) {
            persistenceManager.close();
            persistenceManager = null;
        }
    }

    /** Releases the POI file; a search that is running keeps it until it is done. */
    public void close() {
        if (!searching) release();
    }
}
