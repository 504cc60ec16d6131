#!/usr/bin/env bash
# Compiles res/ and the AndroidManifest.xml with Debian's aapt (there is no Android SDK here):
# unpacks each aar that Maven copied to target/aar-files, puts its classes into target/classes,
# generates R for the app and every aar package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    sudo_cmd=""
    [ "$(id -u)" -ne 0 ] && sudo_cmd="sudo"
    $sudo_cmd apt-get update -q
    $sudo_cmd apt-get install -y -q aapt android-framework-res
fi

rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
resdirs=(-S "$base/res")
packages=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    # The support library's resources repeat androidx core's under other formats: its R is
    # generated from the others.
    if [ -d "$dir/res" ] && [[ "$pkg" != android.support.* ]]; then
        # aapt 1 does not know the <id> tag
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        resdirs+=(-S "$dir/res")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/AndroidManifest.xml" "${resdirs[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra"

config="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.hd.car.wallpaper.best.wallpaper
PROPS
