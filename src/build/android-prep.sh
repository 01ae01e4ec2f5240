#!/usr/bin/env bash
# Turns the AARs copied by maven-dependency-plugin (target/aar-files/*.aar) into
#  - classes merged into target/classes (classes.jar + libs/*.jar of every AAR),
#  - R.java for the app package and every library package (aapt, one shared id space),
#  - target/resources.ap_ (compiled resources) + Robolectric's test_config.properties.
#  - target/staged-src: the sources the build compiles (src/main/java less src/build/not-yet-built.txt).
# Usage: android-prep.sh <basedir> <app-package> <framework-res.apk> [<build dir>]
set -euo pipefail
BASE="$1"; APP_PKG="$2"; FW="${3:-/usr/share/android-framework-res/framework-res.apk}"
T="${4:-$BASE/target}"
AARS="$T/aars"; CLASSES="$T/classes"; GEN="$T/generated-sources/r"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$AARS" "$CLASSES" "$GEN"
# staged build: the first commit's sources less those listed in src/build/not-yet-built.txt (paths under src/main/java;
# EVAPP_NOT_YET may name another copy of the list while one works on a part)
STAGE="$T/staged-src"; rm -rf "$STAGE"; mkdir -p "$STAGE"
cp -a "$BASE/src/main/java/." "$STAGE/"
(cd "$STAGE" && sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "${EVAPP_NOT_YET:-$BASE/src/build/not-yet-built.txt}" | xargs -r rm -f --)
res_args=(); pkgs=(); fresh=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
# resources of the stand-ins in stubs/android (the Juspay SDK's R is generated from them)
[ -d "$BASE/stubs/android/res" ] && { res_args+=(-S "$BASE/stubs/android/res"); pkgs+=(in.juspay.hypersdk); }
shopt -s nullglob
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); d="$AARS/$name"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    fresh+=("$d/res")
  fi
  # conscrypt-android's classes need libconscrypt_jni.so: on the JVM they would shadow Robolectric's conscrypt-openjdk-uber
  case "$name" in org.conscrypt.conscrypt-android-*) continue ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # keep META-INF/*.kotlin_module (kotlinc needs it for top-level functions); drop module-info
    # (a module-info.class in target/classes would turn the app into a named module for javac)
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done
find "$CLASSES" -name module-info.class -delete
# make aapt2-era resources digestible for aapt v1 (macro/id/font tags, lStar, duplicate attrs)
[ ${#fresh[@]} -gt 0 ] && python3 "$(dirname "$0")/aar-res-fix.py" "${fresh[@]}"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -I "$FW" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools" "$T/merged-assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_assets=$T/merged-assets
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(ls "$T"/aar-files/*.aar | wc -l) AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PKG + ${#pkgs[@]} library packages"
