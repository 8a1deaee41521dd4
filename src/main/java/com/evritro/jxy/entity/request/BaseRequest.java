package com.evritro.jxy.entity.request;

public class BaseRequest {
    // The login token; fastjson skips statics, so getToken sends it with every request.
    public static String token = "";

    public String getToken() {
        return token;
    }
}
