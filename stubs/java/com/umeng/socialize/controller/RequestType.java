/*
 * 替身：友盟社会化组件的服务类型。
 */
package com.umeng.socialize.controller;

public enum RequestType
{
	SOCIAL
}
