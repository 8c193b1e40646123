#!/usr/bin/env bash
# Starts the app under Robolectric with the stand-in API server (see StartApp in src/test/java):
# builds it, then runs StartApp on the test class path; commands are read from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.dw.localstoremerchant.StartApp
