/*
 * Builds and extends a jxl .xls file of customers. initExcel has to run first: it creates the file
 * with one sheet whose row 0 holds the column names. writeObjListToExcel then reads that file,
 * copies it into a writable workbook on the same path, and appends one row per ProjectBean in
 * columns 0 to 2 below the rows already present. Errors are logged, and only the append step also
 * shows a toast.
 */
package com.welrolin.huituo.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.welrolin.huituo.entity.ProjectBean;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes customers to an .xls file (jxl): initExcel makes the file with its header row,
 * writeObjListToExcel adds one row per customer (name, phone, address) below it.
 */
public class ExcelUtils {

    public static void initExcel(String filePath, String sheetName, String[] colNames) {
        WritableWorkbook workbook = null;
        try {
            // Any failure below, including a null colNames, is caught and logged, so the caller
            // gets no sign that the file was not made.
            workbook = Workbook.createWorkbook(new File(filePath));
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int col = 0; col < colNames.length; col++) {
                // jxl's Label takes the column, then the row; row 0 is the header.
                sheet.addCell(new Label(col, 0, colNames[col]));
            }
            // Nothing reaches the file until write. close in finally runs after write, or alone on
            // failure.
            workbook.write();
        } catch (Exception e) {
            Log.e("ExcelUtils", "initExcel " + filePath, e);
        } finally {
            close(workbook);
        }
    }

    public static void writeObjListToExcel(List<ProjectBean> rows, String filePath, Context context) {
        // A null or empty list returns before the file is opened: nothing is written and no toast
        // is shown.
        if (rows == null || rows.isEmpty()) {
            return;
        }
        Workbook book = null;
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            book = Workbook.getWorkbook(file);
            // The workbook read from the file is copied into a writable one on the same file.
            // Writing it replaces the file's contents.
            workbook = Workbook.createWorkbook(file, book);
            WritableSheet sheet = workbook.getSheet(0);
            // getRows is the count of rows in use, so new rows start right after the last one.
            // With only the header present, it is 1.
            int first = sheet.getRows();
            for (int i = 0; i < rows.size(); i++) {
                ProjectBean row = rows.get(i);
                sheet.addCell(new Label(0, first + i, row.getName()));
                sheet.addCell(new Label(1, first + i, row.getPhone()));
                sheet.addCell(new Label(2, first + i, row.getAddress()));
            }
            workbook.write();
        } catch (Exception e) {
            Log.e("ExcelUtils", "writeObjListToExcel " + filePath, e);
            Toast.makeText(context, "导出失败", Toast.LENGTH_SHORT).show();
        } finally {
            // The writable copy is closed first, then the workbook it was read from.
            close(workbook);
            if (book != null) {
                book.close();
            }
        }
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception e) {
                Log.e("ExcelUtils", "close", e);
            }
        }
    }
}
