/*
 * Splits channels into a display list and a hidden list of ChannelItemBeen, and is carried as
 * ChannelResult's payload.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ChannelItemBeen;

import java.util.List;

public class ChannelBody {

    List<ChannelItemBeen> display;
    List<ChannelItemBeen> hidden;

    public List<ChannelItemBeen> getDisplay() {
        return display;
    }

    public void setDisplay(List<ChannelItemBeen> display) {
        this.display = display;
    }

    public List<ChannelItemBeen> getHidden() {
        return hidden;
    }

    public void setHidden(List<ChannelItemBeen> hidden) {
        this.hidden = hidden;
    }

    /**
     * Builds its text from each list's own toString, so a null list prints as null.
     */
    @Override
    public String toString() {
        return "ChannelBody{" +
                "display=" + display +
                ", hidden=" + hidden +
                '}';
    }
}
