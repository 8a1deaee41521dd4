/*
 * Holds one channel's display name and uri, both strings that stay null until set.
 */
package com.evritro.jxy.entity.been;

public class ChannelItemBeen {
    String name;
    String uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
