#!/usr/bin/env bash
# Called by Maven (generate-sources) in target/: Maven puts no AAR on a class path, so this unpacks each AAR's
# classes, then aapt makes R for the app and its libraries and the compiled resources that Robolectric reads.
set -e
base=$1
for a in aars/*/*.aar; do d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"; done
mkdir -p classes test-classes/com/android/tools generated-sources/r
for d in aars/main/*/; do [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; done
for d in aars/test/*/; do [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d test-classes -x 'META-INF/*'; done
res=$(for d in aars/main/*/; do [ ! -d "$d/res" ] || echo "-S ${d}res"; done)
packages=$(for d in aars/main/*/; do [ ! -s "$d/R.txt" ] || sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"; done | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ --extra-packages "$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solratia.luckyblockmcpe\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
