/* Stands in for the Windows API's shlobj.h: SHGetFolderPathA and its one folder, for src/main/c. */
#ifndef STUB_SHLOBJ_H
#define STUB_SHLOBJ_H

#include <windows.h>

#define CSIDL_COMMON_DOCUMENTS 0x002e

HRESULT SHGetFolderPathA(HWND hwnd, int csidl, HANDLE hToken, DWORD dwFlags, LPSTR pszPath);

#endif
