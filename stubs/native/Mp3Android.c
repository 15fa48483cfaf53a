/*
 * Stand-in for the JNI library "Mp3Android" behind the project's wrapper com.syrevio.util.DecMp3,
 * handing on to libavcodec's MP3 decoder. One decoder for the process.
 */
#include <jni.h>
#include "avhelp.h"

static AVCodecContext *ctx;
static AVCodecParserContext *parser;
static int u8out;

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecMp3_UninitDecoder(JNIEnv *env, jclass cls)
{
    if (parser)
        av_parser_close(parser);
    parser = NULL;
    avcodec_free_context(&ctx);
    return 0;
}

/* The sample rate comes from the stream; bits 8 gives unsigned 8-bit PCM, anything else 16-bit. */
JNIEXPORT jint JNICALL Java_com_syrevio_util_DecMp3_InitDecoder(JNIEnv *env, jclass cls, jint rate, jint bits)
{
    Java_com_syrevio_util_DecMp3_UninitDecoder(env, cls);
    ctx = avh_open_decoder(AV_CODEC_ID_MP3, 0, 0);
    parser = av_parser_init(AV_CODEC_ID_MP3);
    u8out = bits == 8;
    return ctx && parser ? 0 : -1;
}

/* Decodes the MP3 frames in len bytes into interleaved PCM in out; returns its bytes, <0 on error. */
JNIEXPORT jint JNICALL Java_com_syrevio_util_DecMp3_Decode(JNIEnv *env, jclass cls, jbyteArray in, jint len, jbyteArray out)
{
    jint cap = (*env)->GetArrayLength(env, out), n = 0;
    jbyte *src, *dst;
    const uint8_t *p;
    if (!ctx)
        return -1;
    if (len > (*env)->GetArrayLength(env, in)) len = (*env)->GetArrayLength(env, in);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    p = (const uint8_t *) src;
    while (len > 0) {
        uint8_t *frame;
        int size, used = av_parser_parse2(parser, ctx, &frame, &size, p, len, AV_NOPTS_VALUE, AV_NOPTS_VALUE, 0);
        if (used < 0)
            break;
        p += used;
        len -= used;
        if (size > 0) {
            int got = avh_decode_audio(ctx, frame, size, (uint8_t *) dst + n, cap - n, u8out);
            n += got > 0 ? got : 0;
        }
    }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return n;
}
