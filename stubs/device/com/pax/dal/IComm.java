// Stand-in for the PAX NeptuneLite DAL (a device SDK that cannot be had here).
package com.pax.dal;

import com.pax.dal.entity.EChannelType;

public interface IComm {
    void enableMultiPath();

    IChannel getChannel(EChannelType type);
}
