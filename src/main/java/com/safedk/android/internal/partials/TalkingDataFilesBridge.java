/*
 * Wraps the opening of a FileOutputStream for the "com.tendcloud.tenddata" package, by File or by
 * path string. Each overload logs the call, opens the real stream, and then hands that stream and
 * its path to CreativeInfoManager.a. The caller gets back whatever that call returns, not the raw
 * stream.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class TalkingDataFilesBridge { 

	
	public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
		Logger.d("TalkingDataFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TalkingDataFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
		try {
			// The null check only protects the log line. Any failure while logging is caught, so
			// it can never stop the file from being opened.
			Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file != null ? file.getPath() : "NA"));		
		} catch (Throwable e) {
			Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + e.getMessage());
		}
	    // A FileNotFoundException thrown here goes straight to the caller, before
	    // CreativeInfoManager ever sees a stream.
	    FileOutputStream ret = new FileOutputStream(file);
	    return CreativeInfoManager.a("com.tendcloud.tenddata", file.getPath(), ret);
	}
		
	public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
		Logger.d("TalkingDataFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/TalkingDataFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
		try {
			Logger.d("SafeDKFiles", "fileOutputStreamCtor started, path = " + path);
		} catch (Throwable e) {
			Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + e.getMessage());
		}
	    // As in the File overload, the path string is both opened and passed on as the stream's
	    // identifier.
	    FileOutputStream ret = new FileOutputStream(path);
	    return CreativeInfoManager.a("com.tendcloud.tenddata", path, ret);
	}


}
