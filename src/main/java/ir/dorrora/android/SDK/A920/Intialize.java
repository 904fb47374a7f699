/*
 * Connects to the PAX device layer through NeptuneLiteUser and publishes the resulting IDAL in the
 * static dals field, which getObject and the other A920 classes read. Intial must run before any
 * of them, and it also disables the BACK navigation key. The navigation methods then use the ISys
 * kept from that run, printing rather than throwing on failure.
 */
package ir.dorrora.android.SDK.A920;

import android.content.Context;

import com.pax.dal.IDAL;
import com.pax.dal.IIcc;
import com.pax.dal.ISys;
import com.pax.dal.entity.ENavigationKey;
import com.pax.neptunelite.api.NeptuneLiteUser;

import ir.dorrora.android.Interface.IBussines;

public class Intialize implements IBussines.IInitialize {

    public static IDAL dals;
    private ISys iSys = null;
    public IIcc icc;
    private static Intialize _instance;
    private Context _context;

    public static Intialize getInstance() {

        if (_instance == null)
            _instance = new Intialize();

        return _instance;


    }

    private Intialize() {

    }

    @Override
    public void Intial(Context context) throws Exception {
        try {

            dals = NeptuneLiteUser.getInstance().getDal(context);
            // iSys stays null until this line succeeds, so navigation calls made earlier end in
            // their catch blocks.
            iSys = dals.getSys();
            enableNavigationKey(ENavigationKey.BACK, false);


        }catch (Exception ex)
        {
            // The caller learns of a failure, so that it can fall back to another device.
            throw ex;
        }
    }

    @Override
    public void showNavigationBar(boolean enable) {
        try {
            // The one flag drives both the navigation bar and the status bar.
            iSys.showNavigationBar(enable);
            iSys.showStatusBar(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableNavigationKey( boolean enable) {
        try {
            iSys.enableNavigationKey(ENavigationKey.BACK, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableNavigationKey(ENavigationKey navKey, boolean enable) {
        try {
            iSys.enableNavigationKey(navKey, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
