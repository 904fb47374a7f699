// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtypex;

/** The connected device a module belongs to. */
public class b_2 {
}
