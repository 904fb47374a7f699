// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.module.common.cardreader;

public interface K21CardReader {
}
