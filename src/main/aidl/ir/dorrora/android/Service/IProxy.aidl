package ir.dorrora.android.Service;

import android.graphics.Bitmap;

// The payment app's service ir.dorrora.android.Service.Proxy, bound by MainActivity.
interface IProxy {
    int PrintByString(String text);

    int PrintByBitmap(in Bitmap bitmap);

    int VerifyTransaction(int appId, String refNum, String reserved);

    int ReverseTransaction(int appId, String refNum, String reserved);
}
