#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar/{main,test}, puts their classes on the
# class paths, and makes R (and com.ralrato.book.R2) plus the resource package
# target/resources.ap_ with Debian's aapt; then writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.ralrato.teacher com.ralrato.book com.ralrato.teacherbase com.dangdang.reader com.dangdang.zframework"
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
res_args=()
packages=""
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  [ -d $T/aar/$scope ] || continue
  while IFS= read -r aar; do
    x=$T/aar-x/$(echo "${aar#$T/aar/$scope/}" | tr '/' '_')
    if [ ! -d "$x" ]; then
      mkdir -p "$x" && unzip -qo "$aar" -d "$x"
      [ -f "$x/classes.jar" ] && { unzip -qo "$x/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
    fi
    if [ $scope = main ]; then
      [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res_args+=(-S "$x/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages="$packages $pkg"
    fi
  done < <(find $T/aar/$scope -name '*.aar' | sort)
done
extra=$(echo $APP_PACKAGES $packages | tr ' ' '\n' | grep -vx com.ralrato.teacher | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
sed 's/\bclass R\b/class R2/; s/private R()/private R2()/' $T/generated-sources/r/com/ralrato/book/R.java \
  > $T/generated-sources/r/com/ralrato/book/R2.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ralrato.teacher
P
