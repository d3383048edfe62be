package ezgo.kcc.com.ezgo.tile;

import org.oscim.tiling.source.mapfile.MapFileTileSource;

/**
 * One mapsforge map file of the map's tile source.
 */
public class MapFileLayer extends MapFileTileSource {

    /** True only when the file can be read and opened as a map file. */
    @Override
    public boolean setMapFile(String path) {
        if (!super.setMapFile(path)) return false;
        boolean isMapFile = open().isSuccess();
        close();
        return isMapFile;
    }

    /** The folder of the map's resources, kept as the source's "resources" option. */
    public void setResourcePath(String path) {
        setOption("resources", path);
    }
}
