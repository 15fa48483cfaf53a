#!/bin/sh
# Builds the stub JNI libraries, one per C file here (lib<file name>.so), into the directory given
# as the first argument. Needs gcc, pkg-config and Debian's libavcodec-dev libavformat-dev
# libswscale-dev libspeex-dev libspeexdsp-dev libopencore-amrnb-dev.
set -e
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "$0")" && pwd)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for src in "$here"/*.c; do
    name=$(basename "$src" .c)
    case $name in
        ADPCMAndroid) libs= ;;
        SpeexAndroid) libs=speex ;;
        Echo) libs=speexdsp ;;
        amr-codec) libs=opencore-amrnb ;;
        stubcodecs) libs="libavcodec libavformat libavutil libswscale" ;;
        *) libs="libavcodec libavutil libswscale" ;;
    esac
    gcc -shared -fPIC -O2 -Wall -o "$out/lib$name.so" "$src" -I"$java_home/include" -I"$java_home/include/linux" \
        ${libs:+$(pkg-config --cflags --libs $libs)}
done
