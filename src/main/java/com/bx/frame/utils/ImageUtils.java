/*
 * Shrinks bitmaps and writes them as JPEG files under the app cache directory. Both
 * getSmallImageFile variants scale with reduce, name the output with getRandomFileName and
 * compress at quality 60. They return the file, or null when writing fails. The path variant first
 * decodes the file into a bitmap.
 */
package com.bx.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ImageUtils {

	public static File getSmallImageFile(Context cxt, String filePath, final int maxWidth, final int maxHeight,
			boolean adjust) {
		// Decode and reduce run outside the try, so exceptions they throw reach the caller instead
		// of producing a null file.
		Bitmap imgBitmap = BitmapFactory.decodeFile(filePath);
		imgBitmap = reduce(imgBitmap, maxWidth, maxHeight, adjust);
		File imgFile = new File(getRandomFileName(cxt.getCacheDir().getPath()));
		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(imgFile));
			// JPEG at quality 60. If writing fails, null is returned.
			imgBitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
			imgFile = null;
		} finally {
			// The stream is closed on every path; a failure to close is only logged and does not
			// change the returned file.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return imgFile;
	}

	public static File getSmallImageFile(Context cxt, Bitmap imgBitmap, final int maxWidth, final int maxHeight,
			boolean adjust) {
		// No file is decoded here; the given bitmap is scaled, and reduce may return a new bitmap
		// or the same one.
		imgBitmap = reduce(imgBitmap, maxWidth, maxHeight, adjust);
		File imgFile = new File(getRandomFileName(cxt.getCacheDir().getPath()));
		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(imgFile));
			imgBitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
			imgFile = null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return imgFile;
	}

	/**
	 * 产生随机文件名
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getRandomFileName(String filePath) {
		// Month, day, hour, minute and second give 10 digits, formatted in the default locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String str = simpleDateFormat.format(date);
		Random random = new Random();
		// Keeps the 10-character timestamp plus a five-digit random number.
		str = (str + (10000 + random.nextInt(90000))).substring(0, 15);
		// Names created in the same second differ only in the random part, so timestamp T with
		// random 48213 gives dir/T48213.jpeg.
		return filePath + "/" + str + ".jpeg";
	}

	/**
	 * 按比例减少图片大小
	 * 
	 * @param toBeAdjustedBitmap 需要调整大小的bitmap
	 * @param maxWidth 最大的宽度
	 * @param maxHeight 最大的高度
	 * @param adjust 是否等比压缩
	 * @return
	 */
	public static Bitmap reduce(Bitmap toBeAdjustedBitmap, int maxWidth, int maxHeight, boolean adjust) {
		// Scaling happens only when either side reaches its limit; a bitmap smaller than both
		// limits is returned as the same object.
		if (toBeAdjustedBitmap.getWidth() >= maxWidth || toBeAdjustedBitmap.getHeight() >= maxHeight) {
			// When both limits are zero, the current size is kept: both rates become 1.0 and a
			// same-size copy is made.
			if (maxWidth == 0 && maxHeight == 0) {
				maxWidth = toBeAdjustedBitmap.getWidth();
				maxHeight = toBeAdjustedBitmap.getHeight();
			}
			// Rates are truncated to four decimals, for example 1000/3000 gives 0.3333.
			float wRate = new BigDecimal(maxWidth).divide(new BigDecimal(toBeAdjustedBitmap.getWidth()), 4,
					BigDecimal.ROUND_DOWN).floatValue();
			float hRate = new BigDecimal(maxHeight).divide(new BigDecimal(toBeAdjustedBitmap.getHeight()), 4,
					BigDecimal.ROUND_DOWN).floatValue();
			// With adjust, both axes use the smaller rate to keep the aspect ratio. For a
			// 4000x3000 bitmap with 1000x1000 limits, the rates are 0.25 and 0.3333, both become
			// 0.25, and the result is 1000x750. Without adjust, each axis scales separately,
			// giving about 1000x999.
			if (adjust) {
				if (wRate < hRate) {
					hRate = wRate;
				} else {
					wRate = hRate;
				}
			}
			Matrix matrix = new Matrix();
			// resize the bit map
			matrix.postScale(wRate, hRate);

			// createBitmap with a matrix produces a new bitmap, and filter true smooths the scaled
			// pixels.
			toBeAdjustedBitmap = Bitmap.createBitmap(toBeAdjustedBitmap, 0, 0, toBeAdjustedBitmap.getWidth(),
					toBeAdjustedBitmap.getHeight(), matrix, true);
		}
		return toBeAdjustedBitmap;
	}
}
