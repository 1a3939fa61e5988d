#!/usr/bin/env bash
# Puts every AAR's classes on the class path and links the app's res/ with every AAR's res/ in one
# aapt run: R for the app, com.bx.frame and each library package, and the resource package that
# Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
base=$1; out=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=(-S "$base/src/main/res"); packages=com.bx.frame
while IFS= read -r aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done < <(find "$out/aar" -name '*.aar')
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$out/classes" || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  fi
done < <(find "$out/aar" -name AndroidManifest.xml | sort)
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
PROPS
