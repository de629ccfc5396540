#!/bin/bash
# Unpacks the AAR dependencies (classes into the class path, res/ and package to aapt), then runs Debian's aapt
# to make R.java for the app and every library package, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    case "$name" in
        monitor|espresso-idling-resource) out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    if [ ! -f "$dir/.done" ] || [ ! -d $out ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir" $out; unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES+=(-S "$dir/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
STUBRES=()
[ -d stubs/res ] && STUBRES=(-S stubs/res)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${STUBRES[@]}" "${RES[@]}" \
    --extra-packages "$EXTRA" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p src/main/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.teltavik.manga
PROPS
