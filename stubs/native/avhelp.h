/*
 * Helpers shared by the stub JNI libraries that hand on to libavcodec (FFmpeg.c, H264Android.c,
 * Mp3Android.c, NativeCaller.c, stubcodecs.c). Included by them; not a library of its own.
 */
#ifndef AVHELP_H
#define AVHELP_H

#include <string.h>
#include <libavcodec/avcodec.h>
#include <libavutil/imgutils.h>
#include <libswscale/swscale.h>

/* Opens a decoder that hands out each picture as soon as it is complete; NULL on failure. */
static inline AVCodecContext *avh_open_decoder(enum AVCodecID id, int width, int height)
{
    const AVCodec *codec = avcodec_find_decoder(id);
    AVCodecContext *ctx = codec ? avcodec_alloc_context3(codec) : NULL;
    if (!ctx)
        return NULL;
    ctx->thread_count = 1;
    ctx->flags |= AV_CODEC_FLAG_LOW_DELAY;
    ctx->width = width;
    ctx->height = height;
    if (avcodec_open2(ctx, codec, NULL) < 0)
        avcodec_free_context(&ctx);
    return ctx;
}

/* Sends len bytes as one packet (copied, as libavcodec wants padding). 0 or a negative error. */
static inline int avh_send(AVCodecContext *ctx, const void *data, int len, int key)
{
    AVPacket *pkt = av_packet_alloc();
    int ret;
    if (!pkt || len <= 0 || av_new_packet(pkt, len) < 0) {
        av_packet_free(&pkt);
        return AVERROR(EINVAL);
    }
    memcpy(pkt->data, data, len);
    if (key)
        pkt->flags |= AV_PKT_FLAG_KEY;
    ret = avcodec_send_packet(ctx, pkt);
    av_packet_free(&pkt);
    return ret == AVERROR(EAGAIN) ? 0 : ret;
}

/* Decodes one packet of video and keeps the newest picture in last: 1 got one, 0 none, <0 error. */
static inline int avh_decode_video(AVCodecContext *ctx, const void *data, int len, int key, AVFrame *last)
{
    AVFrame *tmp = av_frame_alloc();
    int got = 0, ret = avh_send(ctx, data, len, key);
    while (ret >= 0 && tmp && avcodec_receive_frame(ctx, tmp) == 0) {
        av_frame_unref(last);
        av_frame_move_ref(last, tmp);
        got = 1;
    }
    av_frame_free(&tmp);
    return ret < 0 ? ret : got;
}

/*
 * Writes a picture as YUV 4:2:0 into dst (cap bytes): planar I420, or NV12 when nv12. Other
 * pixel formats go through libswscale (*sws is reused). Returns the bytes, -1 when it does not fit.
 */
static inline long avh_copy_yuv(const AVFrame *f, uint8_t *dst, long cap, int nv12, struct SwsContext **sws)
{
    int w = f->width, h = f->height, cw = (w + 1) / 2, ch = (h + 1) / 2, y, x;
    long size = (long) w * h + 2L * cw * ch;
    uint8_t *plane[3] = {dst, dst + (long) w * h, dst + (long) w * h + (long) cw * ch};
    const uint8_t *src[3];
    int stride[3];
    AVFrame *conv = NULL;
    if (!dst || size > cap || w <= 0 || h <= 0)
        return -1;
    if (f->format != AV_PIX_FMT_YUV420P && f->format != AV_PIX_FMT_YUVJ420P) {
        conv = av_frame_alloc();
        conv->format = AV_PIX_FMT_YUV420P;
        conv->width = w;
        conv->height = h;
        *sws = sws_getCachedContext(*sws, w, h, f->format, w, h, AV_PIX_FMT_YUV420P, SWS_BILINEAR, NULL, NULL, NULL);
        if (!*sws || av_frame_get_buffer(conv, 0) < 0) {
            av_frame_free(&conv);
            return -1;
        }
        sws_scale(*sws, (const uint8_t *const *) f->data, f->linesize, 0, h, conv->data, conv->linesize);
        f = conv;
    }
    for (y = 0; y < 3; y++) {
        src[y] = f->data[y];
        stride[y] = f->linesize[y];
    }
    for (y = 0; y < h; y++)
        memcpy(plane[0] + (long) y * w, src[0] + (long) y * stride[0], w);
    for (y = 0; y < ch; y++) {
        if (nv12) {
            for (x = 0; x < cw; x++) {
                plane[1][(long) y * cw * 2 + 2 * x] = src[1][(long) y * stride[1] + x];
                plane[1][(long) y * cw * 2 + 2 * x + 1] = src[2][(long) y * stride[2] + x];
            }
        } else {
            memcpy(plane[1] + (long) y * cw, src[1] + (long) y * stride[1], cw);
            memcpy(plane[2] + (long) y * cw, src[2] + (long) y * stride[2], cw);
        }
    }
    av_frame_free(&conv);
    return size;
}

/* Sample i of channel c as a signed 16-bit value, whatever the frame's sample format. */
static inline int avh_sample(const AVFrame *f, int c, int i)
{
    int planar = av_sample_fmt_is_planar(f->format);
    const uint8_t *p = f->extended_data[planar ? c : 0];
    int k = planar ? i : i * f->ch_layout.nb_channels + c;
    double v;
    switch (av_get_packed_sample_fmt(f->format)) {
    case AV_SAMPLE_FMT_U8: return (p[k] - 128) * 256;
    case AV_SAMPLE_FMT_S16: return ((const int16_t *) p)[k];
    case AV_SAMPLE_FMT_S32: return ((const int32_t *) p)[k] >> 16;
    case AV_SAMPLE_FMT_FLT: v = ((const float *) p)[k]; break;
    case AV_SAMPLE_FMT_DBL: v = ((const double *) p)[k]; break;
    default: return 0;
    }
    v *= 32767.0;
    return v > 32767 ? 32767 : (v < -32768 ? -32768 : (int) v);
}

/*
 * Decodes one packet of audio into interleaved PCM in out (cap bytes): 16-bit little-endian, or
 * unsigned 8-bit when u8. Returns the bytes written (samples that do not fit are dropped), <0 on error.
 */
static inline int avh_decode_audio(AVCodecContext *ctx, const void *data, int len, uint8_t *out, int cap, int u8)
{
    AVFrame *f = av_frame_alloc();
    int n = 0, i, c, ret = avh_send(ctx, data, len, 0);
    while (ret >= 0 && f && avcodec_receive_frame(ctx, f) == 0) {
        for (i = 0; i < f->nb_samples; i++)
            for (c = 0; c < f->ch_layout.nb_channels; c++) {
                int s = avh_sample(f, c, i);
                if (n + (u8 ? 1 : 2) > cap)
                    break;
                if (u8) {
                    out[n++] = (uint8_t) ((s >> 8) + 128);
                } else {
                    out[n++] = (uint8_t) (s & 0xff);
                    out[n++] = (uint8_t) ((s >> 8) & 0xff);
                }
            }
    }
    av_frame_free(&f);
    return ret < 0 ? ret : n;
}

#endif
