#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aars: puts their classes on the
# class path (target/classes) and has aapt make R for the app and each AAR, and target/resources.ap_.
set -e
cd target
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
done
# Debian's aapt v1 takes ids only as <item type="id"/>.
sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' aar/*/res/values/values.xml
res=$(for d in aar/*/res; do echo "-S $d"; done)
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd:)
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    -A ../src/main/assets --extra-packages "$pkgs" -J r -F resources.ap_
