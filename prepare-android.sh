#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs in target/aars (classes onto the class path),
# runs Debian's aapt over the app's and their resources (R for each package, the resources apk)
# and writes the test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")"
base=$(pwd)
rm -rf target/aar-unpacked target/generated-sources/aapt
mkdir -p target/aar-unpacked target/classes target/test-classes/com/android/tools target/generated-sources/aapt
resources=()
packages=()
for aar in target/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    out=target/classes
    [ "$scope" = test ] && out=target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" != test ] && [ -d "$dir/res" ]; then
        # aapt 10 reads no aapt2 shorthand <id name="x"/>.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
        resources+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${resources[@]}" \
    -A src/main/assets \
    -J target/generated-sources/aapt \
    --extra-packages "$extra" \
    -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/target/resources.ap_
android_custom_package=book.blue.com.bluebook
PROPS
