/*
 * A GLSurfaceView that shows camera video through a GLRenderer and turns touches into renderer
 * drag, zoom and rotation. Frames arrive as bitmaps, which go to updateBitmap, or as encoded
 * video. Encoded video is decoded by an H264Decoder into a YUV buffer for updateYUV, or handed to
 * a SurfaceDecoder. Each of these paths, when it reaches the renderer, then calls requestRender.
 * onTouchEvent first feeds the scale and gesture detectors, which exist only after attachCamera,
 * and then handles drags and single and double taps itself. onFling either sends a PTZ command or
 * seeds inertia state, which myhanHandler steps every 50 ms; touchMove is shared among the touch
 * code, refreshPointF and that handler.
 */
package com.sylato.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.syrevio.util.H264Decoder;
import com.mp4.RecordHelper;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.VideoInfo;
import com.dordenex.utils.LogHelper;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class GLView extends GLSurfaceView implements GestureDetector.OnGestureListener, IRegisterIOTCListener {
	private final String TAG = "VideoPlayGLView";

	/**
	 * View size, refreshed on every drag move and used to turn pixel deltas into fractions of the
	 * view.
	 */
	private int width;
	private int height;
	/**
	 * Where the first finger of the current gesture went down; it tells a tap from a move (under
	 * 50 px on each axis) and is the double-tap zoom focus.
	 */
	private float mTouchDownX;
	private float mTouchDownY;
	/**
	 * Previous move position; each drag move sends the delta from it, then advances it to the new
	 * point.
	 */
	private float mMoveDownX = 0;
	private float mMoveDownY = 0;

	GLRenderer mHardDecoderRenderer;
	/**
	 * Newest frame from refreshBitmap or receiveFrameData; getBitmap returns it, while
	 * getLastBitmap asks the renderer instead.
	 */
	private Bitmap lastBitmap;
	/**
	 * Once set and not recycled, receiveFrameData(Bitmap) draws this instead of each new live
	 * frame.
	 */
	private Bitmap playingBitmap;
	private WeakReference<Context> weakReference;
	WeakReference<GLView> glview;
	private GestureDetector detector;
	private ScaleGestureDetector mScaleDetector;

	private final int CHANGE_VR_MODE_VIEW = 1889;

	/**
	 * Gates setZoomRatio and the scale formula in getCurrentScale.
	 */
	public boolean surportDigitalZoom;
	/**
	 * Both constructors set these to 3 and 4, which are the values the displayed-zoom mapping
	 * uses.
	 */
	private float MAXSCALE = 3.0f;
	private float SHOWSCALE = MAXSCALE;

	public void setMaxZoom(float MaxZoom) {
	}

	/**
	 * Recycles the held frame and nulls the field so a second call does not touch a recycled
	 * bitmap; deattachCamera does the same.
	 */
	public void recycled() {
		if (lastBitmap != null) {
			lastBitmap.recycle();
			lastBitmap = null;
		}
		System.gc();
	}

	/**
	 * GLSurfaceView needs the GLES version set before setRenderer, so the order of these calls
	 * matters; setRenderer here is this class's override, which also stores the renderer.
	 */
	public GLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		glview = new WeakReference<GLView>(this);
		weakReference = new WeakReference<Context>(context);
		setEGLContextClientVersion(2);
		mHardDecoderRenderer = new GLRenderer(weakReference.get(), glview.get());
		setRenderer(mHardDecoderRenderer);
		MAXSCALE = 3.0f;
		SHOWSCALE = 4.0f;
	}

	public GLView(Context context) {
		super(context);
		weakReference = new WeakReference<Context>(context);
		glview = new WeakReference<GLView>(this);
		setEGLContextClientVersion(2);
		mHardDecoderRenderer = new GLRenderer(weakReference.get(), glview.get());
		setRenderer(mHardDecoderRenderer);
		MAXSCALE = 3.0f;
		SHOWSCALE = 4.0f;
	}

	int channel = -1;

	public void setChannel(int camerachannel) {
		channel = camerachannel;
	}

	public int getChannel() {
		return channel;
	}

	/**
	 * Keeps mHardDecoderRenderer the same as the renderer GLSurfaceView draws with; GLSurfaceView
	 * accepts setRenderer only once, and both constructors already call it.
	 */
	public void setRenderer(GLRenderer renderer) {
		this.mHardDecoderRenderer = renderer;
		super.setRenderer(renderer);
	}

	public GLRenderer getRenderer() {
		return this.mHardDecoderRenderer;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// In this mode a frame is drawn only on requestRender, which is why every update path
		// below calls it.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Until this runs, the scale and gesture detectors are null, so pinch and fling do nothing; it
	 * also re-uploads the held frame so the view is not blank.
	 */
	public void attachCamera(int cameraHardware_pkg) {

		if (mHardDecoderRenderer != null) {
			mHardDecoderRenderer.setCameraHardwarePkg(19);
			mHardDecoderRenderer.setCameraEnabled(true);
			mHardDecoderRenderer.setCameraHardwarePkg(19);
			mHardDecoderRenderer.setCameraPutModel(VRConfig.PUT_MODEL_FLAT);
		}
		resetScale();
		mScaleDetector = new ScaleGestureDetector(weakReference.get(), new ScaleListener(this));
		detector = new GestureDetector(weakReference.get(), glview.get());
		if (mHardDecoderRenderer != null) {
			mHardDecoderRenderer.updateBitmap(lastBitmap);
			requestRender();
		}
	}

	public void setCameraPutModel(int putmodel) {
		if (mHardDecoderRenderer != null) {
			mHardDecoderRenderer.setCameraHardwarePkg(19);
			mHardDecoderRenderer.setCameraEnabled(true);
			mHardDecoderRenderer.setCameraHardwarePkg(19);
			mHardDecoderRenderer.setCameraPutModel(VRConfig.PUT_MODEL_FLAT);
		}
		requestRender();
	}

	public void initSurfacemode() {
		if (mHardDecoderRenderer != null) {
			mHardDecoderRenderer.initSurfaceMode();
		}
		requestRender();
	}

	public void setCameraHardware_pkg(int cameraHardware_pkg) {
		if (mHardDecoderRenderer != null) {
			mHardDecoderRenderer.setCameraHardwarePkg(cameraHardware_pkg);
		}
		requestRender();
	}

	/**
	 * Returns the renderer's bitmap, not lastBitmap, and null when there is no renderer.
	 */
	public Bitmap getLastBitmap() {
		if (mHardDecoderRenderer != null) {
			return mHardDecoderRenderer.getLastBitmap();
		}
		return null;
	}

	public void setLastBitmap(Bitmap lastBitmap) {
		this.lastBitmap = lastBitmap;
	}

	public void deattachCamera() {
		if (lastBitmap != null) {
			lastBitmap.recycle();
			lastBitmap = null;
		}
		System.gc();
	}

	/**
	 * Zoom levels above 2.4 map to 1 + (zoomLevel - 2.4) * (SHOWSCALE - 1) / MAXSCALE; with 4 and
	 * 3 the factor is 1, so zoomLevel 3.4 gives 2.0. At 2.4 or below it gives 1.
	 */
	public float getCurrentScaleFloat() {
		if (mHardDecoderRenderer.zoomLevel > 2.4f) {
			float currentScale = mHardDecoderRenderer.zoomLevel - 2.4f;
			float currentDigitalScale = (float) (1.0 + currentScale * ((SHOWSCALE - 1.0f) / MAXSCALE));
			LogHelper.d("   getCurrentScale1    currentScale:" + currentDigitalScale + "  mCurrentScale:" + currentScale);
			return currentDigitalScale;
		}
		return 1.0f;
	}

	/**
	 * Formats the same value with one decimal, so zoomLevel 3.4 gives "2.0"; without digital zoom
	 * support the result is always "1.0".
	 */
	public String getCurrentScale() {
		if (surportDigitalZoom) {
			if (mHardDecoderRenderer.zoomLevel > 2.4f) {

				float currentScale = mHardDecoderRenderer.zoomLevel - 2.4f;
				float currentDigitalScale = (float) (1.0 + currentScale * ((SHOWSCALE - 1.0f) / MAXSCALE));
				LogHelper.d("   getCurrentScale1    currentScale:" + currentDigitalScale + "  mCurrentScale:" + currentScale);
				return new DecimalFormat(".0").format(currentDigitalScale);
			}
			return new DecimalFormat(".0").format(1.0f);
		}
		return new DecimalFormat(".0").format(1.0);
	}

	/**
	 * Each call zooms by one fixed step, 1.03 when isScaleHard is true and 0.97 otherwise, and
	 * only if digital zoom is supported.
	 */
	public void setZoomRatio(boolean isScaleHard) {
		if (surportDigitalZoom) {
			float slowZoomRatioNumb = 1.0f;
			if (isScaleHard)
				slowZoomRatioNumb = slowZoomRatioNumb + 0.03f;
			else
				slowZoomRatioNumb = slowZoomRatioNumb - 0.03f;
			mHardDecoderRenderer.zoom(slowZoomRatioNumb);
			mHardDecoderRenderer.updateAngle(0.00f, 0.00f, false);
			requestRender();
		}
	}

	/**
	 * mTouchType becomes DRAG on the first finger, SCALE on a second finger and DOUBLECLICK after
	 * a double tap; only DRAG drags, and the other two suppress tap handling.
	 */
	private final int DRAG = 1;
	private final int SCALE = 2;
	private final int DOUBLECLICK = 3;

	int mTouchType;

	/**
	 * Tap counter: firstClick is the time of the up that made count 1, and count resets once an up
	 * comes more than 300 ms after it.
	 */
	private long firstClick;
	private long lastClick;
	private int count;

	/**
	 * Always consumes the event, so the view receives the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detectors see the event first, so an onFling raised by this ACTION_UP has already
		// posted its message when the switch below checks for it.
		if (mScaleDetector != null)
			mScaleDetector.onTouchEvent(event);
		if (detector != null) {
			detector.onTouchEvent(event);
		}
		// 获取触摸事件的X和Y坐标
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:// 单点触摸按下动作
			touchMove = true;
			this.mTouchDownX = x;
			this.mTouchDownY = y;
			// 这两行代码是移动的对象
			this.mMoveDownX = x;
			this.mMoveDownY = y;
			mTouchType = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:// 多点触摸按下动作
			touchMove = true;
			mTouchType = SCALE;
			break;
		case MotionEvent.ACTION_UP: {// 触摸抬起动作
			// Message 1010, delivered 50 ms later, stops any inertia rotation and clears
			// touchMove, unless a fling in this event has just queued the inertia's first step
			// (the one that carries this view).
			if (!myhanHandler.hasMessages(touchEventId, this))
				myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(1010, glview.get()), 50);

			// 两次抬起相隔超过300毫秒则重新计数
			if (firstClick != 0 && System.currentTimeMillis() - firstClick > 300) {
				count = 0;
			}
			count++;
			// First up: a one-finger touch that moved under 50 px counts as a tap, for example a
			// down at (100,100) and an up at (130,90). It reports the click at once and queues
			// message 1015 for 300 ms later. A third up within 300 ms makes count 3 and matches
			// neither branch.
			if (count == 1) {
				firstClick = System.currentTimeMillis();
				if (mTouchType != SCALE && mTouchType != DOUBLECLICK && Math.abs(x - mTouchDownX) < 50 && Math.abs(y - mTouchDownY) < 50) {
					myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(1015, glview.get()), 300);
					if (myGLViewTouch != null) {
						myGLViewTouch.onSingleClick(getId());
					}
				}

			} else if (count == 2) {
				lastClick = System.currentTimeMillis();
				if (lastClick - firstClick < 300) {
					if (mHardDecoderRenderer != null) {
						if (mHardDecoderRenderer.isVrMode()) {
							// In VR mode a double tap acts only on a zoomed view: it resets the
							// scale, re-applies the orientation, then recentres with the same
							// geometry as the branch below.
							if (mHardDecoderRenderer.isScaled()) {
								mHardDecoderRenderer.resetScale();
								mHardDecoderRenderer.setHorizontal(isHorizontal);

								int width = glview.get().getWidth();
								float lastScaleHard = mHardDecoderRenderer.getLastScale();
								float currentScaleHard = mHardDecoderRenderer.getCurrentScale();
								float distanceX = mHardDecoderRenderer.getDistanceX();
								float distanceY = mHardDecoderRenderer.getDistanceY();
								float distanceZ = mHardDecoderRenderer.getDistanceZ();
								float scale = width / 2 * currentScaleHard;
								float hasChange = (width / 2.0f) / lastScaleHard;
								float scaleNow = mHardDecoderRenderer.getCurrentScale();// 当前移动缩放比率
								float scalelast = scaleNow - 1;// 当前比1多多少
								PointF center = new PointF();

								center.x = width / 2 + distanceX * hasChange;
								center.y = width / 2 + distanceY * hasChange;
								PointF pointfout = new PointF();
								pointfout.x = (center.x - mTouchDownX) / scale;
								pointfout.y = (center.y - mTouchDownY) / scale;

								if (!VRConfig.isVRdevice(mHardDecoderRenderer.getDeviceModel()))
									mHardDecoderRenderer.moveCenter(pointfout.x * (scalelast), -pointfout.y * (scalelast) / distanceZ, true);
								requestRender();
							}
						} else {
							// All values are read before doubleClickZoom, so center and scale
							// describe the view before the zoom and scalelast the zoom after it.
							// Example: width 1000, height 600, both scales 1 and distances 0 give
							// center (500,300); a tap at (250,150) gives pointfout (0.5,0.5). If
							// the zoom leaves a scale of 2, the move is (0.5, -0.5 / distanceZ).
							int width = glview.get().getWidth();
							int height = glview.get().getHeight();
							float lastScaleHard = mHardDecoderRenderer.getLastScale();
							float currentScaleHard = mHardDecoderRenderer.getCurrentScale();
							float distanceX = mHardDecoderRenderer.getDistanceX();
							float distanceY = mHardDecoderRenderer.getDistanceY();
							float distanceZ = mHardDecoderRenderer.getDistanceZ();
							// width / 2 is integer division before the float multiply, so an odd
							// width of 1001 counts as 500.
							float scale = width / 2 * currentScaleHard;
							float hasChange = (width / 2.0f) / lastScaleHard;
							// The vertical axis is measured in half heights, as the horizontal
							// one in half widths.
							float scaleY = height / 2 * currentScaleHard;
							float hasChangeY = (height / 2.0f) / lastScaleHard;
							mHardDecoderRenderer.doubleClickZoom();
							float scaleNow = mHardDecoderRenderer.getCurrentScale();// 当前移动缩放比率
							float scalelast = scaleNow - 1;// 当前比1多多少
							PointF center = new PointF();

							center.x = width / 2 + distanceX * hasChange;
							center.y = height / 2 + distanceY * hasChangeY;
							PointF pointfout = new PointF();
							pointfout.x = (center.x - mTouchDownX) / scale;
							pointfout.y = (center.y - mTouchDownY) / scaleY;
							// Recentring is skipped on VR devices, where only the zoom applies.
							if (!VRConfig.isVRdevice(mHardDecoderRenderer.getDeviceModel()))
								mHardDecoderRenderer.moveCenter(pointfout.x * (scalelast), -pointfout.y * (scalelast) / distanceZ, true);
							requestRender();

							LogHelper.v("IOTCameraptz", "实现双机事件" + "  mTouchDownX：" + mTouchDownX + "  mTouchDownY: " + mTouchDownY + "  center.x: " + center.x
									+ "  center.y: " + center.y + "   scale:" + scaleNow + "  width:" + width + "    newCenter.x:" + pointfout.x
									+ "   newCenter.y:" + pointfout.y + "    distX:" + pointfout.x * (scalelast) + "   distY:" + pointfout.y * (scalelast));
						}

					}

					if (myGLViewTouch != null) {
						myGLViewTouch.onDoubleClick(getId());
					}
					// This also stops the 1015 message queued by the first tap, which is still
					// pending, from sending its horizontal-mode messages.
					mTouchType = DOUBLECLICK;
				}
			}
			touchMove = false;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:// 多点触摸离开动作
			// Lifting one of several fingers stops inertia 50 ms later.
			myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(1010, this), 50);
			break;

		case MotionEvent.ACTION_MOVE:
			touchMove = true;
			// After a second finger, mTouchType stays SCALE until the next first-finger down, so a
			// pinch never drags.
			if (mTouchType == DRAG) {// 拖动
				float moveDx = x - mMoveDownX;
				float moveDy = y - mMoveDownY;
				mMoveDownX = x;
				mMoveDownY = y;
				width = this.getWidth();
				height = this.getHeight();
				if (mHardDecoderRenderer != null) {
					// The drag is sent as a fraction of the view times 4: a 50 px move across a
					// 1000 px width is 0.2.
					mHardDecoderRenderer.updateDrag(new PointF(moveDx / width * 4, moveDy / height * 4));
				}
				// The angle uses the total offset since the touch-down, not the last step, scaled
				// by 0.005 with the axes swapped, so a vertical offset drives dragDx.
				float dx = x - mTouchDownX;
				float dy = y - mTouchDownY;
				LogHelper.d("Angle", "dx:" + dx + "      dy:" + dy);
				float dragDx = 0.0f;
				float dragDy = 0.0f;
				if (mHardDecoderRenderer.isVrMode()) {
					dragDx = (float) (dy * 0.005);
					dragDy = (float) (dx * 0.005);
				} else { // 浏览模式下互斥竖直与水平方向上的dragDx和dragDy,同一时刻仅允许在一个方向上移动
					dragDx = (float) (dy * 0.005);
					dragDy = (float) (dx * 0.005);
					// With dx 200 and dy 40, dragDy is 1.0 and dragDx 0.2, so only dragDy is kept;
					// on a tie dragDy is the one set to zero.
					if (Math.abs(dragDy) > Math.abs(dragDx)) {
						dragDx = 0.0f;
					} else {
						dragDy = 0.0f;
					}
				}
				if (mHardDecoderRenderer != null)
					mHardDecoderRenderer.updateAngle(dragDy, dragDx, false);
				requestRender();
			}
			break;

		default:
			// Any other action, such as a cancel, stops inertia 50 ms later.
			myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(1010, glview.get()), 50);
			break;
		}
		return true;
	}

	// 切换屏幕模式
	public void changeSurfaceMode() {
		// Runs on a new thread; GLSurfaceView allows requestRender from any thread.
		new Thread(new Runnable() {
			public void run() {
				if (mHardDecoderRenderer != null) {
					mHardDecoderRenderer.initSurfaceMode();
				}
				if (mHardDecoderRenderer != null)
					mHardDecoderRenderer.zoom(0.0f);
				requestRender();
			}
		}).start();
	}

	/**
	 * A null bitmap is ignored; lastBitmap is updated even when there is no renderer.
	 */
	public void refreshBitmap(Bitmap reflectBitmap) {
		if (reflectBitmap != null) {
			lastBitmap = reflectBitmap;
			if (mHardDecoderRenderer != null) {
				mHardDecoderRenderer.updateBitmap(lastBitmap);
				requestRender();
			}
		}
	}

	/**
	 * Applies a zero rotation with its flag set, and redraws, only when no touch or inertia is in
	 * progress.
	 */
	public void refreshPointF() {
		if (!touchMove)
			if (mHardDecoderRenderer != null) {
				mHardDecoderRenderer.rotateBy(0.00f, 0.00f, true);
				requestRender();
			}
	}

	/**
	 * Set by down, move and each inertia step; cleared on up, by messages 1010 and 1015, and when
	 * inertia runs out.
	 */
	boolean touchMove = false;

	private String mUid;

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	/**
	 * Inertia state set by onFling: the fling speed on the faster axis, which axis that was, and
	 * whether its velocity was positive; touchEventId is the message code for each inertia step.
	 */
	double lastDirectionDistan = 0;
	boolean isMaxSpeedX = false;
	int touchEventId = -9983761;
	boolean isRightDirection = false;

	/**
	 * In VR mode on an unzoomed view, a swipe of over 100 px becomes a PTZ command, with
	 * horizontal directions checked before vertical ones, and no inertia follows. Otherwise the
	 * first inertia step is posted and the faster axis is recorded; velocityX -1500 with velocityY
	 * 300 gives isMaxSpeedX true, speed 1500 and isRightDirection false.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// GestureDetector can pass a null first event, so there is nothing to measure.
		if (e1 == null || e2 == null) {
			return false;
		}
		if (mHardDecoderRenderer.isVrMode() && !mHardDecoderRenderer.isScaled()) {
			if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 0) {
				ChannelManagement.getInstance().setPPPPPTZControl(mUid, 6);
			} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 0) {
				ChannelManagement.getInstance().setPPPPPTZControl(mUid, 3);
			} else if (e1.getY() - e2.getY() > 100 && Math.abs(velocityY) > 0) {
				ChannelManagement.getInstance().setPPPPPTZControl(mUid, 2);
			} else if (e2.getY() - e1.getY() > 100 && Math.abs(velocityY) > 0) {
				ChannelManagement.getInstance().setPPPPPTZControl(mUid, 1);
			}
			LogHelper.v("onFling", "MotionEvent  finish");
			return false;
		}
		Log.d("", "onFling:velocityY:" + velocityY + "    velocityX:" + velocityX);
		myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(touchEventId, this), 0);
		if (Math.abs(velocityX) > Math.abs(velocityY)) {
			isMaxSpeedX = true;
			// The int cast drops the fraction of the speed.
			lastDirectionDistan = (int) Math.abs(velocityX);
			if (velocityX > 0) {
				isRightDirection = true;
			} else
				isRightDirection = false;
		} else {
			lastDirectionDistan = (int) Math.abs(velocityY);
			isMaxSpeedX = false;
			if (velocityY > 0) {
				isRightDirection = true;
			} else
				isRightDirection = false;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 摄像头画面转化为正方形图片
	 */
	public Bitmap onDrawBitmap(Bitmap bmp) {
		// Pads to a width-by-width square with the picture centred vertically: 1280x720 becomes
		// 1280x1280 drawn at y 280. A taller picture gives a negative offset, so 720x1280 keeps
		// its middle 720 rows.
		if (bmp.getWidth() != bmp.getHeight()) {
			Bitmap bim = Bitmap.createBitmap(bmp.getWidth(), bmp.getWidth(), Bitmap.Config.ARGB_8888);
			Canvas can = new Canvas(bim);
			int h = (bmp.getWidth() - bmp.getHeight()) / 2;
			can.drawBitmap(bmp, 0, h, null);
			return bim;
		}
		return bmp;
	}

	public Bitmap getBitmap() {
		return lastBitmap;
	}

	/**
	 * Reads the pixels row by row as packed ARGB ints; a null bitmap gives null.
	 */
	public static byte[] getYUVByBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int mWidth = bitmap.getWidth();
		int mHeight = bitmap.getHeight();
		int[] mIntArray = new int[mWidth * mHeight];
		// 转换成YUV数据
		bitmap.getPixels(mIntArray, 0, mWidth, 0, 0, mWidth, mHeight);
		return rgb2YCbCr420(mIntArray, mWidth, mHeight);
	}

	/****
	 * 转换成YUV格式
	 */
	public static byte[] rgb2YCbCr420(int[] data, int width, int height) {
		// Output is width*height Y bytes, then one plane of half that size in which each 2x2 block
		// shares one U,V byte pair, U first. Each pixel of a block overwrites the pair, so the
		// block's last pixel sets it. White gives Y 235 and U = V = 128.
		int length = width * height;
		byte[] yuv = new byte[length * 3 / 2];
		int Y, U, V;
		for (int h = 0; h < height; h++) {
			for (int w = 0; w < width; w++) {
				// Alpha is masked off and ignored.
				int ComponentRgb = data[h * width + w] & 0x00FFFFFF;
				int b1 = ComponentRgb & 0xFF;
				int g1 = ComponentRgb >> 8 & 0xFF;
				int r1 = ComponentRgb >> 16 & 0xFF;
				Y = ((66 * r1 + 129 * g1 + 25 * b1 + 128) >> 8) + 16;
				U = ((-38 * r1 - 74 * g1 + 112 * b1 + 128) >> 8) + 128;
				V = ((112 * r1 - 94 * g1 - 18 * b1 + 128) >> 8) + 128;
				// Y is clamped to 16..255, U and V to 0..255.
				Y = Y < 16 ? 16 : (Y > 255 ? 255 : Y);
				U = U < 0 ? 0 : (U > 255 ? 255 : U);
				V = V < 0 ? 0 : (V > 255 ? 255 : V);
				yuv[h * width + w] = (byte) Y;
				yuv[length + (h >> 1) * width + (w & ~1) + 0] = (byte) U;
				yuv[length + (h >> 1) * width + (w & ~1) + 1] = (byte) V;
			}
		}
		return yuv;
	}

	/**
	 * Handler supplied by the owner; message 1015 sends it 98 and removes 99 in horizontal mode.
	 */
	Handler mhandle;

	public Handler getMhandle() {
		return mhandle;
	}

	public void setHandle(Handler mhandle) {
		this.mhandle = mhandle;
	}

	/**
	 * Passed to the renderer when set and again after each scale reset.
	 */
	boolean isHorizontal;

	public boolean isHorizontal() {
		return isHorizontal;
	}

	public void setIsHorizontal(boolean isHorizontal) {
		this.isHorizontal = isHorizontal;
		if (mHardDecoderRenderer != null) {
			mHardDecoderRenderer.setHorizontal(isHorizontal);
		}
	}

	public GLViewTouch getMyGLViewTouch() {
		return myGLViewTouch;
	}

	public void setMyGLViewTouch(GLViewTouch myGLViewTouch) {
		this.myGLViewTouch = myGLViewTouch;
	}

	private GLViewTouch myGLViewTouch;

	/**
	 * Created with no Looper argument, so it runs on the thread that builds the view. It handles
	 * message 1015 (tap settled), touchEventId (one inertia step) and 1010 (stop inertia).
	 */
	Handler myhanHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// 300 ms after a tap-sized first up: it stops inertia and, in horizontal mode when the
			// tap was not a pinch or double tap, signals the owner's handler.
			if (msg.what == 1015) {
				myhanHandler.removeMessages(touchEventId);
				touchMove = false;
				if (isHorizontal && mhandle != null && mTouchType != SCALE && mTouchType != DOUBLECLICK) {
					mhandle.sendEmptyMessage(98);
					mhandle.removeMessages(99);
				}
			}
			VRConfig.getInstance();
			// On non-VR devices it returns here, so inertia steps and 1010 are handled only on VR
			// devices; 1015 was handled above.
			if (!VRConfig.isVRdevice(mHardDecoderRenderer.getDeviceModel()))
				return;
			// 惯性转动
			if (msg.what == touchEventId) {
				// Each step queues the next for 50 ms later, multiplies the speed by 0.8 and
				// rotates by 0.02 of it, until the speed is 100 or less. From 1500 that is 13
				// steps, rotating 24 first and about 2 last.
				if (lastDirectionDistan > 100) {
					touchMove = true;
					Log.d("", "myhanHandler:    lastX:" + lastDirectionDistan);
					myhanHandler.sendMessageDelayed(myhanHandler.obtainMessage(touchEventId, this), 50);
					lastDirectionDistan = lastDirectionDistan * 0.8;
					float lastDx = (float) (lastDirectionDistan * 0.02);// 惯性系数0.02
					// The signed step is applied on the axis that was flung; isRightDirection
					// means that the velocity was positive.
					if (isMaxSpeedX) {
						if (isRightDirection) {
							if (mHardDecoderRenderer != null)
								mHardDecoderRenderer.rotateBy(lastDx, 1.0f, false);
						} else {
							if (mHardDecoderRenderer != null)
								mHardDecoderRenderer.rotateBy(0 - lastDx, 1.0f, false);
						}
					} else {
						if (isRightDirection) {
							if (mHardDecoderRenderer != null)
								mHardDecoderRenderer.rotateBy(1.0f, lastDx, false);
						} else {
							if (mHardDecoderRenderer != null)
								mHardDecoderRenderer.rotateBy(1.0f, 0 - lastDx, false);
						}
					}
					requestRender();
				} else {
					myhanHandler.removeMessages(touchEventId);
					touchMove = false;
				}
			}
			if (msg.what == 1010) {
				myhanHandler.removeMessages(touchEventId);
				touchMove = false;
			}
		}
	};
	RecordHelper recodeHelper;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LogHelper.d("onMyTouchListener onTouch ");

		return false;
	}

	/**
	 * Re-sends the orientation after the reset, as the double-tap path does.
	 */
	public void resetScale() {
		mHardDecoderRenderer.resetScale();
		mHardDecoderRenderer.setHorizontal(isHorizontal);

	}

	/**
	 * Once this is called, receiveFrameData(Bitmap) keeps showing this bitmap until it is
	 * recycled.
	 */
	public void receivePayingBitmap(Bitmap BitmapOrigional) {
		if (mHardDecoderRenderer != null && BitmapOrigional != null && !BitmapOrigional.isRecycled()) {
			playingBitmap = BitmapOrigional;
			mHardDecoderRenderer.updateBitmap(playingBitmap);
			requestRender();
		}
	}

	/**
	 * lastBitmap still takes each live frame, so getBitmap returns the newest one even while
	 * playingBitmap is drawn.
	 */
	public void receiveFrameData(Bitmap bmp) {
		if (mHardDecoderRenderer != null && bmp != null && !bmp.isRecycled()) {
			lastBitmap = bmp;
			LogHelper.d("receiveFrameData  >>>>>>>>> ");

			if (playingBitmap != null && !playingBitmap.isRecycled()) {
				mHardDecoderRenderer.updateBitmap(playingBitmap);
			} else {
				mHardDecoderRenderer.updateBitmap(lastBitmap);
			}
			requestRender();
		}
	}

	public void receiveFrameData(Bitmap bmp, boolean ohterDecoderMode) {
		lastBitmap = bmp;
		LogHelper.d("receiveFrameData  >>>>>>>>> ");
		// When another decoder feeds the renderer, this only stores the frame and redraws;
		// otherwise it first switches the renderer out of YUV mode.
		if (!ohterDecoderMode) {
			getRenderer().setYuvMode(false);
			mHardDecoderRenderer.updateBitmap(lastBitmap);
		}
		requestRender();
	}

	// IRegisterIOTCListener
	public Bitmap getLastPlayingView() {
		return getLastBitmap();
	}

	@Override
	public Bitmap getRenderLastPlayView() {
		return getLastBitmap();
	}

	/**
	 * StartisIFrame latches true on the first call with videoDataSize 1 and is never cleared here;
	 * isH265 follows the last such call.
	 */
	boolean bInitH264 = false;
	boolean StartisIFrame = false;
	private boolean isH265 = false;
	SurfaceDecoder SDecoder = null;

	public void setRecodeHelper(RecordHelper recodeHepler) {
		this.recodeHelper = recodeHepler;
	}

	/**
	 * Stores the helper, then reports -3 with no helper, -4 with no SurfaceDecoder, -1 before the
	 * first key frame and 0 when recording can start.
	 */
	public int checkRecodeHelper(String dir, VideoInfo currentVideoInfo, RecordHelper recodeHepler) {
		this.recodeHelper = recodeHepler;
		if (this.recodeHelper == null) {
			return -3;
		} else if (SDecoder == null) {
			return -4;
		} else if (this.recodeHelper != null && SDecoder != null) {
			if (StartisIFrame) {
				return 0;
			} else
				return -1;
		} else
			return -2;

	}

	public int startRecodeHelper(String path, VideoInfo currentInfo, RecordHelper recodeHepler) {
		this.recodeHelper = recodeHepler;
		if (this.recodeHelper == null) {
			return -3;
		} else if (SDecoder == null) {
			return -4;
		} else if (this.recodeHelper != null && SDecoder != null) {

			if (StartisIFrame) {
				// isH265 reflects the last key frame seen by this view.
				currentInfo.isH265 = isH265 ? 1 : 0;
				// Recording reads from the same SurfaceDecoder that drives the display.
				this.recodeHelper.startRecord(path, currentInfo, SDecoder);
				return 0;
			} else
				return -1;
		} else
			return -2;
	}

	/**
	 * A videoDataSize of 1 marks a key frame here, not a size; frames before the first one are
	 * dropped.
	 */
	public void decoderVideoDecoderOpenGL(Context context, String uid, byte[] videoBuffer, int videoDataSize, int channelID, int timestamp, int width, AVFrame avFrame,
			GLView streamView) {
		int ret = 0;
		if (videoDataSize == 1) {
			this.StartisIFrame = true;
			// The YUV buffer is allocated once, on the first key-frame call, and reused.
			if (yuvbuf == null)
				yuvbuf = new byte[4504500];
		}

		if (this.StartisIFrame) {
			// Decode
			if (utilH264Decoer == null)
				utilH264Decoer = new H264Decoder(0);
			try {
				if (utilH264Decoer != null) {
					ret = utilH264Decoer.consumeNalUnitsFromDirectBuffer(videoBuffer, channelID, 0L);
					LogHelper.d("  consumeNalUnitsFromDirectBuffer:" + ret);
					// Only a positive return carries a frame; its size is copied into the static
					// VRConfig fields before the YUV data goes to streamView's renderer.
					if (ret > 0) {
						VRConfig.width = utilH264Decoer.getWidth();
						VRConfig.height = utilH264Decoer.getHeight();
						utilH264Decoer.getYUVData(yuvbuf, yuvbuf.length);
						streamView.getRenderer().updateYUV(VRConfig.width, VRConfig.height, yuvbuf, 19);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	H264Decoder utilH264Decoer = null;
	byte[] yuvbuf;

	public void decoderVideoDataOpenGL(Context context, String uid, byte[] videoBuffer, int videoDataSize, int channelID, int timestamp, int width, AVFrame avFrame,
			GLView streamView) {
		if (videoDataSize == 1) {
			StartisIFrame = true;
			// On a key frame, byte 4 picks the codec: 0x47 for H.264, 0x40 for H.265; any other
			// value keeps the previous choice.
			if (videoBuffer[4] == (byte) 0x47) {
				isH265 = false;
			} else if (videoBuffer[4] == 0x40) {
				isH265 = true;
			}
		}
		if (StartisIFrame) {
			// Decode
			if (SDecoder == null) {
				// Created and prepared once, then reused for every frame and for recording.
				SDecoder = new SurfaceDecoder();
				if (SDecoder != null) {
					SDecoder.SoftDecoderPrePare(context);
					Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
				}
			}
			if (SDecoder != null)
				try {
					// The codec code is 4 for H.265 and 1 otherwise, and the key-frame flag is
					// passed through.
					SDecoder.decode(isH265 ? 4 : 1, 0L, videoDataSize == 1, videoBuffer, streamView);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * VRConfig.width and height are static, so the last call from any view sets them.
	 */
	public void updateYUV(Context context, String uid, byte[] yuv, int w, int h) {
		try {
			VRConfig.width = w;
			VRConfig.height = h;
			getRenderer().updateYUV(VRConfig.width, VRConfig.height, yuv, 19);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
