#!/bin/bash
# Unpacks the AARs that Maven resolved and links the resources with Debian's aapt:
# R.java for the app, its two SDK packages and every AAR package, and the resource
# package (.ap_) that Robolectric loads.
#   res.sh <basedir> <compile-aar-list> <test-aar-list>
set -e
base=$1; cd "$base"
t=target; aars=$t/aars; gen=$t/generated-sources/r
mkdir -p $aars $gen $t/classes $t/test-classes
unpack() { # list-file classes-dir
  tr ':' '\n' < "$1" | grep '\.aar$' | while read -r f; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$f" -d "$d"
      [ -d "$d/res" ] && fix "$d/res"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    echo "$d" >> $t/aar-dirs.$(basename "$2")
  done
}
fix() { # what Debian's aapt v1 cannot read in AAR resources
  find "$1" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$1" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}
rm -f $t/aar-dirs.*
unpack "$2" $t/classes
[ -f "$3" ] && unpack "$3" $t/test-classes
S=""; P=""
for d in $(cat $t/aar-dirs.classes); do
  [ -d "$d/res" ] && S="$S -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    P="$P:$p"
  fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/resources.ap_ $A \
  --extra-packages "com.selvonix.wlwsdk:com.ts.chatsdk$P"
