/*
 * 替身：原生游戏 libsalamander.so 的替代品（本仓库没有游戏本体）。
 * 取 id 的方法返回占位 id；其余每个 native 方法经 android.util.Log（tag "salamander"）
 * 记一行：方法名和参数，例如 "sendPropGift vip"。
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void logLine(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "salamander");
	jstring msg = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, i, tag, msg);
}

/* 方法名后接字符串参数（可为 NULL）和整数参数（count 个） */
static void logCall(JNIEnv *env, const char *name, jstring a, jstring b, int count, const int *values)
{
	char line[4096];
	jstring strings[2] = { a, b };
	snprintf(line, sizeof line, "%s", name);
	for (int k = 0; k < 2; k++) {
		if (strings[k] == NULL)
			continue;
		const char *s = (*env)->GetStringUTFChars(env, strings[k], NULL);
		strncat(line, " ", sizeof line - strlen(line) - 1);
		strncat(line, s, sizeof line - strlen(line) - 1);
		(*env)->ReleaseStringUTFChars(env, strings[k], s);
	}
	for (int k = 0; k < count; k++)
		snprintf(line + strlen(line), sizeof line - strlen(line), " %d", values[k]);
	logLine(env, line);
}

#define ID_GETTER(name, value) \
	JNIEXPORT jstring JNICALL Java_com_dravivan_ironman_Salamander_##name(JNIEnv *env, jclass cls) \
	{ return (*env)->NewStringUTF(env, value); }

ID_GETTER(getMMAppId, "000000000000")
ID_GETTER(getMMAppKey, "00000000000000000000000000000000")
ID_GETTER(getWoCpId, "00000000000000")
ID_GETTER(getWoAppId, "00000000000000000000000000000000")
ID_GETTER(getWoCpCode, "00000")

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_setPackageName(JNIEnv *env, jclass cls, jstring packageName)
{ logCall(env, "setPackageName", packageName, NULL, 0, NULL); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_getSystemDate(JNIEnv *env, jclass cls, jint year, jint month, jint day)
{ int values[3] = { year, month, day }; logCall(env, "getSystemDate", NULL, NULL, 3, values); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_sendPropGift(JNIEnv *env, jclass cls, jstring propCode)
{ logCall(env, "sendPropGift", propCode, NULL, 0, NULL); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_cancelSendPropGift(JNIEnv *env, jclass cls, jstring propCode)
{ logCall(env, "cancelSendPropGift", propCode, NULL, 0, NULL); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_faildSendPropGift(JNIEnv *env, jclass cls, jstring propCode, jstring desc)
{ logCall(env, "faildSendPropGift", propCode, desc, 0, NULL); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_receivingGifts(JNIEnv *env, jclass cls, jstring response, jint success)
{ int values[1] = { success }; logCall(env, "receivingGifts", response, NULL, 1, values); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_shareWeixinSuccess(JNIEnv *env, jclass cls)
{ logCall(env, "shareWeixinSuccess", NULL, NULL, 0, NULL); }

JNIEXPORT void JNICALL Java_com_dravivan_ironman_Salamander_shareSinaSuccess(JNIEnv *env, jclass cls)
{ logCall(env, "shareSinaSuccess", NULL, NULL, 0, NULL); }
