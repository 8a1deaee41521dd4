package com.evritro.jxy.entity.result;

public class NoticeBody {
}
