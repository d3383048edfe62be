package ezgo.kcc.com.ezgo.tile;

import org.oscim.tiling.source.mapfile.MultiMapFileTileSource;

/**
 * The map's tile source: the map files that MapFileLocator finds, each added as a MapFileLayer,
 * read together as one source.
 */
public class DownloadOptions extends MultiMapFileTileSource {
}
