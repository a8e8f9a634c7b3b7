/*
 * Fixed prefix of the order cache file: an int count followed by a uid string. write produces it
 * and read parses it back through the same FtnnIOUtils helpers, so both must keep the same field
 * order.
 */
package cn.m4399.recharge.control.b;

import cn.m4399.recharge.utils.common.FtnnIOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A customized header to be attached to the beginning of file.
 */
class InqHeader {
	public InqHeader() {
	}

	public InqHeader(int count, String uid) {
		this.count = count;
		this.uid = uid;
	}

	/**
	 * Returns null only for a null stream; read errors from the helpers propagate as IOException.
	 */
	public static InqHeader read(InputStream in) throws IOException {
		InqHeader header = null;

		if (in != null) {
			int count = FtnnIOUtils.readInt(in);
			String uid = FtnnIOUtils.readString(in);			
			header = new InqHeader(count, uid);
		}

		return header;
	}

	/**
	 * Reports failure as false rather than throwing, swallowing any IOException from the writes or
	 * the flush.
	 */
	public boolean write(OutputStream out) {
		boolean result = false;

		try {
			FtnnIOUtils.writeInt(out, count);
			FtnnIOUtils.writeString(out, uid);
			out.flush();
			result = true;
		} catch (IOException e) {
		}

		return result;
	}

	public String getUid() {
		return uid;
	}

	/*
	 * Attributes.
	 */	
	int count;
	private String uid;

	@Override
	public String toString() {
		return "InqHeader: [" + count + ", " + uid + "]";
	}
}
