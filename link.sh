#!/bin/bash
# Gathers the Java sources and the AARs' classes, then links all resources into app.apk and R classes.
set -e
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
rm -rf src; mkdir src; cp -r ../src/main/java/. $C/java/. src
S=(-S ../src/main/res -S $C/res) P=
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf $d; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || S+=(-S $d/res)
  P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${S[@]}" -A ../src/main/assets -A $C/assets -F app.apk -J src --custom-package com.getcapacitor.android --extra-packages ${P#:}
