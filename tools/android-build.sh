#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase (see pom.xml).
#  1. extracts classes.jar / res / assets / R.txt / AndroidManifest.xml of every AAR that
#     maven-dependency-plugin:build-classpath listed (in Maven's resolution order),
#  2. expands the AAR classes into target/classes (test-scope AARs into target/test-classes),
#     so javac and surefire see them without any class-path tricks,
#  3. runs aapt (v1) once: compiled resources -> target/resources.ap_,
#     R.java for the app package and every library package -> target/generated-sources/r,
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-build.sh <project.basedir> <project.build.directory> <minSdk> <targetSdk>
set -euo pipefail

BASEDIR=$1; T=$2; MIN_SDK=$3; TARGET_SDK=$4
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC=$BASEDIR/src/main

command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-build.sh: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1; }

# unzip wrapper: exit code 11 = "no file matched one of the patterns" is fine here
uz() { unzip -qq -o "$@" 2> >(grep -v '^caution: ' >&2) || [ $? -eq 11 ]; }

mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
RES_ARGS=(); PKGS=(); AAR_ASSETS=()

extract() {  # $1 = aar file, $2 = class output dir; sets $D
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  D=$T/aars/$name
  if [ ! -f "$D/.extracted" ] || [ "$aar" -nt "$D/.extracted" ]; then
    rm -rf "$D"; mkdir -p "$D"
    uz "$aar" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$D"
    # aapt v1 rejects a format= on a framework attr inside declare-styleable
    # (constraintlayout 2.x: <attr format="float" name="android:alpha"/>); aapt2 ignores it.
    if [ -d "$D/res" ]; then
      find "$D/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g; s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g' {} +
    fi
    for j in "$D/classes.jar" "$D"/libs/*.jar; do
      [ -f "$j" ] && uz "$j" -x 'META-INF/MANIFEST.MF' -d "$out"
    done
    touch "$D/.extracted"
  fi
}

split() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

while read -r aar; do
  extract "$aar" "$T/classes"
  if [ -d "$D/res" ] && [ -n "$(ls -A "$D/res")" ]; then RES_ARGS+=(-S "$D/res"); fi
  [ -d "$D/assets" ] && AAR_ASSETS+=("$D/assets")
  # a library's own code reads <its package>.R at run time -> generate that R class
  if [ -s "$D/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$D/AndroidManifest.xml" | head -1)")
  fi
done < <(split "$T/aars-main.txt")

while read -r aar; do extract "$aar" "$T/test-classes"; done < <(split "$T/aars-test.txt")

# manifest with <uses-sdk> (Gradle normally injects it)
MANIFEST=$T/AndroidManifest.xml
if grep -q '<uses-sdk' "$SRC/AndroidManifest.xml"; then cp "$SRC/AndroidManifest.xml" "$MANIFEST"
else perl -0pe "s|(<manifest\\b[^>]*>)|\$1\n    <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\"/>|s" \
       "$SRC/AndroidManifest.xml" > "$MANIFEST"; fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# Robolectric's build-system API: read from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# ---- resources: skip aapt when nothing changed since the last run ----
STAMP=$T/resources.ap_
if [ -f "$STAMP" ] && [ -d "$T/generated-sources/r" ] && \
   [ -z "$(find "$SRC/res" "$SRC/AndroidManifest.xml" "$T/aars-main.txt" "$0" \
            $( [ -d "$SRC/assets" ] && echo "$SRC/assets") -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-build.sh: resources up to date"; exit 0
fi

# merged assets: libraries first, app last (app wins)
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
for a in "${AAR_ASSETS[@]}"; do cp -r "$a/." "$T/merged-assets/"; done
[ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$T/merged-assets/"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
echo "android-build.sh: aapt with $(( ${#RES_ARGS[@]} / 2 )) library res dirs, extra packages: $EXTRA"

# aapt v1 cannot resolve a forward @id/x reference (aapt2 can): pre-declare every @+id of the app
GEN_RES=$T/generated-res
rm -rf "$GEN_RES"; mkdir -p "$GEN_RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$SRC/res" 2>/dev/null || true; } | sed 's|@+id/||' | sort -u | \
    sed 's|.*|    <item type="id" name="&"/>|'
  echo '</resources>'; } > "$GEN_RES/values/ids.xml"

rm -rf "$T/generated-sources/r" "$T/resources.ap_"; mkdir -p "$T/generated-sources/r"
# first -S wins: app res, then libraries in Maven resolution order
"$AAPT" package -f --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -S "$SRC/res" -S "$GEN_RES" "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --extra-packages "$EXTRA" \
  -m -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

