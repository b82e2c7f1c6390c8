/*
 * Static helpers: one formats a byte count in binary units, and one checks for a non-empty USB
 * storage directory at either of two fixed mount paths. The private constructor prevents
 * instances.
 */
package com.example.m8launcher;

import android.util.Log;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * Each unit is 1024 times the one before, and the first threshold the value falls under picks
     * the unit. At most two decimals are kept, with the default locale's grouping. For example,
     * 1536 gives "1.5 KB" and 5,000,000 gives "4.77 MB". Negative values fall under 1024 and are
     * shown in bytes.
     */
    public static String bytes2String(long fileS) {
        DecimalFormat df = new DecimalFormat();
        String fileSizeString = "";
        df.setMaximumFractionDigits(2);
        try {
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + " Byte(s)";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + " KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + " MB";
            } else if (fileS < 1099511627776L) {
                fileSizeString = df.format((double) fileS / 1073741824) + " GB";
            } else {
                fileSizeString = df.format((double) fileS / 1099511627776L) + " TB";
            }
        } catch (Exception e) {
            fileSizeString = fileS + " Byte(s)";
        }
        return fileSizeString;
    }

    /**
     * Storage counts as present only when a path is a directory with at least one entry, so an
     * empty mount point reads as absent. The first path is checked before the second. An error
     * while listing is logged and treated as not found for that path.
     */
    public static boolean usbStorageExists(){
        File usbStorageOfRockchip=new File("/mnt/usb_storage/USB_DISK0"); 
        File usbStorageOfAmlogic=new File("/storage/external_storage/sda1");
        if(usbStorageOfRockchip.isDirectory()){
            try {
                    File[] files=usbStorageOfRockchip.listFiles();
                    if(files.length>0){
                        return true;
                    }
            } catch (Exception e) {
                Log.e("FileUtils", "detect Rockchip usb storage error", e);
            }
        }
        if(usbStorageOfAmlogic.isDirectory()){
            try {
                    File[] files=usbStorageOfAmlogic.listFiles();
                    if(files.length>0){
                        return true;
                    }
            } catch (Exception e) {
                Log.e("FileUtils", "detect Amlogic usb storage error", e);
            }
        }
        return false;
  }
    
    private FileUtils() {
    }
}
