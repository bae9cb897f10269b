/*
 * JNI glue for com.valtarex.ia.customcode.jni.CreateGUID: a new GUID from the Windows API's
 * CoCreateGuid, as 8-4-4-4-12 hex digits.
 */
#include <jni.h>
#include <stdio.h>
#include <objbase.h>

JNIEXPORT jstring JNICALL Java_com_valtarex_ia_customcode_jni_CreateGUID_getGUID(JNIEnv *env, jclass cls)
{
	GUID guid;
	char szGuid[37];

	if (CoCreateGuid(&guid) != S_OK)
		return NULL;
	sprintf(szGuid, "%08lx-%04x-%04x-%02x%02x-%02x%02x%02x%02x%02x%02x",
		(unsigned long) guid.Data1, guid.Data2, guid.Data3,
		guid.Data4[0], guid.Data4[1], guid.Data4[2], guid.Data4[3],
		guid.Data4[4], guid.Data4[5], guid.Data4[6], guid.Data4[7]);
	return (*env)->NewStringUTF(env, szGuid);
}
