#!/bin/sh
# Unpacks the AAR dependencies' classes and resources and links all resources with aapt:
# R classes for the app and each library into target/generated-sources/r, the resource
# table into target/resources.apk, and the Robolectric test config pointing at it.
set -e
cd "$(dirname "$0")/target"
rm -rf aarx gen assets && mkdir -p aarx classes generated-sources/r test-classes/com/android/tools assets
for a in aar/*.aar; do
  d=aarx/$(basename "$a" .aar); mkdir -p "$d"
  unzip -qo -d "$d" "$a" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo -d classes "$j" -x 'META-INF/MANIFEST.MF'; done
  # aapt 1 knows no <id> tag and no attributes newer than its framework
  # nor the attributes of API 31 and later (values-v31: the splash screen's)
  rm -rf "$d"/res/values-v3[1-9]*
  [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; /name="android:lStar"/d; s#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d/res/values/values.xml"
  # nor an id that a layout names before it is declared (@id/ for @+id/)
  for l in "$d"/res/layout*/*.xml; do [ -f "$l" ] && sed -i 's#"@id/#"@+id/#g' "$l"; done
done
# the app's assets and every AAR's (libphonenumber's metadata) go into one assets folder
cp -r ../src/main/assets/. assets/ && for s in aarx/*/assets; do [ -d "$s" ] && cp -r "$s"/. assets/; done
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aarx/*/AndroidManifest.xml | sort -u | paste -sd:)
# the old app's helpers read the merged resources through three libraries' R classes too
pk="$pk:com.firebase.ui.auth:com.adyen.threeds2:io.smooch.ui"
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -A assets \
  $(for r in aarx/*/res; do [ -d "$r" ] && printf ' -S %s' "$r"; done) \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" \
  -J generated-sources/r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(pwd)/resources.apk
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_custom_package=com.dravirel.getgoodys
EOP
