package com.norriria.usrcck.plugin.channel;

import com.norriria.usrcck.plugin.SDKParams;

/**
 * Douyin's channel: it reports through the same Bytedance conversion SDK as Juliang.
 */
public class Xiaoshoubing extends Juliang {

    public Xiaoshoubing(SDKParams sdkParams) {
        super(sdkParams);
    }
}
