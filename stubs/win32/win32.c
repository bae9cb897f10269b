/*
 * Stands in for the two Windows API functions under the JNI glue in src/main/c: CoCreateGuid
 * fills a random (version 4) GUID from /dev/urandom; SHGetFolderPathA gives the all-users
 * documents folder where Windows puts it by default, %PUBLIC%\Documents, here $PUBLIC/Documents.
 */
#include <stdio.h>
#include <stdlib.h>
#include <objbase.h>
#include <shlobj.h>

HRESULT CoCreateGuid(GUID *pguid)
{
	FILE *random = fopen("/dev/urandom", "rb");
	size_t read;

	if (random == NULL)
		return E_FAIL;
	read = fread(pguid, sizeof(GUID), 1, random);
	fclose(random);
	if (read != 1)
		return E_FAIL;
	pguid->Data3 = (pguid->Data3 & 0x0fff) | 0x4000;
	pguid->Data4[0] = (pguid->Data4[0] & 0x3f) | 0x80;
	return S_OK;
}

HRESULT SHGetFolderPathA(HWND hwnd, int csidl, HANDLE hToken, DWORD dwFlags, LPSTR pszPath)
{
	const char *pub = getenv("PUBLIC");

	if (csidl != CSIDL_COMMON_DOCUMENTS || pub == NULL)
		return E_FAIL;
	if (snprintf(pszPath, MAX_PATH, "%s/Documents", pub) >= MAX_PATH)
		return E_FAIL;
	return S_OK;
}
