#!/usr/bin/env bash
# The resource step: unpacks each AAR (classes into target/classes, res/ for aapt), runs aapt once to make R.java for
# the app and every library package, and writes Robolectric's test_config.properties.
set -euo pipefail
framework="$1"
top="$(pwd)"
t="$top/target"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
args=() packages=()
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$t/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # Debian's framework table is Android 10's: drop attributes it does not know.
    [ -f "$d/res/values/values.xml" ] && sed -i '/android:lStar/d' "$d/res/values/values.xml"
  fi
  if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && unzip -qo "$d/classes.jar"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" "${assets[@]}"
{
  echo "android_merged_manifest=$top/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$t/resources.ap_"
  echo "android_custom_package=com.jalnolia.oaapp"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$top/src/main/assets"; fi
} > "$t/test-classes/com/android/tools/test_config.properties"
