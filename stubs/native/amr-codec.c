/*
 * Stand-in for the JNI library "amr-codec" behind the project's wrappers
 * com.pellalia.media.amr.AmrEncoder and AmrDecoder, handing on to libopencore-amrnb. AMR-NB at
 * 8 kHz, 160 samples per frame, frames in the storage format (a header byte first). One encoder
 * and one decoder for the process.
 */
#include <jni.h>
#include <opencore-amrnb/interf_enc.h>
#include <opencore-amrnb/interf_dec.h>

static void *encoder, *decoder;
static int dtx;

JNIEXPORT void JNICALL Java_com_pellalia_media_amr_AmrEncoder_exit(JNIEnv *env, jclass cls)
{
    if (encoder)
        Encoder_Interface_exit(encoder);
    encoder = NULL;
}

/* The argument turns discontinuous transmission on when non-zero. */
JNIEXPORT void JNICALL Java_com_pellalia_media_amr_AmrEncoder_init(JNIEnv *env, jclass cls, jint dtxFlag)
{
    Java_com_pellalia_media_amr_AmrEncoder_exit(env, cls);
    dtx = dtxFlag != 0;
    encoder = Encoder_Interface_init(dtx);
}

JNIEXPORT void JNICALL Java_com_pellalia_media_amr_AmrEncoder_reset(JNIEnv *env, jclass cls)
{
    Java_com_pellalia_media_amr_AmrEncoder_init(env, cls, dtx);
}

/* Encodes 160 samples in mode (0 MR475 .. 7 MR122); returns the frame's bytes (32 for MR122), -1 on error. */
JNIEXPORT jint JNICALL Java_com_pellalia_media_amr_AmrEncoder_encode(JNIEnv *env, jclass cls, jint mode, jshortArray pcm, jbyteArray amr)
{
    unsigned char frame[64];
    jint n;
    jshort *src;
    if (!encoder || mode < 0 || mode > 7 || (*env)->GetArrayLength(env, pcm) < 160)
        return -1;
    src = (*env)->GetShortArrayElements(env, pcm, NULL);
    n = Encoder_Interface_Encode(encoder, (enum Mode) mode, src, frame, 0);
    (*env)->ReleaseShortArrayElements(env, pcm, src, JNI_ABORT);
    if (n < 0 || n > (*env)->GetArrayLength(env, amr))
        return -1;
    (*env)->SetByteArrayRegion(env, amr, 0, n, (const jbyte *) frame);
    return n;
}

JNIEXPORT void JNICALL Java_com_pellalia_media_amr_AmrDecoder_exit(JNIEnv *env, jclass cls)
{
    if (decoder)
        Decoder_Interface_exit(decoder);
    decoder = NULL;
}

JNIEXPORT void JNICALL Java_com_pellalia_media_amr_AmrDecoder_init(JNIEnv *env, jclass cls)
{
    Java_com_pellalia_media_amr_AmrDecoder_exit(env, cls);
    decoder = Decoder_Interface_init();
}

/* Decodes one frame into 160 samples of pcm; returns 160, or -1 on error. */
JNIEXPORT jint JNICALL Java_com_pellalia_media_amr_AmrDecoder_decode(JNIEnv *env, jclass cls, jbyteArray amr, jshortArray pcm)
{
    static const int SIZES[16] = {13, 14, 16, 18, 20, 21, 27, 32, 6, 0, 0, 0, 0, 0, 0, 1};
    unsigned char frame[64] = {0};
    short out[160];
    jint len = (*env)->GetArrayLength(env, amr);
    if (!decoder || len < 1 || (*env)->GetArrayLength(env, pcm) < 160)
        return -1;
    (*env)->GetByteArrayRegion(env, amr, 0, len < 64 ? len : 64, (jbyte *) frame);
    if (len < SIZES[(frame[0] >> 3) & 0x0f])
        return -1;
    Decoder_Interface_Decode(decoder, frame, out, 0);
    (*env)->SetShortArrayRegion(env, pcm, 0, 160, out);
    return 160;
}
