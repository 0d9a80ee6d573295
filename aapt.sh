#!/usr/bin/env bash
# Unpacks the aar dependencies (their classes into target/classes, their res/ for aapt) and makes R and the
# resource apk that Robolectric loads. Maven runs it in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-unpacked
res=() pkgs=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $T/test-aar/*.aar; do
    [ -f "$aar" ] || continue
    dir=$T/aar-unpacked/test-$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" $T/test-classes
        unzip -qo "$aar" classes.jar -d "$dir"
        unzip -qo "$dir/classes.jar" -d $T/test-classes
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs+=(com.library)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
    -J $T/generated-sources/r -F $T/resources.ap_
