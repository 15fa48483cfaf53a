/*
 * Wraps a native video decoder that turns compressed frames into YUV pictures and delivers them in
 * one of three ways: queued for a background draw thread that feeds a GLView renderer, handed
 * straight to a Monitor, or converted into an ARGB Bitmap. SoftDecoderPrePare must run first,
 * because it creates the decoder, the shared yuvbuf, the frame queue and the draw thread. Each
 * decode call copies the frame into a decoder-owned direct buffer and polls the decoder for a
 * ready picture. It reallocates its output buffers when the resolution changes and copies the
 * result into yuvbuf. While recording is active with record type 1, decoded YUV is also passed to
 * writeVideoData; release stops the thread and frees the native buffers.
 */
package com.sylato.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.danale.video.jni.Decoder;
import com.dordenex.utils.LogHelper;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVFrameQueue;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.VideoInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SurfaceDecoder {
	/**
	 * Filled only by the GLView decode overload and drained by ThreadDraw; created lazily in
	 * SoftDecoderPrePare.
	 */
	public AVFrameQueue VideoFrameQueue;
	/**
	 * Loop condition of ThreadDraw; cleared by stopDrawing and release, and by the thread itself
	 * when it exits.
	 */
	boolean mIsRunningThread = false;
	/**
	 * Every decode copies the decoded picture into the start of this array, so its fixed size caps
	 * the frame size: a 1920x1080 frame at 1.5 bytes per pixel needs 3110400 bytes and fits.
	 */
	public byte[] yuvbuf;
	GLView glSurfaceView;

	private Monitor gYuv2RgbView;
	private Context mcon;
	ThreadDraw drawThread = null;
	/**
	 * Stays -1 until a decoder type is chosen; mWidth and mHeight stay -1 until the first frame
	 * decodes, and onStartRecord refuses to start while either is -1.
	 */
	private int mIntoType = -1;
	private int mWidth = -1;
	private int mHeight = -1;

	private static final String TAG = "GetAlarmThumbTask";
	private static final int MAX_DECODE_COUNT = 200;
	private static final int MAX_TIME_SPEND = 10;

	private static final int DEFAULT_BUFFER_SIZE = 100000;

	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int GOON = 2;

	public static final String ACTION_RESULT = "ACTION_RESULT";
	public static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
	public static final String EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA";
	public static final String EXTRA_RESULT_ID = "EXTRA_RESULT_ID";

	private Decoder decoder;
	/**
	 * Write offset passed to decodeFrameToDirectBuffer; reset to 0 whenever the output buffer is
	 * reallocated.
	 */
	private int mBufferOffset = 0;
	protected boolean bitmapObtained;
	/**
	 * Compressed input copy; mDecodedByteBuffer is the decoder output sized by getOutputByteSize;
	 * mYuvCopyBuffer is a second output sized width*height*3/2; mYuvTransBuffer is a heap copy
	 * used only for recording.
	 */
	private ByteBuffer mPreDecodeByteBuffer = null;
	private ByteBuffer mDecodedByteBuffer = null;
	private ByteBuffer mYuvCopyBuffer;
	private ByteBuffer mYuvTransBuffer;

	/**
	 * Cache filled by getSPSAndPPS; once set, later calls return it whatever path they pass.
	 */
	public byte[] ppsBuf;

	/**
	 * 初始化解码器，并启动绘制线程
	 *
	 * @param con
	 * @return 0 成功，-1 失败
	 */
	public int SoftDecoderPrePare(Context con) {
		// Repeat calls reuse the existing decoder, buffer, queue and thread because each is
		// created only when null; any exception yields -1.
		try {
			initDecoder(con, 1);
			this.mcon = con;
			if (this.yuvbuf == null) {
				this.yuvbuf = new byte[4504500];
			}
			if (this.VideoFrameQueue == null) {
				this.VideoFrameQueue = new AVFrameQueue();
			}
			if (drawThread == null) {
				drawThread = new ThreadDraw(this);
				// The flag is set before start() so the thread's loop does not see false and exit
				// at once.
				mIsRunningThread = true;
				drawThread.start();
			}


		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	//从文件的 avcC 中读取 pps，前面加上起始码
	public byte[] getSPSAndPPS(String path) throws IOException {

		if (ppsBuf != null) {
			return ppsBuf;
		}
		File file = new File(path);
		FileInputStream fis = new FileInputStream(file);
		// The whole file is read into memory with a single read call before scanning.
		int lenth = (int) file.length();
		byte[] buf = new byte[lenth];
		fis.read(buf);
		fis.close();
		byte[] st = {'a', 'v', 'c', 'C'};
		int start = 0;
		// Finds the first avcC tag; start points just past it, so start stays 0 only when the tag
		// is absent.
		for (int i = 0; i < lenth - 3; i++) {
			if (buf[i] == st[0] && buf[i + 1] == st[1] && buf[i + 2] == st[2] && buf[i + 3] == st[3]) {
				start = i + 4;
				break;
			}
		}
		if (start == 0) {
			System.out.println("没有找到avcC，请检查文件格式是否正确");
			return null;
		}

		if (start + 8 > lenth) {
			return null;
		}

		// Skips the six configuration bytes after the tag and reads the two-byte big-endian SPS
		// length that follows them.
		byte[] spsLength = new byte[2];
		spsLength[0] = buf[start + 6];
		spsLength[1] = buf[start + 7];
		start += 8;

		//sps数组保存起来
		byte[] spsbuff = new byte[bytes2Int(spsLength)];
		//pps数组保存起来
		start += bytes2Int(spsLength);
		if (start + 3 > lenth) {
			return null;
		}
		byte[] ppsLength = new byte[2];
		ppsLength[0] = buf[start + 1];
		ppsLength[1] = buf[start + 2];
		if (start + 3 + bytes2Int(ppsLength) > lenth) {
			return null;
		}
		// Four leading bytes are reserved for the 00 00 00 01 start code; a PPS length of 4 gives
		// an 8-byte result.
		byte[] ppsbuff = new byte[bytes2Int(ppsLength) + 4];
		System.arraycopy(buf, start + 3, ppsbuff, 4, bytes2Int(ppsLength));
		ppsBuf = ppsbuff;

		ppsBuf[0] = 0;
		ppsBuf[1] = 0;
		ppsBuf[2] = 0;
		ppsBuf[3] = 1;
		return ppsBuf;

	}

	//两个byte转int
	private static int bytes2Int(byte[] b) {
		// Unsigned big-endian 16-bit value, e.g. {0x01, 0x02} gives 258.
		return (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
	}


	/**
	 * 资源释放当前解码器
	 */
	public void release() {

		// The draw thread is stopped and its queue emptied before the decoder and its buffers are
		// freed.
		if (this.drawThread != null) {
			this.drawThread.stopDrawing();
			this.mIsRunningThread = false;
			this.drawThread = null;
		}

		destroyDecoder();

		this.yuvbuf = null;

		// 建议虚拟机调用GC
		System.gc();


	}

	public static void delloc() {
	}

	/**
	 * 获取解码器
	 *
	 * @return
	 */
	public Decoder getDecoder() {
		return this.decoder;
	}

	/**
	 * 初始化解码器
	 *
	 * @param type
	 */
	private void initDecoder(Context con, int type) {
		// Only creates a decoder when none exists, so the type argument is ignored after the first
		// call.
		if (this.decoder == null) {
			this.mIntoType = type;
			this.decoder = new Decoder(con, type);
			this.decoder.setFormat(0);
		}
	}

	public void compareAndSetType(int type) {

		// A type change tears down the decoder and all its native buffers; the buffer helpers then
		// allocate fresh ones from the new decoder on the next decode.
		if (this.mIntoType != type || this.decoder == null) {
			this.mIntoType = type;
			if (this.decoder != null) {
				destroyDecoder();
			}
			this.decoder = obtainNewDecode(this.mcon, this.mIntoType);

		}
	}

	/**
	 * Also records the type in mIntoType; the caller owns the returned decoder.
	 */
	public Decoder obtainNewDecode(Context con, int type) {
		this.mIntoType = type;
		Decoder decode = new Decoder(con, this.mIntoType);
		decode.setFormat(0);
		return decode;

	}

	public void destoryDecode(Decoder decode) {
		if (decode != null) {
			decode.destroy();
		}
	}

	/**
	 * 销毁解码器及其中所有申请的资源
	 */
	private void destroyDecoder() {
		// Native buffers are freed through the decoder before it is destroyed, since freeing needs
		// a live decoder; the heap mYuvTransBuffer is not touched.
		if (null != mPreDecodeByteBuffer) {
			decoder.freeDecodeBuffer(mPreDecodeByteBuffer);
			mPreDecodeByteBuffer = null;
		}

		if (null != mDecodedByteBuffer) {
			decoder.freeDecodeBuffer(mDecodedByteBuffer);
			mDecodedByteBuffer = null;
		}

		if (null != mYuvCopyBuffer) {
			decoder.freeDecodeBuffer(mYuvCopyBuffer);
			mYuvCopyBuffer = null;
		}

		if (null != decoder) {
			decoder.destroy();
			decoder = null;
		}
	}

	/**
	 * 解码一帧数据，放入绘制队列
	 *
	 * @param type          解码类型
	 * @param duration
	 * @param isIFrame
	 * @param data          帧数据
	 * @param gLSurfaceView ： 渲染view
	 * @return
	 */
	public int decode(int type, long duration, boolean isIFrame, byte[] data, GLView gLSurfaceView) {
		compareAndSetType(type);
		this.glSurfaceView = gLSurfaceView;

		// The helper rewinds a reused buffer, so put writes the frame from position 0.
		this.mPreDecodeByteBuffer = checkAndAdjustBufferSize(this.mPreDecodeByteBuffer, data.length);
		this.mPreDecodeByteBuffer.put(data);

		int num = 0;

		boolean isReady = false;
		while (!isReady) {

			// The same input is fed on each pass; the sixth pass returns GOON whatever
			// isFrameReady reports, so at most five ready results are acted on.
			this.decoder.consumeNalUnitsFromDirectBuffer(this.mPreDecodeByteBuffer, data.length, System.currentTimeMillis(), isIFrame);
			isReady = this.decoder.isFrameReady();
			if (++num > 5) {
				return GOON;
			}

			if (isReady) {
				int byteSize = this.decoder.getOutputByteSize();
				/** 获取i 帧分辨率 */
				int targetWidth = this.decoder.getWidth();
				int targetHeight = this.decoder.getHeight();
				int colorFormat = 19;
				//判断分辨率
				if ((byteSize == -1 || targetHeight == -1) && targetWidth == -1) {
					continue;
				}
				/**
				 * 是否切換分辨率
				 */
				if (this.mWidth != targetWidth || this.mHeight != targetHeight) {
					if (mYuvCopyBuffer != null) {
						decoder.freeDecodeBuffer(mYuvCopyBuffer);
						mYuvCopyBuffer = null;
					}
				}
				//按照不同的分辨率申请内存
				if (this.mDecodedByteBuffer == null || this.mWidth != targetWidth || this.mHeight != targetHeight) {
					this.mWidth = targetWidth;
					this.mHeight = targetHeight;

					byteSize = this.decoder.getOutputByteSize();
					if (byteSize == -1) {
						return -1;
					}
					//按照视频的分辨率申请内存
					if (this.mDecodedByteBuffer != null) {
						decoder.freeDecodeBuffer(this.mDecodedByteBuffer);
					}
					this.mDecodedByteBuffer = this.decoder.allocDecodeBuffer(byteSize);
					this.mBufferOffset = 0;

					/**
					 * 分辨率改变 之后 清除录像buffer
					 */
					decoder.changeResolution();
				} else {
					this.mDecodedByteBuffer.rewind();
				}

				int startYUV = 0;
				if (mYuvCopyBuffer == null) {
					// Requested at width*height*3/2, e.g. 640x480 gives 460800 bytes, but never
					// below DEFAULT_BUFFER_SIZE.
					this.mYuvCopyBuffer = checkAndAdjustBufferSize(this.mYuvCopyBuffer, (this.mWidth * this.mHeight) * 3 / 2, false);
				}

				long decodeLength = decoder.decodeFrameToDirectBuffer(this.mDecodedByteBuffer, this.mBufferOffset, mYuvCopyBuffer, startYUV);
				if (decodeLength != -1) {
					//将位置变为0
					this.mDecodedByteBuffer.position(0);
					byte[] yuvValue = decodeValue(this.mDecodedByteBuffer);
					System.arraycopy(yuvValue, 0, this.yuvbuf, 0, yuvValue.length);
					// Each queued frame keeps its own picture, as the draw thread may read it later.
					AVFrame mAvFrame = new AVFrame(yuvValue, yuvValue.length);
					mAvFrame.frmData = yuvValue;
					mAvFrame.setVideoWidth(targetWidth);
					mAvFrame.setVideoHeight(targetHeight);
					mAvFrame.setColorFormat(colorFormat);
					// ThreadDraw takes frames from the head of the queue, so they are drawn in
					// decode order.
					VideoFrameQueue.addLast(mAvFrame);
					if (decodeLength != -1) {
						if (this.mIsRecording && this.mRecordType == 1) {
							// The heap buffer is needed for array(); rewinding the copy buffer
							// after put lets the next frame's copy start from 0.
							mYuvTransBuffer = checkAndAdjustBufferSize(mYuvTransBuffer, mYuvCopyBuffer.capacity(), true);
							mYuvTransBuffer.put(mYuvCopyBuffer);
							mYuvCopyBuffer.rewind();
							decoder.writeVideoData(mYuvTransBuffer.array());
						}
					}
					return SUCCESS;
				}
			}
		}
		return GOON;
	}


	/**
	 * Same steps as the GLView overload, but hands the shared yuvbuf synchronously to the Monitor
	 * instead of queueing a private copy, so the next decode overwrites what the Monitor received.
	 */
	public int decode(int type, long duration, boolean isIFrame, byte[] data, Monitor gYuv2RgbView) {
		compareAndSetType(type);
		this.gYuv2RgbView = gYuv2RgbView;

		this.mPreDecodeByteBuffer = checkAndAdjustBufferSize(this.mPreDecodeByteBuffer, data.length);
		this.mPreDecodeByteBuffer.put(data);

		int num = 0;

		boolean isReady = false;
		while (!isReady) {

			this.decoder.consumeNalUnitsFromDirectBuffer(this.mPreDecodeByteBuffer, data.length, System.currentTimeMillis(), isIFrame);
			isReady = this.decoder.isFrameReady();
			if (++num > 5) {
				Log.e("decode", "consumeNalUnitsFromDirectBuffer 解码失败 isFrameReady:" + isReady);
				return GOON;
			}

			if (isReady) {
				int byteSize = this.decoder.getOutputByteSize();
				/** 获取i 帧分辨率 */
				int targetWidth = this.decoder.getWidth();
				int targetHeight = this.decoder.getHeight();
				//判断分辨率
				if ((byteSize == -1 || targetHeight == -1) && targetWidth == -1) {
					continue;
				}
				/**
				 * 是否切換分辨率
				 */
				if (this.mWidth != targetWidth || this.mHeight != targetHeight) {
					if (mYuvCopyBuffer != null) {
						decoder.freeDecodeBuffer(mYuvCopyBuffer);
						mYuvCopyBuffer = null;
					}
				}
				//按照不同的分辨率申请内存
				if (this.mDecodedByteBuffer == null || this.mWidth != targetWidth || this.mHeight != targetHeight) {
					this.mWidth = targetWidth;
					this.mHeight = targetHeight;

					byteSize = this.decoder.getOutputByteSize();
					if (byteSize == -1) {
						return -1;
					}
					//按照视频的分辨率申请内存
					if (this.mDecodedByteBuffer != null) {
						decoder.freeDecodeBuffer(this.mDecodedByteBuffer);
					}
					this.mDecodedByteBuffer = this.decoder.allocDecodeBuffer(byteSize);
					this.mBufferOffset = 0;

					/**
					 * 分辨率改变 之后 清除录像buffer
					 */
					decoder.changeResolution();
				} else {
					this.mDecodedByteBuffer.rewind();
				}

				int startYUV = 0;
				if (mYuvCopyBuffer == null) {
					this.mYuvCopyBuffer = checkAndAdjustBufferSize(this.mYuvCopyBuffer, (this.mWidth * this.mHeight) * 3 / 2, false);
				}

				long decodeLength = decoder.decodeFrameToDirectBuffer(this.mDecodedByteBuffer, this.mBufferOffset, mYuvCopyBuffer, startYUV);
				if (decodeLength != -1) {
					//将位置变为0
					this.mDecodedByteBuffer.position(0);
					byte[] yuvValue = decodeValue(this.mDecodedByteBuffer);
					System.arraycopy(yuvValue, 0, this.yuvbuf, 0, yuvValue.length);

					this.gYuv2RgbView.getYuvData(this.yuvbuf, targetWidth, targetHeight);
					if (decodeLength != -1) {
						if (this.mIsRecording && this.mRecordType == 1) {
							mYuvTransBuffer = checkAndAdjustBufferSize(mYuvTransBuffer, mYuvCopyBuffer.capacity(), true);
							mYuvTransBuffer.put(mYuvCopyBuffer);
							mYuvCopyBuffer.rewind();
							decoder.writeVideoData(mYuvTransBuffer.array());
						}
					}

					return SUCCESS;
				}
			}
		}
		return GOON;
	}


	/**
	 * 解码一帧数据并生成 bitmap
	 *
	 * @param type     解码类型
	 * @param duration
	 * @param isIFrame
	 * @param data     帧数据
	 * @param bmpout
	 * @return 生成的 bitmap，失败返回 null
	 */
	public Bitmap decodebmp(int type, long duration, boolean isIFrame, byte[] data, Bitmap bmpout) {
		// Same decode loop as above, but every failure path returns null and the result is a new
		// Bitmap rather than a queued frame.
		compareAndSetType(type);

		this.mPreDecodeByteBuffer = checkAndAdjustBufferSize(this.mPreDecodeByteBuffer, data.length);
		this.mPreDecodeByteBuffer.put(data);

		int num = 0;

		boolean isReady = false;
		while (!isReady) {

			this.decoder.consumeNalUnitsFromDirectBuffer(this.mPreDecodeByteBuffer, data.length, System.currentTimeMillis(), isIFrame);
			isReady = this.decoder.isFrameReady();
			Log.e("dwj123", "consumeNalUnitsFromDirectBuffer isFrameReady:" + isReady);
			if (++num > 5) {
				return null;
			}

			if (isReady) {
				int byteSize = this.decoder.getOutputByteSize();
				/** 获取i 帧分辨率 */
				int targetWidth = this.decoder.getWidth();

				int targetHeight = this.decoder.getHeight();
				Log.e("dwj123", "consumeNalUnitsFromDirectBuffer targetWidth:" + targetWidth + "  targetHeight:" + targetHeight);
				//判断分辨率
				if ((byteSize == -1 || targetHeight == -1) && targetWidth == -1) {
					continue;
				}

				/**
				 * 是否切換分辨率
				 */
				if (this.mDecodedByteBuffer == null || this.mWidth != targetWidth || this.mHeight != targetHeight) {
					this.mWidth = targetWidth;
					this.mHeight = targetHeight;

					byteSize = this.decoder.getOutputByteSize();
					if (byteSize == -1) {
						return null;
					}


					//按照视频的分辨率申请内存
					if (this.mDecodedByteBuffer != null) {
						decoder.freeDecodeBuffer(this.mDecodedByteBuffer);
					}
					this.mDecodedByteBuffer = this.decoder.allocDecodeBuffer(byteSize);
					/**
					 * 分辨率改变 之后 清除录像buffer
					 */
					decoder.changeResolution();
				} else {
					this.mDecodedByteBuffer.rewind();
				}
				int bufferOffset = 0;
				int startYUV = 0;
				if (mYuvCopyBuffer == null) {
					this.mYuvCopyBuffer = checkAndAdjustBufferSize(this.mYuvCopyBuffer, (this.mWidth * this.mHeight) * 3 / 2, false);
				}

				// Passes null instead of mYuvCopyBuffer, so only mDecodedByteBuffer receives the
				// picture.
				long decodeLength = decoder.decodeFrameToDirectBuffer(this.mDecodedByteBuffer, bufferOffset, null, startYUV);
				Log.e("dwj123", "consumeNalUnitsFromDirectBuffer decodeFrameToDirectBuffer ret:" + decodeLength);

				if (decodeLength != -1) {
					//将位置变为0
					this.mDecodedByteBuffer.position(0);

					// One packed ARGB int per pixel, filled by the conversion below from yuvbuf.
					int[] argb = new int[targetWidth * targetHeight];

					byte[] yuvValue = decodeValue(this.mDecodedByteBuffer);
					System.arraycopy(yuvValue, 0, this.yuvbuf, 0, yuvValue.length);

					VRConfig.getInstance().YUV2BmpARGB(targetWidth, targetHeight, 19, this.yuvbuf, argb);

					// mWidth and mHeight equal targetWidth and targetHeight at this point, because
					// the branch above updates them.
					Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
					bitmap.setPixels(argb, 0, mWidth, 0, 0, mWidth, mHeight);
					return bitmap;
				}
			}
		}
		return null;
	}


	/**
	 * 根据当前类型进行 resize buffer大小
	 *
	 * @param bigBuffer
	 * @param targetSize
	 * @param heapBuffer  true 时申请 java 堆 buffer，否则由解码器申请
	 * @return
	 */
	private ByteBuffer checkAndAdjustBufferSize(ByteBuffer bigBuffer, int targetSize, boolean heapBuffer) {

		// A null buffer gets at least DEFAULT_BUFFER_SIZE bytes; a too-small buffer is replaced at
		// exactly targetSize, and a native one is freed first; otherwise the buffer is rewound and
		// reused.
		if (bigBuffer == null) {
			targetSize = targetSize < DEFAULT_BUFFER_SIZE ? DEFAULT_BUFFER_SIZE : targetSize;
			return heapBuffer ? ByteBuffer.allocate(targetSize) : this.decoder.allocDecodeBuffer(targetSize);
		} else if (bigBuffer.capacity() < targetSize) {
			if (heapBuffer) {
				//increase buffer if its almost out of space
				return ByteBuffer.allocate(targetSize);
			} else {
				if (decoder != null) {
					decoder.freeDecodeBuffer(bigBuffer);
				}
				return this.decoder.allocDecodeBuffer(targetSize);
			}
		}

		bigBuffer.rewind();
		return bigBuffer;
	}

	/**
	 * Copies the bytes between position and limit, and leaves position at limit.
	 */
	public byte[] decodeValue(ByteBuffer buff) {

		byte[] value = new byte[buff.limit() - buff.position()];

		buff.get(value);

		return value;
	}


	/**
	 * 根据当前类型进行 resize buffer大小
	 *
	 * @param buffer
	 * @param targetSize
	 * @return
	 */
	private ByteBuffer checkAndAdjustBufferSize(ByteBuffer buffer, int targetSize) {

		// Every buffer this returns comes from the decoder: null gets a new one of targetSize, a
		// too-small one is freed and replaced, and otherwise it is rewound and reused.
		if (buffer == null) {
			int size = targetSize < DEFAULT_BUFFER_SIZE ? DEFAULT_BUFFER_SIZE : targetSize;
			return this.decoder.allocDecodeBuffer(targetSize);
		} else if (buffer.capacity() < targetSize) {
			//increase buffer if its almost out of space
			if (decoder != null) {
				decoder.freeDecodeBuffer(buffer);
			}
			return this.decoder.allocDecodeBuffer(targetSize);
		}

		buffer.rewind();
		return buffer;
	}


	/**
	 * mRecordType holds the value returned by startRecordv; decode writes frames only while
	 * recording with type 1.
	 */
	private boolean mIsRecording = false;
	private int mRecordType = 0;

	public void onStartRecord(String sdCardRecordingPath, VideoInfo camera) {

		// A repeated start, or a start before any frame has fixed the resolution, is ignored.
		if (this.mIsRecording) {
			return;
		}

		// 当前i 帧 分辨率

		if (this.mWidth == -1 || this.mHeight == -1) {
			return;
		}

		// If the decoder is missing or unusable, mIsRecording still becomes true but mRecordType
		// keeps its previous value, so decode writes no frames while it is not 1.
		if (decoder != null && decoder.canUse()) {
			//startRecordv 初始化录像参数
			this.mRecordType = decoder.startRecordv(sdCardRecordingPath, camera.fps, 8000, 1, 16, this.mWidth, this.mHeight);
			Log.e("dwj123", "onStartRecord isFrameReady  this.mRecordType :" + this.mRecordType + " \tthis.mIntoType :" + this.mIntoType + "  targetWidth:" + this.mWidth + "  targetHeight: " + this.mHeight + "  filePath:" + sdCardRecordingPath);
		}

		this.mIsRecording = true;
	}

	public void onStopRecord() {
		// Resets the flag and record type and drops the heap copy buffer, so a later start begins
		// afresh.
		if (this.mIsRecording) {
			this.mIsRecording = false;
			if (decoder != null && decoder.canUse()) {
				decoder.stopRecordv();
			}

			if (mYuvTransBuffer != null) {
				mYuvTransBuffer = null;
			}
			mRecordType = 0;
		}
	}

	/**
	 * Polls the owning decoder's queue and pushes each frame to the GLView renderer.
	 */
	static class ThreadDraw extends Thread {
		final SurfaceDecoder decoder;

		ThreadDraw(SurfaceDecoder decoder) {
			this.decoder = decoder;
		}

		@Override
		public synchronized void run() {
			LogHelper.v("IOTCameraptz", "receiveFrameData 实现   ThreadDraw start mIsRunningThread:" + this.decoder.mIsRunningThread);

			// Runs until stopDrawing() or release() clears mIsRunningThread or the thread is
			// interrupted. Per-frame exceptions are ignored.
			while(this.decoder.mIsRunningThread && !Thread.interrupted()) {
				try {
					// Frames are drawn only after a GLView decode has set glSurfaceView; until
					// then they stay in the queue.
					if(this.decoder.VideoFrameQueue != null && this.decoder.VideoFrameQueue.getCount() > 0 && this.decoder.glSurfaceView != null) {
						AVFrame frame = this.decoder.VideoFrameQueue.removeHead();
						this.decoder.glSurfaceView.getRenderer().updateFrame(frame.getVideoWidth(), frame.getVideoHeight(), frame.frmData, 19);
						// Skips the sleep so a backlog of queued frames is drawn back to back.
						continue;
					}
					// 没有可绘制的帧时稍作等待
					sleep(20L);
				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
				}
			}

			// Clears the flag on any exit, including interruption, so it matches the thread's
			// state.
			this.decoder.mIsRunningThread = false;
		}

		// 停止绘制
		public void stopDrawing(){
			// The thread is not interrupted; it sees the cleared flag after its current frame or
			// its 20 ms sleep, and queued frames are discarded.
			this.decoder.mIsRunningThread = false;
			// 清除缓存数据
			this.decoder.VideoFrameQueue.removeAll();
		}
	}
}
