package app.mock;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {


    /**清除缓存*/
    public static void clearCache(Context context){
        // Nothing is cleared unless external storage is mounted, not even the internal cache.
        String state= Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)) {
            File extFile = context.getExternalCacheDir();
            // The cache directories themselves are deleted too, not only their contents.
            deleteRecursively(extFile);
            File intFile = context.getCacheDir();
            deleteRecursively(intFile);
        }
    }

    /**递归删除缓存*/
    public static boolean deleteRecursively(File f) {
        // null counts as success. Deletion stops at the first failure, leaving later entries in
        // place.
        if(f == null)return true;
        if (f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(f, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return f.delete();
    }

    /**获取缓存大小*/
    public static String getCacheSize(Context context){
        long cacheSize=0;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//sdcard卡可用/
            cacheSize=getFileSize(context.getExternalCacheDir());
            cacheSize+=getFileSize(context.getCacheDir());
        }
        //当前手机保存的数据即cacheSize是以字节为单位的，我们需要将得到的cacheSize转化成M
        cacheSize=cacheSize/1024;//得到K单位的了
        // Whole megabytes before the dot, then the leftover kilobytes as hundredths of a megabyte
        // after it. For example, 3670016 bytes gives 3584 K, then "3." and a remainder of 512,
        // which becomes 50, giving "3.50M". A remainder of 60 becomes 5 and gives "3.05M".
        String cacheSize_str=cacheSize/1024+".";
        cacheSize=cacheSize%1024*100/1024;
        if(cacheSize<10)
            cacheSize_str+="0"+cacheSize + "M";//小于10在十分位上补零
        else if(cacheSize>100)
            cacheSize_str+=cacheSize/10+"M";//大于100时除以10
        else
            cacheSize_str+=cacheSize+"M";
        return cacheSize_str;
    }

    /**获取某个文件的大小*/
    public static long getFileSize(File file) {
        // Directories are summed recursively. One whose listing returns null counts as 0.
        if(file.isFile()){//如果是一个文件的话，直接返回文件的大小
            return file.length();
        }
        long size = 0;//文件大小初始为0
        File[] list = file.listFiles();//得到子文件
        if(list!=null){
            for (File file2 : list) {//遍历子文件夹下的子文件
                size+=getFileSize(file2);
            }
        }
        return size;//返回文件夹的缓存大小
    }
}
