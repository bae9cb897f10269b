/* Stands in for the Windows API's objbase.h: the GUID and CoCreateGuid, for src/main/c. */
#ifndef STUB_OBJBASE_H
#define STUB_OBJBASE_H

#include <windows.h>

typedef struct {
	unsigned int Data1;
	unsigned short Data2;
	unsigned short Data3;
	unsigned char Data4[8];
} GUID;

HRESULT CoCreateGuid(GUID *pguid);

#endif
