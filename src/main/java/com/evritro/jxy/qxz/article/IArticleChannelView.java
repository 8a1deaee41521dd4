/*
 * View contract for a screen that displays a ChannelResult.
 */
package com.evritro.jxy.qxz.article;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.result.ChannelResult;

public interface IArticleChannelView extends IBaseView {
    void showChannels(ChannelResult result);
}
