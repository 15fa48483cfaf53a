/*
 * The stub JNI library "stubcodecs" holding the natives of two stand-ins for outside code
 * (stubs/java): com.sylato.IOTC.FdkAACCodec (AAC decoding) and com.danale.video.jni.Decoder
 * (H.264/H.265 decoding, and MP4 recording with MPEG-4 video and AAC audio). Hands on to
 * libavcodec and libavformat.
 */
#include <jni.h>
#include <stdlib.h>
#include <libavformat/avformat.h>
#include "avhelp.h"

/* ---- FdkAACCodec: one AAC decoder (ADTS) for the process ---- */

static AVCodecContext *aac;

JNIEXPORT jint JNICALL Java_com_sylato_IOTC_FdkAACCodec_initDecoder(JNIEnv *env, jclass cls)
{
    avcodec_free_context(&aac);
    aac = avh_open_decoder(AV_CODEC_ID_AAC, 0, 0);
    return aac ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_sylato_IOTC_FdkAACCodec_decodeFrame(JNIEnv *env, jclass cls, jbyteArray out, jint outLen,
        jbyteArray in, jint inLen)
{
    jbyte *src, *dst;
    jint n;
    if (!aac)
        return -1;
    if (inLen > (*env)->GetArrayLength(env, in)) inLen = (*env)->GetArrayLength(env, in);
    if (outLen > (*env)->GetArrayLength(env, out)) outLen = (*env)->GetArrayLength(env, out);
    src = (*env)->GetByteArrayElements(env, in, NULL);
    dst = (*env)->GetByteArrayElements(env, out, NULL);
    n = avh_decode_audio(aac, src, inLen, (uint8_t *) dst, outLen, 0);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return n;
}

/* ---- Decoder: video decoding ---- */

typedef struct {
    AVCodecContext *ctx;
    AVFrame *picture;
    struct SwsContext *sws;
} Dec;

JNIEXPORT jlong JNICALL Java_com_danale_video_jni_Decoder_open(JNIEnv *env, jclass cls, jint type)
{
    Dec *d = calloc(1, sizeof(Dec));
    d->ctx = avh_open_decoder(type == 4 ? AV_CODEC_ID_HEVC : AV_CODEC_ID_H264, 0, 0);
    d->picture = av_frame_alloc();
    if (!d->ctx || !d->picture) {
        avcodec_free_context(&d->ctx);
        av_frame_free(&d->picture);
        free(d);
        return 0;
    }
    return (jlong) (intptr_t) d;
}

JNIEXPORT jint JNICALL Java_com_danale_video_jni_Decoder_decode(JNIEnv *env, jclass cls, jlong handle, jobject in, jint len,
        jlong timestamp, jboolean keyFrame, jintArray size)
{
    Dec *d = (Dec *) (intptr_t) handle;
    void *data = (*env)->GetDirectBufferAddress(env, in);
    jint ret, wh[2];
    if (!data || len > (*env)->GetDirectBufferCapacity(env, in))
        return -1;
    ret = avh_decode_video(d->ctx, data, len, keyFrame, d->picture);
    if (ret > 0) {
        wh[0] = d->picture->width;
        wh[1] = d->picture->height;
        (*env)->SetIntArrayRegion(env, size, 0, 2, wh);
    }
    return ret;
}

JNIEXPORT jlong JNICALL Java_com_danale_video_jni_Decoder_copyFrame(JNIEnv *env, jclass cls, jlong handle, jint format,
        jobject out, jint offset)
{
    Dec *d = (Dec *) (intptr_t) handle;
    uint8_t *dst = (*env)->GetDirectBufferAddress(env, out);
    jlong cap = (*env)->GetDirectBufferCapacity(env, out);
    if (!dst || offset < 0 || offset > cap)
        return -1;
    return avh_copy_yuv(d->picture, dst + offset, cap - offset, format == 1, &d->sws);
}

JNIEXPORT void JNICALL Java_com_danale_video_jni_Decoder_close(JNIEnv *env, jclass cls, jlong handle)
{
    Dec *d = (Dec *) (intptr_t) handle;
    avcodec_free_context(&d->ctx);
    av_frame_free(&d->picture);
    sws_freeContext(d->sws);
    free(d);
}

/* ---- Decoder: MP4 recording ---- */

typedef struct {
    AVFormatContext *oc;
    AVCodecContext *venc, *aenc;
    AVStream *vs, *as;
    AVFrame *vframe, *aframe;
    int channels;
    int16_t *pcm;      /* interleaved samples waiting for a whole audio frame */
    int pending;       /* samples per channel in pcm */
    int64_t vpts, apts;
} Rec;

/* Encodes frame (NULL flushes) and writes the packets that come out. */
static void write_frames(Rec *r, AVCodecContext *enc, AVStream *st, AVFrame *frame)
{
    AVPacket *pkt = av_packet_alloc();
    if (avcodec_send_frame(enc, frame) >= 0)
        while (avcodec_receive_packet(enc, pkt) == 0) {
            if (pkt->duration <= 0 && enc->codec_type == AVMEDIA_TYPE_VIDEO)
                pkt->duration = 1; /* one picture in 1/fps: the muxer gives the last one no other */
            av_packet_rescale_ts(pkt, enc->time_base, st->time_base);
            pkt->stream_index = st->index;
            av_interleaved_write_frame(r->oc, pkt);
        }
    av_packet_free(&pkt);
}

static void rec_free(Rec *r)
{
    avcodec_free_context(&r->venc);
    avcodec_free_context(&r->aenc);
    av_frame_free(&r->vframe);
    av_frame_free(&r->aframe);
    if (r->oc) {
        if (r->oc->pb)
            avio_closep(&r->oc->pb);
        avformat_free_context(r->oc);
    }
    free(r->pcm);
    free(r);
}

/* Opens the video (MPEG-4 part 2) or audio (AAC) encoder of r and its stream; NULL on failure. */
static AVCodecContext *open_encoder(Rec *r, int video, int fps, int rate, int width, int height, AVStream **st)
{
    const AVCodec *codec = avcodec_find_encoder(video ? AV_CODEC_ID_MPEG4 : AV_CODEC_ID_AAC);
    AVCodecContext *enc = codec ? avcodec_alloc_context3(codec) : NULL;
    if (!enc)
        return NULL;
    if (video) {
        enc->width = width;
        enc->height = height;
        enc->pix_fmt = AV_PIX_FMT_YUV420P;
        enc->time_base = (AVRational) {1, fps};
        enc->framerate = (AVRational) {fps, 1};
        enc->gop_size = fps;
        enc->bit_rate = (int64_t) width * height * fps / 8;
    } else {
        enc->sample_fmt = AV_SAMPLE_FMT_FLTP;
        enc->sample_rate = rate;
        av_channel_layout_default(&enc->ch_layout, r->channels);
        enc->time_base = (AVRational) {1, rate};
        enc->bit_rate = 32000;
    }
    if (r->oc->oformat->flags & AVFMT_GLOBALHEADER)
        enc->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
    if (avcodec_open2(enc, codec, NULL) < 0 || !(*st = avformat_new_stream(r->oc, NULL))
            || avcodec_parameters_from_context((*st)->codecpar, enc) < 0) {
        avcodec_free_context(&enc);
        return NULL;
    }
    (*st)->time_base = enc->time_base;
    return enc;
}

JNIEXPORT jlong JNICALL Java_com_danale_video_jni_Decoder_recOpen(JNIEnv *env, jclass cls, jstring jpath, jint fps, jint rate,
        jint channels, jint width, jint height)
{
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    Rec *r = calloc(1, sizeof(Rec));
    int ok;
    fps = fps > 0 ? fps : 15;
    rate = rate > 0 ? rate : 8000;
    r->channels = channels == 2 ? 2 : 1;
    width &= ~1;
    height &= ~1;
    ok = width > 0 && height > 0 && avformat_alloc_output_context2(&r->oc, NULL, "mp4", path) >= 0
            && (r->venc = open_encoder(r, 1, fps, rate, width, height, &r->vs))
            && (r->aenc = open_encoder(r, 0, fps, rate, width, height, &r->as))
            && avio_open(&r->oc->pb, path, AVIO_FLAG_WRITE) >= 0
            && avformat_write_header(r->oc, NULL) >= 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (ok) {
        r->vframe = av_frame_alloc();
        r->vframe->format = AV_PIX_FMT_YUV420P;
        r->vframe->width = width;
        r->vframe->height = height;
        r->aframe = av_frame_alloc();
        r->aframe->format = AV_SAMPLE_FMT_FLTP;
        r->aframe->nb_samples = r->aenc->frame_size;
        av_channel_layout_copy(&r->aframe->ch_layout, &r->aenc->ch_layout);
        r->pcm = malloc(sizeof(int16_t) * r->aenc->frame_size * r->channels);
        ok = av_frame_get_buffer(r->vframe, 0) >= 0 && av_frame_get_buffer(r->aframe, 0) >= 0 && r->pcm;
    }
    if (!ok) {
        rec_free(r);
        return 0;
    }
    return (jlong) (intptr_t) r;
}

/* Takes one I420 picture of the recording's size; shorter arrays are dropped. */
JNIEXPORT void JNICALL Java_com_danale_video_jni_Decoder_recVideo(JNIEnv *env, jclass cls, jlong handle, jbyteArray yuv)
{
    Rec *r = (Rec *) (intptr_t) handle;
    int w = r->vframe->width, h = r->vframe->height, y, p;
    jbyte *src;
    if ((*env)->GetArrayLength(env, yuv) < w * h * 3 / 2 || av_frame_make_writable(r->vframe) < 0)
        return;
    src = (*env)->GetByteArrayElements(env, yuv, NULL);
    for (p = 0; p < 3; p++) {
        int pw = p ? w / 2 : w, ph = p ? h / 2 : h;
        const jbyte *plane = src + (p == 0 ? 0 : (p == 1 ? w * h : w * h + w * h / 4));
        for (y = 0; y < ph; y++)
            memcpy(r->vframe->data[p] + y * r->vframe->linesize[p], plane + y * pw, pw);
    }
    (*env)->ReleaseByteArrayElements(env, yuv, src, JNI_ABORT);
    r->vframe->pts = r->vpts++;
    write_frames(r, r->venc, r->vs, r->vframe);
}

/* Takes 16-bit little-endian interleaved PCM; every whole audio frame is encoded at once. */
JNIEXPORT void JNICALL Java_com_danale_video_jni_Decoder_recAudio(JNIEnv *env, jclass cls, jlong handle, jbyteArray pcm)
{
    Rec *r = (Rec *) (intptr_t) handle;
    int len = (*env)->GetArrayLength(env, pcm), size = r->aenc->frame_size, i, c;
    jbyte *src = (*env)->GetByteArrayElements(env, pcm, NULL);
    for (i = 0; i + 1 < len; i += 2) {
        r->pcm[r->pending * r->channels + (i / 2) % r->channels] = (int16_t) ((src[i] & 0xff) | (src[i + 1] << 8));
        if ((i / 2) % r->channels == r->channels - 1 && ++r->pending == size) {
            if (av_frame_make_writable(r->aframe) >= 0) {
                for (c = 0; c < r->channels; c++)
                    for (int k = 0; k < size; k++)
                        ((float *) r->aframe->data[c])[k] = r->pcm[k * r->channels + c] / 32768.0f;
                r->aframe->pts = r->apts;
                write_frames(r, r->aenc, r->as, r->aframe);
            }
            r->apts += size;
            r->pending = 0;
        }
    }
    (*env)->ReleaseByteArrayElements(env, pcm, src, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_danale_video_jni_Decoder_recReset(JNIEnv *env, jclass cls, jlong handle)
{
    ((Rec *) (intptr_t) handle)->pending = 0;
}

JNIEXPORT void JNICALL Java_com_danale_video_jni_Decoder_recClose(JNIEnv *env, jclass cls, jlong handle)
{
    Rec *r = (Rec *) (intptr_t) handle;
    write_frames(r, r->venc, r->vs, NULL);
    write_frames(r, r->aenc, r->as, NULL);
    av_write_trailer(r->oc);
    rec_free(r);
}
