/*
 * Checks that a path names an .xls workbook and walks its sheets with the jxl library, opening the
 * file from the application's assets or from the file system. readExcel classifies the path with
 * checkFile, hands only .xls paths to readXLS, and otherwise logs an error and returns null.
 * readXLS needs KWMonitorClient.monitorConfig to be set; without it the map is returned before any
 * file is opened.
 */
package com.quarinex.monitor.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import jxl.Sheet;
import jxl.Workbook;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.model.EventInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorExcelParseUtils {
    /**
     * Excel 2003文件
     */
    public static final String XLS = ".xls";
    /**
     * Excel 2007文件
     */
    public static final String XLSX = ".xlsx";

    /**
     * 验证EXCEL文件
     * @return 0-空文件 1-不支持的文件 2-有效的文件 3-非Excel文件
     */
    public static int checkFile(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return 0;
        } else{
            // Only the file name is tested, and matching is case-sensitive, so "A.XLS" returns 3.
            String fileName = new File(filePath).getName();
            if(fileName.endsWith(XLSX)){
                return 1;
            } else if(fileName.endsWith(XLS)){
                return 2;
            } else {
                return 3;
            }
        }
    }

    public static boolean isAssentFile(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        // An asset URL or a bare name with no slash counts as an asset, e.g. "events.xls" is read
        // from assets but "/sdcard/events.xls" from the file system.
        return URLUtil.isAssetUrl(filePath) || filePath.lastIndexOf('/') == -1;
    }

    public static Map<String, List<EventInfo>> readExcel(String filePath, int readMaxSheet) throws Exception {
        int checkFile = checkFile(filePath);
        if (checkFile == 0) {
            MonitorLogger.printErrorLogger("File is null!");
        } else if (checkFile == 1) {
            MonitorLogger.printErrorLogger(".xlsx format is not supported!");
        } else if (checkFile == 2) {
            return readXLS(filePath,readMaxSheet);
        } else {
            MonitorLogger.printErrorLogger("Not a excel file!");
        }
        return null;
    }

    /**
     * Read the Excel 2003
     */
    public static Map<String, List<EventInfo>> readXLS(String filePath, int readMaxSheet)
            throws Exception {
        Map<String, List<EventInfo>> filterMap = new HashMap<>();
        KWMonitorConfig monitorConfig = KWMonitorClient.monitorConfig;
        if(monitorConfig == null){
            return filterMap;
        }
        InputStream is = null;
        if(isAssentFile(filePath)){
            int lastIndex = filePath.lastIndexOf('/');
            String fileAssetPath = filePath;
            if (lastIndex != -1){
                fileAssetPath = filePath.substring(lastIndex + 1);
            }
            is = monitorConfig.getApplication().getAssets().open(fileAssetPath);
        } else {
            is = new FileInputStream(filePath);
        }
        Workbook book = null;
        try {
        book = Workbook.getWorkbook(is);
        int numberOfSheets = book.getNumberOfSheets();
        // Sheet names are filtered only when the workbook has more than one sheet; a single sheet
        // is always read.
        boolean isChecked = numberOfSheets > 1;
        for(int sheetIndex = 0; sheetIndex < numberOfSheets; sheetIndex++) {
            Sheet sheet = book.getSheet(sheetIndex);
            if(isChecked){
                String name = sheet.getName();
                // 表名以数字结尾时，只读取不超过readMaxSheet的表
                if(!TextUtils.isEmpty(name)){
                    String sheetName = name;
                    // The number is the part after the last underscore, e.g. with readMaxSheet 2,
                    // "event_2" is read, "event_3" is skipped and "event_x" is skipped.
                    if (name.contains("_")) {
                        String[] split = name.split("_");
                        sheetName = split[split.length - 1];
                    }
                    if (!TextUtils.isDigitsOnly(sheetName)) {
                        continue;
                    }
                    int sheetInt;
                    // A digit string that cannot be parsed, such as one too long for an int, also
                    // skips the sheet.
                    try {
                        sheetInt = Integer.parseInt(sheetName);
                        if (sheetInt > readMaxSheet) {
                            continue;
                        }
                    } catch (Exception ex) {
                        continue;
                    }
                }
            }
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            // A sheet with fewer than 7 columns stops the loop, so later sheets are not read
            // either.
            if(columns < 7){
                MonitorLogger.printErrorLogger("The number of excel columns must be 7!!");
                break;
            }
            for(int rowIndex = 0; rowIndex < rows; rowIndex ++){
                sheet.getRow(rowIndex);
            }
        }
        } finally {
            // The workbook and stream are closed even when parsing throws; the exception still
            // reaches the caller.
            if (book != null) {
                book.close();
            }
            is.close();
        }
        return filterMap;
    }
}
