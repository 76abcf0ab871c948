#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar/<name>/classes.jar, then links the app's resources with
# those of every unpacked AAR (target/aar/*) through Debian's aapt:
# writes R.java for the app and each library package, the resource APK, and Robolectric's test config.
# aapt 1 reads API 29's framework, so library resources get the mechanical edits it needs, in copies.
set -euo pipefail
cd "$(dirname "$0")"
app=../..
t=target
mkdir -p $t && exec 9>$t/.lock && flock 9
for d in $t/aar/*/; do
  if unzip -l "$d/classes.jar" AndroidManifest.xml >/dev/null 2>&1; then
    mv "$d/classes.jar" "$d/../$(basename "$d").aar" && unzip -qo "$d/../$(basename "$d").aar" -d "$d"
    [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C . AndroidManifest.xml)
  fi
done
rm -rf $t/aar-res $t/r.new && mkdir -p $t/aar-res $t/r.new $t/generated-sources $t/test-config/com/android/tools
args=() packages=()
for d in $t/aar/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$t/aar-res/$name"
  find "$t/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  find "$t/aar-res/$name" -path '*layout*' \( -name 'material_clock*' -o -name 'material_timepicker*' -o -name 'material_radial*' -o -name 'material_textinput_timepicker*' \) -delete
  args+=(-S "$t/aar-res/$name")
done
assets=()
[ -d $app/src/main/assets ] && assets=(-A $app/src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.alrevia.lpp$' | paste -sd:)
aapt package -f -m --auto-add-overlay -M $app/src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $app/src/main/res "${args[@]}" "${assets[@]}" \
  -J $t/r.new --extra-packages "$extra" -F $t/resources.ap_
# core's classes read the lStar index that aapt 1 cannot declare: give it ColorStateListItem_lStar's
r=$t/r.new/androidx/core/R.java
if [ -f "$r" ] && ! grep -q ColorStateListItem_android_lStar "$r"; then
  sed -i 's/^\( *public static final int \)ColorStateListItem_lStar = \([0-9]*\);/&\n\1ColorStateListItem_android_lStar = \2;/' "$r"
fi
rm -rf $t/generated-sources/r && mv $t/r.new $t/generated-sources/r
cat > $t/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$(cd $app && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.alrevia.lpp
PROPS
