/*
 * Stand-in for the JNI library "FFmpeg" behind the project's wrapper com.syrevio.util.DecMpeg4,
 * handing on to libavcodec's MPEG-4 part 2 decoder. Pictures come out as planar YUV 4:2:0 (I420).
 * One decoder for the process.
 */
#include <jni.h>
#include "avhelp.h"

static AVCodecContext *ctx;
static AVFrame *picture;
static struct SwsContext *sws;

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecMpeg4_UninitDecoder(JNIEnv *env, jclass cls)
{
    avcodec_free_context(&ctx);
    av_frame_free(&picture);
    sws_freeContext(sws);
    sws = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecMpeg4_InitDecoder(JNIEnv *env, jclass cls, jint width, jint height)
{
    Java_com_syrevio_util_DecMpeg4_UninitDecoder(env, cls);
    ctx = avh_open_decoder(AV_CODEC_ID_MPEG4, width, height);
    picture = av_frame_alloc();
    return ctx && picture ? 0 : -1;
}

/*
 * Decodes len bytes; when a picture comes out, writes it to out as I420 with its size in width[0]
 * and height[0] and returns its bytes. 0 when no picture, <0 on error or when out is too small.
 * reserve is not used.
 */
JNIEXPORT jint JNICALL Java_com_syrevio_util_DecMpeg4_Decode(JNIEnv *env, jclass cls, jbyteArray in, jint len,
        jbyteArray out, jintArray width, jintArray height, jintArray reserve)
{
    jbyte *src;
    jint ret, w, h;
    if (!ctx)
        return -1;
    if (len > (*env)->GetArrayLength(env, in)) len = (*env)->GetArrayLength(env, in);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    ret = avh_decode_video(ctx, src, len, 0, picture);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    if (ret <= 0)
        return ret;
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    ret = (jint) avh_copy_yuv(picture, (uint8_t *) dst, (*env)->GetArrayLength(env, out), 0, &sws);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    w = picture->width;
    h = picture->height;
    (*env)->SetIntArrayRegion(env, width, 0, 1, &w);
    (*env)->SetIntArrayRegion(env, height, 0, 1, &h);
    return ret;
}
