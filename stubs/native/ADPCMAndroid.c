/*
 * Stand-in for the JNI library "ADPCMAndroid" behind the project's wrappers com.syrevio.util.DecADPCM
 * and com.garlafen.util.EncADPCM: IMA ADPCM, 4 bits per sample, low nibble first, with 16-bit
 * little-endian PCM on the other side. One decoder and one encoder state for the process.
 */
#include <jni.h>

static const int STEPS[89] = {
    7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66, 73,
    80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408, 449, 494,
    544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499,
    2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487,
    12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
static const int INDEX_STEP[16] = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};

typedef struct { int predicted; int index; } Adpcm;
static Adpcm dec, enc;

/* Applies one code to the state and returns the new sample, as decoder and encoder both do. */
static int step(Adpcm *s, int code)
{
    int st = STEPS[s->index], diff = st >> 3;
    if (code & 4) diff += st;
    if (code & 2) diff += st >> 1;
    if (code & 1) diff += st >> 2;
    s->predicted += (code & 8) ? -diff : diff;
    s->predicted = s->predicted > 32767 ? 32767 : (s->predicted < -32768 ? -32768 : s->predicted);
    s->index += INDEX_STEP[code];
    s->index = s->index < 0 ? 0 : (s->index > 88 ? 88 : s->index);
    return s->predicted;
}

static int encode_sample(Adpcm *s, int sample)
{
    int diff = sample - s->predicted, st = STEPS[s->index], code = 0;
    if (diff < 0) { code = 8; diff = -diff; }
    if (diff >= st) { code |= 4; diff -= st; }
    if (diff >= st >> 1) { code |= 2; diff -= st >> 1; }
    if (diff >= st >> 2) code |= 1;
    step(s, code);
    return code;
}

/* Decodes len ADPCM bytes (two samples each) into out; returns the PCM bytes written. */
JNIEXPORT jint JNICALL Java_com_syrevio_util_DecADPCM_Decode(JNIEnv *env, jclass cls, jbyteArray in, jint len, jbyteArray out)
{
    jint cap = (*env)->GetArrayLength(env, out), n = 0, i, half;
    jbyte *src, *dst;
    if (len > (*env)->GetArrayLength(env, in)) len = (*env)->GetArrayLength(env, in);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    for (i = 0; i < len && n + 4 <= cap; i++)
        for (half = 0; half < 2; half++) {
            int sample = step(&dec, ((unsigned char) src[i] >> (4 * half)) & 0xf);
            dst[n++] = (jbyte) (sample & 0xff);
            dst[n++] = (jbyte) ((sample >> 8) & 0xff);
        }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_com_syrevio_util_DecADPCM_ResetDecoder(JNIEnv *env, jclass cls)
{
    dec.predicted = dec.index = 0;
    return 0;
}

/* Encodes len bytes of PCM (len/2 samples) into out; returns the ADPCM bytes written. */
JNIEXPORT jint JNICALL Java_com_garlafen_util_EncADPCM_Encode(JNIEnv *env, jclass cls, jbyteArray in, jint len, jbyteArray out)
{
    jint cap = (*env)->GetArrayLength(env, out), n = 0, i;
    jbyte *src, *dst;
    if (len > (*env)->GetArrayLength(env, in)) len = (*env)->GetArrayLength(env, in);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    for (i = 0; i + 3 < len && n < cap; i += 4) {
        int lo = encode_sample(&enc, (short) ((src[i] & 0xff) | (src[i + 1] << 8)));
        int hi = encode_sample(&enc, (short) ((src[i + 2] & 0xff) | (src[i + 3] << 8)));
        dst[n++] = (jbyte) (lo | (hi << 4));
    }
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_com_garlafen_util_EncADPCM_ResetEncoder(JNIEnv *env, jclass cls)
{
    enc.predicted = enc.index = 0;
    return 0;
}
