/*
 * Keeps the remote IProxy for a bound Android service. On connect it converts the binder through
 * the AIDL stub, and on disconnect it clears it, toasting on each change. getService returns null
 * until a connection arrives and again after a disconnect.
 */
package ir.dorrora.servicewebsocket;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import ir.dorrora.android.Service.IProxy;

class MyServiceConnection implements ServiceConnection {
    private IProxy service;
    private Context context;

    public MyServiceConnection(Context context)
    {
        this.context = context;
    }

    public IProxy getService() {
        return service;
    }

    public void setService(IProxy service) {
        this.service = service;
    }


    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        service = IProxy.Stub.asInterface(iBinder);
        Toast.makeText(context, "AIDLExample Service connected",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        service = null;
        Toast.makeText(context, "AIDLExample Service disconnected",
                Toast.LENGTH_LONG).show();
    }
}
