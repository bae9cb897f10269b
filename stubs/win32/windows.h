/* Stands in for the Windows API's windows.h: only the types and constants that src/main/c uses. */
#ifndef STUB_WINDOWS_H
#define STUB_WINDOWS_H

typedef int HRESULT;
typedef unsigned int DWORD;
typedef void *HWND;
typedef void *HANDLE;
typedef char *LPSTR;

#define S_OK ((HRESULT) 0)
#define E_FAIL ((HRESULT) 0x80004005)
#define MAX_PATH 260

#endif
