#!/usr/bin/env bash
# Unpacks the aar dependencies (their classes into target/classes, their res/ for aapt; test-only aars' classes
# into target/test-classes) and makes R and the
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
# aars only the tests use (Robolectric's androidx.test): their classes go to target/test-classes
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    unzip -p "$aar" classes.jar > $T/aar-test/classes.jar
    unzip -qo $T/aar-test/classes.jar -d $T/test-classes
done
# android-all for the test class path without android.os.Build$VERSION (see the pom's surefire notes)
if [ ! -f $T/android-all-test.jar ]; then
    cp "$1/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar" $T/android-all-test.jar
    zip -qd $T/android-all-test.jar 'android/os/Build$VERSION.class'
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs+=(com.library)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
    -J $T/generated-sources/r -F $T/resources.ap_
