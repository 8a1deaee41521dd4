package com.evritro.jxy.me.question;

import android.content.Context;

import com.evritro.jxy.base.IBaseView;
import com.evritro.jxy.entity.been.ParentQuestionBeen;

import java.util.List;

/**
 * 常见问题接口回调
 */

public interface IQuestionView extends IBaseView{

    //显示数据
    void showQuestion(List<ParentQuestionBeen> list);

    //获取上下文
    Context getContext();
}
