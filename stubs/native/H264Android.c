/*
 * Stand-in for the JNI library "H264Android" behind the project's wrapper com.syrevio.util.DecH264
 * (used by com.syrevio.util.H264Decoder), handing on to libavcodec's H.264 decoder. Pictures come
 * out as planar YUV 4:2:0 (I420). One decoder for the process.
 */
#include <jni.h>
#include "avhelp.h"

static AVCodecContext *ctx;
static AVFrame *picture;
static struct SwsContext *sws;

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecH264_UninitDecoder(JNIEnv *env, jclass cls)
{
    avcodec_free_context(&ctx);
    av_frame_free(&picture);
    sws_freeContext(sws);
    sws = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecH264_InitDecoder(JNIEnv *env, jclass cls)
{
    Java_com_syrevio_util_DecH264_UninitDecoder(env, cls);
    ctx = avh_open_decoder(AV_CODEC_ID_H264, 0, 0);
    picture = av_frame_alloc();
    return ctx && picture ? 0 : -1;
}

/*
 * Decodes nalLen bytes (Annex B). When a picture comes out, info[0] and info[1] get its width and
 * height, it is written to out as I420 and its bytes are returned; 0 when no picture, <0 on error
 * or when out is too small. keyFrame marks the packet as a key frame for the decoder.
 */
JNIEXPORT jint JNICALL Java_com_syrevio_util_DecH264_DecoderNal(JNIEnv *env, jclass cls, jbyteArray in, jint nalLen,
        jintArray info, jbyteArray out, jboolean keyFrame)
{
    jbyte *src;
    jint ret, size[2];
    if (!ctx)
        return -1;
    if (nalLen > (*env)->GetArrayLength(env, in)) nalLen = (*env)->GetArrayLength(env, in);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    ret = avh_decode_video(ctx, src, nalLen, keyFrame, picture);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    if (ret <= 0)
        return ret;
    size[0] = picture->width;
    size[1] = picture->height;
    (*env)->SetIntArrayRegion(env, info, 0, (*env)->GetArrayLength(env, info) < 2 ? 1 : 2, size);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    ret = (jint) avh_copy_yuv(picture, (uint8_t *) dst, (*env)->GetArrayLength(env, out), 0, &sws);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return ret;
}
