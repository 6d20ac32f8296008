/*
 * Appends timestamped text lines to one log file per day on external storage through a shared
 * instance. It also prunes dated files older than a week from a cache log folder. writeLog
 * rebuilds the day's directory and file name on every call, creates them if missing, then appends;
 * any failure is printed and swallowed. initCacheDir sets the cache folder path and runs pruning
 * only when that folder already exists.
 */
package app.util;

import app.media.FileCopier;
import android.os.Environment;
import android.util.Log;

import com.quarinex.monitor.util.MonitorFileUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileLogger {
    public static FileLogger instance=new FileLogger();
    public String logDir=null;
    public String cacheLogDir=null;
    public String logFileName=null;

    /**
     * Parses a yyyy-MM-dd name and returns true when it falls before now minus seven days;
     * unparseable names count as not expired, so non-date files are kept. Example: on the 10th at
     * noon the cutoff is the 3rd at noon, so a name for the 3rd (midnight) is expired and one for
     * the 4th is not.
     */
    public boolean isExpiredDate(String targetDate){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,-7);

        Date oldTime=calendar.getTime();

        boolean isExpired=false;
        try {
            Date targetTime=sdf.parse(targetDate);
            isExpired=targetTime.before(oldTime);
        } catch (ParseException e) {
            isExpired=false;
        }

        return isExpired;
    }

    private void deleteExpiredLogs(String rootDir){
        File root=new File(rootDir);
        if(root.isDirectory()){
            File[] logs=root.listFiles();
            // Each entry whose name parses as an expired date is logged through writeLog, then
            // deleted by rootDir plus name, which relies on rootDir ending in a separator.
            for(File log:logs) {
                String fileName=log.getName();
                boolean delete=isExpiredDate(fileName);
                if(delete){
                    getInstance().writeLog("删除日志文件："+fileName);
                    FileCopier.deleteFile(rootDir+fileName);
                }
            }
        }
    }

    /**
     * Points cacheLogDir at a ThbLogs folder under the monitor disk cache, ending in a separator;
     * the folder is not created here.
     */
    public void initCacheDir(){
        cacheLogDir=MonitorFileUtils.getDiskCacheDir()+File.separator+"ThbLogs"+File.separator;
        File dir=new File(cacheLogDir);
        boolean isInit=dir.exists();
        if(isInit){
            //删除过期日志
            deleteExpiredLogs(cacheLogDir);
        }
    }

    public static FileLogger getInstance() {
        return instance;
    }

    public void writeLog(String str) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat hourFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            // The file name has the form yyyyMMdd_log.txt, and each line reads "yyyyMMdd HH:mm:ss:
            // text" followed by CRLF.
            String filename = dateFormat.format(date) + "_" + "log" + "" + ".txt";
            logFileName = filename;

            // Each day gets its own folder under external storage.
            logDir = Environment.getExternalStorageDirectory() + "/Zizhu/" + dateFormat.format(date) + "/log/";
            createLogFile(logDir, filename);

            String filePath = logDir + filename;
            String hour = hourFormat.format(date);
            String strContent = hour + ":  " + str + "\r\n";

            File file = new File(filePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + filePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode rwd writes content to the device synchronously on each update; seeking to the
            // current length makes the write an append.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the directory tree, then the empty file if it is absent, so writeLog's own existence
     * check normally finds the file already there.
     */
    private File createLogFile(String filePath, String fileName) throws Exception {
        File file = null;
        /**
         * 外部存储卡SD卡目录设置
         */
        makeRootDirectory(filePath);
        Log.i("error:===", "makeFilePath==" + filePath);

        /**
         * 文件操作
         */
        file = new File(filePath + fileName);
        if ((!file.exists())) {
            file.createNewFile();
        }
        return file;
    }

    private void makeRootDirectory(String filePath) throws Exception {
        File dir = new File(filePath);
        if(!dir.exists())
        {
            // 目录不存在则创建目录，并可同时创建子目录
            dir.mkdirs();
        }
        Log.i("error:===", "makeRootDirectory==" + dir.listFiles().length);
    }

}
