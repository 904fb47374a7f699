/*
 * Returns the IDAL stored by A920 Intialize.Intial, re-read on each call, so it is null before
 * that runs.
 */
package ir.dorrora.android.SDK.A920.Helper;

import com.pax.dal.IDAL;

import ir.dorrora.android.SDK.A920.Intialize;

public class getObject {

    private static IDAL dal;
        public static IDAL getIDals()
        {
            dal = Intialize.dals;
            return dal;
        }
}
