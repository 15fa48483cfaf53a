/*
 * Stand-in for the JNI library "Echo" behind the project's wrapper com.elneren.echo.SHIXEcho,
 * handing on to libspeexdsp's echo canceller and preprocessor. One canceller for the process.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <speex/speex_echo.h>
#include <speex/speex_preprocess.h>

/* Played frames kept for the reference delay (DataEcho's offset). */
#define HISTORY 16

static SpeexEchoState *echo;
static SpeexPreprocessState *pre;
static int denoise, frame;
static short *history;
static int played;

/* nr non-zero turns on noise suppression for the next openInit. */
JNIEXPORT jint JNICALL Java_com_elneren_echo_SHIXEcho_open(JNIEnv *env, jclass cls, jint nr)
{
    denoise = nr != 0;
    return 0;
}

static void release(void)
{
    if (pre)
        speex_preprocess_state_destroy(pre);
    if (echo)
        speex_echo_state_destroy(echo);
    free(history);
    pre = NULL;
    echo = NULL;
    history = NULL;
}

/* frameLength samples per call, an echo tail of filterLength samples, at rate Hz. */
JNIEXPORT jint JNICALL Java_com_elneren_echo_SHIXEcho_openInit(JNIEnv *env, jclass cls, jint frameLength, jint filterLength, jint rate)
{
    release();
    if (frameLength <= 0 || filterLength <= 0)
        return -1;
    frame = frameLength;
    echo = speex_echo_state_init(frame, filterLength);
    speex_echo_ctl(echo, SPEEX_ECHO_SET_SAMPLING_RATE, &rate);
    pre = speex_preprocess_state_init(frame, rate);
    speex_preprocess_ctl(pre, SPEEX_PREPROCESS_SET_ECHO_STATE, echo);
    speex_preprocess_ctl(pre, SPEEX_PREPROCESS_SET_DENOISE, &denoise);
    history = calloc((size_t) HISTORY * frame, sizeof(short));
    played = 0;
    return 0;
}

/*
 * Removes from one recorded frame the echo of the frame played offset calls earlier (0: the one
 * given now), then runs the preprocessor. Returns the samples in out, -1 before openInit.
 */
static int cancel(const short *recorded, const short *playing, short *out, int offset)
{
    short *slot = history + (long) (played % HISTORY) * frame;
    memcpy(slot, playing, frame * sizeof(short));
    offset = offset < 0 ? 0 : (offset >= HISTORY ? HISTORY - 1 : offset);
    played++;
    speex_echo_cancellation(echo, recorded, history + (long) (((played - 1 - offset) % HISTORY + HISTORY) % HISTORY) * frame, out);
    speex_preprocess_run(pre, out);
    return frame;
}

JNIEXPORT jint JNICALL Java_com_elneren_echo_SHIXEcho_DataEcho(JNIEnv *env, jclass cls, jshortArray rec, jshortArray play, jshortArray out, jint offset)
{
    jint ret;
    jshort *r, *p, *o;
    if (!echo || (*env)->GetArrayLength(env, rec) < frame || (*env)->GetArrayLength(env, play) < frame
            || (*env)->GetArrayLength(env, out) < frame)
        return -1;
    r = (*env)->GetShortArrayElements(env, rec, NULL);
    p = (*env)->GetShortArrayElements(env, play, NULL);
    o = (*env)->GetShortArrayElements(env, out, NULL);
    ret = cancel(r, p, o, offset);
    (*env)->ReleaseShortArrayElements(env, rec, r, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, play, p, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, o, 0);
    return ret;
}

/* DataEcho on 16-bit little-endian byte arrays; returns the bytes in out. */
JNIEXPORT jint JNICALL Java_com_elneren_echo_SHIXEcho_DataEcho1(JNIEnv *env, jclass cls, jbyteArray rec, jbyteArray play, jbyteArray out, jint offset)
{
    short *buf;
    int i, ret;
    if (!echo || (*env)->GetArrayLength(env, rec) < 2 * frame || (*env)->GetArrayLength(env, play) < 2 * frame
            || (*env)->GetArrayLength(env, out) < 2 * frame)
        return -1;
    buf = malloc(3 * sizeof(short) * frame);
    for (i = 0; i < 2; i++) {
        jbyte *b = (*env)->GetByteArrayElements(env, i ? play : rec, NULL);
        for (int k = 0; k < frame; k++)
            buf[i * frame + k] = (short) ((b[2 * k] & 0xff) | (b[2 * k + 1] << 8));
        (*env)->ReleaseByteArrayElements(env, i ? play : rec, b, JNI_ABORT);
    }
    ret = cancel(buf, buf + frame, buf + 2 * frame, offset);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    for (i = 0; i < frame; i++) {
        o[2 * i] = (jbyte) (buf[2 * frame + i] & 0xff);
        o[2 * i + 1] = (jbyte) ((buf[2 * frame + i] >> 8) & 0xff);
    }
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    free(buf);
    return 2 * ret;
}

JNIEXPORT void JNICALL Java_com_elneren_echo_SHIXEcho_Reset(JNIEnv *env, jclass cls)
{
    if (echo) {
        speex_echo_state_reset(echo);
        memset(history, 0, (size_t) HISTORY * frame * sizeof(short));
        played = 0;
    }
}
