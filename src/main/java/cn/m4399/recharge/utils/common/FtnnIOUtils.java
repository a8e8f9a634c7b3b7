/*
 * Static helpers that wrap the stream in DataInputStream or DataOutputStream on each call. Ints
 * are therefore four big-endian bytes, and strings are modified UTF-8 behind a two-byte length.
 * The other helpers locate files in external storage or in the app cache.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Binary reading and writing of ints and strings, and the files they go to.
 */
public class FtnnIOUtils {
	public static int readInt(InputStream in) throws IOException {
		return new DataInputStream(in).readInt();
	}

	public static void writeInt(OutputStream out, int value) throws IOException {
		new DataOutputStream(out).writeInt(value);
	}

	/**
	 * Throws EOFException when the stream ends before the length prefix or before the bytes it
	 * announces.
	 */
	public static String readString(InputStream in) throws IOException {
		return new DataInputStream(in).readUTF();
	}

	/**
	 * writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
	 */
	public static void writeString(OutputStream out, String value) throws IOException {
		new DataOutputStream(out).writeUTF(value);
	}

	/**
	 * @return the file in external storage, null unless it is mounted.
	 */
	public static File getExternalFile(String name) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	public static File getCacheFile(Context context, String name) {
		return new File(context.getCacheDir(), name);
	}
}
