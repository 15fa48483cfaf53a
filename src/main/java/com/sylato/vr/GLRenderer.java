/*
 * Callers only change state (picture, zoom, pan, angles) and mark the picture dirty. onDrawFrame,
 * on the GL thread, uploads a dirty picture and then draws the quad from that state. A flat view
 * is scaled and moved through uScale and uMove. A VR view instead shifts the texture coordinates
 * by yaw and pitch through uTexOff, and uWrap makes the horizontal coordinate wrap with fract.
 * onSurfaceCreated must run before drawing.
 */
package com.sylato.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the last camera picture (a Bitmap, or YUV 4:2:0 frames) on one quad. A flat view is
 * zoomed (1 to 4 times) and panned; a panoramic (VR) view fills the screen and is turned around
 * instead, wrapping horizontally. All state is guarded by this object, because the UI, the
 * decoder and the GL thread all touch it.
 */
public class GLRenderer implements GLSurfaceView.Renderer {
	private static final float MAX_SCALE = 4.0f;
	private static final String VERTEX_SHADER = "attribute vec2 aPos; attribute vec2 aTex;"
			+ "uniform vec2 uScale; uniform vec2 uMove; uniform vec2 uTexOff; varying vec2 vTex;"
			+ "void main() { gl_Position = vec4(aPos * uScale + uMove, 0.0, 1.0); vTex = aTex + uTexOff; }";
	/** uKind 0: RGBA texture; 1: I420 in three luminance textures; 2: NV12, UV in luminance-alpha. */
	private static final String FRAGMENT_SHADER = "precision mediump float; varying vec2 vTex;"
			+ "uniform sampler2D uT0; uniform sampler2D uT1; uniform sampler2D uT2; uniform int uKind; uniform float uWrap;"
			+ "void main() { vec2 t = vec2(mix(vTex.x, fract(vTex.x), uWrap), vTex.y);"
			+ " if (uKind == 0) { gl_FragColor = texture2D(uT0, t); return; }"
			+ " float y = 1.1643 * (texture2D(uT0, t).r - 0.0625); float u; float v;"
			+ " if (uKind == 1) { u = texture2D(uT1, t).r - 0.5; v = texture2D(uT2, t).r - 0.5; }"
			+ " else { vec4 c = texture2D(uT1, t); u = c.r - 0.5; v = c.a - 0.5; }"
			+ " gl_FragColor = vec4(y + 1.5958 * v, y - 0.39173 * u - 0.8129 * v, y + 2.017 * u, 1.0); }";
	/** Triangle strip: x, y, s, t from bottom-left to top-right. */
	private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};

	/** 2.4 at scale 1, growing one for one with the scale (GLView reads it this way). */
	public float zoomLevel = 2.4f;

	private final GLView view;
	private float scale = 1.0f;
	private float lastScale = 1.0f;
	private float distanceX;
	private float distanceY;
	/** Degrees; only a panoramic view turns. */
	private float yaw;
	private float pitch;
	private boolean horizontal;
	private boolean cameraEnabled = true;
	private boolean vrSurface;
	/**
	 * Starts at -1, so the first setCameraHardwarePkg with any other value resets the view.
	 */
	private int hardwarePkg = -1;
	private int putModel = VRConfig.PUT_MODEL_FLAT;

	private Bitmap lastBitmap;
	private boolean yuvMode;
	private byte[] yuv;
	private int yuvWidth;
	private int yuvHeight;
	private int yuvFormat;
	/** The last YUV frame as a bitmap, handed to the view as its snapshot (GLView.getBitmap). */
	private Bitmap snapshot;
	/**
	 * Reused conversion buffer for the snapshot, reallocated only when the pixel count changes.
	 */
	private int[] argb = new int[0];
	/**
	 * Set by every picture or mode change and cleared by upload on the GL thread.
	 */
	private boolean dirty;
	private int frameWidth;
	private int frameHeight;
	/**
	 * -1 until a picture is uploaded, and nothing is drawn until then; after that it is 0, 1 or 2,
	 * passed to the shader as uKind.
	 */
	private int kind = -1;

	private int program;
	private final int[] textures = new int[3];
	private int viewWidth = 1;
	private int viewHeight = 1;
	/**
	 * Direct and in native order, as glVertexAttribPointer needs for client-side arrays; put
	 * leaves the position at the end, so onDrawFrame sets it before each pointer call.
	 */
	private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);

	public GLRenderer(Context context, GLView view) {
		this.view = view;
	}

	@Override
	public synchronized void onSurfaceCreated(GL10 unused, EGLConfig config) {
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);
		// Three textures hold I420's Y, U and V planes; RGBA uses only the first and NV12 the
		// first two.
		GLES20.glGenTextures(3, textures, 0);
		for (int tex : textures) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			// Clamp-to-edge lets GLES 2.0 sample non-power-of-two textures; the VR view's
			// horizontal wrap comes from fract in the shader instead.
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		}
		// a new GL context has empty textures: upload the last picture again
		dirty = true;
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	@Override
	public synchronized void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// Kept at least 1, so the aspect division in onDrawFrame never divides by zero.
		viewWidth = Math.max(width, 1);
		viewHeight = Math.max(height, 1);
	}

	@Override
	public synchronized void onDrawFrame(GL10 unused) {
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		if (dirty) {
			upload();
		}
		if (!cameraEnabled || kind < 0 || frameWidth <= 0 || frameHeight <= 0) {
			return;
		}
		// A flat picture keeps its aspect: fitted inside the view, or covering it when horizontal.
		float sx = 1, sy = 1;
		if (!vrSurface) {
			// Example: a 1920x1080 frame in a 1080x1920 view gives ratio (16/9)/(9/16) ≈ 3.16. Not
			// horizontal, sy ≈ 0.32, which makes a full-width band. Horizontal, sx ≈ 3.16, and the
			// picture overflows sideways.
			float ratio = ((float) frameWidth / frameHeight) / ((float) viewWidth / viewHeight);
			if ((ratio > 1) != horizontal) {
				sy = 1 / ratio;
			} else {
				sx = ratio;
			}
		}
		GLES20.glUseProgram(program);
		GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), sx * scale, sy * scale);
		GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uMove"), vrSurface ? 0 : distanceX, vrSurface ? 0 : distanceY);
		// The VR view shifts the texture instead of the quad: a yaw of 90 degrees adds 0.25 to s,
		// and the wrap continues the right edge from the left; a pitch of 45 degrees moves t by
		// -0.25.
		GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uTexOff"), vrSurface ? yaw / 360 : 0, vrSurface ? -pitch / 180 : 0);
		GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uWrap"), vrSurface ? 1 : 0);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uKind"), kind);
		for (int i = 0; i < 3; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uT" + i), i);
		}
		int pos = GLES20.glGetAttribLocation(program, "aPos");
		int tex = GLES20.glGetAttribLocation(program, "aTex");
		// The stride of 16 bytes is one vertex of four floats; position 0 reads x and y, and
		// position 2 reads s and t.
		quad.position(0);
		GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, quad);
		quad.position(2);
		GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, quad);
		GLES20.glEnableVertexAttribArray(pos);
		GLES20.glEnableVertexAttribArray(tex);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Loads the pending picture into the textures (GL thread). */
	private void upload() {
		dirty = false;
		if (yuvMode && yuv != null) {
			// The Y plane takes width*height bytes, with the chroma after it. For 640x480 the
			// chroma starts at 307200, and I420's V plane at 307200+76800=384000.
			int w = yuvWidth, h = yuvHeight, frame = w * h;
			// Unpack alignment is 1 because plane rows are tightly packed; with the default of 4,
			// an odd chroma width such as 181 would be misread.
			GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
			texture(0, GLES20.GL_LUMINANCE, w, h, 0);
			// Format 21 is NV12: one half-size texture of interleaved U,V pairs, read in the
			// shader as luminance (U) and alpha (V). Any other value is treated as I420.
			if (yuvFormat == 21) {
				texture(1, GLES20.GL_LUMINANCE_ALPHA, w / 2, h / 2, frame);
				kind = 2;
			} else {
				texture(1, GLES20.GL_LUMINANCE, w / 2, h / 2, frame);
				texture(2, GLES20.GL_LUMINANCE, w / 2, h / 2, frame + frame / 4);
				kind = 1;
			}
			frameWidth = w;
			frameHeight = h;
		} else if (!yuvMode && lastBitmap != null && !lastBitmap.isRecycled()) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, lastBitmap, 0);
			frameWidth = lastBitmap.getWidth();
			frameHeight = lastBitmap.getHeight();
			kind = 0;
		}
	}

	private void texture(int index, int format, int w, int h, int offset) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
		// The buffer starts at the plane's offset; GL reads w*h bytes from there, or twice that
		// for the luminance-alpha NV12 plane.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, w, h, 0, format, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(yuv, offset, yuv.length - offset));
	}

	/** Shows the bitmap from the next frame on; null is ignored. */
	public synchronized void updateBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			lastBitmap = bitmap;
			yuvMode = false;
			dirty = true;
		}
	}

	/**
	 * Copies a YUV 4:2:0 picture (colorFormat 19 I420, 21 NV12) for drawing, hands it to the view
	 * as its snapshot bitmap (reused while the size holds) and asks the view to redraw, since
	 * decoder threads call this without doing so.
	 */
	public void updateYUV(int width, int height, byte[] data, int colorFormat) {
		// The byte count of a 4:2:0 frame, 460800 for 640x480; shorter data returns here without a
		// redraw.
		int size = width * height * 3 / 2;
		if (width <= 0 || height <= 0 || data == null || data.length < size) {
			return;
		}
		synchronized (this) {
			// The copy lets the caller reuse its buffer at once; the array is reallocated only
			// when the frame size changes.
			if (yuv == null || yuv.length != size) {
				yuv = new byte[size];
			}
			System.arraycopy(data, 0, yuv, 0, size);
			yuvWidth = width;
			yuvHeight = height;
			yuvFormat = colorFormat;
			yuvMode = true;
			dirty = true;
			if (argb.length != width * height) {
				argb = new int[width * height];
			}
			// Runs on the caller's thread while holding the lock, so onDrawFrame waits until the
			// conversion is done.
			VRConfig.getInstance().YUV2BmpARGB(width, height, colorFormat, yuv, argb);
			if (snapshot == null || snapshot.isRecycled() || snapshot.getWidth() != width || snapshot.getHeight() != height) {
				snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			snapshot.setPixels(argb, 0, width, 0, 0, width, height);
			view.setLastBitmap(snapshot);
		}
		view.requestRender();
	}

	/** Same as updateYUV, for frames from SurfaceDecoder's draw thread. */
	public void updateFrame(int width, int height, byte[] data, int colorFormat) {
		updateYUV(width, height, data, colorFormat);
	}

	public synchronized void setYuvMode(boolean yuvMode) {
		this.yuvMode = yuvMode;
		dirty = true;
	}

	/** The picture shown last: the bitmap given, or the last YUV frame converted to one. */
	public synchronized Bitmap getLastBitmap() {
		// Builds a new bitmap on every call instead of returning snapshot, which the next frame
		// overwrites in place.
		if (yuvMode && yuv != null) {
			int[] argb = new int[yuvWidth * yuvHeight];
			VRConfig.getInstance().YUV2BmpARGB(yuvWidth, yuvHeight, yuvFormat, yuv, argb);
			return Bitmap.createBitmap(argb, yuvWidth, yuvHeight, Bitmap.Config.ARGB_8888);
		}
		return lastBitmap;
	}

	/** While disabled only black is drawn. */
	public synchronized void setCameraEnabled(boolean enabled) {
		cameraEnabled = enabled;
	}

	/** Another camera hardware package starts from the initial view. */
	public synchronized void setCameraHardwarePkg(int pkg) {
		if (pkg != hardwarePkg) {
			hardwarePkg = pkg;
			resetScale();
		}
	}

	/** Mounting model; a panoramic one (see VRConfig.isVRdevice) starts in the VR view. */
	public synchronized void setCameraPutModel(int model) {
		putModel = model;
		vrSurface = VRConfig.isVRdevice(model);
	}

	public int getDeviceModel() {
		return putModel;
	}

	/** Switches a panoramic camera between the VR and the flat view and resets the view; a flat camera stays flat. */
	public synchronized void initSurfaceMode() {
		// Example: a panoramic camera in the VR view goes flat, and one in the flat view goes VR;
		// a flat model always gives false.
		vrSurface = VRConfig.isVRdevice(putModel) && !vrSurface;
		resetScale();
	}

	public boolean isVrMode() {
		return vrSurface;
	}

	public synchronized void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public synchronized void resetScale() {
		scale = lastScale = 1.0f;
		zoomLevel = 2.4f;
		distanceX = distanceY = yaw = pitch = 0;
	}

	public boolean isScaled() {
		// Uses a small tolerance, so a scale that rounding leaves just above 1 still counts as
		// unzoomed.
		return scale > 1.0001f;
	}

	public float getCurrentScale() {
		return scale;
	}

	/** Scale before the last zoom step. */
	public float getLastScale() {
		return lastScale;
	}

	/** Offset of the picture's centre from the view's, in GL units (the view spans -1 to 1). */
	public float getDistanceX() {
		return distanceX;
	}

	public float getDistanceY() {
		return distanceY;
	}

	/** Eye distance: 1 for a flat view; a VR view zooms by moving the eye in. */
	public float getDistanceZ() {
		return vrSurface ? 1 / scale : 1;
	}

	/** Multiplies the scale by factor, kept within 1 to 4 times; 0 returns to 1. */
	public synchronized void zoom(float factor) {
		setScale(scale * factor);
	}

	/** Zooms to 2 times, or back to 1 when already zoomed. */
	public synchronized void doubleClickZoom() {
		setScale(isScaled() ? 1 : 2);
	}

	private void setScale(float value) {
		lastScale = scale;
		// Example: scale 3 zoomed by 2 asks for 6, is held at 4, and zoomLevel becomes 5.4.
		scale = Math.max(1, Math.min(MAX_SCALE, value));
		zoomLevel = 1.4f + scale;
		// Re-clamps the pan and the tilt, because a smaller scale allows less: at scale 1.5 the
		// centre stays within 0.5 and the tilt within 30 degrees.
		moveCenter(distanceX, distanceY, true);
		pitch = clamp(pitch, (1 - 1 / scale) * 90);
	}

	/** Puts the picture's centre at (x, y); with keepInside at most scale-1 away from the view's centre on each axis. */
	public synchronized void moveCenter(float x, float y, boolean keepInside) {
		// At scale 1 the limit is 0, so an unzoomed flat picture cannot be moved; at scale 2 it is
		// 1.
		float limit = keepInside ? scale - 1 : Float.MAX_VALUE;
		distanceX = clamp(x, limit);
		distanceY = clamp(y, limit);
	}

	private static float clamp(float value, float limit) {
		return Math.max(-limit, Math.min(limit, value));
	}

	/** Pans a flat view by a drag, 4 units per view width or height, screen y pointing down. */
	public synchronized void updateDrag(PointF drag) {
		if (!vrSurface) {
			// Example: a drag of (0.4, 0.2) moves the centre by (+0.2, -0.1), that is down, since
			// GL's y points up.
			moveCenter(distanceX + drag.x / 2, distanceY - drag.y / 2, true);
		}
	}

	/** Turns a VR view by (dx, dy) radians; with reset it starts from straight ahead. */
	public synchronized void updateAngle(float dx, float dy, boolean reset) {
		rotateBy((float) Math.toDegrees(dx), (float) Math.toDegrees(dy), reset);
	}

	/** Turns a VR view by (x, y) degrees, or to (x, y) when absolute; the tilt stays inside the picture. */
	public synchronized void rotateBy(float x, float y, boolean absolute) {
		if (!vrSurface) {
			return;
		}
		// The double modulo keeps yaw in [0, 360) for negative values: -30 gives 330.
		yaw = ((absolute ? x : yaw + x) % 360 + 360) % 360;
		// The limit is 0 at scale 1, so an unzoomed VR view cannot tilt; at scale 4 it is 67.5
		// degrees.
		pitch = clamp(absolute ? y : pitch + y, (1 - 1 / scale) * 90);
	}
}
