package ezgo.kcc.com.ezgo.tile.subfile;

import org.oscim.core.BoundingBox;

/**
 * Builder class to incrementally construct the immutable SubFileParameter.
 */
class SubFileParameterBuilder {

	byte baseZoomLevel;
	long indexStartAddress;
	long startAddress;
	long subFileSize;
	byte zoomLevelMax;
	byte zoomLevelMin;
	BoundingBox boundingBox;

	/**
	 * boundingBox must be set before build, because the constructor dereferences it.
	 */
	SubFileParameter build() {
		return new SubFileParameter(this);
	}
}
