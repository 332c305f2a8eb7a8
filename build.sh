#!/bin/sh
set -e
mvn -q dependency:copy-dependencies -DincludeArtifactIds=android-all,monitor -DoutputDirectory=target/lib
awk '/class [a-z]+ \{/ { t = $5 } /static int/ { sub(";", "", $6); print "com.ralnerex.science17398:" t "/" $4 " = " $6 }' \
    src/main/java/com/ralnerex/science17398/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link target/res.zip --manifest src/main/AndroidManifest.xml -I target/lib/android-all-*.jar \
    --stable-ids target/ids.txt -o target/app.ap_
unzip -qo target/lib/monitor-*.aar classes.jar -d target && unzip -qo target/classes.jar -d target/test-classes
mvn test "$@"
