#!/usr/bin/env bash
# Runs before the Kotlin compile: unpacks the AARs, makes R with Debian's aapt and lays out the
# sources to compile (src/main/java and stubs/, less those listed in build/not-compiling.txt).
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar-x $T/aar-classes $T/generated-sources/r

res_args=()
packages=(com.ixravia.appbase com.ixravia.maphelper com.ixravia.android.emptyrecyclerview)
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/aar-classes -x 'META-INF/*'
      # Kotlin needs a library's .kotlin_module to see its top-level functions (core-ktx's isVisible...)
      [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d $T/aar-classes 2>/dev/null || true; }
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# Sources to compile: every .kt under src/main/java and stubs/ but those not compiling yet.
rm -rf $T/src && mkdir -p $T/src
grep -v '^\s*\(#\|$\)' build/not-compiling.txt 2>/dev/null | sort > $T/not-compiling.sorted || true
find src/main/java $([ -d stubs ] && echo stubs) -name '*.kt' 2>/dev/null | sort | comm -23 - $T/not-compiling.sorted | while read -r f; do
  mkdir -p "$T/src/$(dirname "$f")" && ln -s "$PWD/$f" "$T/src/$f"
done
