package com.umeng.socialize.controller;

/**
 * 替身：友盟社会化组件的服务类型。
 */
public enum RequestType
{
	SOCIAL
}
