// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here).
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

public interface IPrinter {
    void init() throws PrinterDevException;

    int getStatus() throws PrinterDevException;

    void setGray(int level) throws PrinterDevException;

    void printStr(String text, String charset) throws PrinterDevException;

    void printBitmapWithMonoThreshold(Bitmap bitmap, int threshold) throws PrinterDevException;

    int getDotLine() throws PrinterDevException;

    int start() throws PrinterDevException;
}
