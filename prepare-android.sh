#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar (classes into target/classes),
# then lets Debian's aapt make both R classes and the resource package Robolectric reads.
set -euo pipefail
target=$1
framework=$2
res='' pkgs='com.valnono.haide.lib_common'
mkdir -p "$target/classes" "$target/generated-sources/r"
for a in "$target"/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; }
    done
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res $res \
    --extra-packages "$pkgs" -J "$target/generated-sources/r" -F "$target/resources.ap_"
