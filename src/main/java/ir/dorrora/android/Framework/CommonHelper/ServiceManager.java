package ir.dorrora.android.Framework.CommonHelper;

import android.content.Context;

import ir.dorrora.android.Model.BillType;
import ir.dorrora.android.Model.Enums.PrintType;
import ir.dorrora.android.Model.TerminalConfigModel.ChargeGroupModel;
import ir.dorrora.android.Model.TerminalConfigModel.ChargeTopupType;
import ir.dorrora.android.Model.TransactionType;

/**
 * Every overload returns an empty string, never null, whatever its arguments. No argument is read,
 * so passing null changes nothing. The overloads differ only in signature, so giving one of them a
 * real lookup leaves the others returning empty text.
 */
public class ServiceManager
{
    private Context _context;
    public ServiceManager(Context context)
    {
        _context = context;
    }

    /**
     * Return service name; currently always empty.
     *
     * @param code transaction type code.
     * @return service name.
     */
    public String GetServiceName(TransactionType code)
    {
        String serviceName = "";
        return serviceName;
    }

    /**
     * Return service name; currently always empty.
     *
     * @param code transaction type code.
     * @return service name.
     */
    public String GetServiceNameOnly(TransactionType code)
    {
        String serviceName = "";
        return serviceName;
    }

    /**
     * Return service name; currently always empty.
     *
     * @param code     transaction type code.
     * @param billType bill type.
     * @return service name.
     */
    public String GetServiceName(TransactionType code, BillType billType)
    {
        String serviceName = "";

        return serviceName;
    }


    /**
     * Return service name; currently always empty.
     *
     * @param code      transaction type code.
     * @param ignoreObj bill type code.
     * @return service name.
     */
    public String GetServiceNameOnly(TransactionType code, String ignoreObj)
    {
        String serviceName = "";

        return serviceName;
    }

    /**
     * Return service name; currently always empty.
     *
     * @param code      transaction type code.
     * @param printType print type.
     * @return service name.
     */
    public String GetServiceName(TransactionType code, PrintType printType)
    {
        String serviceName = "";

        return serviceName;
    }

    /**
     * Returns an empty string; code, printType and value are not read.
     */
    public String GetServiceName(TransactionType code, PrintType printType, String value)
    {
        String serviceName = "";

        return serviceName;
    }


    /**
     * Return service name; currently always empty.
     *
     * @param code      transaction type code.
     * @param groupType charge group.
     * @param topupType topup type.
     * @return service name.
     */
    public String GetServiceName(TransactionType code, ChargeGroupModel groupType, ChargeTopupType topupType)
    {
        String serviceName = "";

        return serviceName;
    }

    /**
     * Return service name; currently always empty.
     *
     * @param code      transaction type code.
     * @param groupType group type.
     * @return service name.
     */
    public String GetServiceName(TransactionType code, String groupType)
    {
        String serviceName = "";

        return serviceName;
    }


    /**
     * Return report service name; currently always empty.
     *
     * @param code      transaction type code.
     * @param groupType charge group.
     * @param topupType topup type.
     * @return service name.
     */
    public String GetServiceNameReport(TransactionType code, ChargeGroupModel groupType, ChargeTopupType topupType)
    {
        String serviceName = "";

        return serviceName;
    }

}
