#!/usr/bin/env bash
# Prepares what Maven cannot: the classes and resources of the Android libraries that come as AARs.
# 1. prepare/pom.xml copies the AARs into target/aar/files.
# 2. Each AAR's classes.jar goes into target/aar/aar-classes.jar (androidx.test monitor's into
#    monitor-classes.jar, for the tests); its res/ and manifest package go to aapt.
# 3. aapt makes R (app and libraries) and target/resources.ap_ against Debian's framework-res.apk.
# 4. Robolectric finds the APK and manifest through test_config.properties on the test class path.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT="$(pwd)"
AAR="$ROOT/target/aar"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$AAR/files"
mvn -q -B -f prepare/pom.xml generate-resources
rm -rf "$AAR/unpacked" "$AAR/classes" "$AAR/monitor"
mkdir -p "$AAR/unpacked" "$AAR/classes" "$AAR/monitor"
RES_ARGS=()
PACKAGES=()
for f in "$AAR"/files/*.aar; do
  name="$(basename "$f" .aar)"
  dir="$AAR/unpacked/$name"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$f")
  target="$AAR/classes"
  case "$name" in *.monitor-*) target="$AAR/monitor" ;; esac
  if [ -f "$dir/classes.jar" ]; then
    (cd "$target" && jar xf "$dir/classes.jar")
  fi
  case "$name" in *.monitor-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$AAR/classes/META-INF" "$AAR/monitor/META-INF"
jar cf "$AAR/aar-classes.jar" -C "$AAR/classes" .
jar cf "$AAR/monitor-classes.jar" -C "$AAR/monitor" .

GEN="$ROOT/target/generated-sources/aapt"
rm -rf "$GEN" && mkdir -p "$GEN"
EXTRA="$(IFS=:; echo "${PACKAGES[*]}")"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" --auto-add-overlay \
  -I "$FRAMEWORK" -J "$GEN" -F "$ROOT/target/resources.ap_" --extra-packages "$EXTRA"

CONF="$ROOT/target/generated-test-resources/aapt/com/android/tools"
mkdir -p "$CONF"
cat > "$CONF/test_config.properties" <<PROPS
android_resource_apk=$ROOT/target/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.dataoke.shoppingguide.app1453024
PROPS
