/*
 * Connects to the Newland device: it gets the N900Device helper and the ConnUtils device manager,
 * initializes the manager with the K21 driver name, connects, and sets connection parameters on
 * the device. NewLand Printer reads the public n900Device field, so Intial must succeed before
 * Printer.Init. The navigation methods do nothing here.
 */
package ir.dorrora.android.SDK.NewLand;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.pin.K21Pininput;
import com.newland.mtypex.nseries3.NS3ConnParams;

import ir.dorrora.android.Interface.IBussines;
import ir.dorrora.android.SDK.NewLand.Helper.N900Device;

public class Intialize implements IBussines.IInitialize {


	private Context _context;


	public DeviceManager deviceManager;
	public N900Device n900Device;
	private static Intialize _instance;

	private  K21Pininput pinInput;

	public static Intialize getInstance() {
		if (_instance == null)
			_instance = new Intialize();

		return _instance;


	}

	private final String K21_DRIVER_NAME = "com.newland.me.K21Driver";
	private Intialize() {

	}

	@Override
	public void showNavigationBar(boolean navigationBarState) {

	}

	@Override
	public void enableNavigationKey(boolean navigationKeyState) {

	}

	@Override
	public void Intial(final Context context) throws Exception {

		try {
			// 获取设备管理器实例
			n900Device = N900Device.getInstance(context);
			deviceManager = ConnUtils.getDeviceManager();
			// 初始化，drivername为识别不同设备的唯一ID
			deviceManager.init(context, K21_DRIVER_NAME, new NS3ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {

				@Override
				public void onEvent(ConnectionCloseEvent arg0, Handler arg1) {
					if (arg0.isSuccess()) {
						Log.e("Device", "Connect");
					}
					if (arg0.isFailed()) {
						Log.e("Device", "disConnect");
					}
				}

				@Override
				public Handler getUIHandler() {
					return null;
				}
			});

			deviceManager.connect();
			deviceManager.getDevice().setBundle(new NS3ConnParams());
			// n900Device is assigned again after connect, from the same getInstance call used at
			// the start.
			n900Device = N900Device.getInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Device", "disConnect");
			// The caller gets a new Exception that does not carry the original, so the stack trace
			// printed above is its only record.
			throw new Exception("");
		}

	}



}
