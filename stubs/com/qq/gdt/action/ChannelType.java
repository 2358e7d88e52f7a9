/* Stand-in for Tencent GDT's ad-conversion SDK (an ad service, not rebuilt here): each call is logged. */
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
