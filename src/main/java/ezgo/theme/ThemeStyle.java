/*
 * Each constant names one XML render theme in the app's assets and hands it to the VTM theme
 * loader through the ThemeFile interface. The loader opens the XML with getRenderThemeAsStream and
 * resolves files the theme refers to against the folder from getRelativePathPrefix. The menu
 * callback, resource provider and Mapsforge flag are mutable fields on enum constants, which exist
 * once per process, so a value set on one constant is seen by every later user of that constant
 * until it is set again.
 */
package ezgo.theme;

import org.oscim.backend.AssetAdapter;
import org.oscim.theme.IRenderTheme;
import org.oscim.theme.ThemeFile;
import org.oscim.theme.XmlRenderThemeMenuCallback;
import org.oscim.theme.XmlThemeResourceProvider;

import java.io.InputStream;

/**
 * The map's render themes, read from the app's assets. Five families, each in a plain form (3D
 * buildings, POI symbols and POI labels all on) and _2 to _6 for the other switch combinations
 * that settings.ThemeManager.getThemeMode names: _2 flat buildings with POI symbols and labels,
 * _3 3D buildings alone, _4 3D buildings with POI symbols, _5 flat buildings alone, _6 flat
 * buildings with POI symbols.
 */
public enum ThemeStyle implements ThemeFile {

    DEFAULT("vtm/default/default.xml"),
    DEFAULT_2("vtm/default/default_2.xml"),
    DEFAULT_3("vtm/default/default_3.xml"),
    DEFAULT_4("vtm/default/default_4.xml"),
    DEFAULT_5("vtm/default/default_5.xml"),
    DEFAULT_6("vtm/default/default_6.xml"),
    OSMARENDER("vtm/osma/osmarender.xml"),
    OSMARENDER_2("vtm/osma/osmarender_2.xml"),
    OSMARENDER_3("vtm/osma/osmarender_3.xml"),
    OSMARENDER_4("vtm/osma/osmarender_4.xml"),
    OSMARENDER_5("vtm/osma/osmarender_5.xml"),
    OSMARENDER_6("vtm/osma/osmarender_6.xml"),
    OSMAGRAY("vtm/osmagray/osmagray.xml"),
    OSMAGRAY_2("vtm/osmagray/osmagray_2.xml"),
    OSMAGRAY_3("vtm/osmagray/osmagray_3.xml"),
    OSMAGRAY_4("vtm/osmagray/osmagray_4.xml"),
    OSMAGRAY_5("vtm/osmagray/osmagray_5.xml"),
    OSMAGRAY_6("vtm/osmagray/osmagray_6.xml"),
    TRONRENDER("vtm/tronredder/tronrender.xml"),
    TRONRENDER_2("vtm/tronredder/tronrender_2.xml"),
    TRONRENDER_3("vtm/tronredder/tronrender_3.xml"),
    TRONRENDER_4("vtm/tronredder/tronrender_4.xml"),
    TRONRENDER_5("vtm/tronredder/tronrender_5.xml"),
    TRONRENDER_6("vtm/tronredder/tronrender_6.xml"),
    NEWTRON("vtm/newtron/newtron.xml"),
    NEWTRON_2("vtm/newtron/newtron_2.xml"),
    NEWTRON_3("vtm/newtron/newtron_3.xml"),
    NEWTRON_4("vtm/newtron/newtron_4.xml"),
    NEWTRON_5("vtm/newtron/newtron_5.xml"),
    NEWTRON_6("vtm/newtron/newtron_6.xml");

    /**
     * Asset-relative path; getRelativePathPrefix and getRenderThemeAsStream both derive from it.
     */
    private final String path;
    /**
     * Null until setMenuCallback is called; the constructor leaves this field, resourceProvider
     * and mapsforgeTheme at their defaults.
     */
    private XmlRenderThemeMenuCallback menuCallback;
    private XmlThemeResourceProvider resourceProvider;
    private boolean mapsforgeTheme;

    ThemeStyle(String path) {
        this.path = path;
    }

    @Override
    public XmlRenderThemeMenuCallback getMenuCallback() {
        return menuCallback;
    }

    @Override
    public String getRelativePathPrefix() {
        // Keeps everything up to and including the last slash, for example
        // "vtm/default/default.xml" gives "vtm/default/"; a path without a slash gives an empty
        // prefix, since lastIndexOf returns -1 and -1 + 1 is 0.
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    @Override
    public InputStream getRenderThemeAsStream() throws IRenderTheme.ThemeException {
        InputStream stream = AssetAdapter.readFileAsStream(path);
        // A null stream becomes a ThemeException that names the path, so the caller never receives
        // null and the failing asset can be identified.
        if (stream == null) throw new IRenderTheme.ThemeException("no theme at " + path);
        return stream;
    }

    @Override
    public XmlThemeResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    @Override
    public boolean isMapsforgeTheme() {
        return mapsforgeTheme;
    }

    @Override
    public void setMapsforgeTheme(boolean mapsforgeTheme) {
        this.mapsforgeTheme = mapsforgeTheme;
    }

    @Override
    public void setMenuCallback(XmlRenderThemeMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void setResourceProvider(XmlThemeResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }
}
