/*
 * Plain holder of a terminal's brand, serial and name, which each family's Terminal singleton
 * fills once and hands out through getTermInfo.
 */
package ir.dorrora.android.Model;

import ir.dorrora.android.SDK.DeviceType;

public class TerminalInfo {
    /**
     * FactoryTest expects Newland or PAX here, matching the family Factory.Get built.
     */
    private DeviceType deviceBrand;
    private String deviceSerial;
    private String deviceName;
    private boolean hasKeyword;

    public DeviceType getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(DeviceType deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The name can change after creation, and since the Terminal returns one shared instance,
     * every later reader sees the new name; PrintControllerTest relies on this to change the text
     * size.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHasKeyword(boolean hasKeyword) {
        this.hasKeyword = hasKeyword;
    }
}
