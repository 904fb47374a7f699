// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here).
package com.pax.dal.exceptions;

public class ChannelException extends Exception {
    public ChannelException(String message) {
        super(message);
    }
}
