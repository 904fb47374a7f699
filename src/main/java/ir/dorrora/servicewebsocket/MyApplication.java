/*
 * Bootstraps the payment-terminal app and holds its process-wide state: the device SDK, terminal
 * info, settings read from SharedPreferences and many mutable flags and defaults that other code
 * reads through getInstance. onCreate runs a fixed order: pick and initialise a device SDK, load
 * three persisted settings, set the locale, then initialise the device. The order matters because
 * initDeviceConfig and ExitApp call through SDK, which makeInstance sets. If neither SDK starts,
 * startup fails with an exception.
 */
package ir.dorrora.servicewebsocket;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import ir.dorrora.android.Controller.DeviceManagerController;
import ir.dorrora.android.Interface.IBussines.FreePurchaseStatus;
import ir.dorrora.android.Interface.IBussines.SendSettType;
import ir.dorrora.android.Interface.IBussines.SwitchType;
import ir.dorrora.android.Model.DeviceManager;
import ir.dorrora.android.Model.PosConfig;
import ir.dorrora.android.Model.TerminalInfo;
import ir.dorrora.android.SDK.A920.Helper.getObject;
import ir.dorrora.android.SDK.A920.Intialize;
import ir.dorrora.android.SDK.DeviceType;
import ir.dorrora.android.SDK.Factory;
import ir.dorrora.android.SDK.SDKClass;

import java.util.Locale;

public class MyApplication extends MultiDexApplication {

    public Context context;

    /**
     * Returns the instance that onCreate stored. Before onCreate runs it builds a bare object with
     * no SDK or context set.
     */
    public static MyApplication getInstance() {
        if (Instance == null) Instance = new MyApplication();

        return Instance;
    }

    private static MyApplication Instance;
    public Boolean isEnableMerchantRecipt = false;
    private int current_lang_items;

    public TerminalInfo terminalInfo;
    public PosConfig posConfig;
    public DeviceManager deviceManager;
    public SDKClass SDK;

    public boolean isActiveNetwork = false;
    public boolean isAuthnticateReport = false;
    public boolean isAuthnticateConfiguriton = false;
    public boolean posIsBusy = false;
    public String showSnackbarMsgTime = "000000";
    public String VersionNumber, PartNumber;

    public SwitchType switchType;
    public SendSettType sendSettType;
    public FreePurchaseStatus freePurchaseStatus;

    public int SerialNumber = 1;
    public int TimeOut = 60000;
    public int TimeOutSocket = 2000;
    public int SettelAndReversTimer = 30000;
    public int SettelAndReversOverTime = 2;
    public int SettelAndReversOverTimeDays = 2;
    public int SettelAndReversTryCount = 50;
    public boolean isDoReversal = false;
    public boolean    isDialUp=true;
    public String messageHint = "Tipax";
    public boolean IsPrintBarcode = false;
    public String HostName = "http://172.31.21.70:8282/";
    public int PrintFailureCode = 101;
    public int printVolume = 150;

    public long startTime, endTime;

    public boolean IsDailyActivity;

    @Override
    public void onCreate() {

        super.onCreate();
        // Set before initDeviceConfig, which passes it to DeviceManagerController.
        context = getApplicationContext();
        // Stores the system-created application so getInstance hands it out instead of
        // constructing another.
        MyApplication.Instance = this;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e("sa","sa");
        }
        // Must run first: initDeviceConfig dereferences SDK.
        makeInstance();
        setSwitchType();
        setSendSettType();
        setFreePurchaseStatus();
        SetFont();
        setLanguage();
        initImageLoader(getApplicationContext());
        initDeviceConfig();
    }

    private void setLanguage() {
        // Value 1 selects the Persian locale; see setCurrent_lang_items.
        setCurrent_lang_items(1);
    }

    /**
     * Errors from SDK initialisation are only printed, so setMasterkey and setDeviceSettings still
     * run afterwards.
     */
    private void initDeviceConfig() {
        try {
            SDK.getInitialize().Intial(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setMasterkey();
        setDeviceSettings();
    }

    private void setDeviceSettings() {
        IsPrintBarcode=false;
        terminalInfo = SDK.getTerminal().getTermInfo();
        // String concatenation turns a null device name into the text "null" instead of failing.
        VersionNumber = "" +terminalInfo.getDeviceName();
        // A device name D1 gives the part number D1-OPW-R64-01CC.
        PartNumber = terminalInfo.getDeviceName() + "-OPW-R64-" + "01CC";

        try {

            // Built only for what its constructor does; a failure is printed and startup goes on.
            new DeviceManagerController(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMasterkey() {
        SDK.getKeysManagment().setMasterkey();
    }

    public void initMerchant() {
    }

    public void initMerchant(String merchantId, String TerminalId) {
    }

    public void initImageLoader(Context context) {
    }

    public int getCurrent_lang_items() {
        return current_lang_items;
    }

    /**
     * Stores the index and applies the locale at once: 0 gives English, any other value gives
     * Persian, e.g. 1 or 2 both give fa. It changes the JVM default and the base context's
     * resource configuration.
     */
    public void setCurrent_lang_items(int current_lang_items) {
        this.current_lang_items = current_lang_items;

        Locale locale;
        if (current_lang_items == 0) {
            locale = new Locale("en");
        } else {
            locale = new Locale("fa");
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void UpdateTerminalNumberOnMenu(Activity activity) {
    }

    public void SetFont(){

    }

    /**
     * context must be an Activity, or the cast before finish throws ClassCastException. The busy
     * flag is cleared and the navigation bar and keys are re-enabled before the activity closes.
     */
    public void ExitApp(Context context) {
        posIsBusy = false;

        SDK.getInitialize().showNavigationBar(true);
        SDK.getInitialize().enableNavigationKey(true);
        SDK.getPayment().CloseMag();
        SDK.getPayment().CloseMagExit();

        ((Activity) context).finish();
    }

    /**
     * An absent key is written as Sep1 with a synchronous commit, so later starts read it back. A
     * stored value, once trimmed, selects Sep1 only when it equals Sep1's name; any other text,
     * including an empty string, selects Sep2.
     */
    private void setSwitchType() {
        SharedPreferences settings = getSharedPreferences("switchType", Context.MODE_PRIVATE);
        if (settings.contains("switchName")) {
            String s = settings.getString("switchName", SwitchType.Sep1.toString());
            if (s.trim().equals(SwitchType.Sep1.toString().trim())) {
                switchType = SwitchType.Sep1;
            } else {
                switchType = SwitchType.Sep2;
            }
        } else {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("switchName", SwitchType.Sep1.toString());
            editor.commit();
            switchType = SwitchType.Sep1;
        }
    }

    /**
     * Same scheme as setSwitchType: defaults to ByThirdParty and is persisted on first run, and
     * any stored value other than ByThirdParty means BySmartPos.
     */
    private void setSendSettType() {
        SharedPreferences settings = getSharedPreferences("sendSettType", Context.MODE_PRIVATE);
        if (settings.contains("sendSettType")) {
            String s = settings.getString("sendSettType", SendSettType.ByThirdParty.toString());
            if (s.trim().equals(SendSettType.ByThirdParty.toString().trim())) {
                sendSettType = SendSettType.ByThirdParty;
            } else {
                sendSettType = SendSettType.BySmartPos;
            }
        } else {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("sendSettType", SendSettType.ByThirdParty.toString());
            editor.commit();
            sendSettType = SendSettType.ByThirdParty;
        }
    }

    /**
     * Same scheme: defaults to Active and is persisted on first run, and any stored value other
     * than Active means Inactive.
     */
    private void setFreePurchaseStatus() {
        SharedPreferences settings = getSharedPreferences("freePurchaseStatus", Context.MODE_PRIVATE);
        if(settings.contains("freePurchaseStatus"))
        {
            String s = settings.getString("freePurchaseStatus", FreePurchaseStatus.Active.toString());
            if (s.trim().equals(FreePurchaseStatus.Active.toString().trim())) {
                freePurchaseStatus = FreePurchaseStatus.Active;
            } else {
                freePurchaseStatus = FreePurchaseStatus.Inactive;
            }
        }else
        {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("freePurchaseStatus", FreePurchaseStatus.Active.toString());
            editor.commit();
            freePurchaseStatus = FreePurchaseStatus.Active;
        }
    }

    // Tries the PAX SDK first and falls back to Newland if it fails
    void   makeInstance ()
    {
        try
        {
            Intialize.getInstance().Intial(this);
           // The printer init and status calls probe the hardware, so an exception here also moves
           // control to the second device type.
           getObject.getIDals().getPrinter().init();
           getObject.getIDals().getPrinter().getStatus();

            // SDK is set only after every probe succeeds.
            SDK = Factory.Get(DeviceType.PAX);
        }catch (Exception e)
        {
            try
            {
                ir.dorrora.android.SDK.NewLand.Intialize.getInstance().Intial(this);

                SDK = Factory.Get(DeviceType.Newland);

            }catch (Exception ee)
            {
                // Neither device SDK could be initialised: the app cannot work without one.
                throw new IllegalStateException("No device SDK could be initialised", ee);
            }
        }


    }


    public String workloadKey = "30303030303030303030303030303030";

}
