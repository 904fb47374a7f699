/*
 * Shows an invoice number and creation date as rows in a TableLayout. On doPrint it draws that
 * table onto a white bitmap and sends it to the Printer singleton. onCreate fills mainTable from
 * the Intent extras. doPrint reads the table's laid-out size, so it only works after layout, once
 * width and height are nonzero.
 */
package ir.dorrora.servicewebsocket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.dorrora.android.SDK.NewLand.Printer;

import java.io.FileInputStream;
import java.text.NumberFormat;

public class ResultActivity2 extends AppCompatActivity {
    FileInputStream fStream;
    Bitmap b=null;
    Bitmap bwBitmap;
    TableLayout mainTable;
    TableRow tr;
    View v;
    NumberFormat format;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result2);
        // The mainTable view in this layout must be a TableLayout. A mismatch throws outside the
        // try below.
        mainTable=findViewById(R.id.mainTable);
        // A null bundle makes the first get below throw inside the try, which shows a toast and
        // leaves the table empty.
        Bundle bundle=getIntent().getExtras();
        try {
            // Only a null extra skips its row; each value present gets its own row holding a
            // single TextView.
            if (bundle.get("num") != null) {
                TextView t = new TextView(this);
                t.setText("شماره فاکتور\n" + bundle.get("num").toString());
                tr = new TableRow(this);
                tr.addView(t);
                mainTable.addView(tr);
            }
            if (bundle.get("creationTime") != null) {
                TextView t = new TextView(this);
                t.setText(bundle.get("creationTime").toString() + "\n" + (bundle.get("farsiDate") != null ? bundle.get("farsiDate").toString() : ""));
                tr = new TableRow(this);
                tr.addView(t);
                mainTable.addView(tr);
            }

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * this method for print factor data
     */
    public void doPrint() {
        try {
            // The invoice table as it is shown, on white paper.
            bwBitmap = Bitmap.createBitmap(mainTable.getWidth(), mainTable.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bwBitmap);
            // The new bitmap starts transparent, so it is filled white before the table is drawn
            // on top.
            canvas.drawColor(Color.WHITE);
            mainTable.draw(canvas);
            Printer.get_instance().Init();
            Printer.get_instance().getStatus();
            Printer.get_instance().Print(bwBitmap);
            Printer.get_instance().Print("\n\n");
            this.finish();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
}
