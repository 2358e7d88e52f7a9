/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.listener;

/** The channel never calls it. */
public interface OnUploadCallback {
}
