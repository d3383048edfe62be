package coverage;

import android.content.Context;

import org.oscim.layers.GroupLayer;
import org.oscim.layers.tile.vector.VectorTileLayer;
import org.oscim.layers.tile.vector.labeling.LabelLayer;
import org.oscim.map.Map;
import org.oscim.theme.IRenderTheme;
import org.oscim.tiling.source.mapfile.MultiMapFileTileSource;

public class TileLayerFactory {
    private MultiMapFileTileSource tileSource;
    
    public TileLayerFactory() {
    }
    
    public MultiMapFileTileSource getTileSource() {
        return tileSource;
    }
    
    /**
     * Removes the previous base layer but never adds the new one, so the caller must add it.
     * loadedFilePaths is shared, so files loaded by an earlier call are skipped unless
     * clearLoadedFiles runs first.
     */
    public VectorTileLayer createBasicLayer(final Map mMap, final IRenderTheme theme, final GroupLayer labelLayer, final VectorTileLayer vectorBaseLayer, final Context context) {
    	 if (vectorBaseLayer != null) {
             mMap.layers().remove(vectorBaseLayer);
         }
         
         // 요청된 지도 파일 경로(수정시 #tileSource 파라미터 변경)
         tileSource = new MultiMapFileTileSource();
         
         //다운로드된 경로에서 지도 파일들의 실제경로 검색해 tileSource 에 적용.
         MapFileLocator.loadBoundingBoxFiles(tileSource, context);
         
         // 타일소스 적용
         final VectorTileLayer vectorLayer = new VectorTileLayer(mMap, tileSource);
         vectorLayer.setRenderTheme( theme);
         vectorLayer.tileRenderer().setOverdrawColor(0);
         return vectorLayer;
    }
    
    /**
     * labelLayer must not be null, because it is dereferenced below. Its children are cleared so
     * that only the LabelLayer for the new vectorLayer remains.
     */
    public VectorTileLayer createLayerWithLabels(final Map mMap, final IRenderTheme theme, final GroupLayer labelLayer, final VectorTileLayer vectorBaseLayer, final Context context, int level) {
        if (vectorBaseLayer != null) {
            mMap.layers().remove(vectorBaseLayer);
        }
        if (labelLayer != null) {
            labelLayer.layers.clear();
            mMap.layers().remove(labelLayer);
        }
        // 요청된 지도 파일 경로(수정시 #tileSource 파라미터 변경)
        tileSource = new MultiMapFileTileSource();
  
        // 다운로드된 경로에서 지도 파일들의 실제경로 검색해 tileSource 에 적용.
        MapFileLocator.loadAllMaps(tileSource, context,level);
        // 타일소스 적용
        final VectorTileLayer vectorLayer = new VectorTileLayer(mMap, tileSource);
        mMap.layers().add(vectorLayer);
        if (!mMap.layers().contains(labelLayer)) {
        	mMap.layers().add(labelLayer);
        }
        // The label layer is bound to this vectorLayer. It is rebuilt on every call because the
        // tile source is replaced.
        labelLayer.layers.add(new LabelLayer(mMap, vectorLayer));
        vectorLayer.setRenderTheme( theme);
        return vectorLayer;
    }

	/**
	 * Level 2 loads the b, r, p, a and bb folders into the given source.
	 */
	public void initTileSource(MultiMapFileTileSource tileSource, final Context context) {
		//다운로드된 경로에서 지도 파일들의 실제경로 검색해 tileSource 에 적용.
		MapFileLocator.loadAllMaps(tileSource, context,2);
	}

	/**
	 * Loads only the "p" folder. As in createBasicLayer, the new layer is returned without being
	 * added to the map.
	 */
	public VectorTileLayer createLayer(final Map mMap, final IRenderTheme internalRenderTheme, final GroupLayer labelLayer, final VectorTileLayer vectorBaseLayer, final Context context) {
		 if (vectorBaseLayer != null) {
	            mMap.layers().remove(vectorBaseLayer);
	        }
	        // 요청된 지도 파일 경로(수정시 #tileSource 파라미터 변경)
	        tileSource = new MultiMapFileTileSource();
	  
	        // 다운로드된 경로에서 지도 파일들의 실제경로 검색해 tileSource 에 적용.
	        MapFileLocator.loadPrimaryMaps(tileSource, context);
	        // 타일소스 적용
	        final VectorTileLayer vectorLayer = new VectorTileLayer(mMap, tileSource);
	        vectorLayer.setRenderTheme( internalRenderTheme);
	        vectorLayer.tileRenderer().setOverdrawColor(0);
	        return vectorLayer;
	}
}
