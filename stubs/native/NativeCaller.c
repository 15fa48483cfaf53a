/*
 * Stand-in for the legacy PPPP P2P library behind com.obritor.p2pipcam.nativecaller.NativeCaller
 * (outside code), loaded by BridgeService. Plain C without a network: a device is the session that
 * StartPPPP opens for its id; it keeps what is set on it and reports that. Reports go, on the
 * calling thread, to the object given to PPPPSetCallbackContext (BridgeService), with the codes the
 * rest of this SDK uses: status type 0 with 0 connecting, 2 logged in, 7 offline, 12 wrong
 * password; the reply types Camera$ThreadIOCtrlDeal passes for each setting (907 MIC, ...); the
 * playback commands 16 start, 1 stop, 0 pause, 6 seek. A native given an id without an open session
 * returns -1 and reports nothing; the others return 0 (or what their arguments give).
 * - StartPPPP reports 0, then 2, or 12 when the user or password differ from the device's: the
 *   first StartPPPP of an id gives the device its credentials, SetNewPasswordParam and
 *   PPPPUserSetting change them. PPPPRebootDevice and PPPPRestorFactory (which also forgets the
 *   settings and credentials) close the session and report 7 through MessageNotify.
 * - Set<X>Param keeps the value and reports CallBack_Set<X>ParamCallback(id, 0, type); Get<X>Param
 *   and PPPPGetSystemParams report CallBack_GetSystemParamsResult(id, type, value or -1 if unset).
 * - While talk and audio are both on, the device plays back what it hears: AudioData.
 * - SetWifiConnection keeps the network that GetListWifiAp then lists; SetRecordTimeParam keeps the
 *   schedule that GetRecordTimeParam reports; GetEventList finds no recordings (the end mark).
 * - StartSearch finds nothing (no LAN here); there is no camera, so no video, picture or snapshot.
 * - YUV4202RGB565 and DecodeH264Frame hand on to libswscale and libavcodec (I420 out); the AVI calls
 *   write the frames' bytes in order to the file, without an AVI container.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include "avhelp.h"

#define NC(name) JNIEXPORT jint JNICALL Java_com_obritor_p2pipcam_nativecaller_NativeCaller_##name
#define NV(name) JNIEXPORT void JNICALL Java_com_obritor_p2pipcam_nativecaller_NativeCaller_##name
#define ARGS JNIEnv *env, jclass cls
#define S "Ljava/lang/String;"
#define I5(p) jint p##0, jint p##1, jint p##2, jint p##3, jint p##4
#define I10(p) I5(p##a), I5(p##b)
#define OPEN struct dev *d = find(env, id, 0); if (!d) return -1

enum { MAXDEV = 16, MAXPARAM = 32, WEEK = 256 };
static struct dev {
    char id[64], user[64], pwd[64], ssid[33];
    int open, audio, talk, enc, n, code[MAXPARAM], value[MAXPARAM], weeklen;
    jbyte week[WEEK];
} devs[MAXDEV];
static jobject context;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void cstr(JNIEnv *env, jstring s, char *buf, int cap)
{
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(buf, cap, "%s", c ? c : "");
    if (c)
        (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Calls the callback object's method name with the arguments; nothing while none is set. */
static void report(JNIEnv *env, const char *name, const char *sig, ...)
{
    va_list ap;
    jclass c;
    jmethodID m;
    if (!context || (*env)->ExceptionCheck(env))
        return;
    c = (*env)->GetObjectClass(env, context);
    m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (!m)
        return; /* NoSuchMethodError reaches the caller */
    va_start(ap, sig);
    (*env)->CallVoidMethodV(env, context, m, ap);
    va_end(ap);
}

/* The device with this id: an open one, or with create any (made if new); NULL otherwise. */
static struct dev *find(JNIEnv *env, jstring id, int create)
{
    char buf[64];
    struct dev *d = NULL;
    int i;
    cstr(env, id, buf, sizeof buf);
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAXDEV && buf[0]; i++) {
        if (!strcmp(devs[i].id, buf)) {
            d = create || devs[i].open ? &devs[i] : NULL;
            break;
        }
        if (create && !d && !devs[i].id[0])
            d = &devs[i];
    }
    if (d && !d->id[0])
        snprintf(d->id, sizeof d->id, "%s", buf);
    pthread_mutex_unlock(&lock);
    return d;
}

static int *param(struct dev *d, int code, int create)
{
    int i;
    for (i = 0; i < d->n; i++)
        if (d->code[i] == code)
            return &d->value[i];
    if (!create || d->n == MAXPARAM)
        return NULL;
    d->code[d->n] = code;
    return &d->value[d->n++];
}

static jint setp(JNIEnv *env, jstring id, int code, jint value, const char *callback)
{
    int *v;
    OPEN;
    if ((v = param(d, code, 1)))
        *v = value;
    report(env, callback, "(" S "II)V", id, v ? 0 : -1, code);
    return v ? 0 : -1;
}

static jint getp(JNIEnv *env, jstring id, int code)
{
    int *v;
    OPEN;
    v = param(d, code, 0);
    report(env, "CallBack_GetSystemParamsResult", "(" S "II)V", id, code, v ? *v : -1);
    return v ? *v : -1;
}

static jint status(JNIEnv *env, jstring id)
{
    return find(env, id, 0) ? 0 : -1;
}

static jint gone(JNIEnv *env, jstring id, int factory)
{
    OPEN;
    d->open = d->audio = d->talk = 0;
    if (factory)
        d->user[0] = d->pwd[0] = d->ssid[0] = d->n = d->weeklen = 0;
    report(env, "MessageNotify", "(" S "II)V", id, 0, 7);
    return 0;
}

NC(PPPPSetCallbackContext)(ARGS, jobject object)
{
    if (context)
        (*env)->DeleteGlobalRef(env, context);
    context = object ? (*env)->NewGlobalRef(env, object) : NULL;
    return 0;
}

NV(Init)(ARGS) { memset(devs, 0, sizeof devs); }
NV(Free)(ARGS) { memset(devs, 0, sizeof devs); }
NV(PPPPInitial)(ARGS, jstring server) {}
NV(StartSearch)(ARGS) {}
NV(StopSearch)(ARGS) {}

NC(PPPPNetworkDetect)(ARGS)
{
    int i, n = 0;
    for (i = 0; i < MAXDEV; i++)
        n += devs[i].open;
    return n;
}

NC(StartPPPP)(ARGS, jstring id, jstring strID, jstring user, jstring pwd)
{
    char u[64], p[64];
    struct dev *d = find(env, id, 1);
    if (!d) {
        report(env, "PPPPMsgNotify", "(" S "II)V", id, 0, 7);
        return -1;
    }
    report(env, "PPPPMsgNotify", "(" S "II)V", id, 0, 0);
    cstr(env, user, u, sizeof u);
    cstr(env, pwd, p, sizeof p);
    if (!d->user[0]) {
        strcpy(d->user, u);
        strcpy(d->pwd, p);
    }
    d->open = !strcmp(d->user, u) && !strcmp(d->pwd, p);
    report(env, "PPPPMsgNotify", "(" S "II)V", id, 0, d->open ? 2 : 12);
    return d->open ? 0 : -1;
}

NC(StopPPPP)(ARGS, jstring id)
{
    OPEN;
    d->open = d->audio = d->talk = 0;
    return 0;
}

NC(PPPPRebootDevice)(ARGS, jstring id) { return gone(env, id, 0); }
NC(PPPPRestorFactory)(ARGS, jstring id) { return gone(env, id, 1); }

#define SETP(name, code) NC(Set##name##Param)(ARGS, jstring id, jint v) { return setp(env, id, code, v, "CallBack_Set" #name "ParamCallback"); }
#define GETP(name, code) NC(Get##name##Param)(ARGS, jstring id) { return getp(env, id, code); }
SETP(MIC, 907) SETP(Speak, 903) SETP(IR, 4690) SETP(IRLed, 8491) SETP(PIR, 4674) SETP(AlarmMode, 1031)
SETP(RecordType, 8487) SETP(VideoMode, 881) SETP(EnvironmentMode, 865) SETP(OSDItem, 949)
GETP(Speak, 903) GETP(TimeZone, 8485) GETP(IR, 4690) GETP(PIR, 4674) GETP(Motiondetect, 805) GETP(AlarmMode, 1031)
GETP(RecordType, 8487) GETP(VideoMode, 881) GETP(EnvironmentMode, 865) GETP(OSDItem, 949)

NC(SetTimeZoneParam)(ARGS, jstring id, jint zone, jint dst, jint type)
{
    return setp(env, id, 8485, zone, "CallBack_SetTimeZoneParamCallback");
}

NC(SetMotiondetectParam)(ARGS, jstring id, jint on, jint closeTime)
{
    return setp(env, id, 805, on, "CallBack_SetMotiondetectParamCallback");
}

NC(PPPPGetSystemParams)(ARGS, jstring id, jint type) { return getp(env, id, type); }

NC(FormatSD)(ARGS, jstring id)
{
    OPEN;
    report(env, "CallBack_SetFormatSDParamCallback", "(" S "II)V", id, 0, 897);
    return 0;
}

NC(SetNewPasswordParam)(ARGS, jstring id, jstring oldPwd, jstring newPwd)
{
    char old[64];
    int ok;
    OPEN;
    cstr(env, oldPwd, old, sizeof old);
    if ((ok = !strcmp(old, d->pwd)))
        cstr(env, newPwd, d->pwd, sizeof d->pwd);
    report(env, "CallBack_SetNewPasswordParamCallback", "(" S "Z)V", id, ok ? JNI_TRUE : JNI_FALSE);
    return ok ? 0 : -1;
}

NC(PPPPUserSetting)(ARGS, jstring id, jstring oldUser, jstring oldPwd, jstring user1, jstring pwd1, jstring user2, jstring pwd2)
{
    char u[64], p[64];
    OPEN;
    cstr(env, oldUser, u, sizeof u);
    cstr(env, oldPwd, p, sizeof p);
    if (strcmp(u, d->user) || strcmp(p, d->pwd))
        return -1;
    cstr(env, user1, d->user, sizeof d->user);
    cstr(env, pwd1, d->pwd, sizeof d->pwd);
    report(env, "CallBack_UserParams", "(" S S S S S S S ")V", id, user1, pwd1, user2, pwd2,
           (*env)->NewStringUTF(env, ""), (*env)->NewStringUTF(env, ""));
    return 0;
}

NC(PPPPDatetimeSetting)(ARGS, jstring id, jint zone, jint ntpOn, jint month, jstring ntpServer)
{
    OPEN;
    report(env, "CallBack_DatetimeParams", "(" S "III" S ")V", id, (jint) time(NULL), zone, ntpOn, ntpServer);
    return 0;
}

NC(SetAPParam)(ARGS, jstring id, jstring name, jstring pass)
{
    OPEN;
    report(env, "CallBack_APParams", "(" S S S ")V", id, name, pass);
    return 0;
}

NC(SetWifiConnection)(ARGS, jstring id, jstring ssid, jstring pwd, jint encrypt, jint index)
{
    OPEN;
    cstr(env, ssid, d->ssid, sizeof d->ssid);
    d->enc = encrypt;
    report(env, "CallBack_SetWifiParamCallback", "(" S "II)V", id, 0, 835);
    return 0;
}

/* The network set by SetWifiConnection, as one 36-byte record: SSID, mode, encryption, signal, status. */
NC(GetListWifiAp)(ARGS, jstring id)
{
    jbyte ap[36] = {0};
    jbyteArray list;
    int n;
    OPEN;
    n = d->ssid[0] ? 1 : 0;
    memcpy(ap, d->ssid, strlen(d->ssid));
    ap[33] = (jbyte) d->enc;
    list = (*env)->NewByteArray(env, 36 * n);
    (*env)->SetByteArrayRegion(env, list, 0, 36 * n, ap);
    report(env, "CallBack_GetWIFIList", "(" S "[BI)V", id, list, n);
    return n;
}

NC(SetRecordTimeParam)(ARGS, jstring id, jbyteArray schedule, jint type)
{
    OPEN;
    d->weeklen = (*env)->GetArrayLength(env, schedule);
    d->weeklen = d->weeklen > WEEK ? WEEK : d->weeklen;
    (*env)->GetByteArrayRegion(env, schedule, 0, d->weeklen, d->week);
    return 0;
}

NC(GetRecordTimeParam)(ARGS, jstring id, jint type)
{
    jbyteArray week;
    OPEN;
    week = (*env)->NewByteArray(env, d->weeklen);
    (*env)->SetByteArrayRegion(env, week, 0, d->weeklen, d->week);
    report(env, "CallBack_GetRecordTimeWeekResult", "(" S "[BI)V", id, week, d->weeklen ? 0 : -1);
    return 0;
}

NC(GetEventList)(ARGS, jstring id, jlong begin, jlong end, jint type, jint value)
{
    OPEN;
    report(env, "CallBack_RecordFileSearchResult", "(" S "[BIJIIII)V", id, (*env)->NewByteArray(env, 0), 0, begin, 0, 0, 0, 1);
    return 0;
}

static jint playback(JNIEnv *env, jstring id, jlong time, int command)
{
    OPEN;
    report(env, "CallBack_PlayBackControlResult", "(" S "II)V", id, command, time < 0 ? -1 : 0);
    return 0;
}

NC(StartPlayBack)(ARGS, jstring id, jlong time) { return playback(env, id, time, 16); }
NC(StopPlayBack)(ARGS, jstring id, jlong time) { return playback(env, id, time, 1); }
NC(PausePlayPlayBack)(ARGS, jstring id, jlong time) { return playback(env, id, time, 0); }
NC(SeekPlayBack)(ARGS, jstring id, jlong time) { return playback(env, id, time, 6); }

NC(PPPPStartAudio)(ARGS, jstring id) { OPEN; d->audio = 1; return 0; }
NC(PPPPStopAudio)(ARGS, jstring id) { OPEN; d->audio = 0; return 0; }
NC(PPPPStartTalk)(ARGS, jstring id) { OPEN; d->talk = 1; return 0; }
NC(PPPPStopTalk)(ARGS, jstring id) { OPEN; d->talk = 0; return 0; }

NC(PPPPTalkAudioData)(ARGS, jstring id, jbyteArray data, jint len)
{
    OPEN;
    if (!d->talk)
        return -1;
    if (len > (*env)->GetArrayLength(env, data))
        len = (*env)->GetArrayLength(env, data);
    if (d->audio)
        report(env, "AudioData", "([BI)V", data, len);
    return len;
}

NC(Write433Data)(ARGS, jstring id, jint size, jbyteArray data, jint index)
{
    OPEN;
    return size < (*env)->GetArrayLength(env, data) ? size : (*env)->GetArrayLength(env, data);
}

/* The natives that only need an open session. */
NC(StartPPPPLivestream)(ARGS, jstring id, jint stream) { return status(env, id); }
NC(StopPPPPLivestream)(ARGS, jstring id) { return status(env, id); }
NC(PPPPDevCTL)(ARGS, jstring id, jint stream) { return status(env, id); }
NC(PPPPGetDevInfoCTL)(ARGS, jstring id) { return status(env, id); }
NC(PPPPGetDevAdvanceInfoCTL)(ARGS, jstring id) { return status(env, id); }
NC(PPPPPTZControl)(ARGS, jstring id, jint command) { return status(env, id); }
NC(PPPPCameraControl)(ARGS, jstring id, jint param, jint value) { return status(env, id); }
NC(PPPPGetCGI)(ARGS, jstring id, jint type) { return status(env, id); }
NC(PPPPGetSDCardRecordFileList)(ARGS, jstring id, jint year, jint month) { return status(env, id); }
NC(DeletFile)(ARGS, jstring id, jstring file) { return status(env, id); }
NC(PPPPWifiSetting)(ARGS, jstring id, jint on, jstring ssid, jint channel, jint mode, jint auth, jint encrypt,
        jint keyFormat, jint defKey, jstring key1, jstring key2, jstring key3, jstring key4, jint bits1, jint bits2,
        jint bits3, jint bits4, jstring pwd) { return status(env, id); }
NC(PPPPNetworkSetting)(ARGS, jstring id, jstring ip, jstring mask, jstring gateway, jstring dns1, jstring dns2,
        jint mtu, jint dhcp, jint factory) { return status(env, id); }
NC(PPPPDDNSSetting)(ARGS, jstring id, jint on, jstring server, jstring host, jstring user, jstring pwd, jint port,
        jint ping) { return status(env, id); }
NC(PPPPMailSetting)(ARGS, jstring id, jstring server, jint port, jstring login, jstring pass, jint auth,
        jstring sender, jstring receiver, jstring cc, jstring subject, jstring message) { return status(env, id); }
NC(PPPPFtpSetting)(ARGS, jstring id, jstring server, jstring user, jstring pwd, jstring path, jint port,
        jint pasv, jint fileLen) { return status(env, id); }
NC(PPPPPTZSetting)(ARGS, jstring id, I5(a), jint b0, jint b1, jint b2, jint b3) { return status(env, id); }
NC(PPPPAlarmSetting)(ARGS, jstring id, I10(a), I10(b), I10(c), jint d0, jint d1, jint d2, jint d3) { return status(env, id); }
NC(PPPPSDRecordSetting)(ARGS, jstring id, I10(a), I10(b), I5(c), jint e) { return status(env, id); }

/* I420 in yuv to little-endian RGB 565 in rgb; the bytes written, -1 when a buffer is too small. */
NC(YUV4202RGB565)(ARGS, jbyteArray yuv, jbyteArray rgb, jint width, jint height)
{
    struct SwsContext *sws;
    uint8_t *src[3], *dst[1];
    int srcStride[3] = {width, (width + 1) / 2, (width + 1) / 2}, dstStride[1] = {width * 2};
    long plane = (long) width * height, chroma = (long) srcStride[1] * ((height + 1) / 2);
    if (width <= 0 || height <= 0 || (*env)->GetArrayLength(env, yuv) < plane + 2 * chroma
        || (*env)->GetArrayLength(env, rgb) < plane * 2)
        return -1;
    sws = sws_getContext(width, height, AV_PIX_FMT_YUV420P, width, height, AV_PIX_FMT_RGB565LE, SWS_BILINEAR, NULL, NULL, NULL);
    if (!sws)
        return -1;
    src[0] = (uint8_t *) (*env)->GetByteArrayElements(env, yuv, NULL);
    src[1] = src[0] + plane;
    src[2] = src[1] + chroma;
    dst[0] = (uint8_t *) (*env)->GetByteArrayElements(env, rgb, NULL);
    sws_scale(sws, (const uint8_t *const *) src, srcStride, 0, height, dst, dstStride);
    (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) src[0], JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, rgb, (jbyte *) dst[0], 0);
    sws_freeContext(sws);
    return (jint) (plane * 2);
}

/* Decodes H.264 (Annex B); a picture goes to outData as I420, its height to height[0]: the bytes, 0 none. */
NC(DecodeH264Frame)(ARGS, jbyteArray h264, jint size, jbyteArray out, jint width, jintArray height)
{
    static AVCodecContext *ctx;
    static AVFrame *picture;
    static struct SwsContext *sws;
    jbyte *p;
    jint ret;
    if (!ctx && (!(ctx = avh_open_decoder(AV_CODEC_ID_H264, 0, 0)) || !(picture = av_frame_alloc())))
        return -1;
    if (size > (*env)->GetArrayLength(env, h264))
        size = (*env)->GetArrayLength(env, h264);
    p = (*env)->GetByteArrayElements(env, h264, NULL);
    ret = avh_decode_video(ctx, p, size, 0, picture);
    (*env)->ReleaseByteArrayElements(env, h264, p, JNI_ABORT);
    if (ret <= 0)
        return ret;
    (*env)->SetIntArrayRegion(env, height, 0, 1, &picture->height);
    p = (*env)->GetByteArrayElements(env, out, NULL);
    ret = (jint) avh_copy_yuv(picture, (uint8_t *) p, (*env)->GetArrayLength(env, out), 0, &sws);
    (*env)->ReleaseByteArrayElements(env, out, p, 0);
    return ret;
}

static FILE *avi;
static char aviName[512];

NC(OpenAviFileName)(ARGS, jstring file, jstring id, jstring user, jint width, jint height, jint type)
{
    if (avi)
        fclose(avi);
    cstr(env, file, aviName, sizeof aviName);
    avi = fopen(aviName, "wb");
    return avi ? 0 : -1;
}

static jint aviWrite(JNIEnv *env, jstring file, jbyteArray data, jint size)
{
    char name[512];
    jbyte *p;
    cstr(env, file, name, sizeof name);
    if (!avi || strcmp(name, aviName))
        return -1;
    if (size > (*env)->GetArrayLength(env, data))
        size = (*env)->GetArrayLength(env, data);
    p = (*env)->GetByteArrayElements(env, data, NULL);
    size = (jint) fwrite(p, 1, size, avi);
    (*env)->ReleaseByteArrayElements(env, data, p, JNI_ABORT);
    return size;
}

NC(WriteData)(ARGS, jstring file, jbyteArray data, jint size, jint keyFrame) { return aviWrite(env, file, data, size); }
NC(WriteAudioData)(ARGS, jstring file, jbyteArray data, jint size) { return aviWrite(env, file, data, size); }

NC(CloseAvi)(ARGS, jstring file)
{
    char name[512];
    cstr(env, file, name, sizeof name);
    if (!avi || strcmp(name, aviName))
        return -1;
    fclose(avi);
    avi = NULL;
    return 0;
}
