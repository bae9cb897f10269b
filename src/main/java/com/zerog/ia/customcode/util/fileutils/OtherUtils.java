package com.zerog.ia.customcode.util.fileutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File utilities which use Java only.
 */
public class OtherUtils {
    /** Default buffer size in bytes (64Kb). */
    private static final int BUFFER_SIZE = 65536;

    /** Default byte buffer (64Kb), created on first use. */
    private static byte[] BUFFER = null;

    /**
     * Copies the bytes of the source input stream to the destination output
     * stream.  Uses the given size buffer to do so.
     *
     * @param is The source input stream.
     * @param os The destination output stream.
     * @param bufferSizeInBytes The size of the buffer to use to copy the data.
     *
     * @return The total number of bytes copied.
     *
     * @exception java.io.IOException if an I/O exception occurs.
     */
    public static long bufStreamCopy(InputStream is, OutputStream os,
	    int bufferSizeInBytes) throws IOException {
        //
        // Create our temporary buffer...
        //
        byte[] b = new byte[bufferSizeInBytes];
	// Uses a fresh buffer per call, so it needs no lock. A negative size throws
	// NegativeArraySizeException.
	return bufStreamCopy(is, os, b);
    }

    /**
     * Copies the bytes of the source input stream to the destination output
     * stream.  Uses the default size buffer to do so.
     *
     * @param is The source input stream.
     * @param os The destination output stream.
     *
     * @return The total number of bytes copied.
     *
     * @exception java.io.IOException if an I/O exception occurs.
     */
    public static synchronized long bufStreamCopy(InputStream is, OutputStream os)
	    throws IOException {
	//
	// Create our temporary buffer if needed...
	//

	if (BUFFER == null) {
	    // Created inside the synchronized method, so only one thread allocates it; all
	    // default-size copies then share it.
	    BUFFER = new byte[BUFFER_SIZE];
	}

	// We're inside a synchronized context here, so if multiple threads
	// hit this function, only one will use the BUFFER internal data
	// structure at a time.
	//

	synchronized (BUFFER) {
	    // Only one default-size copy runs at a time, so a slow stream holds up every other caller
	    // of this method.
	    return bufStreamCopy(is, os, BUFFER);
	}
    }

    /**
     * Copies the bytes of the source input stream to the destination output
     * stream.  Uses the given buffer to do so.
     *
     * @param is The source input stream.
     * @param os The destination output stream.
     * @param b The buffer to use to copy the data.
     *
     * @return The total number of bytes copied.
     *
     * @exception java.io.IOException if an I/O exception occurs.
     */
    public static long bufStreamCopy(InputStream is, OutputStream os, byte[] b)
	    throws IOException {
        //
        // Copy the data between the streams...
        //
        long bytes = 0;
        // Reads until -1. Neither stream is closed; the caller owns both. The output is flushed
        // once at the end.
        int read = is.read(b, 0, b.length);

        while (read != -1) {
            os.write(b, 0, read);
            // The total is a long, so copies past 2 GB do not overflow.
            bytes += read;
            read = is.read(b, 0, b.length);
        }
        os.flush();
        return bytes;
    }
}
