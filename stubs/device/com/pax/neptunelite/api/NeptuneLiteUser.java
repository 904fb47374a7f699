// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here): one A920 terminal
// whose printer puts its pages in terminal.PrintedPages. The device is present until a test's own
// call to setDevicePresent(false) takes it away.
package com.pax.neptunelite.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.pax.dal.IChannel;
import com.pax.dal.IComm;
import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.ISys;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.EChannelType;
import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.ETouchMode;
import com.pax.dal.exceptions.PrinterDevException;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import terminal.PrintedPages;

public class NeptuneLiteUser {
    private static final NeptuneLiteUser instance = new NeptuneLiteUser();
    private static boolean devicePresent = true;
    private final Dal dal = new Dal();

    public static NeptuneLiteUser getInstance() {
        return instance;
    }

    public static void setDevicePresent(boolean present) {
        devicePresent = present;
    }

    public IDAL getDal(Context context) throws Exception {
        if (!devicePresent) {
            throw new Exception("no PAX device");
        }
        return dal;
    }

    public static class Dal implements IDAL {
        public final Sys sys = new Sys();
        public final Printer printer = new Printer();
        public final Comm comm = new Comm();

        @Override
        public ISys getSys() {
            return sys;
        }

        @Override
        public IPrinter getPrinter() {
            return printer;
        }

        @Override
        public IComm getCommManager() {
            return comm;
        }
    }

    public static class Sys implements ISys {
        public boolean navigationBarShown = true;
        public boolean statusBarShown = true;
        public final Set<ENavigationKey> disabledKeys = EnumSet.noneOf(ENavigationKey.class);
        /** Each tone played, as "mode:milliseconds". */
        public final List<String> beeps = new ArrayList<>();
        public String date;
        public boolean settingsNeedPassword;
        public ETouchMode touchMode;

        @Override
        public void showNavigationBar(boolean show) {
            navigationBarShown = show;
        }

        @Override
        public void showStatusBar(boolean show) {
            statusBarShown = show;
        }

        @Override
        public void enableNavigationKey(ENavigationKey key, boolean enable) {
            if (enable) disabledKeys.remove(key);
            else disabledKeys.add(key);
        }

        @Override
        public Map<ETermInfoKey, String> getTermInfo() {
            Map<ETermInfoKey, String> info = new EnumMap<>(ETermInfoKey.class);
            // Serial number and model are fixed here, where the real DAL reads them from the
            // terminal.
            info.put(ETermInfoKey.SN, "0820000001");
            info.put(ETermInfoKey.MODEL, "A920");
            return info;
        }

        /** Takes the date as yyyyMMddHHmmss. */
        @Override
        public void setDate(String dateTime) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            format.setLenient(false);
            try {
                format.parse(dateTime);
            } catch (ParseException e) {
                throw new IllegalArgumentException("not a yyyyMMddHHmmss date: " + dateTime);
            }
            // Only the string is kept; the real DAL sets the terminal's clock.
            date = dateTime;
        }

        @Override
        public void beep(EBeepMode mode, int msec) {
            // Tones are only recorded in beeps, never sounded, unlike on a terminal.
            beeps.add(mode + ":" + msec);
        }

        @Override
        public byte[] getRandom(int len) {
            byte[] random = new byte[len];
            new SecureRandom().nextBytes(random);
            return random;
        }

        @Override
        public int getDevInterfaceVer() {
            // Always 1 here, whatever interface version a real terminal reports.
            return 1;
        }

        @Override
        public void setSettingsNeedPassword(boolean needPassword) {
            settingsNeedPassword = needPassword;
        }

        @Override
        public void reboot() {
            // Only logs, where the real DAL restarts the terminal.
            Log.i("NeptuneLiteUser", "reboot: the stand-in has nothing to restart");
        }

        @Override
        public void shutdown() {
            // Only logs, where the real DAL powers the terminal off.
            Log.i("NeptuneLiteUser", "shutdown: the stand-in has nothing to power off");
        }

        @Override
        public void switchTouchMode(ETouchMode mode) {
            touchMode = mode;
        }
    }

    /**
     * Status codes: 0 ready, 1 busy, 2 out of paper, 8 overheated. A test's own setStatus call
     * changes it.
     */
    public static class Printer implements IPrinter {
        private final List<Object> page = new ArrayList<>();
        private int status = 0;
        private int dotLines;

        public void setStatus(int status) {
            this.status = status;
        }

        private void checkDevice() throws PrinterDevException {
            if (!devicePresent) {
                throw new PrinterDevException("no PAX device");
            }
        }

        @Override
        public void init() throws PrinterDevException {
            checkDevice();
            page.clear();
            dotLines = 0;
        }

        @Override
        public int getStatus() throws PrinterDevException {
            checkDevice();
            return status;
        }

        /** Darkness does not show in the pages kept. */
        @Override
        public void setGray(int level) {
        }

        @Override
        public void printStr(String text, String charset) {
            // The charset is ignored here; the text is kept as given instead of being encoded for
            // the print head.
            page.add(text);
            dotLines += 24 * text.split("\n", -1).length;
        }

        @Override
        public void printBitmapWithMonoThreshold(Bitmap bitmap, int threshold) {
            page.add(bitmap);
            dotLines += bitmap.getHeight();
        }

        @Override
        public int getDotLine() {
            return dotLines;
        }

        /** Prints the page built since init and starts a new one. */
        @Override
        public int start() throws PrinterDevException {
            checkDevice();
            if (status != 0) {
                return status;
            }
            try {
                for (Object item : page) {
                    if (item instanceof Bitmap) PrintedPages.save((Bitmap) item);
                    else PrintedPages.save((String) item);
                }
            } catch (IOException e) {
                throw new PrinterDevException(e.getMessage());
            }
            page.clear();
            dotLines = 0;
            return 0;
        }
    }

    public static class Comm implements IComm {
        public boolean multiPath;
        private final Channel lan = new Channel();

        @Override
        public void enableMultiPath() {
            multiPath = true;
        }

        @Override
        public IChannel getChannel(EChannelType type) {
            // Every channel type gets this one channel, where the real manager gives a channel per
            // type.
            return lan;
        }
    }

    public static class Channel implements IChannel {
        private boolean enabled;

        @Override
        public void enable() {
            enabled = true;
        }

        @Override
        public void disable() {
            enabled = false;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
