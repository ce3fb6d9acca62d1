#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin copied into target/aar (and target/aar-test), puts
# their classes into target/classes (test ones into target/aar-test-classes), and compiles the app's
# and the libraries' resources with Debian's aapt into R.java (one R per package that reads R) and
# into the resource file that Robolectric loads, named in com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
pkg=co.id.valdevel.installer_smartgov_lite
stamp=$target/android-prepare.stamp

# Skip when nothing that goes into the unpacked classes, R or the resource file has changed.
signature=$( (cd "$target" && ls -l aar aar-test 2>/dev/null | awk '{print $5, $NF}'
  find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/tools" -printf '%p %T@\n' | sort
  grep -rhoE '^import [A-Za-z_][A-Za-z0-9_.]*\.R( as [A-Za-z_]+)?;?$|\b[a-z_][a-z0-9_.]*\.R\.[a-z]+\b' "$base/src/main/java" | sort -u) | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$signature" ] && [ -d "$target/classes/androidx" ]; then
  exit 0
fi

rm -rf "$target/aar-x" "$target/res-app" "$target/generated-sources/r" "$target/aar-test-classes"
mkdir -p "$target/aar-x" "$target/classes" "$target/generated-sources/r" "$target/aar-test-classes" \
  "$target/test-classes/com/android/tools"

# aapt v1 reads library resources written for newer tools: rewrite the few forms it rejects.
fix_res() {
  local res=$1
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/$1/g;
    s/<attr\s+format="[^"]*"\s+(name="android:[A-Za-z]+")/<attr $1/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
    s/\s+android:lStar="[^"]*"//g;
    s/<id name="([^"]+)"\s*\/>/<item name="$1" type="id"\/>/g;
    s/"\@id\//"\@+id\//g if $ARGV =~ m{/layout[^/]*/};
  '
}

extra=()
resargs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_res "$dir/res"
    resargs+=(-S "$dir/res")
  fi
  if [ -n "$lib" ] && [ -f "$dir/classes.jar" ] && { unzip -p "$dir/classes.jar" || true; } | grep -aq "${lib//./\/}/R\\$"; then
    extra+=("$lib")
  fi
done

# Test-scoped AARs (androidx.test) that the main build does not hold.
for aar in "$target"/aar-test/*.aar; do
  [ -f "$target/aar/$(basename "$aar")" ] && continue
  dir=$target/aar-x/test-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/aar-test-classes"
done

# The app's own packages whose R the code imports share the app's ids.
while read -r p; do
  [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
done < <( (grep -rhoE '^import [A-Za-z_][A-Za-z0-9_.]*\.R( as [A-Za-z_]+)?;?$' "$base/src/main/java" | sed -E 's/^import //; s/ as .*//; s/;$//'
  grep -rhoE '\b[a-z_][a-z0-9_]*(\.[a-z_][a-z0-9_]*)*\.R\.(string|color|layout|id|drawable|dimen|style|array|integer|font|xml|raw|anim|menu|styleable|attr|bool|plurals)\b' \
    "$base/src/main/java" | sed -E 's/\.R\.[a-z]+$//') | sed 's/\.R$//' | grep -v '^android$' | sort -u)

# Navigation graphs are compiled as xml resources (aapt v1 has no navigation type).
cp -a "$base/src/main/res" "$target/res-app"
if [ -d "$target/res-app/navigation" ]; then
  mkdir -p "$target/res-app/xml"
  mv "$target/res-app/navigation"/*.xml "$target/res-app/xml/"
  rmdir "$target/res-app/navigation"
fi
find "$target/res-app" -name '*.xml' -print0 | xargs -0 -r sed -i 's/@navigation\//@xml\//g'
# aapt v1 takes no forward "@id/" reference: graphs and layouts name their ids with "@+id/".
for n in $(ls "$base/src/main/res/navigation" 2>/dev/null); do sed -i 's/"@id\//"@+id\//g' "$target/res-app/xml/$n"; done
find "$target/res-app" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
navs=$(ls "$base/src/main/res/navigation" 2>/dev/null | sed 's/\.xml$//' || true)

assets=$base/src/main/assets
mkdir -p "$target/assets"
[ -d "$assets" ] && cp -a "$assets/." "$target/assets/"

extra_list=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$target/res-app" "${resargs[@]}" -A "$target/assets" \
  --extra-packages "$extra_list" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Strip comments (faster javac) and add R.navigation, holding the graphs' xml ids.
find "$target/generated-sources/r" -name R.java -print0 | while IFS= read -r -d '' r; do
  perl -0pi -e 's{/\*.*?\*/}{}gs; s/\n\s*\n/\n/g' "$r"
  if [ -n "$navs" ]; then
    fields=""
    for n in $navs; do
      fields+="        public static final int $n = xml.$n;"$'\n'
    done
    perl -0pi -e 'BEGIN{$f=shift} s/\}\s*\z/    public static final class navigation {\n$f    }\n}\n/' "$fields" "$r"
  fi
done

# R is compiled once here: the Kotlin and Java compilers then read classes, not 10+ MB of source.
find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$target/classes" @"$target/r-sources.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
echo "$signature" > "$stamp"
