package com.norriria.usrcck.plugin;

/**
 * A channel's settings from the "plugin" object of bst_params.json.
 */
public class SDKParams {
    public String tag;
    public String appId;
    public String appName;
    public String appKey;
    public String expand;
}
