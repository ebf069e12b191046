#!/bin/sh
# Unpacks the support AARs onto the class path and links the app's resources with Debian's aapt:
# R for the app and for each AAR package, and a resources apk that Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p $T/aar/$n
  unzip -q -o "$f" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -q -o $T/aar/$n/classes.jar -d $T/classes
  [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ] && RES="$RES -S $T/aar/$n/res"
  if [ -s $T/aar/$n/R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -n 1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.welberel.financing
PROPS
