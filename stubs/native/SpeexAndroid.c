/*
 * Stand-in for the JNI library "SpeexAndroid" behind the project's wrappers com.syrevio.util.DecSpeex
 * and com.garlafen.util.EncSpeex, handing on to libspeex. Mode 0 narrowband (160-sample frames at
 * 8 kHz), 1 wideband, 2 ultra-wideband. One decoder and one encoder for the process.
 */
#include <jni.h>
#include <speex/speex.h>

static void *decoder, *encoder;
static SpeexBits dbits, ebits;
static int dframe, eframe;

static const SpeexMode *mode_of(int mode)
{
    return speex_lib_get_mode(mode >= 0 && mode <= 2 ? mode : 0);
}

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecSpeex_UninitDecoder(JNIEnv *env, jclass cls)
{
    if (decoder) {
        speex_decoder_destroy(decoder);
        speex_bits_destroy(&dbits);
        decoder = NULL;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecSpeex_InitDecoder(JNIEnv *env, jclass cls, jint mode)
{
    int enh = 1;
    Java_com_syrevio_util_DecSpeex_UninitDecoder(env, cls);
    decoder = speex_decoder_init(mode_of(mode));
    if (!decoder)
        return -1;
    speex_decoder_ctl(decoder, SPEEX_GET_FRAME_SIZE, &dframe);
    speex_decoder_ctl(decoder, SPEEX_SET_ENH, &enh);
    speex_bits_init(&dbits);
    return 0;
}

/* Decodes the frames of one packet into out while they fit; returns the samples written, -1 before InitDecoder. */
JNIEXPORT jint JNICALL Java_com_syrevio_util_DecSpeex_Decode(JNIEnv *env, jclass cls, jbyteArray in, jint len, jshortArray out)
{
    jint cap = (*env)->GetArrayLength(env, out), n = 0;
    jbyte *src;
    jshort *dst;
    if (!decoder)
        return -1;
    if (len > (*env)->GetArrayLength(env, in)) len = (*env)->GetArrayLength(env, in);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetShortArrayElements(env, out, NULL);
    speex_bits_read_from(&dbits, (char *) src, len);
    while (n + dframe <= cap && speex_bits_remaining(&dbits) >= 5 && speex_decode_int(decoder, &dbits, dst + n) == 0)
        n += dframe;
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, dst, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_com_garlafen_util_EncSpeex_UninitEncoder(JNIEnv *env, jclass cls)
{
    if (encoder) {
        speex_encoder_destroy(encoder);
        speex_bits_destroy(&ebits);
        encoder = NULL;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_garlafen_util_EncSpeex_InitEncoder(JNIEnv *env, jclass cls, jint mode)
{
    int quality = 8;
    Java_com_garlafen_util_EncSpeex_UninitEncoder(env, cls);
    encoder = speex_encoder_init(mode_of(mode));
    if (!encoder)
        return -1;
    speex_encoder_ctl(encoder, SPEEX_GET_FRAME_SIZE, &eframe);
    speex_encoder_ctl(encoder, SPEEX_SET_QUALITY, &quality);
    speex_bits_init(&ebits);
    return 0;
}

/* Encodes the whole frames among num samples, all into one packet in out; returns its bytes, -1 before InitEncoder. */
JNIEXPORT jint JNICALL Java_com_garlafen_util_EncSpeex_Encode(JNIEnv *env, jclass cls, jshortArray in, jint num, jbyteArray out)
{
    jint i, n;
    jshort *src;
    jbyte *dst;
    if (!encoder)
        return -1;
    if (num > (*env)->GetArrayLength(env, in)) num = (*env)->GetArrayLength(env, in);
    src = (*env)->GetShortArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    speex_bits_reset(&ebits);
    for (i = 0; i + eframe <= num; i += eframe)
        speex_encode_int(encoder, src + i, &ebits);
    speex_bits_insert_terminator(&ebits);
    n = speex_bits_write(&ebits, (char *) dst, (*env)->GetArrayLength(env, out));
    (*env)->ReleaseShortArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return n;
}
