/* Stand-in for the host SDK framework that loads this channel; no registry serves it. */
package com.ql.sdk.listener;

/** A login's result as the game gets it. */
public class LoginResultParam {

    private int code;
    private String msg;
    private String token;
    private String username;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
