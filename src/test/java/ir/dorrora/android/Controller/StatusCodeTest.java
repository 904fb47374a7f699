/*
 * Checks that PrintController and WBServer turn each printer status code into the same text, and
 * pins a few of those texts exactly.
 */
package ir.dorrora.android.Controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ir.dorrora.servicewebsocket.WBServer;

public class StatusCodeTest {
    @Test
    public void bothMapsGiveTheSameTextForEachCode() {
        // Includes -1 and codes outside the named ones, so the two maps must also agree on their
        // fallback text.
        int[] codes = {0, 18, 1, 2, 3, 4, 8, 9, 240, 252, 254, 7, -1};
        for (int code : codes)
            assertEquals(PrintController.statusCode2Str(code), WBServer.statusCode2Str(code));
        assertEquals("Success", PrintController.statusCode2Str(0));
        assertEquals("Success", PrintController.statusCode2Str(18));
        assertEquals("پرینتر فاقد کاغذ می باشد", PrintController.statusCode2Str(2));
        assertEquals("Printer over heats ", PrintController.statusCode2Str(8));
        assertEquals("در هنگام چاپ خطا رخ داده است", PrintController.statusCode2Str(7));
    }
}
