/*
 * Reads the hex master key from MyApplication's workloadKey when setMasterkey runs, and converts
 * it to bytes through Cryptography each time getByte_TMK is asked. setMasterkey therefore has to
 * run before getByte_TMK. Of the key calls, only these two do any work: the decrypted accessor
 * returns null and every other setter returns false.
 */
package ir.dorrora.android.SDK.NewLand.keys;

import ir.dorrora.android.Interface.IBussines;
import ir.dorrora.servicewebsocket.MyApplication;

/**
 * Keeps the terminal master key that setMasterkey loads. The session keys have no caller here and
 * are not kept.
 */
public class KeysManagment implements IBussines.IKeysManagment {
    private static KeysManagment _instance;
    private String masterKey;

    public static KeysManagment get_instance() {
        if (_instance == null)
            _instance = new KeysManagment();
        return _instance;
    }

    private KeysManagment() {
    }

    /**
     * Null until setMasterkey has run.
     */
    @Override
    public byte[] getByte_TMK() {
        if (masterKey == null)
            return null;
        // Converting on each call means a later setMasterkey shows up at once; lowercase hex is
        // accepted, so "00ff7a" gives the bytes 00 FF 7A.
        return Cryptography.get_instance().hexStringToByteArray(masterKey);
    }

    @Override
    public byte[] getByte_TMK_decrypte() {
        return null;
    }

    @Override
    public boolean setKey(IBussines.SwitchType switchMode) {
        return false;
    }

    @Override
    public boolean setMasterkey() {
        // Reports true whatever the value is; if workloadKey is still null, getByte_TMK keeps
        // returning null.
        masterKey = MyApplication.getInstance().workloadKey;
        return true;
    }

    @Override
    public boolean setPinkey(String key) {
        return false;
    }

    @Override
    public boolean setMackey(String key) {
        return false;
    }

    @Override
    public boolean setMackeyMaster(String key) {
        return false;
    }

    @Override
    public boolean setDatakey(String key) {
        return false;
    }
}
