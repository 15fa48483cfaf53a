/*
 * A lazily created single instance does the per-pixel conversion; width, height and the model test
 * are static and need no instance.
 */
package com.sylato.vr;

/**
 * Size of the picture last drawn, the YUV to ARGB conversion, and which mounting models are
 * panoramic (VR) views.
 */
public class VRConfig {
	public static int width;
	public static int height;

	/** Mounting model of an ordinary camera, as GLView sets it; every other model is a panoramic lens. */
	static final int PUT_MODEL_FLAT = 4;

	private static VRConfig instance;

	public static synchronized VRConfig getInstance() {
		if (instance == null) {
			instance = new VRConfig();
		}
		return instance;
	}

	/** True for a panoramic camera, whose picture is turned around instead of panned. */
	public static boolean isVRdevice(int putModel) {
		return putModel != PUT_MODEL_FLAT;
	}

	/**
	 * Converts a YUV 4:2:0 picture (colorFormat 19 planar I420, 21 semi-planar NV12) with BT.601
	 * studio-range weights into one ARGB int per pixel. argb must hold width*height ints.
	 */
	public void YUV2BmpARGB(int width, int height, int colorFormat, byte[] yuv, int[] argb) {
		int frame = width * height;
		// cw is the length of a chroma row: one U or V sample covers a 2x2 block of pixels.
		int cw = width / 2;
		for (int h = 0; h < height; h++) {
			for (int w = 0; w < width; w++) {
				int y = (yuv[h * width + w] & 0xff) - 16;
				// Example: pixel (w=5, h=3) of a 640-wide frame reads chroma sample 1*320+2=322.
				int c = (h / 2) * cw + w / 2;
				int u, v;
				if (colorFormat == 21) {
					// NV12 interleaves U,V pairs, so sample c sits at 2c and 2c+1 after the Y
					// plane.
					u = (yuv[frame + 2 * c] & 0xff) - 128;
					v = (yuv[frame + 2 * c + 1] & 0xff) - 128;
				} else {
					u = (yuv[frame + c] & 0xff) - 128;
					v = (yuv[frame + frame / 4 + c] & 0xff) - 128;
				}
				// Fixed point with 8 fractional bits: 298/256 ≈ 1.164 is the studio-range luma
				// gain, and +128 rounds before the shift.
				int y1 = 298 * (y < 0 ? 0 : y);
				int r = (y1 + 409 * v + 128) >> 8;
				int g = (y1 - 100 * u - 208 * v + 128) >> 8;
				int b = (y1 + 516 * u + 128) >> 8;
				r = r < 0 ? 0 : (r > 255 ? 255 : r);
				g = g < 0 ? 0 : (g > 255 ? 255 : g);
				b = b < 0 ? 0 : (b > 255 ? 255 : b);
				argb[h * width + w] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
	}
}
