#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path and builds
# the resource table with Debian's aapt, each app resource at the id that the hand-written R.java gives it.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/res-app $T/generated-sources/aapt
mkdir -p $T/aar-x $T/classes $T/generated-sources/aapt $T/classes/com/android/tools
lib_res=() packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
  done
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name=".."/> nor the API 31 attribute android:lStar.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' {} +
    lib_res+=("$dir/res")
  fi
done
rm -rf $T/classes/META-INF
cp -r src/main/res $T/res-app
java build/ResourceIds.java public src/main/java/com/quaranor/equalizer/bluetooth/dp/R.java \
  $T/res-app/values/public.xml $T/res-app "${lib_res[@]}"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/res-app $(printf -- "-S %s " "${lib_res[@]}") -I $FRAMEWORK -J $T/generated-sources/aapt \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources-pinned.ap_
# The hand-written R.java is the app's R.
rm -rf $T/generated-sources/aapt/com/quaranor
java build/ResourceIds.java swap $T/resources-pinned.ap_ $T/resources.ap_ $T/generated-sources/aapt
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quaranor.equalizer.bluetooth.dp
PROPS
