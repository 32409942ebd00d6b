#!/bin/bash
# Makes R (for the app and every library package) and the resource package with Debian's aapt,
# from src/main/res and the res/ folders of the AARs that maven-dependency-plugin copied.
set -e
T=target; rm -rf $T/aar-x $T/aar-res $T/generated-sources/r; mkdir -p $T/aar-x $T/aar-res $T/generated-sources/r $T/classes
S=""; P=""
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/aar-x/$n; (cd $T/aar-x/$n && unzip -qo ../../../$f)
  [ -f $T/aar-x/$n/classes.jar ] && (cd $T/classes && unzip -qo ../aar-x/$n/classes.jar -x 'META-INF/*.MF' 'META-INF/*.version' 2>/dev/null || true)
  if [ -d $T/aar-x/$n/res ] && [ -n "$(ls $T/aar-x/$n/res)" ]; then cp -r $T/aar-x/$n/res $T/aar-res/$n; S="$S -S $T/aar-res/$n"; fi
  P="$P:$(grep -o 'package="[^"]*"' $T/aar-x/$n/AndroidManifest.xml | cut -d'"' -f2)"
done
python3 build/normres.py $T/aar-res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
cat > $T/generated-sources/r/com/velberio/supplementler/BuildConfig.java <<B
package com.velberio.supplementler;

/** The build's constants, as the Android build writes them: when this build was made. */
public final class BuildConfig {
    public static final java.util.Date buildTime = new java.util.Date($(date +%s%3N)L);
}
B
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.velberio.supplementler
P
