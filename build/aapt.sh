#!/bin/bash
# Called by the build (pom.xml): links the app's resources with Debian's aapt, makes R for the
# app, for com.jpegkit and for every unpacked AAR, and puts the classes of each AAR in
# target/classes so that they are on the compile and test class paths.
set -e
T=$1
mkdir -p "$T/generated-sources/r" "$T/classes"
res=()
packages=com.jpegkit
for aar in "$T"/aars/*.aar; do
    d=${aar%.aar}
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages=$packages:$p
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'
    done
done
[ -d src/main/assets ] && res+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$packages"
