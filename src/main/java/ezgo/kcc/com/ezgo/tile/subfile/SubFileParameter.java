/*
 * Holds the layout of one sub-file of a map file: its byte addresses, its zoom range and the tile
 * grid it covers at its base zoom level. The constructor copies the raw values from the builder
 * and then derives the rest. It turns the bounding box corners into tile numbers at baseZoomLevel,
 * then works out the grid size, the block count and where the block index ends. Equality and the
 * cached hash both use only the start address, the size and the base zoom level.
 */
package ezgo.kcc.com.ezgo.tile.subfile;

import org.oscim.core.MercatorProjection;

/**
 * Parameters and computed values of a map file sub-file.
 */
public class SubFileParameter {

	public final long startAddress;
	public final long indexStartAddress;
	public final long subFileSize;

	public final byte baseZoomLevel;
	public final byte zoomLevelMin;
	public final byte zoomLevelMax;

	public final long boundaryTileLeft;
	public final long boundaryTileTop;
	public final long boundaryTileRight;
	public final long boundaryTileBottom;

	public final long blocksWidth;
	public final long blocksHeight;
	public final long numberOfBlocks;

	/**
	 * End address of the block index of the sub-file.
	 */
	
	public final long indexEndAddress;
	
	public final int blockEntriesTableSize;
	
	private final int hashValue;

	SubFileParameter(SubFileParameterBuilder subFileParameterBuilder) {
		this.startAddress = subFileParameterBuilder.startAddress;
		this.indexStartAddress = subFileParameterBuilder.indexStartAddress;
		this.subFileSize = subFileParameterBuilder.subFileSize;
		this.baseZoomLevel = subFileParameterBuilder.baseZoomLevel;
		this.zoomLevelMin = subFileParameterBuilder.zoomLevelMin;
		this.zoomLevelMax = subFileParameterBuilder.zoomLevelMax;
		
		// This must stay after the three assignments above, because computeHash reads
		// startAddress, subFileSize and baseZoomLevel, which would still be zero if it ran
		// earlier.
		this.hashValue = computeHash();
		
		// Tile Y grows southward, so the minimum latitude gives the bottom row and the maximum
		// latitude gives the top row.
		this.boundaryTileBottom = MercatorProjection.latitudeToTileY(subFileParameterBuilder.boundingBox.minLatitudeE6 / 1E6, this.baseZoomLevel);
		this.boundaryTileLeft = MercatorProjection.longitudeToTileX(subFileParameterBuilder.boundingBox.minLongitudeE6 / 1E6, this.baseZoomLevel);
		this.boundaryTileTop = MercatorProjection.latitudeToTileY(subFileParameterBuilder.boundingBox.maxLatitudeE6 / 1E6, this.baseZoomLevel);
		this.boundaryTileRight = MercatorProjection.longitudeToTileX(subFileParameterBuilder.boundingBox.maxLongitudeE6 / 1E6, this.baseZoomLevel);
		// Both ends of the range are inclusive, so left 10 and right 12 give a width of 3 blocks.
		this.blocksWidth = this.boundaryTileRight
				- this.boundaryTileLeft + 1L;
		this.blocksHeight = this.boundaryTileBottom
				- this.boundaryTileTop + 1L;
		this.numberOfBlocks = this.blocksWidth * this.blocksHeight;
		// The index takes 5 bytes per block, so a 3 by 2 grid of 6 blocks ends 30 bytes after
		// indexStartAddress.
		this.indexEndAddress = this.indexStartAddress + this.numberOfBlocks * 5L;
		// For zoom levels 10 to 12 this is 3 levels times 2 times 2, which gives 12.
		this.blockEntriesTableSize = (this.zoomLevelMax - this.zoomLevelMin + 1) * 2 * 2;
	}
	
	private  int computeHash(){
		int hash = 7;
		hash = 31 * hash + (int) (this.startAddress ^ (this.startAddress >>> 32));
		hash = 31 * hash + (int) (this.subFileSize ^ (this.subFileSize >>> 32));
		hash = 31 * hash + baseZoomLevel;
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof SubFileParameter)) {
			return false;
		}
		SubFileParameter other = (SubFileParameter) obj;
		if (this.startAddress != other.startAddress) {
			return false;
		} else if (this.subFileSize != other.subFileSize) {
			return false;
		} else if (this.baseZoomLevel != other.baseZoomLevel) {
			return false;
		}
		return true;
	}

	/**
	 * This returns the value cached at construction, and it agrees with equals because both use
	 * the same three fields.
	 */
	@Override
	public int hashCode() {
		return hashValue;
	}
	
	@Override
	public String toString() {
		return "SubFileParameter [baseZoomLevel=" + baseZoomLevel + ", blockEntriesTableSize=" + blockEntriesTableSize + ", blocksHeight=" + blocksHeight + ", blocksWidth="
		+ blocksWidth + ", boundaryTileBottom=" + boundaryTileBottom + ", boundaryTileLeft=" + boundaryTileLeft + ", boundaryTileRight=" + boundaryTileRight + ", boundaryTileTop=" + boundaryTileTop
		+ ", indexStartAddress=" + indexStartAddress + ", numberOfBlocks=" + numberOfBlocks + ", startAddress=" + startAddress + ", subFileSize=" + subFileSize + ", zoomLevelMax=" + zoomLevelMax
		+ ", zoomLevelMin=" + zoomLevelMin + "]";
	}
}
