// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here).
package com.pax.dal;

import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.ETouchMode;

import java.util.Map;

public interface ISys {
    void showNavigationBar(boolean show);

    void showStatusBar(boolean show);

    void enableNavigationKey(ENavigationKey key, boolean enable);

    Map<ETermInfoKey, String> getTermInfo();

    void setDate(String dateTime);

    void beep(EBeepMode mode, int msec);

    byte[] getRandom(int len);

    int getDevInterfaceVer();

    void setSettingsNeedPassword(boolean needPassword);

    void reboot();

    void shutdown();

    void switchTouchMode(ETouchMode mode);
}
