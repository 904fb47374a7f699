// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here).
package com.pax.dal;

import com.pax.dal.exceptions.ChannelException;

public interface IChannel {
    void enable() throws ChannelException;

    void disable() throws ChannelException;

    boolean isEnabled();
}
