/*
 * Part of the API server stand-in: articles. The protocol pages (privacy policy, user agreement)
 * that SettingActivity opens in WebActivity, read from protocols.json.
 */
package com.velridex.standin;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ArticleRoutes {
    private static final String BASE = "/appManage/app/article/u/";

    /** A protocol page: its title and its body as HTML. */
    static class Protocol {
        String id;
        String title;
        String content;
    }

    private final List<Protocol> protocols = Store.read("protocols.json", new TypeToken<List<Protocol>>() {
    }.getType());

    void register(ApiServer server) {
        server.route(BASE + "protocolInfo", this::protocolInfo);
    }

    /** The page of protocolId; an unknown id is refused. */
    private Object protocolInfo(Map<String, String> params) throws ApiServer.ApiException {
        for (Protocol protocol : protocols) {
            if (protocol.id.equals(params.get("protocolId"))) {
                return new ApiServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + protocol.title
                        + "</title></head><body><h3>" + protocol.title + "</h3>" + protocol.content + "</body></html>");
            }
        }
        throw new ApiServer.ApiException("协议不存在");
    }
}
