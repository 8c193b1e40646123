#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aar/files holds, puts their
# classes into target/classes (so that compiling and testing see them), and lets Debian's aapt
# make the R classes and the resource package that Robolectric reads (test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aar="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$aar/unpacked" "$target/generated-sources/r"
mkdir -p "$aar/unpacked" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=com.loper7.base
for file in "$aar"/files/*.aar; do
    name=$(basename "$file" .aar)
    dir="$aar/unpacked/$name"
    unzip -q -o "$file" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dw.localstoremerchant
PROPS
