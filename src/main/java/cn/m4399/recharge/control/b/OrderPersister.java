/*
 * Keeps pending payment inquiries across restarts in a single binary cache file. save writes an
 * InqHeader with the order count and a uid, then each order as four strings and an int. load reads
 * the same layout back into a bounded deque and then deletes the file. Both methods use the
 * cacheFile chosen once in the constructor, and the read and write field orders must stay matched.
 */
package cn.m4399.recharge.control.b;

import android.content.Context;

import cn.m4399.recharge.RechargeOrder;
import cn.m4399.recharge.model.a.InquiryOrder;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;

public class OrderPersister {
	public OrderPersister(Context context) {
		// the cache file, preferred to store in external storage.
		cacheFile = resolveCacheFile(context);
	}

	/**
	 * Load order information from cache file. The cache file is deleted
	 * after loading.
	 * 
	 * @return needed-to-process orders.
	 */
	public LinkedBlockingDeque<InquiryOrder> load() {
		// Capacity equals the read limit, so the put below never has to wait for space. A missing
		// file yields an empty queue.
		LinkedBlockingDeque<InquiryOrder> inqQueue = new LinkedBlockingDeque<InquiryOrder>(
				MAX_RETRIVE_COUNT);

		if (!cacheFile.exists()) {
			return inqQueue;
		}

		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(cacheFile));
			// The parsed header is also kept in the header field.
			header = InqHeader.read(in);
			FtnnLog.v(TAG, "readCache: " + header);			
			// At most 256 orders are read. With a header count of 300, 256 are queued, and the
			// rest are left unread and lost when the file is deleted.
			int count = Math.min(header.count, MAX_RETRIVE_COUNT);
			for (int i = 0; i < count; i++) {				
				InquiryOrder order = readOrder(in);
				try {
					inqQueue.put(order);
				} catch (InterruptedException e) {
					FtnnLog.e(TAG, "Put new InqOrder into InqQueue interrupted.");
				}
			}
			// Delete cache file.
			cacheFile.delete();			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return inqQueue;
	}

	/**
	 * Persit orders into cache file to recovery.
	 */
	public synchronized void save(LinkedBlockingDeque<InquiryOrder> orders, String uid) {
		FileOutputStream out = null;
		try {
			// Opening without append truncates the file, so each save replaces the previous
			// contents.
			out = new FileOutputStream(cacheFile);
			InqHeader header = new InqHeader(orders.size(), uid);
			FtnnLog.v(TAG, "saveOrder: " + header);
			if(!header.write(out)) {
				out.close();
				throw new IOException();
			}

			while (!orders.isEmpty()) {
				if (!writeOrder(orders.takeFirst(), out)) {
					out.close();
					throw new IOException();
				}
			}
		} catch (FileNotFoundException e) {
			FtnnLog.e(TAG, "Inq-order cache file not found...");
		} catch (IOException e) {
			FtnnLog.e(TAG, "Read/Write inq-order error...");
		} catch (InterruptedException e) {
			FtnnLog.e(TAG, "Interupt exception...");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private File resolveCacheFile(Context context) {
		// External storage is tried first; the app cache directory is used only when no external
		// file is returned.
		File target = FtnnIOUtils.getExternalFile(CACHE_FILE);
		if (target == null) {
			target = FtnnIOUtils.getCacheFile(context, CACHE_FILE);
		}

		return target;
	}

	private InquiryOrder readOrder(InputStream in) throws IOException {
		// Java evaluates arguments left to right, so the four strings are read in the order
		// writeOrder writes them: pay channel, order id, je, goods.
		RechargeOrder info = new RechargeOrder(readString(in), readString(in),
				readString(in), readString(in));
		int count = readInt(in);

		return new InquiryOrder(info, count);
	}
	
	/**
	 * Returns false instead of throwing; save turns that into an IOException that stops further
	 * writing.
	 */
	private boolean writeOrder(InquiryOrder order, FileOutputStream out) {
		boolean result = false;
		try {
			writeString(out, order.getPayChannel());
			writeString(out, order.getOrderId());
			writeString(out, order.getJe());
			writeString(out, order.getGoods());
			writeInt(out, order.getCount());
			out.flush();
			result = true;
		} catch (FileNotFoundException e) {
			FtnnLog.e(TAG, "Inq-order cache file not found...");
			result = false;
		} catch (IOException e) {
			FtnnLog.e(TAG, "Read/Write inq-order error...");
			result = false;
		}

		return result;
	}

	private int readInt(InputStream in) throws IOException {
		return FtnnIOUtils.readInt(in);
	}

	private void writeInt(FileOutputStream out, int m) throws IOException {
		FtnnIOUtils.writeInt(out, m);
	}

	private String readString(InputStream in) throws IOException {
		return FtnnIOUtils.readString(in);
	}

	private void writeString(FileOutputStream out, String str)
			throws IOException {
		FtnnIOUtils.writeString(out, str);
	}

	private File cacheFile;
	InqHeader header;
	
	/**
	 * Expected to cache 256 orders.
	 */
	private final int MAX_RETRIVE_COUNT = 256;

	private final String CACHE_FILE = "order_cache";
	
	private static final String TAG = "InqOrderPersister";
}
