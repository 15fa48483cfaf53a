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
JNIEXPORT jint JNICALL Java_com_elneren_echo_SHIXEcho_DataEcho(JNIEnv *env, jclass cls, jshortArray rec, jshortArray play, jshortArray out, jint offset)
{
    jshort *r, *p, *o;
    if (!echo || (*env)->GetArrayLength(env, rec) < frame || (*env)->GetArrayLength(env, play) < frame
            || (*env)->GetArrayLength(env, out) < frame)
        return -1;
    r = (*env)->GetShortArrayElements(env, rec, NULL);
    p = (*env)->GetShortArrayElements(env, play, NULL);
    o = (*env)->GetShortArrayElements(env, out, NULL);
    memcpy(history + (long) (played % HISTORY) * frame, p, frame * sizeof(short));
    offset = offset < 0 ? 0 : (offset >= HISTORY ? HISTORY - 1 : offset);
    played++;
    speex_echo_cancellation(echo, r, history + (long) (((played - 1 - offset) % HISTORY + HISTORY) % HISTORY) * frame, o);
    speex_preprocess_run(pre, o);
    (*env)->ReleaseShortArrayElements(env, rec, r, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, play, p, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, o, 0);
    return frame;
}

JNIEXPORT void JNICALL Java_com_elneren_echo_SHIXEcho_Reset(JNIEnv *env, jclass cls)
{
    if (echo) {
        speex_echo_state_reset(echo);
        memset(history, 0, (size_t) HISTORY * frame * sizeof(short));
        played = 0;
    }
}
