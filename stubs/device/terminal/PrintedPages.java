// Part of the device stand-ins: the paper of the terminal's printers. Each printed bitmap is kept
// as a PNG and each printed text as a .txt file, numbered in print order, in the folder the
// system property printer.dir names (target/printer by default).
package terminal;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

public final class PrintedPages {
    private static int count = -1;

    private PrintedPages() {
    }

    public static File folder() {
        return new File(System.getProperty("printer.dir", "target/printer"));
    }

    /** A page printed, counted back from the last one: page(0) is the last. */
    public static File page(int fromLast) {
        File[] pages = folder().listFiles();
        Arrays.sort(pages);
        return pages[pages.length - 1 - fromLast];
    }

    public static synchronized File save(Bitmap bitmap) throws IOException {
        File file = next("png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static synchronized File save(String text) throws IOException {
        File file = next("txt");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static File next(String extension) throws IOException {
        File folder = folder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        if (count < 0) {
            String[] names = folder.list();
            count = names == null ? 0 : names.length;
        }
        return new File(folder, String.format(Locale.US, "%05d.%s", ++count, extension));
    }
}
