/*
 * JNI glue for com.valtarex.ia.customcode.jni.SHGetFolderPath: the all-users documents folder
 * from the Windows API's SHGetFolderPathA, null where that fails.
 */
#include <jni.h>
#include <windows.h>
#include <shlobj.h>

JNIEXPORT jstring JNICALL Java_com_valtarex_ia_customcode_jni_SHGetFolderPath_getPath(JNIEnv *env, jclass cls)
{
	char path[MAX_PATH];

	if (SHGetFolderPathA(NULL, CSIDL_COMMON_DOCUMENTS, NULL, 0, path) != S_OK)
		return NULL;
	return (*env)->NewStringUTF(env, path);
}
