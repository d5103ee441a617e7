#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into
# target/classes, and links the app's resources with theirs through Debian's aapt, which writes
# R for the app and every library package and the resource table Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=""
PKGS=""
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p $T/aar/$name
  (cd $T/aar/$name && jar xf "../../../$aar")
  if [ -f $T/aar/$name/classes.jar ]; then
    (cd $T/classes && jar xf ../aar/$name/classes.jar)
  fi
  if [ -d $T/aar/$name/res ] && [ -n "$(ls $T/aar/$name/res)" ]; then
    RES="$RES -S $T/aar/$name/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml | head -1)
    PKGS="$PKGS${PKGS:+:}$pkg"
  fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$PKGS"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.eldelin.panonia2
EOF
