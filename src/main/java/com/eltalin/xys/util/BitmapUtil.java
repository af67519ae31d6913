package com.eltalin.xys.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	/**
     * Calculate an inSampleSize for use in a bitmap from its original size.
     *
     *
     * @param options   An options object with out* params already populated (run through a decode*
     *                  method with {@link BitmapFactory.Options#inJustDecodeBounds} set to true).
     * @param reqWidth  The desired width of the resulting bitmap.
     * @param reqHeight The desired height of the resulting bitmap.
     * @return The value to be used for inSampleSize.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options,
                                         final int reqWidth, final int reqHeight) {
        // Raw image height and width for this Options.
        final int height = options.outHeight;
        // If the image already fits, the result is 1. Otherwise it is the smaller of the rounded
        // ratios, so one side may stay larger than requested. For example, 4000x3000 with a
        // 1000x1000 request gives min(3, 4) = 3.
        final int width  = options.outWidth;
        // Calculated sample size.
        int inSampleSize = 1;

        // Determine how much to scale down the image.
        if (height > reqHeight || width > reqWidth) {
            //  Round to the nearest integer.
            final int heightScale = Math.round((float) height / (float) reqHeight);
            // Rounding can give 0 when one side is far below the request. The decoder treats any
            // inSampleSize of 1 or less as 1, and it rounds other values down to a power of two.
            final int widthScale  = Math.round((float) width  / (float) reqWidth);
            inSampleSize = heightScale < widthScale ? heightScale : widthScale;
        }

        return inSampleSize;
    }

    /**
     * Decode and sample down a Bitmap from a file input stream to the requested width and
     * height.
     *
     * @param filepath  The path of the image file
     * @param reqWidth The requested width of the resulting Bitmap
     * @param reqHeight The requested height of the resulting Bitmap
     * @return  A scaled Bitmap, null if an error occurred.
     */
    public static Bitmap decodeSampledFromPath(final String filepath, final int reqWidth, final int reqHeight) {
        Bitmap resBit = null;

        if (null != filepath) {
            try {
                final FileInputStream fis = new FileInputStream(filepath);
                final FileDescriptor  fd  = fis.getFD();

                // The same descriptor feeds both passes. The first pass only fills outWidth and
                // outHeight, and the second pass uses them through inSampleSize.
                if (null != fd) {
                    // Specify the size to decode to
                    final BitmapFactory.Options options = new BitmapFactory.Options();

                    // initial set for decode for out* params.
                    options.inJustDecodeBounds = true;

                    // decode.
                    BitmapFactory.decodeFileDescriptor(fd, null, options);

                    // Specify a SampleSize for decode for out* params.
                    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

                    // reset inJustDecodeds flag for def decode.
                    options.inJustDecodeBounds = false;

                    // Decode with the computed sample size.
                    resBit = BitmapFactory.decodeFileDescriptor(fd, null, options);
                }
                fis.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The result is null when the path is null, the file cannot be opened, or decoding fails.
        return resBit;
    }

    /**
     * Decode and sample down a Bitmap from a file input stream to the requested width and
     * height.
     *
     * @param imgFile   The imgFile to scale.
     * @param reqWidth  The requested width of the resulting Bitmap.
     * @param reqHeight The requested height of the resulting Bitmap.
     * @return A scaled Bitmap, null if an error occurred.
     */
    public static Bitmap decodeSampledFromFile(final File imgFile, final int reqWidth, final int reqHeight) {
        Bitmap resBit = null;

        if (null != imgFile) {
            try {
                final FileInputStream fis = new FileInputStream(imgFile);
                final FileDescriptor  fd  = fis.getFD();

                if (null != fd) {
                    // Specify the size to decode to.
                    final BitmapFactory.Options options = new BitmapFactory.Options();

                    // initial set for decode for out* params.
                    options.inJustDecodeBounds = true;

                    // decode.
                    BitmapFactory.decodeFileDescriptor(fd, null, options);

                    // Specify a SampleSize for decode for out* params.
                    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

                    // reset inJustDecodeds flag for def decode.
                    options.inJustDecodeBounds = false;

                    // Decode with the computed sample size.
                    resBit = BitmapFactory.decodeFileDescriptor(fd, null, options);
                }
                fis.close();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resBit;
    }
    
	public static int scaleHeight(Bitmap bm, int scaleWidth) {
		// This keeps the aspect ratio at the given width. For example, 800x600 scaled to width 400
		// gives height 300.
		return (int)(scaleWidth * ((float)bm.getHeight() / bm.getWidth()));
	}
	
	
	/**
	 * 从给定的URI获取图片路径
	 * 
	 * @param context
	 * @param uri
	 * 
	 * @return 图片路径
	 * */
	public static String getFilePathFromUri(Context context, Uri uri) {
		String context_path = null;

		if (null != uri) {
			String scheme = uri.getScheme();

			// A URI without a scheme is taken as a plain file path.
			if (scheme == null) {
				context_path = uri.getPath();
			} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				context_path = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				// A content URI is resolved through the MediaStore DATA column. The result stays
				// null when there is no row or no such column.
				Cursor cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.MediaColumns.DATA }, null,
						null, null);

				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);

						if (index > -1) {
							context_path = cursor.getString(index);
						}
					}
					cursor.close();
				}
			}
		}

		return context_path;
	}

	/**
	 * 图片大小 <= 100K
	 * 
	 * @param srcImage
	 *            要压缩的图片
	 * @return 压缩过的图片
	 * */
	public static Bitmap compressBitmapUnder100KB(Bitmap srcImage) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		srcImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		
		int options = 100;
		
		// The size is compared in whole KB, so anything under 101 * 1024 bytes stops the loop.
		// Quality goes 100, 90 and on down to 0, then the loop exits even if the output is still
		// larger.
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			
			srcImage.compress(Bitmap.CompressFormat.JPEG, options, baos);
			
			if (options <= 0) break;
			
			options -= 10;
		}
		
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		
		// The returned bitmap is decoded from the compressed JPEG, so its pixel dimensions are
		// unchanged and only quality is lost.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
	
	/**
	 * 压缩图片（目标 <= 200K）并保存到文件
	 * 
	 * @param srcImage
	 *            要压缩的图片
	 * @param descImage
	 *            保存的目标文件
	 * */
	public static void saveBitmapToFile(Bitmap srcImage, File descImage) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		int options = 80;

		srcImage.compress(Bitmap.CompressFormat.JPEG, options, baos);
		
		// Quality goes 80, 80, 60, 40, 20 and then stops, so the saved file can still exceed 200
		// KB.
		while (baos.toByteArray().length / 1024 > 200) {
			baos.reset();
			
			srcImage.compress(Bitmap.CompressFormat.JPEG, options, baos);
			
			if (options <= 20) break;
			
			options -= 20;
		}
		
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		
		try {
			FileOutputStream fos = new FileOutputStream(descImage);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			
			byte[] b = new byte[1024];
			int cc = -1;
			
			// Bytes are written straight to fos. Closing bos below also closes fos.
			while ((cc = isBm.read(b)) != -1) {
				fos.write(b, 0, cc);
			}
			
			isBm.close();
			
			bos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
