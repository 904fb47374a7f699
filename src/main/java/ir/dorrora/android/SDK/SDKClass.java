/*
 * Bundles the five device interfaces of one family, so a caller that holds one SDKClass, such as
 * MyApplication.SDK, reaches all of them. The class only stores what its setters are given and
 * never builds or checks the parts itself.
 */
package ir.dorrora.android.SDK;

import ir.dorrora.android.Interface.IBussines;

/**
 * The device parts Factory.Get hands on for one device family.
 */
public class SDKClass {
    /**
     * On PAX, FactoryTest calls Intial before the printer is used.
     */
    private IBussines.IInitialize initialize;
    private IBussines.IPrinter printer;
    private IBussines.ITerminal terminal;
    private IBussines.IKeysManagment keysManagment;
    private IBussines.IPayment payment;

    public IBussines.IInitialize getInitialize() {
        return initialize;
    }

    public void setInitialize(IBussines.IInitialize initialize) {
        this.initialize = initialize;
    }

    /**
     * Print on this printer returns 0 on success, 2 when out of paper and -1 on other failures, as
     * FactoryTest checks.
     */
    public IBussines.IPrinter getPrinter() {
        return printer;
    }

    public void setPrinter(IBussines.IPrinter printer) {
        this.printer = printer;
    }

    public IBussines.ITerminal getTerminal() {
        return terminal;
    }

    public void setTerminal(IBussines.ITerminal terminal) {
        this.terminal = terminal;
    }

    public IBussines.IKeysManagment getKeysManagment() {
        return keysManagment;
    }

    public void setKeysManagment(IBussines.IKeysManagment keysManagment) {
        this.keysManagment = keysManagment;
    }

    public IBussines.IPayment getPayment() {
        return payment;
    }

    public void setPayment(IBussines.IPayment payment) {
        this.payment = payment;
    }
}
