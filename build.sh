#!/bin/sh
# Compiles R, packs the manifest and resources under R's own ids, then checks each id in the package.
set -e
R=src/main/java/br/com/welrerio/app/R.java
mkdir -p target/classes target/res/values
javac -d target/classes $R
awk '/ class [a-z]+ \{/ { t = $5 } / = [0-9]+;/ { n = $4; if (t == "style") gsub("_", ".", n); printf "%s %s %x\n", t, n, $6 }' $R > target/ids
{
    echo '<resources>'
    while read t n id; do echo "    <public type=\"$t\" name=\"$n\" id=\"0x$id\" />"; done < target/ids
    echo '</resources>'
} > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
aapt dump resources target/app.ap_ > target/dump
pass=0 fail=0
while read t n id; do
    if grep -q "0x$id br.com.welrerio.app:$t/$n:" target/dump; then
        pass=$((pass + 1))
    else
        fail=$((fail + 1)); echo "missing: 0x$id br.com.welrerio.app:$t/$n"
    fi
done < target/ids
echo "$pass passed, $fail failed"
[ $fail -eq 0 ]
