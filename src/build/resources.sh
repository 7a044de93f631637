#!/bin/sh
# Links the manifest and src/main/res into target/resources.ap_, giving each resource the id that
# R.java gives it, and unpacks androidx.test:monitor's classes for the tests.
# Arguments: the android-all jar to link against, the androidx.test:monitor AAR.
set -e
rm -rf target/res
mkdir -p target
cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
  / class / { type = $5 }
  / int / { name = $4; if (type == "style") gsub("_", ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6 + 0 }
  END { print "</resources>" }' src/main/java/com/lorlatra/app/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
unzip -q -o "$2" classes.jar -d target/monitor
