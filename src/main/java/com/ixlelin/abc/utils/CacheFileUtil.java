/*
 * Manages the app's storage under an external-storage folder: it creates that folder and its
 * picture subfolder and deletes cached and stored files. It also reports the combined size of the
 * folder and the app's external download directory as a readable string. Size reporting walks
 * directories recursively and formats bytes in steps of 1024. Cleaning reuses one recursive delete
 * helper across the internal cache, external cache, files, the root folder and the download
 * directory.
 */
package com.ixlelin.abc.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.DecimalFormat;

public class CacheFileUtil {
    private static final String TAG = "CacheFileUtil";
    /**
     * Computed once at class load, so the root and picture paths below stay fixed for the process.
     */
    public static final String SD_PATH=Environment.getExternalStorageDirectory().getPath();

    /********创建图片根目录**********/
    public static String rootPath = SD_PATH + "/xsd/";
    public static String carmePaht= rootPath+"PICTURE/";
    /*********初始化文件路径*********/
    public static void initCreateFiles(){
        // mkdir creates only the last path part, so rootPath must come before carmePaht in the
        // array. The whole step is skipped when storage is not mounted.
        if(isExistSDCard()){
            String[] files = new String[]{rootPath,carmePaht};
            File file;
            for(String ph:files){
                file = new File(ph);
                if(!file.exists()){
                    file.mkdir();
                }
            }
        }else{
            Log.e(TAG,"无SD卡");
        }
    }
    /**
     * 外部存储是否已挂载
     */
    public static boolean isExistSDCard(){
        if(Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            return true;
        }
        return false;
    }

    /********获取缓存大小*********/
    public static String getCacheSize(Context context) {
        context.getFilesDir();//data/data/包名/files
        context.getCacheDir();//data/data/包名/cache
        context.getExternalCacheDir();
        File downloadDir = context.getExternalFilesDir("download");
        File rootDir = new File(rootPath);

        long size = 0;
        size += getDirSize(downloadDir);
        size += getDirSize(rootDir);

        // An empty total returns "0KB" here instead of the formatter's output for zero.
        if (size > 0) {
            return formatFileSize(size);
        }
        return "0KB";
    }


    /**
     * 清除缓存文件
     *
     * @param context
     */
    public static void cleanApplicationCache(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanFiles(context);
        // cleanCrash deletes the whole rootPath tree, including its picture folder.
        cleanCrash(context);
        deleteFilesByDirectory(context.getExternalFilesDir("download"));
    }

    private static void cleanCrash(Context context) {
        File crashFile = new File(rootPath);
        deleteFilesByDirectory(crashFile);
    }

    /**
     * 清除内部缓存
     *
     * @param context
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除内部文件
     * @param context
     */
    public static void cleanFiles(Context context){
        deleteFilesByDirectory(context.getFilesDir());
    }

    /**
     * 清除外部缓存
     *
     * @param context
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }


    /**
     * 删除目录及其中的文件，跳过名为 shared_prefs 的子目录的内容
     *
     * @param filePath
     */
    private static void deleteFilesByDirectory(File filePath) {
        try {
            if (filePath != null && filePath.exists() && filePath.isDirectory()) {
                if (filePath.listFiles() != null) {
                    for (File itemFile : filePath.listFiles()) {
                        // Directories are emptied first because File.delete fails on a non-empty
                        // directory. A shared_prefs directory keeps its contents, so its delete
                        // call below fails and it survives.
                        if (itemFile != null && itemFile.isDirectory()) {
                            Logger.i(itemFile.getName());
                            if (itemFile != null && !itemFile.getName().equals("shared_prefs")) {
                                deleteFilesByDirectory(itemFile);
                            }
                        }
                        itemFile.delete();
                    }
                }
                // Removes the emptied directory itself. Any exception during the walk is
                // swallowed, so a partial delete reports nothing.
                filePath.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     */
    public static long getDirSize(File file) {
        // Null or non-directory input counts as 0, so a missing external directory adds nothing to
        // the total.
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return dirSize;
        }
        for (File f : files) {
            if (f.isFile()) {
                dirSize += f.length();
            } else if (f.isDirectory()) {
                // A subdirectory adds its own length value plus, by recursion, everything inside
                // it.
                dirSize += f.length();
                dirSize += getDirSize(f); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Each tier divides by 1024 raised to one more power. For example, 1536 bytes gives
        // 1536/1024 = 1.5, which the #.00 pattern prints as "1.50KB".
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
