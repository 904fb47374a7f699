/*
 * Wraps the PAX system interface behind one shared instance whose ISys is fetched from the common
 * IDAL when that instance is first built. Each method catches any exception, prints its stack
 * trace and falls back: getTerminfo and getDevInterfaceVer return an empty string, while beep,
 * reboot and switchTouchMode just return. getObject.getIDals must already yield a live IDAL, set
 * by A920 Intialize.Intial, before getInstance is first called.
 */
package ir.dorrora.android.SDK.A920.Helper;

import com.pax.dal.ISys;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.ETouchMode;

import java.util.Map;

public class SysTester {

	private ISys iSys = null;

	private static SysTester sysTester = null;

	private SysTester() {
		// The ISys taken here is kept for the life of the instance; if Intialize.dals is still
		// null this call throws, and sysTester stays null.
		iSys = getObject.getIDals().getSys();
	}

	//singleton
	public static SysTester getInstance() {
		if(sysTester == null)
			sysTester = new SysTester();
		return sysTester ;
	}

	public void beep(EBeepMode mode, int msec) {
		try {

			iSys.beep(mode, msec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTerminfo()
	{
		Map<ETermInfoKey, String> map;
		String rs = "";
		try {
			map = iSys.getTermInfo();
			if (null != map) {
				StringBuilder builder = new StringBuilder();
				// Walks every enum key rather than the map's entries, so a key the map lacks still
				// appears, printed as "KEY:null" followed by a newline.
				for (ETermInfoKey key : ETermInfoKey.values()) {
					builder.append(key.name()).append(":").append(map.get(key)).append("\n");
				}
				rs = builder.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rs;
	}

	public String getRadom(int len)
	{
		String rs = "";
		try {
			byte[] random = iSys.getRandom(len);
			if (null != random) {
				rs = "ConvertImpl.getInstance().bcdToStr(random)";
			} else {
				rs = "null";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rs;
	}

	public String getDevInterfaceVer()
	{
		try {
			return "version of device interface:" + iSys.getDevInterfaceVer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void setSettingsNeedPassword(boolean needPassword)
	{
		try{
			iSys.setSettingsNeedPassword(needPassword);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public void reboot()
	{
		try
		{
			iSys.reboot();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Shutdown()
	{
		try
		{
			iSys.shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void switchTouchMode(ETouchMode mode){

		try {
			iSys.switchTouchMode(mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void BeepFaild()
    {
        SysTester.getInstance().beep(EBeepMode.FREQUENCE_LEVEL_1, 500);


    }

	public void BeepSuccess()
	{
		SysTester.getInstance().beep(EBeepMode.FREQUENCE_LEVEL_0, 100);

		SysTester.getInstance().beep(EBeepMode.FREQUENCE_LEVEL_1, 100);
	}

}
