// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
// The device's printer puts its pages in terminal.PrintedPages; it is ready until a test's own
// setStatus call makes it busy, out of paper or too hot.
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import terminal.PrintedPages;

public class Printer {
    private PrinterStatus status = PrinterStatus.NORMAL;

    public void setStatus(PrinterStatus status) {
        this.status = status;
    }

    public void init() {
    }

    public PrinterStatus getStatus() {
        return status;
    }

    /** Every caller prints from the left edge, offset 0. */
    public PrinterResult print(int offset, Bitmap bitmap, long timeout, TimeUnit unit) {
        if (status != PrinterStatus.NORMAL) {
            return PrinterResult.valueOf(status.name());
        }
        try {
            PrintedPages.save(bitmap);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return PrinterResult.SUCCESS;
    }

    public PrinterResult print(String text, long timeout, TimeUnit unit) {
        if (status != PrinterStatus.NORMAL) {
            return PrinterResult.valueOf(status.name());
        }
        try {
            PrintedPages.save(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return PrinterResult.SUCCESS;
    }
}
