/*
 * Inspects image files and creates photo files on external storage. getImageType reads the first
 * three bytes to name the format. getImageInfo packs bounds from a header-only BitmapFactory
 * decode into a String array, which getWidth, getHeight, getMimeType, parseBitmapConfig,
 * bytesPerPixelFromInfo and estimateBytes read back by index. createPhotoFile picks an unused
 * timestamped name in the photo directory, and copyToPhotoFile and saveBitmap write into it,
 * returning null when storage is unmounted or writing fails.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	public static final int MAX_WIDTH = 1080;
	public static final String EXT_JPG = "jpg";
	public static final String EXT_BMP = "bmp";
	public static final String EXT_PNG = "png";
	public static final String EXT_GIF = "gif";
	public static final String PHOTO_DIR = "/temp/photo";

	/**
	 * 将字节数组转换为16进制字符串
	 */
	private static String bytesToHex(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns a negative byte into 0–255, so toHexString gives at most two
			// digits. Single digits get a leading 0, so byte 0x0A becomes "0A" and every byte adds
			// exactly two characters.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			hv = hv.toUpperCase();
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * 通过读取字节数组头部判断图片格式
	 */
	public static String getImageType(File file) {
		FileInputStream fileInputStream = null;
		String fileHead = null;
		try {
			fileInputStream = new FileInputStream(file);
			byte[] buffer = new byte[3];
			// A single read fills at most three bytes. Any exception, such as a missing file,
			// leaves fileHead null, and the method then returns null.
			fileInputStream.read(buffer, 0, buffer.length);
			fileHead = bytesToHex(buffer);
		} catch (Exception e) {
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		if ("FFD8FF".equals(fileHead)) {
			return EXT_JPG;
		}
		if ("89504E".equals(fileHead)) {
			return EXT_PNG;
		}
		if ("474946".equals(fileHead)) {
			return EXT_GIF;
		}
		// BMP is matched on its first two bytes only, hence startsWith; the null check covers a
		// failed read.
		if (fileHead != null && fileHead.startsWith("424D")) {
			return EXT_BMP;
		}
		// An unrecognised header comes back as the six-character hex string itself rather than as
		// an extension.
		return fileHead;
	}

	private static File createImageFile(String storageDir,
			String defaultExtension) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd_HHmmsss");
		String filenameBase = "IMG_" + sdf.format(new Date());
		String realExtension = null;
		if (StringUtils.isNotEmpty(defaultExtension)) {
			realExtension = "." + defaultExtension;
		} else {
			realExtension = "." + EXT_JPG;
		}
		File file = new File(storageDir, filenameBase + realExtension);
		if (!file.exists()) {
			return file;
		}
		// On a name clash, suffixes _1, _2, ... are tried in turn until no file with that name
		// exists; existence is only checked, and nothing is created here.
		int index = 1;
		while (true) {
			file = new File(storageDir, filenameBase + "_" + (index++)
					+ realExtension);
			if (!file.exists()) {
				return file;
			}
		}
	}

	/**
	 * 0-width,1-height,2-mimeType,3-inPreferredConfig
	 */
	public static String[] getImageInfo(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds makes decodeFile read only the header, filling outWidth, outHeight
		// and outMimeType without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Index 3 is the ordinal of options.inPreferredConfig, which nothing in this method sets.
		return new String[] { "" + options.outWidth, "" + options.outHeight,
				options.outMimeType,
				"" + options.inPreferredConfig.ordinal() };
	}

	public static File createPhotoFile() {
		return createPhotoFile("");
	}

	public static File copyToPhotoFile(File file) {
		// The extension passed on is whatever getPathFromUri returns for this path, which is the
		// getImageType result, such as "png".
		File toFile = createPhotoFile(getPathFromUri(file.getPath()));
		if (toFile == null) {
			return null;
		}
		int bufferSize = 4096;
		byte[] buffer = new byte[bufferSize];
		int hasRead = 0;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			out = new BufferedOutputStream(new FileOutputStream(toFile));
			// Copies in 4096-byte chunks until read returns -1 and flushes before the finally
			// block closes both streams quietly; any IOException returns null.
			while ((hasRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, hasRead);
			}
			out.flush();
		} catch (IOException e) {
			return null;
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
		return toFile;
	}

	public static boolean isGif(String path) {
		String extension = getExtension(path);
		// Compares only the text after the last dot, ignoring case, so "a.GIF" is true but
		// "gif/a.png" is false; isGifPath instead matches "gif" anywhere in the path.
		return EXT_GIF.equalsIgnoreCase(extension);
	}

	public static Bitmap.Config parseBitmapConfig(String[] imageInfo) {
		// ARGB_8888 is the fallback for a null or short array and for any ordinal not matched
		// below.
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		if (imageInfo != null && imageInfo.length >= 4) {
			String inPreferredConfig = imageInfo[3];
			if (TextUtils.equals(inPreferredConfig,
					String.valueOf(Bitmap.Config.ALPHA_8.ordinal()))) {
				config = Bitmap.Config.ALPHA_8;
			} else if (TextUtils.equals(inPreferredConfig,
					String.valueOf(Bitmap.Config.RGB_565.ordinal()))) {
				config = Bitmap.Config.RGB_565;
			} else if (TextUtils.equals(inPreferredConfig,
					String.valueOf(Bitmap.Config.ARGB_4444.ordinal()))) {
				config = Bitmap.Config.ARGB_4444;
			} else if (Build.VERSION.SDK_INT >= 26) {
				if (TextUtils.equals(inPreferredConfig,
						String.valueOf(Bitmap.Config.RGBA_F16.ordinal()))) {
					config = Bitmap.Config.RGBA_F16;
				}
			}
		}
		return config;
	}

	/**
	 * 1--Bitmap.Config.ALPHA_8;2--Bitmap.Config.RGB_565 | Bitmap.Config.ARGB_4444
	 * ;4--Bitmap.Config.ARGB_8888 | default <br/>
	 * 8--Bitmap.Config.RGBA_F16
	 */
	public static int bytesPerPixel(Bitmap.Config config) {
		int per = 1;
		// A null config counts as 1 byte per pixel, while configs not matched below fall through
		// to 4.
		if (config == null) {
			return per;
		}
		if (config.ordinal() == Bitmap.Config.ALPHA_8.ordinal()) {
			per = 1;
		} else if (config.ordinal() == Bitmap.Config.RGB_565.ordinal()) {
			per = 2;
		} else if (config.ordinal() == Bitmap.Config.ARGB_4444.ordinal()) {
			per = 2;
		} else if (config.ordinal() == Bitmap.Config.ARGB_8888.ordinal()) {
			per = 4;
		} else if (Build.VERSION.SDK_INT >= 26) {
			if (config.ordinal() == Bitmap.Config.RGBA_F16.ordinal()) {
				per = 8;
			} else {
				per = 4;
			}
		} else {
			per = 4;
		}
		return per;
	}

	public static int estimateBytes(String[] imageInfo) {
		if (imageInfo == null || imageInfo.length < 4) {
			return 0;
		}
		int per = bytesPerPixelFromInfo(imageInfo);
		// The product is computed in int. For a 1080×1920 image with the ARGB_8888 ordinal this is
		// 1080 × 1920 × 4 = 8,294,400 bytes.
		return getWidth(imageInfo) * getHeight(imageInfo) * per;
	}

	public static void notifyMediaScanner(Context context, File file) {
		if (file == null) {
			return;
		}
		// Broadcasts a scan request for the file's URI so the media store picks the file up.
		Intent scanMedia = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		scanMedia.setData(contentUri);
		context.sendBroadcast(scanMedia);
	}

	public static int getHeight(String[] imageInfo) {
		if (imageInfo != null && imageInfo.length >= 2) {
			// NumberParser.parseInt returns 0 for an empty or non-numeric entry, so height is 0
			// both for a short array and for bad data.
			return NumberParser.parseInt(imageInfo[1]);
		}
		return 0;
	}

	public static int getWidth(String[] imageInfo) {
		if (imageInfo != null && imageInfo.length >= 1) {
			return NumberParser.parseInt(imageInfo[0]);
		}
		return 0;
	}

	public static boolean isGifPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			return path.toLowerCase().contains("gif");
		}
		return false;
	}

	public static File saveBitmap(Bitmap image) {
		File outFile = createPhotoFile();
		if (outFile == null) {
			return null;
		}
		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(outFile));
			// Always writes JPEG at quality 100, whatever the bitmap's source; createPhotoFile()
			// passes an empty extension.
			image.compress(Bitmap.CompressFormat.JPEG, 100, os);
			os.flush();
		} catch (IOException e) {
			return null;
		} finally {
			IOUtils.closeQuietly(os);
		}
		return outFile;
	}

	public static String getPathFromUri(String uriPath) {
		if (StringUtils.isEmpty(uriPath)) {
			return null;
		}
		Uri uri = Uri.parse(uriPath);
		File file = new File(uri.getPath());
		String filePath = getImageType(file);
		return filePath;
	}

	public static String getExtension(String path) {
		if (StringUtils.isEmpty(path)) {
			return EXT_JPG;
		}
		// With no dot, lastIndexOf gives -1 and substring(0) returns the whole lowercased path, so
		// "photo" stays "photo" and "a.PNG" gives "png".
		return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
	}

	/**
	 * 1--Bitmap.Config.ALPHA_8;2--Bitmap.Config.RGB_565 | Bitmap.Config.ARGB_4444
	 * ;4--Bitmap.Config.ARGB_8888 | default <br/>
	 * 8--Bitmap.Config.RGBA_F16
	 */
	public static int bytesPerPixelFromInfo(String[] imageInfo) {
		int per = 1;
		if (imageInfo == null || imageInfo.length < 4) {
			return per;
		}
		// Same mapping as bytesPerPixel, but keyed on the ordinal string in index 3; ARGB_8888's
		// ordinal falls through to the 4-byte branches.
		String inPreferredConfig = imageInfo[3];
		if (TextUtils.equals(inPreferredConfig,
				String.valueOf(Bitmap.Config.ALPHA_8.ordinal()))) {
			per = 1;
		} else if (TextUtils.equals(inPreferredConfig,
				String.valueOf(Bitmap.Config.RGB_565.ordinal()))) {
			per = 2;
		} else if (TextUtils.equals(inPreferredConfig,
				String.valueOf(Bitmap.Config.ARGB_4444.ordinal()))) {
			per = 2;
		} else if (Build.VERSION.SDK_INT >= 26) {
			if (TextUtils.equals(inPreferredConfig,
					String.valueOf(Bitmap.Config.RGBA_F16.ordinal()))) {
				per = 8;
			} else {
				per = 4;
			}
		} else {
			per = 4;
		}
		return per;
	}

	private static int readExifRotation(String file) {
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(file);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to degrees. Flips, transposes and a missing
			// tag leave 0, as does an IOException.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	public static File createPhotoFile(String extension) {
		File dir = getPhotoDir();
		if (dir == null) {
			return null;
		}
		return createImageFile(dir.getAbsolutePath(), extension);
	}

	public static File getPhotoDir() {
		// Returns null unless external storage is mounted, which makes createPhotoFile and its
		// callers return null too.
		if (!Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dirFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "/temp/photo");
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		return dirFile;
	}

	public static String getMimeType(String[] imageInfo) {
		if (imageInfo == null || imageInfo.length < 3) {
			return "";
		}
		return imageInfo[2];
	}
}
