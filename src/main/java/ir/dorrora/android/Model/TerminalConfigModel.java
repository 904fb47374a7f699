/*
 * Holds two empty nested model types, ChargeGroupModel and ChargeTopupType.
 */
package ir.dorrora.android.Model;

public class TerminalConfigModel {
    public static class ChargeGroupModel {
    }

    public static class ChargeTopupType {
    }
}
