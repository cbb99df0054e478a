#!/bin/sh -e
# Builds the app and starts it under Robolectric.
npm ci
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp
mvn -q dependency:get -Dartifact=androidx.appcompat:appcompat:1.6.1:aar -Dmaven.repo.local=target/m2
for a in androidx.coordinatorlayout:coordinatorlayout:1.2.0 androidx.webkit:webkit:1.12.1 org.apache.cordova:framework:10.1.1; do
  mvn -q dependency:copy -Dartifact=$a:aar -DoutputDirectory=target/m2
done
for f in $(find target/m2 -name '*.aar') $(tr : '\n' < target/cp | grep 'aar$'); do
  n=target/$(basename $f .aar)
  unzip -qo $f -d $n
  [ ! -d $n/res ] || aapt2 compile --dir $n/res -o $n.zip
done
for j in target/*/classes.jar $(find target/m2/androidx target/m2/org/jetbrains -name '*.jar'); do
  unzip -qo $j -d target/classes
done
c=node_modules/@capacitor/android/capacitor/src/main
aapt2 compile --dir $c/res -o target/capacitor.zip
aapt2 compile --dir src/main/res -o target/main.zip
aapt2 link -o target/app.apk -I $(tr : '\n' < target/cp | grep android-all) --manifest src/main/AndroidManifest.xml \
  --min-sdk-version 22 --target-sdk-version 35 target/*.zip -A src/main/assets -A $c/assets --java target/r \
  --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/*/AndroidManifest.xml | paste -sd:)
javac -d target/classes -cp target/classes:$(cat target/cp) $(find $c/java target/r -name '*.java')
mvn test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
