package ezgo.kcc.com.ezgo.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Static fields shared by the whole process; every change is seen everywhere.
 */
public class AppSettings {
    public static int limit = 3;
    public static String message = "";
    public static List<String> items = new ArrayList<String>();
    /** Where countries.json, the map and route archives and the update checks are fetched from. */
    public static String downloadServer = "https://downloads.example/gis/";
    /** Where the GeoJSON tile layers come from, as "scheme://host:port"; null keeps each layer's own server. */
    public static String tileServer = null;

    /** The url with its scheme, host and port replaced by tileServer when that is set. */
    public static String tileUrl(String url) {
        if (tileServer == null) return url;
        return tileServer + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }
}
