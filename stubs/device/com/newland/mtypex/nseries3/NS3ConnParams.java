// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtypex.nseries3;

/** How to reach the N-series device: it is built in, so there is nothing to set. */
public class NS3ConnParams {
}
