/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.net;

public class QILINHttpCliecnt {

    /** A request's answer: the reply body, or why it failed. */
    public interface AyHttpListener {

        void onSucc(String result);

        void onFail(String msg);
    }
}
