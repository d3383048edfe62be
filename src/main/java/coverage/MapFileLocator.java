package coverage;

import android.content.Context;

import ezgo.kcc.com.ezgo.tile.MapFileLayer;
import ezgo.kcc.com.ezgo.v2.V2_BasedMapActivity;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.oscim.core.GeoPoint;
import org.oscim.tiling.source.mapfile.MultiMapFileTileSource;

public class MapFileLocator {
    public static String baseDirectory = "/storage/sdcard0/easygo/"; // 기본 맵 파일 경로

    /**
     * Shared by every load. A path recorded here is never added to a later tile source until
     * clearLoadedFiles empties the set.
     */
    public static Set<String> loadedFilePaths = new LinkedHashSet<>();
    public static Set<File> mapDirectories = new LinkedHashSet<>();

    /**
     * Uses mapDirectories as of the last refresh and returns the first match in insertion order.
     * Returns null when nothing matches.
     */
    public static String findDirectoryByPrefix(String prefix) {
        for (File baseDir : mapDirectories) {
            File rrFolder = new File(baseDir, "rr"); // baseDir/rr 폴더 확인
            if (rrFolder.exists() && rrFolder.isDirectory()) {
                for (File subFolder : rrFolder.listFiles()) { // rr 폴더 내부 서브폴더 탐색
                    if (subFolder.isDirectory() && subFolder.getName().startsWith(prefix)) {
                        return subFolder.getAbsolutePath(); // 조건에 맞는 서브폴더의 절대 경로 반환
                    }
                }
            }
        }
        return null; // 조건에 맞는 폴더를 찾지 못한 경우
    }

    public static Set<String> loadBoundingBoxFiles(MultiMapFileTileSource tileSource, final Context context) {
        Set<String> resultPath = null;
        try {
            resultPath = loadFilesFromFolder(tileSource, "bb", loadedFilePaths,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultPath;
    }

    /**
     * Refreshes the directories on each call. The return value is the loadedFiles set itself, not
     * a copy.
     */
    public static Set<String> loadFilesFromFolder(MultiMapFileTileSource tileSource, String extension, Set<String> loadedFiles, final Context context){

        refreshMapDirectories();  // 지도파일 경로 최신화.

        if (mapDirectories.isEmpty()) {
            return loadedFiles;
        }

        // 2. 각 폴더 아래 지정한 이름의 하위 폴더에서 파일을 찾아 경로 설정
        for (File baseDir : mapDirectories) {
            File mapFolder = new File(baseDir, extension);
            // 하위 폴더가 없으면 건너뜀
            if (!mapFolder.exists() || !mapFolder.isDirectory()) {
                continue;
            }

            // 3. 지정한 폴더의 .ezg 파일 탐색
            for (File file : mapFolder.listFiles()) {
                if (file.getName().endsWith(".ezg") && file.isFile()) { // 파일이 ".ezg" 로 끝나고 파일일 경우에만
                    MapFileLayer layer = new MapFileLayer();
                    layer.setResourcePath(V2_BasedMapActivity.resourcePath);
                    // Files in "a" get both the name and the roadpath option.
                    if (extension.equals("p") || extension.equals("a")){
                        layer.setOption("name", file.getName());
                    }
                    if (extension.equals("r") || extension.equals("a")){
                        layer.setOption("roadpath", file.getName());
                    }

                    // 맵 파일 로드
                    if (layer.setMapFile(file.getAbsolutePath()) && loadedFiles.add(file.getAbsolutePath())){
                        tileSource.add(layer);
                    }
                }
            }
        }
        // 적용된 파일경로 모음
        return loadedFiles;
    }

    /**
     * The set is cleared first. If the base directory is missing, the set stays empty and every
     * load adds nothing.
     */
    public static void refreshMapDirectories(){
        try {
            mapDirectories.clear();
            // 1. 기본 경로 확인
            File baseDir = new File(baseDirectory);
            if (!baseDir.exists() || !baseDir.isDirectory()) {
                return;
            }
            // 2. 하위 디렉토리 탐색
            for (File versionDir : baseDir.listFiles()) {
                if (versionDir.isDirectory()) {
                    mapDirectories.add(versionDir);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 파일경로 내 "b", "r" 폴더의 지도파일 로드.
     * loadLevel 이 2 이면 "p", "a", "bb" 폴더도 로드.
     * */
    public static void loadAllMaps(MultiMapFileTileSource tileSource, final Context context, int loadLevel) {

        try {
            loadFilesFromFolder(tileSource, "b",loadedFilePaths,context);
            loadFilesFromFolder(tileSource, "r",loadedFilePaths,context);
            // Any value other than 2 loads only "b" and "r".
            if (loadLevel == 2){
                loadFilesFromFolder(tileSource, "p",loadedFilePaths,context);
                loadFilesFromFolder(tileSource, "a",loadedFilePaths,context);
                loadFilesFromFolder(tileSource, "bb",loadedFilePaths,context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isPointCovered(final GeoPoint geoPoint) {
        // 좌표에 해당하는 지역 찾기.
        String[] area = CoverageRegions.findRegion(geoPoint);
        // A point outside every known region counts as covered.
        if (area == null){
            return true;
        }

        // 좌표에 해당하는 지역의 파일명이 설정된 경로 내 모든 ezg 파일명 중 포함인지 판별( startWith )
        for (String loadedFilePath : loadedFilePaths) {
            boolean round = false;  // 경로 구분자가 "\" 인지 여부
            // The separator is chosen per path. If it is not found, lastIndexOf returns -1 and the
            // whole path is compared.
            if (loadedFilePath.contains("\\")) round = true;

            if (loadedFilePath.substring(loadedFilePath.lastIndexOf(round ? "\\" : "/")+1).startsWith(area[1])) return true;
        }

        return false;
    }

    // 기본맵 기본 폴더 이름 : "p"
    public static Set<String> loadPrimaryMaps(MultiMapFileTileSource tileSource, final Context context) {
        Set<String> domesticMapFilePaths = null;
        try {
            domesticMapFilePaths = loadFilesFromFolder(tileSource, "p",loadedFilePaths,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domesticMapFilePaths;
    }

    public static void clearLoadedFiles() {
        // The null check guards against the public static field being reassigned.
        if (loadedFilePaths != null && !loadedFilePaths.isEmpty()) {
            loadedFilePaths.clear();
        }
    }

    /**
     * 파일 이름이 특정 문자열로 시작하는 파일이 존재하는지 확인합니다.
     */
    public static boolean hasFileWithPrefix(String prefix) {
        for (String loadedFilePath : loadedFilePaths) {
            boolean round = false;  // 경로 구분자가 "\" 인지 여부
            if (loadedFilePath.contains("\\")) round = true;
            if (loadedFilePath.substring(loadedFilePath.lastIndexOf(round ? "\\" : "/")+1).startsWith(prefix)) return true;
        }
        return false;
    }
}
