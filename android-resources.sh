#!/usr/bin/env bash
# Run by the build (pom.xml) in target/: unzips the AndroidX AARs that maven-dependency-plugin
# copied, puts their classes into classes/, then has aapt compile their res/ with the app's,
# make R for the app and each AAR's package, and write the resources apk Robolectric reads.
# Arguments: the project's folder and aapt's framework apk.
set -euo pipefail
project=$1
framework=$2
mkdir -p classes generated-sources/r
for aar in test-aar/*.aar; do
  unzip -qo -d "${aar%.aar}" "$aar" classes.jar
done
res=()
packages=()
# Dependents first, so that a library's resources win over those of the ones it builds on.
for name in material appcompat appcompat-resources drawerlayout cardview coordinatorlayout \
    recyclerview viewpager2 fragment activity transition vectordrawable-animated vectordrawable \
    viewpager loader customview cursoradapter core annotation-experimental lifecycle-viewmodel \
    lifecycle-livedata lifecycle-livedata-core lifecycle-runtime savedstate core-runtime \
    interpolator versionedparcelable; do
  rm -rf "aar/$name"
  unzip -qo -d "aar/$name" "aar/$name.aar"
  unzip -qo -d classes "aar/$name/classes.jar" -x 'META-INF/*'
  if [ -d "aar/$name/res" ]; then
    res+=(-S "aar/$name/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" \
  -S "$project/src/main/res" "${res[@]}" -I "$framework" \
  -J generated-sources/r -F resources.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
