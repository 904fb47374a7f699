/*
 * Builds DeviceManager entries from three parallel string arrays, which hold a response code, an
 * out-of-service flag and an error message at each index. One variant skips codes already present
 * in a list, and another matches list entries against the codes. Every method returns true unless
 * parsing throws.
 */
package ir.dorrora.android.Controller;

import android.content.Context;

import ir.dorrora.android.Model.DeviceManager;

import java.util.List;

public class DeviceManagerController {
    int chargePercentageLow = 10;

    private Context _context;

    public DeviceManagerController(Context context){
        _context = context;
    }

    /**
     * Index i must be valid in all three arrays, so listIsOutOfSrv and listErrorMessage need at
     * least listError.length items, or an ArrayIndexOutOfBoundsException is thrown. A non-numeric
     * code throws NumberFormatException, and parseBoolean yields true only for "true" in any
     * letter case.
     */
    private boolean fillDbfromResource( String[] listError, String[] listIsOutOfSrv,  String[] listErrorMessage) throws Exception {
        for (int i = 0; i < listError.length; i++) {
            DeviceManager deviceManager = new DeviceManager();
            deviceManager.setRspCodeId(Integer.parseInt(listError[i]));
            deviceManager.setIsOutOfService(Boolean.parseBoolean(listIsOutOfSrv[i]));
            deviceManager.setErrorMessage(listErrorMessage[i]);
        }
        return true;
    }

    private boolean fillDbfromResource(List<DeviceManager> listDeviceManager, String[] listError, String[] listIsOutOfSrv, String[] listErrorMessage) throws Exception {
        for (int i = 0; i < listError.length; i++) {
            boolean isOld = false;
            // Setting j to the list size ends the scan at the first matching response code, so
            // isOld means the code is already in the list.
            for (int j = 0; j < listDeviceManager.size(); j++) {
                if (Integer.parseInt(listError[i]) == listDeviceManager.get(j).getRspCodeId()) {
                    j = listDeviceManager.size();
                    isOld = true;
                }
            }
            if (!isOld) {
                DeviceManager deviceManager = new DeviceManager();
                deviceManager.setRspCodeId(Integer.parseInt(listError[i]));
                deviceManager.setIsOutOfService(Boolean.parseBoolean(listIsOutOfSrv[i]));
                deviceManager.setErrorMessage(listErrorMessage[i]);
            }
        }
        return true;
    }

    private boolean fillDbfromResourceRevers(List<DeviceManager> listDeviceManager, String[] listError, String[] listIsOutOfSrv, String[] listErrorMessage) throws Exception {

        // For each existing entry, scans listError up to the first code equal to that entry's
        // response code, and ends the inner loop the same way on a match.
        for (int i = 0; i < listDeviceManager.size(); i++) {
            for (int j = 0; j < listError.length; j++) {
                if (Integer.parseInt(listError[j]) == listDeviceManager.get(i).getRspCodeId()) {
                    j = listError.length;

                }
            }
        }
        return true;
    }
}
